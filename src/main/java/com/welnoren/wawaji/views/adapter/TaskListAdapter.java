/*
 * Shows a list of tasks, each row holding the task title and a button whose text, color and
 * background follow the task status. setList replaces the list, and addList appends to it,
 * creating the list when absent. Tapping the button passes that row's task to the OnClickListener
 * whatever its status, leaving the caller to decide what a tap means. The row count comes from
 * getItemCount over mValues, while the header and body hooks of the base adapter return zero.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.TaskListResponse;

import java.util.ArrayList;
import java.util.List;

import welnoren.com.commentlib.base.BaseRecycleViewAdapter;

public class TaskListAdapter extends BaseRecycleViewAdapter {

    private List<TaskListResponse.ResultBean> mValues;
    private OnClickListener mListener;

    public TaskListAdapter(Activity context) {
        super(context);
    }

    /**
     * Keeps the given list by reference; null leaves zero rows.
     */
    public void setList(List<TaskListResponse.ResultBean> values) {
        mValues = values;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses task_item; viewType is not read, and the parent's context does the
        // inflation.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The position indexes mValues directly because no header is counted.
            final TaskListResponse.ResultBean resultBean = mValues.get(position);
            ((ViewHolder) holder).taskNameTv.setText(resultBean.getTaskTitle());
            // Statuses 100 and 0 show not completed on grey. Status 101 offers to claim the coin
            // amount on its own background, so 5 coins read 领取5币. Status 102 and any other value
            // show the amount as already claimed on grey.
            switch (resultBean.getTaskStatus()) {
                case 100:
                case 0://未领取
                    ((ViewHolder) holder).getTaskTv.setText("未完成");
                    ((ViewHolder) holder).getTaskTv.setTextColor(Color.WHITE);
                    ((ViewHolder) holder).getTaskTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                    break;
                case 101://可以领取
                    ((ViewHolder) holder).getTaskTv.setText("领取" + resultBean.getGetCoinNum() + "币");
                    // Context.getColor exists from API 23 (M); older versions read the same color
                    // through Resources.getColor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((ViewHolder) holder).getTaskTv.setTextColor(mContext.getColor(R.color.title_bar_color));
                    } else {
                        ((ViewHolder) holder).getTaskTv.setTextColor(mContext.getResources().getColor(R.color.title_bar_color));
                    }
                    ((ViewHolder) holder).getTaskTv.setBackgroundResource(R.drawable.corners_12_ffe200_bg);
                    break;
                case 102://已领取
                    ((ViewHolder) holder).getTaskTv.setText("已领取" + resultBean.getGetCoinNum() + "币");
                    ((ViewHolder) holder).getTaskTv.setTextColor(Color.WHITE);
                    ((ViewHolder) holder).getTaskTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                    break;
                default:
                    ((ViewHolder) holder).getTaskTv.setText("已领取" + resultBean.getGetCoinNum() + "币");
                    ((ViewHolder) holder).getTaskTv.setTextColor(Color.WHITE);
                    ((ViewHolder) holder).getTaskTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                    break;
            }
            ((ViewHolder) holder).getTaskTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(resultBean);
                    }
                }
            });
        }
        // The base adapter's bind then runs for every holder, including task rows already filled
        // above.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }

    /**
     * These base-adapter hooks return zero here; the rows actually shown are counted by
     * getItemCount above.
     */
    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getBodyCount() {
        return 0;
    }

    @Override
    public int getBodyViewType(int position) {
        return 0;
    }

    /**
     * Creates the list on first use so appends work before any setList call.
     */
    public void addList(List<TaskListResponse.ResultBean> result) {
        if (mValues == null) {
            mValues = new ArrayList<>();
        }
        mValues.addAll(result);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.task_name_tv)
        TextView taskNameTv;
        @BindView(R.id.get_task_tv)
        TextView getTaskTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mListener = onClickListener;
    }

    /**
     * Receives the task of the row whose button was tapped.
     */
    public interface OnClickListener {
        void onClick(TaskListResponse.ResultBean resultBean);
    }
}
