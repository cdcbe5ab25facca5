/*
 * Feeds a grid of recharge products: an optional banner header built from a second list of cards,
 * followed by one card per product showing its name, description or gift tags, price and a click
 * handler. Header presence, turned off through setNoHeader, drives the header count, the grid span
 * sizes and the staggered full-span rule, and every body position is shifted by getHeaderCount to
 * index productsList. Data is replaced with setData or setHeadData and appended with addData, each
 * redrawing all rows.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.model.entity.RechargeGoodsResponse.ResultBean;
import com.welnoren.wawaji.views.widget.RechargeHeadLayout;

import java.util.ArrayList;
import java.util.List;

import welnoren.com.commentlib.base.BaseRecycleViewAdapter;
import welnoren.com.commentlib.utils.SystemUtil;

/**
 * Row type ITEM_TYPE_HEADER is the banner header and ITEM_TYPE_LIST is a goods card; any other
 * type goes to the base adapter.
 */
public class RechargeListAdapter extends BaseRecycleViewAdapter {
    private FragmentActivity mContext;


    protected OnClickListener onClickListener;
    private LinearLayout SelectView;
    /**
     * Starts empty so addData can append right away; setData stores the caller's list itself, and
     * addData needs it to be non-null.
     */
    protected List<ResultBean> productsList;
    /**
     * Cards for the banner; while this is null, the header row falls through to the base adapter's
     * bind.
     */
    protected List<ResultBean> productsheadList;

    /**
     * Read when the adapter is attached to a RecyclerView and on each bind; setNoHeader does not
     * refresh rows, so it should be called before attaching.
     */
    private boolean noheader = false;
    /**
     * Reset on each header bind, so the first type-4 card goes to setWeekData and later ones go to
     * setMonthData.
     */
    private boolean havaOne = false;

    public RechargeListAdapter(FragmentActivity context) {
        super(context);
        mContext = context;
        productsList = new ArrayList<>();
    }


    public void setData(List<ResultBean> goodsList) {
        productsList = goodsList;
        notifyDataSetChanged();
    }

    public void setHeadData(List<ResultBean> goodsList) {
        productsheadList = goodsList;
        notifyDataSetChanged();
    }

