/*
 * Wraps a SwipeRefreshLayout and a RecyclerView in a frame, adding pull-to-refresh, load-more when
 * the last item is reached, and empty-state views, for use inside a parent that may intercept
 * horizontal drags. setAdapter registers a data observer on the adapter, so each onChanged call
 * reruns checkIfEmpty with the no-data type. That method may hand off to checkIfEmptyBtn when an
 * empty-button listener is set. The isLoading and isCanMore flags are set by the caller and gate
 * the refresh and load-more callbacks. dispatchTouchEvent reads the isTop value written by the
 * scroll listener to decide when the parent may take over a gesture.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.OnTopEvent;

import org.greenrobot.eventbus.EventBus;

import welnoren.com.commentlib.base.BaseRecycleViewAdapter;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

public class ViewPagerRefreshRecycleViewLayout extends FrameLayout {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView emptyViewTV;
    private ImageView emptyIv;
    private LinearLayout emptyLl;
    private TextView emptyTv;
    private int mLoadType;
    private RefreshRecycleViewLayout.EmptyBtnListener emptyBtnListener;

    private RecyclerView.LayoutManager manager;
    private RefreshRecycleViewLayout.RefreshAndMoreListener listener;
    /**
     * Indexed by the empty-load type, but only types 0 to 2 have an entry, so checkIfEmpty falls
     * back to the loading text at index 0 for any larger type.
     */
    private int[] emptyText = new int[]{R.string.loading, R.string.load_fail, R.string.load_no_data,};
    public static final int IS_EMPTY_LOADING = 0;
    public static final int IS_EMPTY_LOAD_FAIL = 1;
    public static final int IS_EMPTY_LOAD_NO_DATA = 2;
    public static final int IS_EMPTY_LOAD_GOODS = 3;
    public static final int IS_EMPTY_LOAD_ADDRESS = 4;
    public static final int IS_EMPTY_LOAD_COLLECTION = 5;
    public static final int IS_EMPTY_LOAD_ORDERS = 6;
    public static final int IS_EMPTY_LOAD_ORDERS_NO_BTN = 9;
    public static final int IS_EMPTY_LOAD_SEARCH = 7;
    public static final int IS_EMPTY_LOAD_SUPPLY = 8;
    public static final int IS_EMPTY_LOAD_BANK  = 10;
    /**
     * Last type passed to checkIfEmpty or checkIfEmptyBtn; the emptyViewTV click handler reads it
     * to decide whether a tap retries.
     */
    private int is_empty_load_type;

    private String managerType;
    /**
     * Set only through setLoading; while true, neither swipe refresh nor load-more calls the
     * listener.
     */
    private boolean isLoading = false;
    /**
     * Starts true; setCanMore clears it to stop load-more from firing at the end of the list.
     */
    private boolean isCanMore = true;


    /**
     * The type is stored before the adapter check, so a tap on emptyViewTV uses it even when this
     * returns early. When the list is empty, a type other than 0, 1 or 2 shows the loading text, as
     * it shows the loading icon.
     */
    public void checkIfEmpty(final int is_empty_load_type) {
        this.is_empty_load_type = is_empty_load_type;
        if (recyclerView == null || recyclerView.getAdapter() == null)
            return;

        boolean isEmpty = recyclerView.getAdapter().getItemCount() == 0;
        emptyViewTV.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The image area shows only if an empty-button listener is set, though the no-data and
        // fail branches below force it visible.
        emptyLl.setVisibility(isEmpty && emptyBtnListener != null ? View.VISIBLE : View.GONE);
        if (emptyViewTV.getVisibility() == View.VISIBLE) {
            if (is_empty_load_type == IS_EMPTY_LOAD_NO_DATA) {
                emptyViewTV.setVisibility(GONE);
                emptyLl.setVisibility(View.VISIBLE);
                emptyIv.setImageResource(R.mipmap.empty_no_data);
                emptyTv.setVisibility(GONE);
                // The no-data case then delegates to checkIfEmptyBtn with the type given to
                // setEmptyBtnListener, which picks the image and label for that page type and
                // hides emptyViewTV again.
                if (null!=emptyBtnListener)
                    checkIfEmptyBtn(mLoadType);
            } else if (is_empty_load_type == IS_EMPTY_LOAD_FAIL) {
                // On failure the image area shows with the retry label, with or without an
                // emptyBtnListener.
                emptyViewTV.setVisibility(GONE);
                emptyLl.setVisibility(View.VISIBLE);
                emptyIv.setImageResource(R.mipmap.empty_fail);
                emptyTv.setVisibility(View.VISIBLE);
                emptyTv.setText(getContext().getString(R.string.refresh_try));
                // setOnClickListener replaces any handler that checkIfEmptyBtn set on emptyTv, so
                // here the label retries through loadRefresh instead of calling emptyBtnListener.
                emptyTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            emptyViewTV.setVisibility(View.GONE);
                            setRefreshing(true);
                            listener.loadRefresh();
                        }
                    }
                });
            } else {
                // Any type other than 1 or 2 reaches here, so the loading icon is drawn above the
                // text.
                emptyViewTV.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.load_ing_ico), null, null);

            }

            // Example: type 2 indexes load_no_data, while type 6 is not below the array length of
            // 3 and shows the loading text.
            emptyViewTV.setText(emptyText[is_empty_load_type < emptyText.length ? is_empty_load_type : IS_EMPTY_LOADING]);
        }

    }

    /**
     * Shows the image-and-label layout for the page-specific types and for the fail type, always
     * hiding the plain text view first. Types 3, 5, 6, 8 and 10 show the no-data label, types 4, 7
     * and 9 show the image alone, and fail shows the retry label. Any other type, including 0 and
     * 2, hides the layout.
     */
    public void checkIfEmptyBtn(final int is_empty_load_type) {
        emptyViewTV.setVisibility(GONE);

        // Overwrites the type stored by checkIfEmpty, so a later tap on emptyViewTV sees this
        // type.
        this.is_empty_load_type = is_empty_load_type;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            boolean isEmpty = recyclerView.getAdapter().getItemCount() == 0;
            emptyLl.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            if (emptyLl.getVisibility() == View.VISIBLE) {
                // The label starts visible here, and the image-only branches below hide it again.
                emptyTv.setVisibility(View.VISIBLE);
                if (is_empty_load_type == IS_EMPTY_LOAD_GOODS) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setText(getContext().getString(R.string.load_no_data));
                } else if (is_empty_load_type == IS_EMPTY_LOAD_ADDRESS) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setVisibility(GONE);
                } else if (is_empty_load_type == IS_EMPTY_LOAD_COLLECTION) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setText(getContext().getString(R.string.load_no_data));
                } else if (is_empty_load_type == IS_EMPTY_LOAD_ORDERS) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setText(getContext().getString(R.string.load_no_data));
                } else if (is_empty_load_type == IS_EMPTY_LOAD_ORDERS_NO_BTN) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setVisibility(GONE);
                } else if (is_empty_load_type == IS_EMPTY_LOAD_SEARCH) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setVisibility(GONE);
                } else if (is_empty_load_type == IS_EMPTY_LOAD_FAIL) {
                    emptyIv.setImageResource(R.mipmap.empty_fail);
                    emptyTv.setText(getContext().getString(R.string.refresh_try));
                } else if (is_empty_load_type == IS_EMPTY_LOAD_SUPPLY) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setText(getContext().getString(R.string.load_no_data));
                } else if (is_empty_load_type == IS_EMPTY_LOAD_BANK) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setText(getContext().getString(R.string.load_no_data));
                }else {
                    emptyLl.setVisibility(GONE);
                }
            }
        } else {
            emptyLl.setVisibility(GONE);
        }

        // Set on every call, even when the layout ends up hidden, and replaces the retry handler
        // that checkIfEmpty may have attached.
        emptyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emptyBtnListener != null)
                    emptyBtnListener.onEmptyBtnClick();
            }
        });


    }


    public ViewPagerRefreshRecycleViewLayout(Context context) {
        super(context);
        init(context);
    }

    //xml文件使用到时的初始化
    public ViewPagerRefreshRecycleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout manager name is read before init because init chooses the manager from it. The
        // one-argument constructor leaves it null, which means linear.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.refreshRecycleViewLayout);
        managerType = typedArray.getString(R.styleable.refreshRecycleViewLayout_mangerType);
        typedArray.recycle();
        init(context);
    }

    public ViewPagerRefreshRecycleViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the same attribute as the two-argument constructor, while passing the style
        // attribute on to the superclass.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.refreshRecycleViewLayout);
        managerType = typedArray.getString(R.styleable.refreshRecycleViewLayout_mangerType);
        typedArray.recycle();
        init(context);
    }

    //每一个AdapterView数据发生变化的观察者
    RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            checkIfEmpty(IS_EMPTY_LOAD_NO_DATA);
        }
    };

    private void init(Context context) {
        // Inflated with a null root, so the root's own layout_width and layout_height are ignored
        // and addView gives it this frame's default layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.swipe_refresh_and_recycle_view_layout, null);
        this.addView(v);
        refreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        recyclerView = v.findViewById(R.id.recycler_view);
        // The cast relies on the RecyclerView keeping its default item animator; turning off
        // change animations stops items from cross-fading on notifyItemChanged.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        emptyViewTV = v.findViewById(R.id.empty_view_tv);
        emptyViewTV.setVisibility(GONE);

        emptyLl = v.findViewById(R.id.list_empty_layout);
        emptyIv = v.findViewById(R.id.list_empty_iv);
        emptyTv = v.findViewById(R.id.list_empty_tv);
        emptyLl.setVisibility(GONE);

        // Both grid variants use two columns; any other value, including null, falls through to a
        // vertical linear manager.
        if (!TextUtils.isEmpty(managerType) && "grid".equals(managerType)) {
            manager = new GridLayoutManager(v.getContext(), 2);
            recyclerView.setLayoutManager(manager);
        } else if (!TextUtils.isEmpty(managerType) && "staggered".equals(managerType)) {
            manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
        } else {
            manager = new LinearLayoutManager(v.getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
        }
        refreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.main_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While isLoading is true, the swipe gesture still shows the spinner but no
                // refresh is requested.
                if (!isLoading && listener != null) {
                    listener.loadRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only when scrolling stops or a drag starts, not while settling, so a
                // fling to the end triggers load-more once it comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {//滚动停止状态idle，拖动状态dragging
                    int lastVisiblePosition = 0;
                    // Grid must be tested before Linear, since GridLayoutManager extends it. isTop
                    // is true while the first item is visible, whatever the manager.
                    if (manager instanceof GridLayoutManager) {
                        lastVisiblePosition = ((GridLayoutManager) manager).findLastVisibleItemPosition();
                        isTop = ((GridLayoutManager) manager).findFirstVisibleItemPosition() == 0;
                    } else if (manager instanceof LinearLayoutManager) {
                        lastVisiblePosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                        int firstPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                        if (firstPosition == 0) {
                            isTop = true;
                        } else {
                            isTop = false;
                        }
                    } else if (manager instanceof StaggeredGridLayoutManager) {
                        // One slot per span; findMax then takes the furthest visible position
                        // across the columns, so spans ending at 7 and 8 give 8.
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];
                        ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(lastPositions);
                        lastVisiblePosition = findMax(lastPositions);
                        // Passing null makes the manager allocate the array, and only the first
                        // span's first visible position is tested.
                        isTop = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null)[0] == 0;
                    }
                    // Fires when the last visible position reaches the last item, such as 19 with
                    // 20 items. With no items, both sides are -1 and the test also holds.
                    // isLoading is not set here, so each idle or drag event at the bottom calls
                    // loadMore again until the caller sets it.
                    if (lastVisiblePosition >= manager.getItemCount() - 1 && isCanMore && !isLoading && !refreshLayout.isRefreshing()) {
                        if (listener != null) {
                            //loadmore
                            RecyclerView.Adapter adapter = getRecyclerView().getAdapter();
                            // The footer switches to the loading string before the callback, but
                            // only for adapters of the shared base type.
                            if (adapter != null && adapter instanceof BaseRecycleViewAdapter) {
                                ((BaseRecycleViewAdapter) adapter).setMoreDataText(getResources().getString(R.string.loading));
                            }
                            listener.loadMore();
                        }
                    }
                }
            }
        });
        // Only the fail type acts on a tap: it hides the text, shows the spinner and asks the
        // listener to reload. No-data, loading and every other type ignore the tap.
        emptyViewTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_empty_load_type == IS_EMPTY_LOAD_NO_DATA) {

                } else if (is_empty_load_type == IS_EMPTY_LOADING) {

                } else if (is_empty_load_type == IS_EMPTY_LOAD_FAIL) {
                    if (listener != null) {
                        emptyViewTV.setVisibility(View.GONE);
                        setRefreshing(true);
                        listener.loadRefresh();
                    }
                }
            }
        });

    }

    /**
     * Assumes at least one span; for positions {3, 5, 4} it returns 5, and a -1 from an empty span
     * is kept only if nothing is larger.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    /**
     * The observer moves from the old adapter to the new one, so only the current adapter's
     * changes recheck emptiness. A null adapter just detaches the old one, and checkIfEmpty then
     * returns early.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().unregisterAdapterDataObserver(observer);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // With an empty new adapter this shows the loading text and icon until the adapter reports
        // a change.
        checkIfEmpty(IS_EMPTY_LOADING);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager getmanager() {
        return manager;
    }

    public void setRefreshing(boolean flag) {
        refreshLayout.setRefreshing(flag);
    }

    /**
     * Only gates the listener calls; it changes nothing on screen.
     */
    public void setLoading(boolean flag) {
        this.isLoading = flag;
    }

    public void setCanMore(boolean flag) {
        setCanMore(flag, true);

    }

    /**
     * visable only decides whether the footer is updated; the flag is stored either way. When more
     * is allowed the footer reads loading, otherwise it shows the end-of-list string, and
     * setTextVisitst receives the inverse of flag.
     */
    public void setCanMore(boolean flag, boolean visable) {
        this.isCanMore = flag;
        RecyclerView.Adapter adapter = getRecyclerView().getAdapter();
        if (visable && adapter != null && adapter instanceof BaseRecycleViewAdapter) {//FooterView中txtView的visable
            ((BaseRecycleViewAdapter) adapter).setMoreDataText(isCanMore ?
                    getResources().getString(R.string.loading)
                    :
                    getResources().getString(R.string.load_in_bottom));
            ((BaseRecycleViewAdapter) adapter).setTextVisitst(!flag);
        }

    }

    public void setCanRefresh(boolean flag) {
        // Disabling the SwipeRefreshLayout blocks the pull gesture.
        refreshLayout.setEnabled(flag);
    }

    public void setListener(RefreshRecycleViewLayout.RefreshAndMoreListener listener) {
        this.listener = listener;
    }

    public void setMoreFailText(String promat) {
        RecyclerView.Adapter adapter = getRecyclerView().getAdapter();
        if (adapter != null && adapter instanceof BaseRecycleViewAdapter) {
            ((BaseRecycleViewAdapter) adapter).setMoreDataText(promat);
        }
    }


    public interface RefreshAndMoreListener {
        void loadRefresh();

        void loadMore();
    }

    /**
     * The load type is kept for later, and checkIfEmpty passes it to checkIfEmptyBtn when the list
     * has no data.
     */
    public void setEmptyBtnListener(RefreshRecycleViewLayout.EmptyBtnListener emptyBtnListener, int Load_Type) {
        this.emptyBtnListener = emptyBtnListener;
        this.mLoadType =Load_Type;
    }

    public interface EmptyBtnListener {
        void onEmptyBtnClick();
    }


    /**
     * Written only by the scroll listener when scrolling stops or a drag starts, so it stays false
     * until the first such event.
     */
    private boolean isTop;//判断是否滑动到顶部
    private int mTouchSlop;

    /**
     * Touch-down coordinates; each move is measured from these, not from the previous move.
     */
    float x = 0;
    float y = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                x = ev.getX();
                // Claims the gesture at the start, so the parent cannot intercept before the drag
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float absDistanceX = Math.abs(ev.getX() - x);//计算偏移量
                float absDistanceY = Math.abs(ev.getY() - y);
                float distanceY = ev.getY() - y;
                // A downward pull while the first item is visible is handed to the parent and
                // announced on the default EventBus, once for every such move event.
                if (distanceY > 0 && isTop) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    EventBus.getDefault().post(new OnTopEvent());
                } else if (absDistanceX > mTouchSlop && absDistanceX > absDistanceY) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Any other move, such as scrolling up or scrolling down away from the top,
                    // keeps the gesture in this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Releases the claim when the gesture ends, so the next gesture starts unclaimed.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Always forwards to the superclass, so the children still receive every event; only the
        // parent's interception changes.
        return super.dispatchTouchEvent(ev);
    }

}
