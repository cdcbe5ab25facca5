/*
 * Lists gifts from userGiftsRsp.ResultBean, alternating each row between two mirrored layouts, and
 * reports a tap on a row's want button as the gift's id and type. setData replaces the list and
 * refreshes every row; until it is called, the adapter shows nothing. Every row is created from
 * one layout and bound by position. The listener is set separately through setOnClickItemListener.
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

public class LoginGiftDollAdapter extends RecyclerView.Adapter {
    /**
     * This is the backing list, null until setData is called. Binding reads it by position.
     */
    List<userGiftsRsp.ResultBean> gifts;
    Activity activity;
    private onClickItemListener listener;

    public LoginGiftDollAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_doll_item, parent, false);

        return new DebounceViewHolder(view);
    }


    public void setOnClickItemListener(onClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DebounceViewHolder) {
            // Odd rows use the right-hand background and show the left image; even rows use the
            // left-hand background and show the right image. So row 0 shows its picture on the
            // right, and row 1 shows it on the left. Each branch sets the background and both
            // visibilities, so a recycled holder keeps nothing from its previous row.
            if (position % 2 == 1) {
                ((DebounceViewHolder) viewHolder).dollGiftBg.setBackgroundResource(R.mipmap.login_gift_right);
                ((DebounceViewHolder) viewHolder).giftLeftIv.setVisibility(View.VISIBLE);
                ((DebounceViewHolder) viewHolder).giftRightIv.setVisibility(View.GONE);
            } else {
                ((DebounceViewHolder) viewHolder).giftLeftIv.setVisibility(View.GONE);
                ((DebounceViewHolder) viewHolder).giftRightIv.setVisibility(View.VISIBLE);
                ((DebounceViewHolder) viewHolder).dollGiftBg.setBackgroundResource(R.mipmap.login_gift_left);
            }
            // The bean is read once and captured by the click handler, which reports the gift that
            // this bind placed in the row.
            final userGiftsRsp.ResultBean bean = gifts.get(position);
            // Both image views receive the same cover, whichever one the parity check above left
            // visible.
            Glide.with(activity).load(bean.getGoodsCoverImg()).into(((DebounceViewHolder) viewHolder).giftRightIv);
            Glide.with(activity).load(bean.getGoodsCoverImg()).into(((DebounceViewHolder) viewHolder).giftLeftIv);
            ((DebounceViewHolder) viewHolder).giftDetailTv.setText(bean.getDesc_());
            ((DebounceViewHolder) viewHolder).giftTitleTv.setText(bean.getGiftName());
            ((DebounceViewHolder) viewHolder).giftWantIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Taps made while no listener is set do nothing. The handler passes the
                        // gift's id and its type together.
                        listener.onItemClick(bean.getGiftId(), bean.getGiftType());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is zero until setData supplies a list, so onBindViewHolder never runs against
        // a null gifts.
        return gifts == null ? 0 : gifts.size();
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
        @BindView(R.id.gift_right_iv)
        SelectableRoundedImageView giftRightIv;
        @BindView(R.id.doll_gift_bg)
        LinearLayout dollGiftBg;

        public DebounceViewHolder(View itemView) {
            super(itemView);
            // Fills the six @BindView fields from the inflated row. They are null until this call
            // returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(List<userGiftsRsp.ResultBean> gifts) {
        // This stores the caller's list reference as it is and then rebinds all rows.
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    public interface onClickItemListener {
        void onItemClick(long giftId, int giftType);
    }
}
