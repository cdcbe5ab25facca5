/*
 * Wraps a SwipeRefreshLayout and a RecyclerView into one list widget that reports pull-to-refresh
 * and scroll-to-end events through RefreshAndMoreListener, and swaps in an empty-state view when
 * the adapter has no items. The caller installs the listener and adapter, then marks progress with
 * setLoading, setRefreshing and setCanMore; those flags decide whether a gesture reaches the
 * listener. setAdapter registers a data observer, so each notifyDataSetChanged re-runs
 * checkIfEmpty. That either shows a status text (loading or fail) or hands off to checkIfEmptyBtn,
 * which shows an image, a message and an optional button for the screen type given to
 * setEmptyBtnListener.
 */
package welnoren.com.commentlib.weight;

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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import welnoren.com.commentlib.R;
import welnoren.com.commentlib.base.BaseRecycleViewAdapter;

public class RefreshRecycleViewLayout extends FrameLayout {

    /**
     * Chosen once in init from managerType; the scroll listener casts it back to its concrete type
     * to find the last visible row.
     */
    private RecyclerView.LayoutManager manager;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView emptyViewTV;
    private RefreshAndMoreListener listener;
    private EmptyBtnListener emptyBtnListener;

    /**
     * Codes 0 to 2 select the status shown by checkIfEmpty; codes 3 to 10 select the image and
     * message in checkIfEmptyBtn, which also handles IS_EMPTY_LOAD_FAIL.
     */
    public static final int IS_EMPTY_LOADING = 0;
    public static final int IS_EMPTY_LOAD_FAIL = 1;
    public static final int IS_EMPTY_LOAD_NO_DATA = 2;
    public static final int IS_EMPTY_LOAD_GOODS = 3;//商品列表
    public static final int IS_EMPTY_LOAD_ADDRESS = 4;//收货地址
    public static final int IS_EMPTY_LOAD_COLLECTION = 5;//收藏
    public static final int IS_EMPTY_LOAD_ORDERS = 6;//订单
    public static final int IS_EMPTY_LOAD_SEARCH = 7;//搜索结果
    public static final int IS_EMPTY_LOAD_SUPPLY = 8;//供货明细
    public static final int IS_EMPTY_LOAD_ORDERS_NO_BTN = 9;
    public static final int IS_EMPTY_LOAD_BANK = 10;



    private LinearLayout emptyLl;//无结果layout
    private ImageView emptyIv;//无结果图片
    private TextView emptyTv;//无结果文字


    private int[] emptyText = new int[]{R.string.loading, R.string.load_fail, R.string.load_no_data};

    private String managerType;

    private int is_empty_load_type;//当前是无结果的哪种情况
    /**
     * Changed only through setLoading, so the caller must set and clear it around each request;
     * while true, swipe refreshes and load-more calls are not forwarded.
     */
    private boolean isLoading = false;
    /**
     * Cleared by setCanMore(false) once the last page has arrived, which stops further loadMore
     * calls.
     */
    private boolean isCanMore = true;
    /**
     * Screen type stored by setEmptyBtnListener and replayed into checkIfEmptyBtn when
     * checkIfEmpty reaches the no-data case.
     */
    private int mLoadType;

    public RefreshRecycleViewLayout(Context context) {
        super(context);
        init(context);
    }

