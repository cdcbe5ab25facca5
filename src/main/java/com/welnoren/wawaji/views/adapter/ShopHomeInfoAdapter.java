/*
 * Feeds a line of winner messages into a RecyclerView that can scroll without end. setData swaps
 * the list. With more than two winners the item count becomes Integer.MAX_VALUE, and each position
 * wraps onto the list by modulo, so the rows repeat.
 */
package com.welnoren.wawaji.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoren.wawaji.R;

import java.util.ArrayList;
import java.util.List;

import welnoren.com.commentlib.model.LuckListResponse;

/**
 * describe：打中娃娃的用户名
 */

public class ShopHomeInfoAdapter extends RecyclerView.Adapter<ShopHomeInfoAdapter.ShopHomeViewHolder> {

    private Context mContext;
    private List<LuckListResponse.ResultBean> list;

    public ShopHomeInfoAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }


    public void setData(List<LuckListResponse.ResultBean> winners) {
        // Null empties the current list in place; any other list is kept by reference.
        if (winners == null) {
            list.clear();
        } else {
            list = winners;
        }
        notifyDataSetChanged();
    }

    @Override
    public ShopHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ShopHomeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_shop_home_info_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ShopHomeViewHolder holder, int position) {
        // Positions wrap around the list: with 5 winners, position 12 reads 12 % 5 = 2, the third
        // winner. getItemCount is 0 for an empty list, so this line is never reached with size 0.
        LuckListResponse.ResultBean resultBean = list.get(position % list.size());
        if(resultBean !=null) {
            // The line reads the user name, the words for won the prize, then the award name in
            // Chinese quotes.
            holder.tv.setText(resultBean.getUserName() + "获得奖品“" + resultBean.getAwardName() + "”");
        }
    }

    @Override
    public int getItemCount() {
        // more than two entries scroll endlessly
        return list == null ? 0 : list.size() <= 2?list.size():Integer.MAX_VALUE;
    }

    class ShopHomeViewHolder extends RecyclerView.ViewHolder{
        TextView tv;

        public ShopHomeViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.shop_home_info_content_item_tv);
        }
    }
}
