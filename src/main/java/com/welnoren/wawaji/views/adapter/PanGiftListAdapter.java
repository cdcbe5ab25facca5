/*
 * Shows a list of prizes. Each row has a level label on a colored band, an image loaded with
 * Glide, a name, a description and an attribute line. setData swaps in the whole list and redraws.
 * onBindViewHolder copies one prize's fields into its row and colors the description text and the
 * level band from the prize's hex color string.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.LuckInfoNewRsp;

import java.util.List;

public class PanGiftListAdapter extends RecyclerView.Adapter {

    /**
     * Null until setData is called; getItemCount then reports 0, so no row is bound.
     */
    List<LuckInfoNewRsp.ResultBean.AwardEntityListBean> awards;
    private final Activity mContext;
    private onClickItemListener listener;


    public PanGiftListAdapter(Activity mContext) {
        this.mContext = mContext;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pan_gift_item, parent, false);
        return new DebounceViewHolder(view);
    }

    public void setOnClickItemListener(final onClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes DebounceViewHolder rows.
        DebounceViewHolder viewHolder = (DebounceViewHolder) holder;
        LuckInfoNewRsp.ResultBean.AwardEntityListBean resultBean = awards.get(position);
        // A null entry skips binding, so the row keeps the content of the prize it showed before.
        if (resultBean != null) {

            viewHolder.panGiftDescTv.setText(resultBean.getDesc_());
            Glide.with(mContext).load(resultBean.getImage()).into(viewHolder.panGiftIv);
            viewHolder.panGiftNameTv.setText(resultBean.getName());
            viewHolder.panGiftSpecTv.setText(resultBean.getAttribute());
            viewHolder.giftLevelTv.setText(resultBean.getItem());
            // getItemColor must be six or eight hex digits without the leading #, so "FF0000"
            // turns the text red. Any other form makes parseColor throw IllegalArgumentException.
            viewHolder.panGiftDescTv.setTextColor(Color.parseColor("#"+resultBean.getItemColor()));
            viewHolder.giftLevelRl.setBackgroundColor(Color.parseColor("#"+resultBean.getItemColor()));
        }
    }

    @Override
    public int getItemCount() {
        return awards == null ? 0 : awards.size();
    }

    /**
     * Keeps the caller's list itself and redraws every row; null shows an empty list.
     */
    public void setData(List<LuckInfoNewRsp.ResultBean.AwardEntityListBean> awards) {
        this.awards = awards;
        notifyDataSetChanged();
    }

    static class DebounceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pan_gift_level_iv)
        ImageView panGiftLevelIv;

        @BindView(R.id.gift_level_tv)
        TextView giftLevelTv;

        @BindView(R.id.gift_level_rl)
        RelativeLayout giftLevelRl;

        @BindView(R.id.pan_gift_iv)
        ImageView panGiftIv;

        @BindView(R.id.pan_gift_name_tv)
        TextView panGiftNameTv;

        @BindView(R.id.pan_gift_desc_tv)
        TextView panGiftDescTv;

        @BindView(R.id.pan_gift_spec_tv)
        TextView panGiftSpecTv;

        public DebounceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onClickItemListener {
        void onItemClick();
    }

}
