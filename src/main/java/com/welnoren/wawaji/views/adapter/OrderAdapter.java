/*
 * Shows orders as cards, each with its creation time, a status label, action buttons and a nested
 * list of wares. Data arrives through setProductData, addProductData or refreshProductData, and
 * each one that changes the list calls notifyDataSetChanged. onBindViewHolder maps the status code
 * to the label and buttons and gives the card a fresh OrderItemAdapter. It also wires the buttons
 * to open the detail or shipping screen or, after a yes/no dialog, to pass the order id to
 * OrderListener.confirm.
 */
package com.welnoren.wawaji.views.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.OrderListRsp;
import com.welnoren.wawaji.views.activity.OrderDetailActivity;
import com.welnoren.wawaji.views.activity.ShippingDetailActivity;
import com.welnoren.wawaji.views.widget.DialogWithYesOrNoUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isAll = false;
    /**
     * Receives confirm-receipt requests; while it is null, accepting the dialog does nothing.
     */
    private OrderListener mListener;
    /**
     * Reassigned on every bind, so it refers only to the inner adapter of the most recently bound
     * card.
     */
    private OrderItemAdapter orderItemAdapter;
    private long time;
    private int status;

    /**
     * Starts with an empty list, so add and refresh work before any data is set.
     */
    public OrderAdapter(FragmentActivity mContext, int status) {
        this.mContext = mContext;
        list = new ArrayList<>();
        this.status=status;
    }

    protected FragmentActivity mContext;
    protected List<OrderListRsp.DataBean> list;

    /**
     * Keeps the caller's list itself rather than a copy, so later addProductData or
     * refreshProductData calls change that list, and an unmodifiable list makes them throw. Null
     * becomes a new empty list.
     */
    public void setProductData(List<OrderListRsp.DataBean> products) {
        this.list = products != null ? products : new ArrayList<OrderListRsp.DataBean>();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws everything; a null argument changes nothing and
     * skips the redraw.
     */
    public void addProductData(List<OrderListRsp.DataBean> products) {
        if (products != null) {
            list.addAll(products);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears in place before copying, so passing the list the adapter already holds leaves it
     * empty. A null argument still clears and redraws.
     */
    public void refreshProductData(List<OrderListRsp.DataBean> products) {
        list.clear();
        if (products != null) {
            list.addAll(products);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_order_item_layout, parent, false));
    }

    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
    }
    public void setOrderListener(OrderListener orderListener){
        this.mListener=orderListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            final OrderListRsp.DataBean bean = list.get(position);
            ((OrderViewHolder) holder).orderTimeTv.setText(bean.getCreated_at());
            // 100 means awaiting shipment and 200 awaiting receipt; 1000 means completed. Only 200
            // shows the logistics and confirm-receipt buttons. Any other status shows neither, nor
            // the state a recycled card showed before.
            ((OrderViewHolder) holder).orderStatusTv.setText("");
            ((OrderViewHolder) holder).gotoLogisticsTv.setVisibility(View.GONE);
            ((OrderViewHolder) holder).confirmTv.setVisibility(View.GONE);
            switch (bean.getStatus()) {
                case 0:
                    break;
                case 100:
                    ((OrderViewHolder) holder).orderStatusTv.setText("待发货");
                    ((OrderViewHolder) holder).orderStatusTv.setTextColor(Color.GRAY);
                    ((OrderViewHolder) holder).gotoLogisticsTv.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).confirmTv.setVisibility(View.GONE);
                    break;
                case 200:
                    ((OrderViewHolder) holder).orderStatusTv.setText("待收货");
                    ((OrderViewHolder) holder).orderStatusTv.setTextColor(Color.YELLOW);
                    ((OrderViewHolder) holder).gotoLogisticsTv.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).confirmTv.setVisibility(View.VISIBLE);
                    break;
                case 1000:
                    ((OrderViewHolder) holder).orderStatusTv.setText("已完成");
                    ((OrderViewHolder) holder).orderStatusTv.setTextColor(Color.GRAY);
                    ((OrderViewHolder) holder).gotoLogisticsTv.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).confirmTv.setVisibility(View.GONE);
                    break;
            }
            // A fresh inner adapter per bind, so a recycled card never keeps the wares of its
            // previous order. The animator cast below assumes the inner list still has
            // RecyclerView's default DefaultItemAnimator and throws ClassCastException otherwise;
            // with change animations off, item updates don't cross-fade. Nested scrolling is
            // turned off so the inner list takes no part in nested scrolls with the outer list.
            orderItemAdapter = new OrderItemAdapter(mContext);
            ((OrderViewHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ((DefaultItemAnimator) ((OrderViewHolder) holder).recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            ((OrderViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);
            ((OrderViewHolder) holder).recyclerView.setAdapter(orderItemAdapter);
            // A null wares list shows an empty inner list. The click listeners below are set anew
            // on every bind and capture this position's bean, so a recycled card opens the order
            // it now shows.
            orderItemAdapter.setProductData(bean.getWares());
            ((OrderViewHolder) holder).gotoDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the order id under the key "orderId"; the shipping screen below gets
                    // the same key.
                    Intent intent=new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("orderId",bean.getId());
                    mContext.startActivity(intent);
                }
            });
            ((OrderViewHolder) holder).gotoLogisticsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i=new Intent(mContext, ShippingDetailActivity.class);
                    i.putExtra("orderId",bean.getId());
                    mContext.startActivity(i);
                }
            });
            ((OrderViewHolder) holder).confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogWithYesOrNoUtils.getInstance().showDialog(mContext, "要确认收货吗？", new DialogWithYesOrNoUtils.DialogCallBack() {
                        @Override
                        public void executeEvent() {
                            // The listener is read when the user accepts the dialog, not at bind
                            // time, so one set after binding still receives the call.
                            if(mListener!=null){
                                mListener.confirm(bean.getId());
                            }
                        }

                        // The edit and password callbacks of the shared dialog helper do nothing
                        // for this yes/no dialog.
                        @Override
                        public void executeEditEvent(String editText) {

                        }

                        @Override
                        public void updatePassword(String oldPassword, String newPassword) {

                        }
                    });
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Callback for order actions; confirm gets the id of the order whose receipt the user accepted
     * in the dialog.
     */
    public interface OrderListener{
        void confirm(long orderId);
        void cancel(String orderId);
    }

    /**
     * Non-private fields let ButterKnife's binding class write them; ButterKnife.bind in the
     * constructor fills all six or throws if the layout lacks one.
     */
    protected class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_time_tv)
        TextView orderTimeTv;

        @BindView(R.id.order_status_tv)
        TextView orderStatusTv;

        @BindView(R.id.goto_logistics_tv)
        TextView gotoLogisticsTv;

        @BindView(R.id.goto_detail_tv)
        TextView gotoDetailTv;

        @BindView(R.id.confirm_tv)
        TextView confirmTv;

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
