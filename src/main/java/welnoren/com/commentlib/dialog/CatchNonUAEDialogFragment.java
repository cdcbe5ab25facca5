/*
 * Inflates its own layout, then fills two price lines in initView after the parent's setup. The
 * six-argument setResult hands the common result to the parent's overload, then stores the
 * discount data and original price. initView reads those values, so they must be set before the
 * view is built.
 */
package welnoren.com.commentlib.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import welnoren.com.commentlib.R;
import welnoren.com.commentlib.model.CatchReturnMq;
import welnoren.com.commentlib.model.RoomListRsp;
import welnoren.com.commentlib.model.levelRsp;

/**
 * "非酋" dialog: a missed catch for which the server offers the next game at a discount. The result
 * dialog, with the discounted price against the room's own price.
 */
public class CatchNonUAEDialogFragment extends CatchResultDialogFragment {

    private CatchReturnMq.BodyBean.AfricanChiefDTOBean africanChiefDTOBean;
    private int originalPrice;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_catch_non_uae, container, false);
        return this.setContentView(view);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        TextView discountPriceTv = view.findViewById(R.id.discount_price_tv);
        TextView originalPriceTv = view.findViewById(R.id.original_price_tv);
        String moneyName = getString(R.string.money_name);
        // Without discount data, the discount line keeps the layout's text.
        if (africanChiefDTOBean != null) {
            discountPriceTv.setText("非酋福利：再来一次只需" + africanChiefDTOBean.getDiscountPrice() + moneyName);
        }
        // An unset price shows as 0; with 30, the line reads 原价30 followed by the money name.
        originalPriceTv.setText("原价" + originalPrice + moneyName);
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // strike-through.
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * @param originalPrice the room's own price per game, shown struck through
     */
    public void setResult(boolean success, RoomListRsp.ResultBean.ResultListBean dollBean, levelRsp.ResultBean levelBean, int roomType,
                          CatchReturnMq.BodyBean.AfricanChiefDTOBean africanChiefDTOBean, int originalPrice) {
        setResult(success, dollBean, levelBean, roomType);
        this.africanChiefDTOBean = africanChiefDTOBean;
        this.originalPrice = originalPrice;
    }
}
