/*
 * Shows the same promotion layout, filled from a bean given through setBean before the view is
 * built, and records in shared preferences that the promotion has been opened. The close button
 * dismisses it, and the detail text passes the bean to the listener set with setListener. Taps on
 * the image, name or container reach onViewClicked but match no case.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppDiaglogF;
import com.welnoren.wawaji.respone.BannerAndNotice;

import welnoren.com.commentlib.utils.SharedPrefUtils;

public class promotionDialogFragment extends BaseAppDiaglogF {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.promotion_iv)
    ImageView promotionIv;
    @BindView(R.id.promotion_tv)
    TextView promotionTv;
    @BindView(R.id.promotion_detail_tv)
    TextView promotionDetailTv;
    @BindView(R.id.promotion_ll)
    LinearLayout promotionLl;
    private BannerAndNotice.ResultBean bean;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_promotion, container, false);
        return setContentView(view);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A null bean leaves the layout defaults in place, but the flag below is still set each
        // time the view is initialised.
        if (bean != null) {
            Glide.with(getActivity()).load(bean.getImage()).into(promotionIv);
            promotionTv.setText(bean.getName());
        }
        //将标记设为true
        SharedPrefUtils.getInstance().isOpenPromotion(true);
    }

    private onClickListener mListener;

    public interface onClickListener {
        void onClickDetail(BannerAndNotice.ResultBean bean);
    }

    public void setListener(onClickListener listener) {
        mListener = listener;
    }

    @Nullable
    @OnClick({R.id.close_iv, R.id.promotion_detail_tv,R.id.promotion_iv,R.id.promotion_tv,R.id.promotion_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.promotion_detail_tv:
                // The listener is optional; with none set, the detail tap does nothing, and a null
                // bean is passed through unchanged.
                if (mListener != null) {
                    mListener.onClickDetail(bean);
                }
                break;
        }
    }

    /**
     * Only stores the reference; it takes effect only if called before initView reads it.
     */
    public void setBean(BannerAndNotice.ResultBean loginDialogBean) {
        bean = loginDialogBean;

    }
}
