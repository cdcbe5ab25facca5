/*
 * Builds a ViewPager in code inside this FrameLayout and feeds it from a private list that setData
 * replaces. One Runnable, scrollTask, moves to the next page and reschedules itself through
 * schedule(). The page-state listener, window attach and startTime also call schedule(), which
 * removes any pending post before posting and posts only once started is true, so nothing pages
 * automatically before startTime.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.respone.BannerAndNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：每页一张广告图（getImage），底部一行名称（getName）。startTime() 后每隔
 * SCROLL_INTERVAL 自动翻到下一页（最后一页之后回到第一页），手指拖动时暂停；点击一页回调
 * OnBannerItemClickListener.onItemClick(该项)。重复 startTime() 只保留一个计时，离开窗口时停下、
 * 回到窗口时继续。
 */
public class ImgStringScrollLayout extends FrameLayout {

    /**
     * Counted from the latest schedule call, so a drag or a finished page change restarts the 3 s
     * wait.
     */
    private static final long SCROLL_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final BannerAdapter adapter = new BannerAdapter();
    /**
     * setData copies the caller's items in, so later edits to the caller's list are not shown.
     */
    private final List<BannerAndNotice.ResultBean> data = new ArrayList<>();
    private OnBannerItemClickListener onBannerItemClickListener;
    /**
     * Only startTime sets it, and nothing here clears it; detaching removes the pending task but
     * leaves this true.
     */
    private boolean started;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            // With 0 or 1 page nothing moves, but schedule below still keeps the timer alive for
            // when data arrives. With 3 pages and the current one at index 2, (2 + 1) % 3 = 0
            // wraps back to the first.
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            schedule();
        }
    };

    public ImgStringScrollLayout(Context context) {
        this(context, null);
    }

    public ImgStringScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgStringScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag cancels the pending flip. The idle state, reached after a drag or after
                // an automatic smooth scroll settles, posts a fresh full interval.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(scrollTask);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    schedule();
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<BannerAndNotice.ResultBean> list) {
        data.clear();
        // A null list leaves the banner empty.
        if (list != null) {
            data.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // Jumps to the first page without animation, so a new list always starts at its beginning.
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Starts (or restarts) the automatic paging.
     */
    public void startTime() {
        started = true;
        schedule();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    private void schedule() {
        removeCallbacks(scrollTask);
        if (started) {
            postDelayed(scrollTask, SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // started stays true, so onAttachedToWindow resumes the paging.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever setData brings a new list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // bean is final, so each page's click listener reports the item that page was built
            // from.
            final BannerAndNotice.ResultBean bean = data.get(position);
            Context context = container.getContext();

            FrameLayout page = new FrameLayout(context);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(context).load(bean.getImage()).into(imageView);

            TextView nameTv = new TextView(context);
            nameTv.setText(bean.getName());
            // TextUtils.isEmpty treats null as empty, so a missing name hides the strip instead of
            // showing a blank bar.
            nameTv.setVisibility(TextUtils.isEmpty(bean.getName()) ? GONE : VISIBLE);
            nameTv.setTextColor(Color.WHITE);
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            nameTv.setSingleLine(true);
            // Translucent black behind the white text keeps the name readable over any image.
            nameTv.setBackgroundColor(Color.parseColor("#66000000"));
            // 6 dp in pixels; at density 2.0 this is 12, giving 12 px left and right and 6 px top
            // and bottom.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                    context.getResources().getDisplayMetrics());
            nameTv.setPadding(padding, padding / 2, padding, padding / 2);
            page.addView(nameTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM));

            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(bean);
                    }
                }
            });
            // The page itself is the key object, which isViewFromObject matches by identity.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerItemClickListener {
        void onItemClick(BannerAndNotice.ResultBean resultListBean);
    }
}
