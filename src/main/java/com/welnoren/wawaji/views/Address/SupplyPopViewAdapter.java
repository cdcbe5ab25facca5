/*
 * Lists items as text in a RecyclerView, for plain strings and the three levels of region data.
 * getDataString turns each item into its label. The row whose label equals selectedText is drawn
 * in the main color, and province and city rows show a forward arrow. A tap reports the label and
 * position to the registered listener and then redraws every row. isCenter picks one of two item
 * layouts for all rows.
 */
package com.welnoren.wawaji.views.Address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;

import java.util.List;

public class SupplyPopViewAdapter<T> extends RecyclerView.Adapter<SupplyPopViewAdapter.ViewHolder> {

    private static final int ITEM_TYPE_NORMAL = 1;
    private static final int ITEM_TYPE_CENTER = 0;

    private Context mContext;

    private List<T> list;

    private boolean isCenter;
    private String selectedText;

    public SupplyPopViewAdapter(Context mContext, List<T> list, String selectedText,boolean isCenter) {
        this.mContext = mContext;
        this.list = list;
        this.selectedText = selectedText;
        this.isCenter = isCenter;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same view type, so all rows share one layout.
        return isCenter ? ITEM_TYPE_CENTER : ITEM_TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return viewType == ITEM_TYPE_NORMAL ? new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.supply_pop_view_item_layout_for_add_product, parent, false)) :
                new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.supply_pop_view_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv.setText(getDataString(list.get(position)));
        // With a null selectedText no row is highlighted.
        if (selectedText != null) {
            if (selectedText.equals(getDataString(list.get(position)))){
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.main_color));

                holder.iv.setVisibility(View.VISIBLE);
            }else {
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.iv.setVisibility(View.GONE);
            }
        }else {
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.iv.setVisibility(View.GONE);
        }
        // Provinces and cities lead to a further level, so they always show the arrow
        if (list.get(position) instanceof ChinaRegionApi.DataBean) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.iv.setBackgroundResource(R.mipmap.next_ico);
        } else if (list.get(position) instanceof ChinaRegionApi.DataBean.ChildrenBeanX) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.iv.setBackgroundResource(R.mipmap.next_ico);
        }
        else {
            holder.iv.setBackgroundResource(R.mipmap.item_selected_ico);
        }
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position captured at bind time is reported. selectedText is not changed
                    // by a tap, so the redraw keeps the original highlight. Without a listener, a
                    // tap does nothing.
                    listener.onClick(getDataString(list.get(position)), position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Any type other than the four handled here yields an empty label, which never equals a
     * non-empty selectedText.
     */
    public String getDataString(T t) {
        String string = "";
        if (t instanceof String) {
            string = (String) t;
        }
        else if (t instanceof ChinaRegionApi.DataBean) {
            string = ((ChinaRegionApi.DataBean) t).getName();
        }
        else if (t instanceof ChinaRegionApi.DataBean.ChildrenBeanX) {
            string = ((ChinaRegionApi.DataBean.ChildrenBeanX) t).getName();
        }
        else if (t instanceof ChinaRegionApi.DataBean.ChildrenBeanX.ChildrenBean) {
            string = ((ChinaRegionApi.DataBean.ChildrenBeanX.ChildrenBean) t).getName();
        }
        return string;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return list.size();
    }

    /**
     * Both item layouts must contain views with the ids rl, tv and iv.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl;
        private TextView tv;
        private ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl);
            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
        }
    }

    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(String string, int position);
    }

}
