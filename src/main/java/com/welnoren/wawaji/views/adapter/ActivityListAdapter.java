/*
 * Shows BannerAndNotice.ResultBean entries as rows, each with an image, a title and a description,
 * and reports a tap on a row to a listener the caller sets. setList replaces the backing list,
 * while addList appends to it and creates it on first use; both refresh every row. Binding reads
 * mValues by position, so the list must stay in step with getItemCount, which reports zero while
 * no list is set.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.BannerAndNotice;

import java.util.ArrayList;
import java.util.List;

import welnoren.com.commentlib.base.BaseRecycleViewAdapter;

public class ActivityListAdapter extends BaseRecycleViewAdapter {

    /**
     * This is the backing list, null until setList or addList supplies entries. setList keeps the
     * caller's list reference, so a later addList appends into that same list object.
     */
    private List<BannerAndNotice.ResultBean> mValues;
    private OnClickListener mListener;

    public ActivityListAdapter(Activity activity) {
        super(activity);
    }

    public void setList(List<BannerAndNotice.ResultBean> list) {
        mValues = list;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The divider shows on even positions and hides on odd ones. Positions 0 and 2 get a
            // line, and positions 1 and 3 do not. Both branches set the visibility, so a recycled
            // holder never keeps the previous row's state.
            if (position % 2 != 1) {
                ((ViewHolder) holder).lineView.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).lineView.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).activityTitleTv.setText(mValues.get(position).getName());
            ((ViewHolder) holder).activityDescTv.setText(mValues.get(position).getDesc_());
            Glide.with(mContext).load(mValues.get(position).getImage()).into(((ViewHolder) holder).activityIv);
            ((ViewHolder) holder).promotionActivityLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before a listener is set are ignored. The item is read from
                    // mValues when the tap happens, using the position captured when the row was
                    // bound.
                    if (mListener != null) {
                        mListener.onClick(mValues.get(position));
                    }
                }
            });
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count is zero while no list has been supplied, so binding never reads a null
        // mValues.
        return mValues == null ? 0 : mValues.size();
    }

    @Override
    public int getHeaderCount() {
        // The header count, the body count and the body view type all report zero here; the row
        // count comes only from getItemCount.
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


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.activity_iv)
        ImageView activityIv;
        @BindView(R.id.activity_title_tv)
        TextView activityTitleTv;
        @BindView(R.id.activity_desc_tv)
        TextView activityDescTv;
        @BindView(R.id.line_view)
        View lineView;
        @BindView(R.id.promotion_activity_ll)
        LinearLayout promotionActivityLl;


        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row. The fields stay null until this
            // runs.
            ButterKnife.bind(this, view);
        }

    }

    public void addList(List<BannerAndNotice.ResultBean> result) {
        // The list is created on the first append, so addList works without a prior setList.
        if (mValues == null) {
            mValues = new ArrayList<>();
        }
        mValues.addAll(result);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(BannerAndNotice.ResultBean item);
    }
}
