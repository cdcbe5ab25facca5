/*
 * Lists the tracking entries of a shipment, one row per entry showing its text and time. The list
 * can be replaced with setProductData, extended with addProductData, or reloaded in place with
 * refreshProductData. Each of these changes notifies the whole data set. Every row uses the same
 * layout and view type.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.ShippingDetailRsp;

import java.util.ArrayList;
import java.util.List;

public class ShippingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected FragmentActivity mContext;
    private OrderListener mListener;
    protected List<ShippingDetailRsp.DataBeanX.LogisticsBean.DataBean> list;




    public ShippingAdapter(FragmentActivity context) {
        this.mContext = context;
        list = new ArrayList<ShippingDetailRsp.DataBeanX.LogisticsBean.DataBean>();
    }

    public void setProductData(List<ShippingDetailRsp.DataBeanX.LogisticsBean.DataBean> products) {
        // A null or empty list is ignored, so the rows already shown stay; a non-empty list is
        // kept by reference, not copied.
        if (products != null && products.size() != 0) {
            list = products;
            notifyDataSetChanged();
        }
    }

    public void addProductData(List<ShippingDetailRsp.DataBeanX.LogisticsBean.DataBean> products) {
        if (products != null) {
            list.addAll(products);
            notifyDataSetChanged();
        }
    }

    public void refreshProductData(List<ShippingDetailRsp.DataBeanX.LogisticsBean.DataBean> products) {
        // Clears the current list object and copies the new entries into it; null just leaves zero
        // rows.
        list.clear();
        if (products != null) {
            list.addAll(products);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is not read.
        return new OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_shipping_layout, parent, false));
    }

    public void setOrderListener(OrderListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            // The position maps straight to the list index because there is no header row.
            final ShippingDetailRsp.DataBeanX.LogisticsBean.DataBean bean = list.get(position);
            ((OrderViewHolder) holder). shippingTitleTv.setText(bean.getContext());
            ((OrderViewHolder) holder). shopTimeTv.setText(bean.getTime());

        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    protected class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shipping_title_tv)
        TextView shippingTitleTv;
        @BindView(R.id.shop_time_tv)
        TextView shopTimeTv;


        OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callback type held in mListener by setOrderListener.
     */
    public interface OrderListener {
        void cancel(String s);

        void confirm(int position);
    }
}
