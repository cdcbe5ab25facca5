/*
 * Shows a numbered list of gifts in a RecyclerView. setData stores the list and triggers a full
 * rebind, onCreateViewHolder inflates one row layout whose views the holder binds by id, and
 * onBindViewHolder fills the row from the gift at that position. Tapping a row's want image passes
 * the gift's id and type to the listener registered through setOnClickItemListener, if one is set.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.userGiftsRsp;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;

import java.util.List;

public class LoginGiftDollChickenAdapter extends RecyclerView.Adapter{

    Activity activity;
    /**
     * Read by both getItemCount and onBindViewHolder. setData stores the caller's list itself, so
     * later changes to that list show up on the next rebind.
     */
    List<userGiftsRsp.ResultBean> gifts;
    /**
     * Read at click time rather than bind time, so a listener set after rows are bound still
     * receives their clicks.
     */
    private onClickItemListener listener;

    public LoginGiftDollChickenAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_doll_item_chicken, parent, false);
        return new DebounceViewHolder(view);
    }

    public void setOnClickItemListener(onClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DebounceViewHolder) {
            // gifts is only set through setData. While it is null, getItemCount returns 0, so no
            // row is bound before data arrives.
            final userGiftsRsp.ResultBean bean = gifts.get(position);

            Glide.with(activity)
                    .load(bean.getGoodsCoverImg())
                    .into(((DebounceViewHolder) holder).giftLeftIv);
            ((DebounceViewHolder) holder).giftDetailTv.setText(bean.getDesc_());
            ((DebounceViewHolder) holder).giftTitleTv.setText(bean.getGiftName());
            ((DebounceViewHolder) holder).giftWantIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        listener.onItemClick(bean.getGiftId(),bean.getGiftType());
                    }
                }
            });
            // The row number is one-based and padded to two digits below 10: position 0 shows 01,
            // position 8 shows 09, and position 9 shows 10.
            int i = position + 1;
            if (i < 10){
                ((DebounceViewHolder) holder).giftDollTv.setText("0"+(i));
            }else {
                ((DebounceViewHolder) holder).giftDollTv.setText(""+(i));
            }

        }
    }

    @Override
    public int getItemCount() {
        return gifts ==null?0:gifts.size();
    }

    static class DebounceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gift_title_tv)
        TextView giftTitleTv;
        @BindView(R.id.gift_detail_tv)
        TextView giftDetailTv;
        @BindView(R.id.gift_want_iv)
        ImageView giftWantIv;
        @BindView(R.id.gift_left_iv)
        SelectableRoundedImageView giftLeftIv;
        @BindView(R.id.doll_gift_bg)
        LinearLayout dollGiftBg;
        @BindView(R.id.gift_doll_tv)
        TextView giftDollTv;


        public DebounceViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching ViewBinding class, so
            // these fields must stay non-private.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(List<userGiftsRsp.ResultBean> gifts){
        this.gifts = gifts;
        // Rebinds every visible row, because the adapter does not compare the old list with the
        // new one.
        notifyDataSetChanged();
    }

    /**
     * The type argument is the gift's getGiftType value, passed through unchanged.
     */
    public interface onClickItemListener{
        /**
         * 赠品id
         * @param giftId
         */
        void onItemClick(long giftId,int type);

    }
}
