/*
 * Renders tab labels from tabsBean entries and highlights the tab at selectedPosition with its own
 * colour and a larger text size. A tap only reports the tapped position to the listener. The
 * highlight moves only when the caller then calls setSelected, which rebinds every tab. The first
 * tab is selected at construction.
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

import java.util.List;

import welnoren.com.commentlib.model.tabsBean;

public class HomeListHeaderAdapter extends RecyclerView.Adapter<HomeListHeaderAdapter.MarketCircleHolder> {

    private FragmentActivity mContext;
    private List<tabsBean> list;
    /**
     * This is the index of the highlighted tab. It starts at 0 and is not checked against the list
     * size.
     */
    private int selectedPosition;
    private onClickListener onClickListener;

    public HomeListHeaderAdapter(FragmentActivity context, List<tabsBean> list) {
        mContext = context;
        this.list = list;
        selectedPosition = 0;
    }

    @Override
    public MarketCircleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketCircleHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.head_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MarketCircleHolder holder, final int position) {
        holder.tv.setText(list.get(position).getTabName());
        // The row background is reset to transparent on every bind, so a recycled holder carries
        // no background over.
        holder.ll.setBackgroundColor(mContext.getResources().getColor(R.color.trans));
        holder.tv.setTextColor(selectedPosition == position ? mContext.getResources().getColor(R.color.title_bar_color) : mContext.getResources().getColor(R.color.title_bar_color_select));
        // The selected tab's text is set to 18 and the others to 15, in the scaled units that
        // TextView.setTextSize uses by default.
        holder.tv.setTextSize(selectedPosition == position ? 18 : 15);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // Only the position is reported here; this adapter does not change the
                    // selection itself.
                    onClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tabs.
        return list == null ? 0 : list.size();
    }

    public void setSelected(int position) {
        selectedPosition = position;
        // All rows are rebound, so both the old tab and the new tab update their colour and size.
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
