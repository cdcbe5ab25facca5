/*
 * Shows a list of image URLs as rows, loading each one into the row's rounded image view with
 * Glide. Callers replace the list with setList or append to it with addList, and both redraw every
 * row. The row count is the list size, or zero before any list is set.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import welnoren.com.commentlib.base.BaseRecycleViewAdapter;

public class PhotoListAdapter extends BaseRecycleViewAdapter {


    private final Activity activity;
    /**
     * Null until setList or addList runs; getItemCount treats null as empty, so no rows are bound
     * before data arrives.
     */
    private List<String> mValues;


    private OnClickListener mListener;

    public PhotoListAdapter(Activity context) {
        super(context);
        activity = context;
    }

    public void setList(List<String> list) {
        mValues = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself while the parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            String url = mValues.get(position);
            // Glide gets the activity rather than the row's context, so requests follow that
            // activity's lifecycle.
            Glide.with(activity).load(url).into(((ViewHolder) holder).photoIv);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return (mValues == null) ? 0 : mValues.size();
    }

    /**
     * This adapter reports its size through getItemCount directly and returns zero for the base
     * class's header and body counts and body view type.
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
    public int getBodyViewType(int i) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo_iv)
        SelectableRoundedImageView photoIv;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    public void addList(List<String> result) {
        // Creating the list on the first append lets addList work before setList; a list passed to
        // setList is appended to in place.
        if (mValues == null) {
            mValues = new ArrayList<>();
        }
        mValues.addAll(result);
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onClick(String item);

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mListener = onClickListener;
    }
}
