/*
 * Feeds claimed-mission beans into RecyclerView rows on top of BaseRecycleViewAdapter, which
 * supplies the footer and takes its counts from getHeaderCount and getBodyCount. setList replaces
 * the list and addList appends a page, and both redraw everything.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.TaskListResponse;

import java.util.ArrayList;
import java.util.List;

import welnoren.com.commentlib.base.BaseRecycleViewAdapter;

/**
 * 领取记录: one claimed mission reward per row (mission title and the coins it gave).
 */
public class MissionListAdapter extends BaseRecycleViewAdapter {

    /**
     * setList keeps the given list itself and swaps null for an empty list. This field is
     * therefore never null, and addList appends to the caller's list.
     */
    private List<TaskListResponse.ResultBean> mValues = new ArrayList<>();

    public MissionListAdapter(Activity context) {
        super(context);
    }

    public void setList(List<TaskListResponse.ResultBean> values) {
        mValues = values != null ? values : new ArrayList<TaskListResponse.ResultBean>();
        notifyDataSetChanged();
    }

    public void addList(List<TaskListResponse.ResultBean> values) {
        if (values != null) {
            mValues.addAll(values);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer row is left to the base class; every other type inflates the mission row.
        if (viewType == ITEM_TYPE_FOOTER) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // With no header rows, the position indexes mValues directly.
            TaskListResponse.ResultBean bean = mValues.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.titleTv.setText(bean.getTaskTitle());
            // Puts a plus sign before the coin count and appends the money_name string resource,
            // so 10 becomes "+10" followed by that string.
            viewHolder.coinTv.setText("+" + bean.getGetCoinNum() + mContext.getString(R.string.money_name));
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
        TextView titleTv;
        TextView coinTv;

        /**
         * Both text views are found once here, so binding only sets text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.mission_title_tv);
            coinTv = itemView.findViewById(R.id.mission_coin_tv);
        }
    }
}