    public void addData(List<ResultBean> goodsList) {
        productsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public void setNoHeader() {
        noheader = true;
    }

    @Override
    public int getHeaderCount() {//有banner
        return noheader ? 0 : 1;
    }

    @Override
    public int getBodyCount() {
        return productsList == null ? 0 : productsList.size();
    }

    @Override
    public int getBodyViewType(int position) {
        return ITEM_TYPE_LIST;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        final RecyclerView.LayoutManager listManager = recyclerView.getLayoutManager();
        // The header takes every column so the products start on a new row; e.g., with span count
        // 2, position 0 spans 2 and each card spans 1.
        if (listManager instanceof GridLayoutManager && !noheader) {
            final GridLayoutManager gridManager = ((GridLayoutManager) listManager);
            gridManager
                    .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return getItemViewType(position) == ITEM_TYPE_HEADER ? gridManager
                                    .getSpanCount() : 1;
                        }
                    });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Under a staggered grid, only position 0 (the banner) spans the full width;
        // setFullSpan(false) is set explicitly on other rows because holders are reused.
        int position = holder.getLayoutPosition();
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams && !noheader) {
            StaggeredGridLayoutManager.LayoutParams p
                    = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(position == 0);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The banner view is created in code rather than inflated from a layout.
        if (i == ITEM_TYPE_HEADER) {
            return new BannerHolder(new RechargeHeadLayout(mContext));
        } else if (i == ITEM_TYPE_LIST) {
            return new GoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recharge_grid_item,
                    viewGroup, false));
        } else {
            return super.onCreateViewHolder(viewGroup, i);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BannerHolder && productsheadList != null) {
            if (productsheadList != null && productsheadList.size() > 0) {
                // Cards whose type code is not 4 are ignored, and each further type-4 card calls
                // setMonthData again in list order.
                havaOne = false;
                for (ResultBean banners : productsheadList) {
                    switch (banners.getCardTypeCode()) {
                        case 4:
                            if (!havaOne) {
                                ((BannerHolder) viewHolder).rankingistLayout.setWeekData(banners);
                                havaOne = true;
                            } else {
                                ((BannerHolder) viewHolder).rankingistLayout.setMonthData(banners);
                            }
                            break;
                    }
                }
            }
        } else if (viewHolder instanceof GoodsViewHolder && productsList != null && productsList.size() > 0 && position - getHeaderCount() >= 0) {
            final ResultBean resultListBean = productsList.get(position - getHeaderCount());
            (((GoodsViewHolder) viewHolder)).coinNumTv.setText(resultListBean.getName());
            // Gift tags take priority over the description; both visibilities are set on every
            // bind because a reused holder may carry the other state.
            if (TextUtils.isEmpty(resultListBean.getGiftTags())) {
                (((GoodsViewHolder) viewHolder)).rechargeDescTv.setText(resultListBean.getDescription());
                (((GoodsViewHolder) viewHolder)).rechargeDescTv.setVisibility(View.VISIBLE);
                (((GoodsViewHolder) viewHolder)).rechargeGiftTv.setVisibility(View.GONE);
            } else {
                (((GoodsViewHolder) viewHolder)).rechargeGiftTv.setVisibility(View.VISIBLE);
                (((GoodsViewHolder) viewHolder)).rechargeDescTv.setVisibility(View.GONE);
                (((GoodsViewHolder) viewHolder)).rechargeGiftTv.setText(resultListBean.getGiftTags());
            }
            (((GoodsViewHolder) viewHolder)).rechargeTotalTv.setText("￥ " + SystemUtil.getFen(resultListBean.getOriginalPrice(), 100));
            (((GoodsViewHolder) viewHolder)).rechargeCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after binding still applies;
                    // resultListBean is captured per bind, so a reused card reports its current
                    // product.
                    if (onClickListener != null) {
                        onClickListener.onClick(resultListBean);
                    }
                }
            });
            // The first card (index 0, after the banner if there is one) gets (10, 0, 5, 5) dp, and
            // the next card gets (5, 0, 10, 5) dp, so the parity follows the card index.
            if ((position - getHeaderCount()) % 2 == 0) {
                SystemUtil.setViewMargin((((GoodsViewHolder) viewHolder)).rechargeCv, SystemUtil.dpTopx(mContext, 10), 0, SystemUtil.dpTopx(mContext, 5), SystemUtil.dpTopx(mContext, 5));
            } else {
                SystemUtil.setViewMargin((((GoodsViewHolder) viewHolder)).rechargeCv, SystemUtil.dpTopx(mContext, 5), 0, SystemUtil.dpTopx(mContext, 10), SystemUtil.dpTopx(mContext, 5));
            }
        } else {
            // Header rows with no head list and goods rows with no product to show are left to the
            // base adapter.
            super.onBindViewHolder(viewHolder, position);
        }

    }

    /**
     * Holds the RechargeHeadLayout directly so bind can pass banner cards to it without view
     * lookups.
     */
    private class BannerHolder extends RecyclerView.ViewHolder {
        RechargeHeadLayout rankingistLayout;

        BannerHolder(RechargeHeadLayout view) {
            super(view);
            rankingistLayout = view;
        }
    }

    protected class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recharge_cv)
        LinearLayout rechargeCv;
        @BindView(R.id.coin_num_tv)
        TextView coinNumTv;
        @BindView(R.id.recharge_desc_tv)
        TextView rechargeDescTv;
        @BindView(R.id.recharge_total_tv)
        TextView rechargeTotalTv;
        @BindView(R.id.recharge_gift_tv)
        TextView rechargeGiftTv;

        GoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickListener {
        void onClick(ResultBean item);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