    public RefreshRecycleViewLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Reads the mangerType attribute from XML before init runs, because init picks the layout
        // manager from it; the one-argument constructor leaves it null, which gives a vertical
        // list.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.refreshRecycleViewLayout);
        managerType = typedArray.getString(R.styleable.refreshRecycleViewLayout_mangerType);
        typedArray.recycle();
        init(context);
    }

    public RefreshRecycleViewLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.refreshRecycleViewLayout);
        managerType = typedArray.getString(R.styleable.refreshRecycleViewLayout_mangerType);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        // Inflating with no parent drops the root's XML layout params; addView then gives it the
        // FrameLayout default, which fills this view.
        View view = LayoutInflater.from(context).inflate(R.layout.swipe_refresh_and_recycle_view_layout, null);
        addView(view);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        emptyViewTV = view.findViewById(R.id.empty_view_tv);
        emptyViewTV.setVisibility(GONE);

        emptyLl = view.findViewById(R.id.list_empty_layout);
        emptyIv = view.findViewById(R.id.list_empty_iv);
        emptyTv = view.findViewById(R.id.list_empty_tv);
        emptyLl.setVisibility(GONE);

        // "grid" gives a two-column GridLayoutManager, "staggered" a two-span vertical
        // StaggeredGridLayoutManager, and any other value, null included, a vertical
        // LinearLayoutManager.
        if (TextUtils.isEmpty(managerType) || !"grid".equals(managerType)) {
            if (TextUtils.isEmpty(managerType) || !"staggered".equals(managerType)) {
                manager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
            } else {
                manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
            }
        } else {
            manager = new GridLayoutManager(view.getContext(), 2);
            recyclerView.setLayoutManager(manager);
        }

        refreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.main_color));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull is ignored while a request is marked as loading or no listener is set.
                if (!isLoading && listener != null) {
                    listener.loadRefresh();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The check runs once per fling or drag, after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastItem = 0;

                    // GridLayoutManager extends LinearLayoutManager, so it must be tested first;
                    // for both types the cast yields the same call.
                    if (manager instanceof GridLayoutManager) {
                        lastItem = ((GridLayoutManager) manager).findLastVisibleItemPosition();
                    } else if (manager instanceof LinearLayoutManager) {
                        lastItem = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    } else if (manager instanceof StaggeredGridLayoutManager) {
                        // A staggered layout reports one last position per span; with spans ending
                        // at 7 and 9, findMax returns 9.
                        int[] positions = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];
                        ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(positions);
                        lastItem = findMax(positions);
                    }

                    // True when the last adapter position is on screen: with 20 items, last
                    // visible 19 gives 19 >= 19. With no items the managers report -1, and -1 >=
                    // -1 is also true.
                    if (lastItem >= manager.getItemCount() - 1) {
                        if (isCanMore && !isLoading) {
                            // A running swipe refresh wins, so no load-more starts and the footer
                            // text is left as it is.
                            if (refreshLayout.isRefreshing()) {
                                return;
                            }
                            if (listener != null) {
                                // loading more
                                RecyclerView.Adapter adapter = getRecyclerView().getAdapter();
                                // Footer text is switched to the loading string before loadMore
                                // runs, so the user sees the request start.
                                if (adapter != null && adapter instanceof BaseRecycleViewAdapter) {
                                    ((BaseRecycleViewAdapter) adapter).setMoreDataText(getResources().getString(R.string.loading));
                                }
                                listener.loadMore();
                            }
                        }
                    }
                }
            }
        });

        emptyViewTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the status text only trigger a reload in the fail state; the other
                // states do nothing here.
                if (is_empty_load_type == IS_EMPTY_LOAD_NO_DATA) {//空的就不刷新了

                } else if (is_empty_load_type == IS_EMPTY_LOAD_BANK) {

                } else if (is_empty_load_type == IS_EMPTY_LOADING) {

                } else if (is_empty_load_type == IS_EMPTY_LOAD_FAIL) {
                    if (listener != null) {
                        // The status text is hidden first so that only the refresh spinner is
                        // visible during the retry.
                        emptyViewTV.setVisibility(GONE);
                        setRefreshing(true);//这个时候刷新框要立即显示出来，不走ondrag
                        listener.loadRefresh();
                    }
                }
            }
        });
    }

    /**
     * 查询最后一个出现的Position
     */
    private int findMax(int[] lastPositions) {
        // Expects at least one entry, since it reads index 0; the span count of a staggered layout
        // is never below one.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Stores the state before the null-adapter return, so a later tap on the status text acts on
     * this state even when nothing was redrawn. Only an adapter with zero items shows anything.
     */
    public void checkIfEmpty(int is_empty_load_type_tmp) {
        is_empty_load_type = is_empty_load_type_tmp;
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        final boolean emptyViewVisible = recyclerView.getAdapter().getItemCount() == 0;

        emptyViewTV.setVisibility(emptyViewVisible ? VISIBLE : GONE);
        // The button layout appears for an empty list only when a button listener is set; the
        // branches below can override this.
        emptyLl.setVisibility(emptyViewVisible && emptyBtnListener != null ? VISIBLE : GONE);

        if (emptyViewTV.getVisibility() == VISIBLE) {
            // No data: the button layout is shown even without a listener, and with one,
            // checkIfEmptyBtn takes over using mLoadType, which replaces the stored state with
            // that type.
            if (is_empty_load_type_tmp == IS_EMPTY_LOAD_NO_DATA) {
                emptyViewTV.setVisibility(GONE);
                emptyLl.setVisibility(VISIBLE);
                emptyIv.setImageResource(R.mipmap.empty_no_data);
                emptyTv.setVisibility(GONE);
                if (emptyBtnListener != null) {
                    checkIfEmptyBtn(mLoadType);
                }
            } else if (is_empty_load_type_tmp == IS_EMPTY_LOAD_FAIL) {
                emptyViewTV.setVisibility(GONE);
                emptyLl.setVisibility(VISIBLE);
                emptyIv.setImageResource(R.mipmap.empty_fail);
                emptyTv.setVisibility(VISIBLE);
                emptyTv.setText(getContext().getString(R.string.refresh_try));
                emptyTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            emptyViewTV.setVisibility(GONE);
                            setRefreshing(true);//这个时候刷新框要立即显示出来，不走ondrag
                            listener.loadRefresh();
                        }
                    }
                });
            } else {
                // Loading and every code from 3 upward get the plain text view with the loading
                // icon above it.
                emptyViewTV.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.load_ing_ico), null, null);
            }
            // emptyText is indexed by the state constant, so its entries must stay in the order
            // IS_EMPTY_LOADING, IS_EMPTY_LOAD_FAIL, IS_EMPTY_LOAD_NO_DATA (0, 1, 2); any other state
            // shows the loading text, as it shows the loading icon. The text is set even when the
            // NO_DATA or FAIL branch has just hidden this view.
            emptyViewTV.setText(emptyText[is_empty_load_type_tmp < emptyText.length ? is_empty_load_type_tmp : IS_EMPTY_LOADING]);
        }
    }


    /**
     * Can be called directly or from checkIfEmpty. It first hides the status text, so that only
     * the image-and-message layout remains. With no adapter, or with a non-empty one, that layout
     * is hidden as well.
     */
    public void checkIfEmptyBtn(int is_empty_load_type_tmp) {
        //如果是检查是否为空，一定要隐藏这个，因为原来这个是显示文字的
        emptyViewTV.setVisibility(GONE);
        is_empty_load_type = is_empty_load_type_tmp;

        if (recyclerView == null || recyclerView.getAdapter() == null) {
            emptyLl.setVisibility(GONE);
        } else {
            final boolean emptyViewVisible = recyclerView.getAdapter().getItemCount() == 0;

            emptyLl.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            if (emptyLl.getVisibility() == VISIBLE) {
                emptyTv.setVisibility(VISIBLE);
                // Each screen type picks an image and message: for example IS_EMPTY_LOAD_ADDRESS
                // shows the new-address string, while ORDERS_NO_BTN and SEARCH hide the message,
                // so nothing is left to tap.
                if (is_empty_load_type_tmp == IS_EMPTY_LOAD_GOODS) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setText(getContext().getString(R.string.load_no_data));
                } else if (is_empty_load_type_tmp == IS_EMPTY_LOAD_ADDRESS) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setText(getContext().getString(R.string.mine_new_address));
                } else if (is_empty_load_type_tmp == IS_EMPTY_LOAD_COLLECTION) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setText(getContext().getString(R.string.load_no_data));
                } else if (is_empty_load_type_tmp == IS_EMPTY_LOAD_ORDERS) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setText(getContext().getString(R.string.load_no_data));
                } else if (is_empty_load_type_tmp == IS_EMPTY_LOAD_ORDERS_NO_BTN) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setVisibility(GONE);
                } else if (is_empty_load_type_tmp == IS_EMPTY_LOAD_SEARCH) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setVisibility(GONE);
                } else if (is_empty_load_type_tmp == IS_EMPTY_LOAD_FAIL) {
                    emptyIv.setImageResource(R.mipmap.empty_fail);
                    emptyTv.setText(getContext().getString(R.string.refresh_try));
                } else if (is_empty_load_type_tmp == IS_EMPTY_LOAD_SUPPLY) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setText(getContext().getString(R.string.load_no_data));
                } else if (is_empty_load_type_tmp == IS_EMPTY_LOAD_BANK) {
                    emptyIv.setImageResource(R.mipmap.empty_no_data);
                    emptyTv.setText(getContext().getString(R.string.load_no_data));
                } else {
                    // Codes with no case here, such as IS_EMPTY_LOADING or IS_EMPTY_LOAD_NO_DATA,
                    // hide the layout entirely.
                    emptyLl.setVisibility(GONE);
                }
            }
        }

        // Set on every call, even when the layout is hidden, and it replaces the retry listener
        // from checkIfEmpty's fail branch, because a view holds one click listener; taps then go
        // to emptyBtnListener.
        emptyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyBtnListener != null) {
                    emptyBtnListener.onEmptyBtnClick();
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer is detached from the old adapter first, so its later changes cannot redraw
        // this layout's empty view.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().unregisterAdapterDataObserver(observer);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // A new adapter that is still empty shows the loading state rather than no-data, because
        // its data has not been requested yet.
        checkIfEmpty(IS_EMPTY_LOADING);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager getmanager() {
        return manager;
    }

    public void setRefreshing(boolean is) {
        refreshLayout.setRefreshing(is);
    }

    public void setLoading(boolean b) {
        isLoading = b;
    }

    public void setCanMore(boolean b) {
        setCanMore(b, true);
    }

    public void setCanMore(boolean b, boolean isSetText) {
        isCanMore = b;
        RecyclerView.Adapter adapter = getRecyclerView().getAdapter();
        // The text is only pushed to adapters derived from BaseRecycleViewAdapter; true sets the
        // loading string, false the end-of-list string, and the opposite flag goes to
        // setTextVisitst.
        if (isSetText && adapter != null && adapter instanceof BaseRecycleViewAdapter) {
            //已经全部加载完毕 或者 正在加载更多……
            ((BaseRecycleViewAdapter) adapter).setMoreDataText(b ? getResources().getString(R.string.loading) : getResources().getString(R.string.load_in_bottom));
            ((BaseRecycleViewAdapter) adapter).setTextVisitst(!b);
        }
    }

    public void setCanRefresh(boolean canRefresh) {
        // Disabling only blocks the pull gesture; setRefreshing can still show the spinner.
        refreshLayout.setEnabled(canRefresh);
    }

    public void setListener(RefreshAndMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the caller put its own message, such as an error, into the load-more footer after
     * loadMore fails.
     */
    public void setMoreFailText(String text) {
        RecyclerView.Adapter adapter = getRecyclerView().getAdapter();
        if (adapter != null && adapter instanceof BaseRecycleViewAdapter) {
            ((BaseRecycleViewAdapter) adapter).setMoreDataText(text);
        }
    }

    /**
     * Only onChanged is overridden, so only notifyDataSetChanged re-checks emptiness; item-range
     * notifications do not. Each such change is treated as a finished load, so an empty list then
     * shows the no-data state.
     */
    RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            checkIfEmpty(IS_EMPTY_LOAD_NO_DATA);
        }
    };

    /**
     * Must be called before data arrives for the button layout to appear; Load_Type is stored as
     * mLoadType for the no-data case in checkIfEmpty.
     */
    public void setEmptyBtnListener(EmptyBtnListener emptyBtnListener, int Load_Type) {
        this.emptyBtnListener = emptyBtnListener;
        this.mLoadType = Load_Type;
    }

    public interface EmptyBtnListener {
        void onEmptyBtnClick();
    }

    /**
     * loadRefresh runs on a pull or a retry tap, and loadMore when the last item is reached with
     * more allowed; both are skipped while isLoading is true.
     */
    public interface RefreshAndMoreListener {
        void loadRefresh();

        void loadMore();
    }


}
