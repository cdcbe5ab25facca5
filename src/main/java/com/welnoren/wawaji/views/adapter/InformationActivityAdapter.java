/*
 * Draws tabs titled from OrderType.ChannelBean entries. The selected tab is coloured and
 * underlined by a drawable background. Each tab's width is the screen width split evenly over the
 * list, so all tabs together span the screen. A tap reports its position to the listener, and
 * setSelected moves the highlight and rebinds every row.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.OrderType;

import java.util.List;

import welnoren.com.commentlib.utils.SystemUtil;

public class InformationActivityAdapter extends RecyclerView.Adapter<InformationActivityAdapter.MarketCircleHolder> {

    private FragmentActivity mContext;
    private List<OrderType.ChannelBean> list;
    private onClickListener onClickListener;
    /**
     * This is the highlighted index. It begins at 0 and is changed only through setSelected.
     */
    private int selectedPosition;

    public InformationActivityAdapter(FragmentActivity context, List<OrderType.ChannelBean> list) {
        mContext = context;
        this.list = list;
        selectedPosition = 0;
    }

    @Override
    public MarketCircleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketCircleHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.order_head_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MarketCircleHolder holder, final int position) {
        // The width uses integer division. A 1080-pixel screen with 4 channels gives 270 pixels
        // per tab, while 7 channels give 154 each and leave 2 pixels unused. This line is not
        // reached with an empty list, because getItemCount then returns zero.
        SystemUtil.setViewWidth(holder.ll, SystemUtil.getScreenWidth() / list.size());
        holder.tv.setText(list.get(position).getTitle());
        // The selected tab uses main_color, and every other tab is black.
        holder.tv.setTextColor(selectedPosition == position ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.black));
        // A resource id of 0 removes the background, so tabs that are not selected lose the
        // underline drawable.
        holder.tv.setBackgroundResource(selectedPosition == position ? R.drawable.tab_bottom_line_theme_color_drawable : 0);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // Only the tap is reported here; the highlight changes after the caller calls
                    // setSelected.
                    onClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no tabs, so the width division above never runs with a size of zero.
        return list == null ? 0 : list.size();
    }

    public void setSelected(int position) {
        selectedPosition = position;
        // All rows are rebound, so the previous tab loses its colour and underline at the same
        // time.
        notifyDataSetChanged();
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class MarketCircleHolder extends RecyclerView.ViewHolder {

        TextView tv;
        LinearLayout ll;

        public MarketCircleHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            ll = itemView.findViewById(R.id.market_item_ll);
        }
    }

    public interface onClickListener {
        void onClick(int position);
    }

}
