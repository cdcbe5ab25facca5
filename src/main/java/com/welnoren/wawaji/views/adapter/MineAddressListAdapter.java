/*
 * Lists the user's shipping addresses in a RecyclerView and routes actions on each row to
 * callbacks. The list can be replaced (setProductData), appended to (addProductData), or cleared
 * and refilled (refreshProductData), and each of these rebinds all rows. A tap on a row reports
 * its position to the item listener. A long press opens a three-option popup: set as default or
 * delete, which go through the edit listener (delete only after a yes/no confirmation), or edit,
 * which opens the edit screen when the context is MineAddressListActivity.
 */
package com.welnoren.wawaji.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.addressListRsp;
import com.welnoren.wawaji.views.Address.MineAddressListActivity;
import com.welnoren.wawaji.views.widget.DialogWithYesOrNoUtils;
import com.welnoren.wawaji.views.widget.OptionsPopupDialog;

import java.util.ArrayList;
import java.util.List;

public class MineAddressListAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * Starts as an empty ArrayList so addProductData and refreshProductData can change it before
     * any data is set. After setProductData swaps in the caller's list, those two methods modify
     * that list directly.
     */
    protected List<addressListRsp.DataBean> list;

    public MineAddressListAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<addressListRsp.DataBean>();
    }

    /**
     * Stores the given list itself rather than a copy. Passing null makes getItemCount return 0.
     */
    public void setProductData(List<addressListRsp.DataBean> listProduct) {
        list = listProduct;
        notifyDataSetChanged();
    }

    /**
     * A null batch is ignored and causes no rebind. Otherwise the items are appended after the
     * existing ones, so 3 rows plus a batch of 2 gives 5.
     */
    public void addProductData(List<addressListRsp.DataBean> listProduct) {
        if (listProduct != null) {
            list.addAll(listProduct);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setProductData, this keeps the current list object and refills it. A null argument
     * therefore leaves an empty list rather than a null one, and the rebind happens in both cases.
     */
    public void refreshProductData(List<addressListRsp.DataBean> listProduct) {
        list.clear();
        if (listProduct != null) {
            list.addAll(listProduct);
        }
        notifyDataSetChanged();
    }

    private OnEditListener mEditListener;

    public void setEditistener(OnEditListener onEditListener) {
        mEditListener = onEditListener;
    }

    private OnClickItemistener mOnClickItemistener;

    public void setClickItemistener(OnClickItemistener OnClickItemistener) {
        mOnClickItemistener = OnClickItemistener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Inflates with the adapter's context and passes parent only for layout params, with
        // attachToRoot false because RecyclerView attaches the row itself.
        return new AddressListHolder(LayoutInflater.from(mContext).inflate(
                R.layout.mine_address_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {
        if (holder instanceof AddressListHolder) {
            final addressListRsp.DataBean entity = list.get(position);
            ((AddressListHolder) holder).titleTV.setText(entity.getConsignee());
            // An empty phone clears the one a recycled row showed.
            if (!TextUtils.isEmpty(entity.getPhone())) {
                ((AddressListHolder) holder).phoneTV.setText(entity.getPhone());
            } else {
                ((AddressListHolder) holder).phoneTV.setText("");
            }

            // Only an is_default value of 1 shows the marker and puts four spaces before the
            // address; any other value hides the marker with GONE. The address is the province,
            // city and district names followed by the street address, joined with no separator.
            if (entity.getIs_default() == 1) {
                ((AddressListHolder) holder).defaultTV.setVisibility(View.VISIBLE);
                ((AddressListHolder) holder).addressTV.setText("    "+entity.getProvince().getName()
                        +entity.getCity().getName()+entity.getDistrict().getName()+entity.getAddress());
            } else {
                ((AddressListHolder) holder).defaultTV.setVisibility(View.GONE);
                ((AddressListHolder) holder).addressTV.setText(entity.getProvince().getName()
                        +entity.getCity().getName()+entity.getDistrict().getName()+entity.getAddress());
            }
            ((AddressListHolder) holder).mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickItemistener.onClick(position);
                }
            });
            ((AddressListHolder) holder).mLl
                    .setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // The array index is the value handled by the switch below: 0 is
                            // default, 1 is edit, 2 is delete. Reordering the labels requires
                            // reordering the cases.
                            String[] btnStr = new String[3];
                            btnStr[0] = "设为默认";
                            btnStr[1] = mContext.getString(R.string.edit);
                            btnStr[2] = mContext.getString(R.string.delete);

                            OptionsPopupDialog.newInstance(mContext, btnStr)
                                    .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                                        @Override
                                        public void onOptionsItemClicked(int which) {
                                            switch (which) {
                                                case 0:
                                                    // Both edit-listener calls pass the address id
                                                    // together with the row position captured at bind
                                                    // time.
                                                    if (mEditListener != null) {
                                                        mEditListener.onIsDefault(entity.getId(), position);
                                                    }
                                                    break;

                                                case 1:
                                                    // Editing calls the hosting activity directly
                                                    // instead of a listener, so it does nothing when the
                                                    // adapter was built with any other context.
                                                    if (mContext instanceof MineAddressListActivity) {
                                                        ((MineAddressListActivity) mContext)
                                                                .startToManageShippingAddressActivity(entity);
                                                    }
                                                    break;

                                                // onDelete is reached only after the user confirms
                                                // in the yes/no dialog. The dialog interface's other
                                                // two callbacks do nothing here.
                                                case 2:
                                                    // 删除
                                                    DialogWithYesOrNoUtils.getInstance()
                                                            .showDialog(mContext, mContext.getString(R.string.delete_address_confirm),
                                                                    new DialogWithYesOrNoUtils.DialogCallBack() {
                                                                        @Override
                                                                        public void executeEvent() {
                                                                            if (mEditListener != null) {
                                                                                mEditListener.onDelete(entity.getId(),position);
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void executeEditEvent(String editText) {

                                                                        }

                                                                        @Override
                                                                        public void updatePassword(String oldPwd,
                                                                                                   String newPwd) {
                                                                        }
                                                                    });

                                                    break;

                                                default:
                                                    break;

                                            }
                                        }
                                    }).show();
                            // Returning true marks the long press as consumed, so it is not also
                            // delivered as a click.
                            return true;
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // list can be null only after setProductData(null).
        return list == null ? 0 : list.size();
    }

    public interface OnEditListener {
        void onIsDefault(int id, int position);
        void onDelete(int id,int position);
    }

    public interface OnClickItemistener {
        void onClick(int position);
    }

    /**
     * Looks up its views once per inflated row with findViewById, so each bind only sets text,
     * visibility and listeners.
     */
    private class AddressListHolder extends RecyclerView.ViewHolder {
        LinearLayout mLl;
        TextView defaultTV, titleTV, addressTV,phoneTV;

        public AddressListHolder(View itemView) {
            super(itemView);
            mLl = itemView.findViewById(R.id.mine_address_list_item_ll);
            defaultTV = itemView.findViewById(R.id.default_address_tv);
            titleTV = itemView.findViewById(R.id.address_title_tv);
            addressTV = itemView.findViewById(R.id.address_desc_tv);
            phoneTV = itemView.findViewById(R.id.address_phone_tv);
        }
    }
}
