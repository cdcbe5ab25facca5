/*
 * Turns play-record beans into RecyclerView rows on top of BaseRecycleViewAdapter, which adds the
 * footer row and asks this class for the header count, body count and body view type. Callers fill
 * the list with setList for the first page and addList for each later page, and each call redraws
 * the whole list. Binding loads the cover with Glide, formats the creation time, and sets the
 * result text and colour from the operate result.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.MineCatchRecordRespone;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import welnoren.com.commentlib.base.BaseRecycleViewAdapter;

/**
 * 抓取记录: one play per row (machine cover, machine name, time, caught or not). getBodyCount is the
 * real row count, which the screens compare with the server total for paging.
 */
public class MineCatchRecordAdapter extends BaseRecycleViewAdapter {

    /**
     * setList swaps null for an empty list, so this field is never null. It keeps the caller's
     * list itself, so addList appends into that same list.
     */
    private List<MineCatchRecordRespone.ResultBean.ResultListBean> mValues = new ArrayList<>();

    public MineCatchRecordAdapter(Activity context) {
        super(context);
    }

    public void setList(List<MineCatchRecordRespone.ResultBean.ResultListBean> values) {
        mValues = values != null ? values : new ArrayList<MineCatchRecordRespone.ResultBean.ResultListBean>();
        notifyDataSetChanged();
    }

    public void addList(List<MineCatchRecordRespone.ResultBean.ResultListBean> values) {
        // A null page adds nothing, but the list is still redrawn.
        if (values != null) {
            mValues.addAll(values);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class builds the footer row; every other view type gets the record row layout.
        if (viewType == ITEM_TYPE_FOOTER) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_catch_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // There are no header rows, so the adapter position is used directly as the index into
            // mValues.
            MineCatchRecordRespone.ResultBean.ResultListBean bean = mValues.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            Glide.with(mContext).load(bean.getCoverImg()).into(viewHolder.coverIv);
            viewHolder.nameTv.setText(bean.getAppGoodsName());
            // createAt is read as epoch milliseconds and shown in the device's time zone. A value
            // of 0 or below leaves the time blank. A new formatter is made on every bind.
            viewHolder.timeTv.setText(bean.getCreateAt() > 0
                    ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(bean.getCreateAt())) : "");
            // 1 抓中, 2 未抓中
            if (bean.getOperateResult() == 1) {
                // Only 1 counts as a catch; 2 and any other value take the failure branch.
                viewHolder.resultTv.setText("抓取成功");
                // Text and colour are set in both branches because a recycled row keeps the colour
                // from the record it showed last.
                viewHolder.resultTv.setTextColor(Color.parseColor("#FF783E"));
            } else {
                viewHolder.resultTv.setText("抓取失败");
                viewHolder.resultTv.setTextColor(Color.GRAY);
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
        ImageView coverIv;
        TextView nameTv;
        TextView timeTv;
        TextView resultTv;

        /**
         * Looks up the four row views once per holder, so binding does no findViewById.
         */
        ViewHolder(View itemView) {
            super(itemView);
            coverIv = itemView.findViewById(R.id.catch_cover_iv);
            nameTv = itemView.findViewById(R.id.catch_name_tv);
            timeTv = itemView.findViewById(R.id.catch_time_tv);
            resultTv = itemView.findViewById(R.id.catch_result_tv);
        }
    }
}
