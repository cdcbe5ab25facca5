/*
 * Shows recharge orders as RecyclerView rows on top of BaseRecycleViewAdapter, which adds the
 * footer and reads getHeaderCount and getBodyCount. setList replaces the orders, addList appends a
 * page, and each call redraws the list. Missing fields fall back to empty or zero text rather than
 * failing.
 */
package com.welnoren.wawaji.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.model.entity.PaymentBean;

import java.util.ArrayList;
import java.util.List;

import welnoren.com.commentlib.base.BaseRecycleViewAdapter;

/**
 * 充值记录: one recharge order per row (order number, amount in yuan, paid or not).
 */
public class PayRecordAdapter extends BaseRecycleViewAdapter {

    /**
     * Never null, since setList turns null into an empty list. The list passed to setList is kept
     * as is, so addList appends to it.
     */
    private List<PaymentBean> mValues = new ArrayList<>();

    public PayRecordAdapter(Context context) {
        super(context);
    }

    public void setList(List<PaymentBean> values) {
        mValues = values != null ? values : new ArrayList<PaymentBean>();
        notifyDataSetChanged();
    }

    public void addList(List<PaymentBean> values) {
        if (values != null) {
            mValues.addAll(values);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class makes the footer; all other types get the payment row.
        if (viewType == ITEM_TYPE_FOOTER) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            PaymentBean bean = mValues.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // A null order number leaves only the label.
            viewHolder.tradeNoTv.setText("订单号：" + (bean.getTrade_no() == null ? "" : bean.getTrade_no()));
            // An empty or null amount shows as "￥ 0"; anything else is shown as sent, e.g. "12.50"
            // gives "￥ 12.50".
            viewHolder.moneyTv.setText("￥ " + (TextUtils.isEmpty(bean.getMoney()) ? "0" : bean.getMoney()));
            // Only the exact string "paid" counts as paid; null or any other status shows 未支付.
            // Calling equals on the literal keeps a null status from throwing.
            if ("paid".equals(bean.getStatus())) {
                viewHolder.statusTv.setText("已支付");
                // Both branches set a colour, because a recycled row would otherwise keep the
                // previous order's colour.
                viewHolder.statusTv.setTextColor(Color.parseColor("#FF783E"));
            } else {
                viewHolder.statusTv.setText("未支付");
                viewHolder.statusTv.setTextColor(Color.GRAY);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getBodyCount() {
        return mValues == null ? 0 : mValues.size();
    }

    @Override
    public int getBodyViewType(int position) {
        return ITEM_TYPE_LIST;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tradeNoTv;
        TextView moneyTv;
        TextView statusTv;

        ViewHolder(View itemView) {
            super(itemView);
            tradeNoTv = itemView.findViewById(R.id.pay_trade_no_tv);
            moneyTv = itemView.findViewById(R.id.pay_money_tv);
            statusTv = itemView.findViewById(R.id.pay_status_tv);
        }
    }
}
