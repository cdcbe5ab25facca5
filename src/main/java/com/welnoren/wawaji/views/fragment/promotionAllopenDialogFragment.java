/*
 * Shows a promotion dialog whose image and name come from a bean given through setBean before the
 * view is built. The close button dismisses it, and the detail text hands the same bean to the
 * listener set with setListener. The image, name and container are also routed to onViewClicked,
 * but the switch has no case for them, so tapping them does nothing.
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

public class promotionAllopenDialogFragment extends BaseAppDiaglogF {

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
    /**
     * Null unless setBean ran before initView; in that case the image and name keep their layout
     * defaults.
     */
    private BannerAndNotice.ResultBean bean;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_promotion, container, false);
        return setContentView(view);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (bean != null) {
            // Glide loads the image asynchronously and ties the request to the activity's
            // lifecycle.
            Glide.with(getActivity()).load(bean.getImage()).into(promotionIv);
            promotionTv.setText(bean.getName());
        }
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
                // Without a listener, a tap on the detail text is ignored; the bean passed on may
                // be null.
                if (mListener != null) {
                    mListener.onClickDetail(bean);
                }
                break;
        }
    }

    public void setBean(BannerAndNotice.ResultBean loginDialogBean) {
        bean = loginDialogBean;

    }
}
