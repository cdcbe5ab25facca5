/*
 * Shows payment methods as tappable rows. The row's position, not the string in the list, picks
 * its background, logo and label, and the list's size sets only how many rows appear. A tap on any
 * row calls the listener's onItemClick, which carries no position or method.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;

import java.util.List;

public class PayWayListAdapter extends RecyclerView.Adapter {

    List<String> strings;
    /**
     * May be null; taps then do nothing.
     */
    private onClickItemListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent's context and without attaching, as RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_way_item, parent, false);
        return new DebounceViewHolder(view);
    }

    public void setOnClickItemListener(final onClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DebounceViewHolder viewHolder = (DebounceViewHolder) holder;
        String s = strings.get(position);
        // Position 0 is WeChat Pay, 1 is Alipay and 2 is bank card. Any later position shows the
        // bank background and icon with an "unknown payment" label.
        switch (position){
            case 0:
                viewHolder.payWayLl.setBackgroundResource(R.drawable.corners_4_wechat_bg);
                viewHolder.payWayLogoIv.setImageResource(R.mipmap.pay_ic_wechat);
                viewHolder.payWayNameIv.setText("微信支付");
                break;
            case 1:
                viewHolder.payWayLl.setBackgroundResource(R.drawable.corners_4_zhifubao_bg);

                viewHolder.payWayLogoIv.setImageResource(R.mipmap.pay_ic_zhifubao);
                viewHolder.payWayNameIv.setText("支付宝支付");
                break;
            case 2:
                viewHolder.payWayLl.setBackgroundResource(R.drawable.corners_4_bank_bg);
                viewHolder.payWayLogoIv.setImageResource(R.mipmap.pay_ic_bank);
                viewHolder.payWayNameIv.setText("银行卡支付");
                break;
            // For example, a list of four strings gives its fourth row this fallback.
            default:
                viewHolder.payWayLl.setBackgroundResource(R.drawable.corners_4_bank_bg);
                viewHolder.payWayLogoIv.setImageResource(R.mipmap.pay_ic_bank);
                viewHolder.payWayNameIv.setText("未知支付");
                break;
        }

        // A new listener is set on each bind, replacing the one a recycled row had. It reads the
        // listener field at tap time, so a listener set later still applies.
        viewHolder.payWayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData receives a non-null list.
        return strings == null ? 0 : strings.size();
    }

    /**
     * Keeps the caller's list itself and redraws all rows; its strings do not affect what the rows
     * show.
     */
    public void setData(List<String> payWays) {
        this.strings = payWays;
        notifyDataSetChanged();
    }
    /**
     * Looks views up once per holder. The lookups throw if the layout uses other view types, and a
     * missing id leaves its field null.
     */
    static class DebounceViewHolder extends RecyclerView.ViewHolder {
        /**
         * itemView must be the inflated pay_way_item row, since the ids are searched under it.
         */
        public DebounceViewHolder(View itemView) {
            super(itemView);
            payWayNameIv = itemView.findViewById(R.id.pay_way_name_iv);
            payWayLogoIv = itemView.findViewById(R.id.pay_way_logo_iv);
            payWayLl = itemView.findViewById(R.id.pay_way_ll);
        }
        TextView payWayNameIv ;
        ImageView payWayLogoIv ;
        LinearLayout payWayLl ;

    }

    /**
     * Tap callback for any row; since it takes no argument, the receiver cannot tell from the call
     * which method was picked.
     */
    public interface onClickItemListener {
        void onItemClick();
    }

}
