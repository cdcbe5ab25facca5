package welnoren.com.commentlib.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import welnoren.com.commentlib.R;
import welnoren.com.commentlib.base.BaseDialogFragment;
import welnoren.com.commentlib.model.CatchReturnMq;
import welnoren.com.commentlib.model.RoomListRsp;
import welnoren.com.commentlib.model.levelRsp;

/**
 * "非酋" dialog: a missed catch for which the server offers the next game at a discount. Shows the
 * discounted price against the room's own price, the points earned, "play again" (playAgain) and
 * "leave" (goGift). Every button dismisses first; dissmiss() follows whenever the dialog goes away.
 */
public class CatchNonUAEDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private boolean success;
    private RoomListRsp.ResultBean.ResultListBean dollBean;
    private levelRsp.ResultBean levelBean;
    private int roomType;
    private CatchReturnMq.BodyBean.AfricanChiefDTOBean africanChiefDTOBean;
    private int originalPrice;

    private onClickListener mListener;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_catch_non_uae, container, false);
        return this.setContentView(view);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        TextView resultTv = view.findViewById(R.id.result_tv);
        TextView discountPriceTv = view.findViewById(R.id.discount_price_tv);
        TextView originalPriceTv = view.findViewById(R.id.original_price_tv);
        TextView levelTv = view.findViewById(R.id.level_tv);
        TextView goGiftTv = view.findViewById(R.id.go_gift_tv);
        TextView againTv = view.findViewById(R.id.result_again_tv);
        ImageView closeIv = view.findViewById(R.id.close_iv);

        String moneyName = getString(R.string.money_name);
        resultTv.setText(success ? "恭喜你抓中了！" : "很遗憾，没有抓中");
        if (africanChiefDTOBean != null) {
            discountPriceTv.setText("非酋福利：再来一次只需" + africanChiefDTOBean.getDiscountPrice() + moneyName);
        }
        originalPriceTv.setText("原价" + originalPrice + moneyName);
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (levelBean != null) {
            levelTv.setVisibility(View.VISIBLE);
            levelTv.setText("积分 +" + levelBean.getIncreasePoints() + "    " + (levelBean.getLevelName() == null ? "" : levelBean.getLevelName()));
        } else {
            levelTv.setVisibility(View.GONE);
        }

        goGiftTv.setOnClickListener(this);
        againTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.go_gift_tv) {
            this.dismiss();
            if (mListener != null) {
                mListener.goGift();
            }
        } else if (id == R.id.result_again_tv) {
            this.dismiss();
            if (mListener != null) {
                mListener.playAgain();
            }
        } else if (id == R.id.close_iv) {
            this.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mListener != null) {
            mListener.dissmiss();
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
            //对话框宽度为屏幕宽度的80%
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            if (this.isAdded())
                this.dismiss();
        }
    }

    /**
     * @param originalPrice the room's own price per game, shown struck through
     */
    public void setResult(boolean success, RoomListRsp.ResultBean.ResultListBean dollBean, levelRsp.ResultBean levelBean, int roomType,
                          CatchReturnMq.BodyBean.AfricanChiefDTOBean africanChiefDTOBean, int originalPrice) {
        this.success = success;
        this.dollBean = dollBean;
        this.levelBean = levelBean;
        this.roomType = roomType;
        this.africanChiefDTOBean = africanChiefDTOBean;
        this.originalPrice = originalPrice;
    }

    public void setOnClickList(onClickListener listener) {
        this.mListener = listener;
    }

    public interface onClickListener {
        void goGift();

        void playAgain();

        void dissmiss();
    }
}
