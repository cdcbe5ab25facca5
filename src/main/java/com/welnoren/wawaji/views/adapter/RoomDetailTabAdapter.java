/*
 * Draws a single row of equally wide tabs from a list of channels. The selected tab is black over
 * a theme-colored bottom line, and the rest are gray with no background. Taps are only reported to
 * the listener with the tab's position; the highlight moves only when the caller calls
 * setSelected, which rebinds every tab.
 */
package com.welnoren.wawaji.views.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.model.entity.RoomDetailChannel;

import java.util.List;

import welnoren.com.commentlib.utils.SystemUtil;

public class RoomDetailTabAdapter extends RecyclerView.Adapter<RoomDetailTabAdapter.MarketCircleHolder> {


    private FragmentActivity mContext;
    private List<RoomDetailChannel> list;
    private onClickListener onClickListener;
    private int selectedPosition;//选中的position


    public RoomDetailTabAdapter(FragmentActivity context, List<RoomDetailChannel> list) {
        mContext = context;
        this.list = list;
        // Starting at 0 highlights the first tab until setSelected is called.
        this.selectedPosition = 0;

    }

    @Override
    public MarketCircleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MarketCircleHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.head_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MarketCircleHolder marketCircleHolder, final int position) {
        // Each tab gets the screen width divided by the tab count with integer division; e.g.,
        // 1080 px over 3 tabs gives 360, while 1080 px over 7 gives 154 and leaves 2 px unused.
        SystemUtil.setViewWidth(marketCircleHolder.ll, SystemUtil.getScreenWidth() / list.size());
        marketCircleHolder.tv.setText(list.get(position).getTitle());
        marketCircleHolder.tv.setTextColor(position == selectedPosition ? Color.BLACK : Color.GRAY);//选中和未选中字体不同颜色
        // Resource id 0 clears the background, which matters when a reused holder last showed the
        // selected tab.
        marketCircleHolder.tv.setBackgroundResource(position == selectedPosition ? R.drawable.tab_bottom_line_theme_color_drawable : 0);
        marketCircleHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // The position is captured at bind time, and it stays current because
                    // setSelected rebinds all rows.
                    onClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public void setSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onClick(int position);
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

}
