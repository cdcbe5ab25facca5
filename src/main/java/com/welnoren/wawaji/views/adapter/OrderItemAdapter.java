/*
 * Lists the wares of one order inside an order card, showing each ware's name, its image loaded
 * with Glide and a line with its count. OrderAdapter creates one per bound card and fills it with
 * setProductData.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.OrderListRsp;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected FragmentActivity mContext;
    protected List<OrderListRsp.DataBean.WaresBean> list;

    /**
     * Starts with an empty list so add and refresh work before data is set.
     */
    public OrderItemAdapter(FragmentActivity mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();

    }

    /**
     * Keeps the given list itself, so add and refresh later modify the caller's list; null becomes
     * an empty list.
     */
    public void setProductData(List<OrderListRsp.DataBean.WaresBean> products) {
        this.list = products != null ? products : new ArrayList<OrderListRsp.DataBean.WaresBean>();
        notifyDataSetChanged();
    }

    public void addProductData(List<OrderListRsp.DataBean.WaresBean> products) {
        if (products != null) {
            list.addAll(products);
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing happens in place first, so passing the list already held leaves it empty.
     */
    public void refreshProductData(List<OrderListRsp.DataBean.WaresBean> products) {
        list.clear();
        if (products != null) {
            list.addAll(products);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_order_ware_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            OrderListRsp.DataBean.WaresBean bean = list.get(position);
            ((OrderViewHolder) holder).wareTitleTv.setText(bean.getName());
            // Glide ties the load to mContext's lifecycle and replaces any earlier request on this
            // ImageView, so a recycled row does not keep loading the old image. For a count of 3
            // the count line below reads 共3件商品, meaning 3 items in total.
            Glide.with(mContext).load(bean.getImage()).into(((OrderViewHolder) holder).wareIv);
            ((OrderViewHolder) holder).wareNumTv.setText("共"+bean.getNum()+"件商品");

        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    protected class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ware_title_tv)
        TextView wareTitleTv;

        @BindView(R.id.ware_num_tv)
        TextView wareNumTv;

        @BindView(R.id.ware_iv)
        ImageView wareIv;

        OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
