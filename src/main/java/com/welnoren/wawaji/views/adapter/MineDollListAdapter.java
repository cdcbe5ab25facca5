/*
 * Shows the user's won dolls and gifts, each with a status, an image and a pickup-time line.
 * setList replaces the list and addList appends to it, and both trigger a full rebind.
 * onBindViewHolder takes the status text and colour from getWareStatus, shows the gift icon only
 * for type 2, and uses time() to turn the item's end time into hours, minutes and seconds left.
 * When time is left and the status is not 2, the row runs its countdown view; otherwise it shows a
 * static line. Taps on the more-time view go to the listener set through setOnClickListener.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.MineDollOrGiftRsp;
import com.welnoren.wawaji.respone.userTreeEntity;
import com.welnoren.wawaji.views.widget.SnapUpCountDownTimerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import welnoren.com.commentlib.base.BaseRecycleViewAdapter;

public class MineDollListAdapter extends BaseRecycleViewAdapter {

    /**
     * Null until setList or addList runs; getItemCount returns 0 while it is null.
     */
    private List<MineDollOrGiftRsp.ResultBean.ResultListBean> mValues;

    public MineDollListAdapter(Activity activity) {

        super(activity);
    }

    public void setList(List<MineDollOrGiftRsp.ResultBean.ResultListBean> list){
        this.mValues=list;
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doll_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final MineDollOrGiftRsp.ResultBean.ResultListBean resultBean = mValues.get(position);

            ((ViewHolder) holder).dollNameTv.setText(resultBean.getWareName());
            // Statuses 1, 2 and 3 each have their own label, with 1 and 3 shown in orange and 2 in
            // gray. Any other value gets a fallback label.
            switch (resultBean.getWareStatus()) {
                case 1:
                    ((ViewHolder) holder).dollStatusTv.setText("待领取");
                    ((ViewHolder) holder).dollStatusTv.setTextColor(Color.parseColor("#FF783E"));
                    break;
                case 2:
                    ((ViewHolder) holder).dollStatusTv.setText("已领取");
                    ((ViewHolder) holder).dollStatusTv.setTextColor(Color.GRAY);
                    break;
                case 3:
                    ((ViewHolder) holder).dollStatusTv.setText("已过期");
                    ((ViewHolder) holder).dollStatusTv.setTextColor(Color.parseColor("#FF783E"));
                    break;
                default:
                    ((ViewHolder) holder).dollStatusTv.setText("异常");
                    break;
            }

            // Only type 2 shows the gift icon; type 1 and any other value hide it.
            switch (resultBean.getType()) {
                case 1:
                    ((ViewHolder) holder).giftIv.setVisibility(View.GONE);
                    break;
                case 2:
                    ((ViewHolder) holder).giftIv.setVisibility(View.VISIBLE);
                    break;
                default:
                    ((ViewHolder) holder).giftIv.setVisibility(View.GONE);
                    break;
            }

            Glide.with(mContext)
                    .load(resultBean.getWareImage())
                    .into(((ViewHolder) holder).dollIv);


            // time() returns all zeros once the end time has passed, which is the case tested
            // below.
            final userTreeEntity PickTime = time(resultBean.getEndTime());
            // A recycled row may still run the countdown of the item it showed before.
            ((ViewHolder) holder).dollTimerView.setTime(0, 0, 0);

            // When no time is left, statuses 1 and 2 show how long ago getCreateAt was, and status
            // 3 shows a zeroed remaining time. Both branches hide the countdown.
            if (PickTime.getHours() == 0 && PickTime.getMinutes() == 0 && PickTime.getSeconds() == 0) {

                if (resultBean.getWareStatus() == 1 || resultBean.getWareStatus() == 2) {
                    ((ViewHolder) holder).dollTimeTv.setText("抓取时间 " + TimeUtils.getFriendlyTimeSpanByNow(resultBean.getCreateAt()));
                    ((ViewHolder) holder).dollTimeTv.setTextColor(Color.GRAY);
                    ((ViewHolder) holder).dollTimerView.setVisibility(View.GONE);

                } else if (resultBean.getWareStatus() == 3) {
                    ((ViewHolder) holder).dollTimeTv.setText("剩余有效时间：00：00：00");
                    ((ViewHolder) holder).dollTimeTv.setTextColor(Color.GRAY);
                    ((ViewHolder) holder).dollTimerView.setVisibility(View.GONE);
                }
                ((ViewHolder) holder).dollMoreTimeTv.setVisibility(View.GONE);

            } else {
                // When time is left, status 2 still shows the grab time instead of a countdown.
                // Every other status shows the label in red and runs the countdown from the
                // computed hours, minutes and seconds.
                if (resultBean.getWareStatus() == 2) {
                    ((ViewHolder) holder).dollTimeTv.setText("抓取时间 " + TimeUtils.getFriendlyTimeSpanByNow(resultBean.getCreateAt()));
                    ((ViewHolder) holder).dollTimeTv.setTextColor(Color.GRAY);
                    ((ViewHolder) holder).dollTimerView.setVisibility(View.GONE);

                } else {
                    ((ViewHolder) holder).dollTimeTv.setText("剩余有效时间：");
                    ((ViewHolder) holder).dollTimerView.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).dollTimeTv.setTextColor(Color.parseColor("#FF5248"));
                    ((ViewHolder) holder).dollTimerView.setColor(Color.parseColor("#FF5248"));

                    ((ViewHolder) holder).dollMoreTimeTv.setVisibility(View.GONE);

                    ((ViewHolder) holder).dollTimerView.setTime(PickTime.getHours(), PickTime.getMinutes(), PickTime.getSeconds());
                    ((ViewHolder) holder).dollTimerView.start();


                    ((ViewHolder) holder).dollTimerView.setTimeDoneListener(new SnapUpCountDownTimerView.timeDoneListener() {
                        @Override
                        public void done() {
                            // When the countdown finishes, this switches the row to the zeroed
                            // remaining time in gray without a rebind. It acts on the holder
                            // captured by this bind.
                            if (((ViewHolder) holder).dollTimeTv != null) {
                                ((ViewHolder) holder).dollTimeTv.setText("剩余有效时间：00：00：00");
                                ((ViewHolder) holder).dollTimeTv.setTextColor(Color.GRAY);
                                ((ViewHolder) holder).dollMoreTimeTv.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            ((ViewHolder) holder).dollMoreTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the whole item captured at bind time, not a position.
                    if (mListener != null) {
                        mListener.onClick(resultBean);
                    }
                }
            });
        }
        // The base adapter's bind runs after this row has been filled.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Splits the gap between nextTime and now into whole hours, minutes and seconds, and drops the
     * leftover milliseconds. For example, a gap of 3,725,500 ms gives 1 hour (3,600,000), then 2
     * minutes (120,000), then 5 seconds, with 500 ms discarded. Hours are not capped at 24, so a
     * two-day gap yields 48.
     */
    private userTreeEntity time(Long nextTime) {


        Date now = new Date();
        userTreeEntity timeEntity = new userTreeEntity();
        // An end time exactly equal to now takes the else branch, which also yields zeros.
        if (now.getTime() > nextTime) {
            timeEntity.setHours(0);
            timeEntity.setMinutes(0);
            timeEntity.setSeconds(0);

        } else {
            //计算差多少小时
            Long hours = (nextTime - now.getTime()) / (60 * 60 * 1000);
            Long min = ((nextTime - now.getTime()) - (hours * 60 * 60 * 1000)) / (60 * 1000);
            Long second = ((nextTime - now.getTime()) - (hours * 60 * 60 * 1000) - (min * 60 * 1000))
                    / 1000;
            timeEntity.setHours(hours.intValue());
            timeEntity.setMinutes(min.intValue());
            timeEntity.setSeconds(second.intValue());
        }
        return timeEntity;
    }

    /**
     * 将日期字符串加一天后再格式化为字符串
     */
    public String date2TimeStamp(String date_str) {
        String date = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Long time = sdf.parse(date_str).getTime();
            // Adds exactly 24 hours in milliseconds. Both parsing and formatting use the same
            // pattern and the default time zone.
            time += 3600 * 24 * 1000;
            date = sdf.format(new Date(time));
        } catch (Exception e) {
            // On any failure the stack trace is printed and the empty string set above is
            // returned.
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }

    /**
     * Header count, body count and body view type are all fixed at 0 here; the row count comes
     * from getItemCount.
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
     * Creates the list on first use so appending works before setList has run. The batch must not
     * be null, because addAll needs a collection.
     */
    public void addList(List<MineDollOrGiftRsp.ResultBean.ResultListBean> result){
        if(mValues == null){
            mValues = new ArrayList<>();
        }
        mValues.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Read when the more-time view is clicked, so it can be set after rows are bound.
     */
    private OnClickListener mListener;

    public void setOnClickListener(OnClickListener mListener) {

        this.mListener = mListener;
    }

    public interface OnClickListener {
        void onClick(MineDollOrGiftRsp.ResultBean.ResultListBean resultBean);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.doll_iv)
        ImageView dollIv;
        @BindView(R.id.doll_name_tv)
        TextView dollNameTv;
        @BindView(R.id.doll_time_tv)
        TextView dollTimeTv;
        @BindView(R.id.doll_status_tv)
        TextView dollStatusTv;
        @BindView(R.id.gift_iv)
        ImageView giftIv;
        @BindView(R.id.doll_timer_view)
        SnapUpCountDownTimerView dollTimerView;
        @BindView(R.id.doll_more_time_tv)
        TextView dollMoreTimeTv;


        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through MineDollListAdapter$ViewHolder_ViewBinding, which
            // looks each one up by id.
            ButterKnife.bind(this, view);
        }
    }


}
