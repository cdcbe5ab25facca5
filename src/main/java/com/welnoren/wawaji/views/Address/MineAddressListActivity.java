package com.welnoren.wawaji.views.Address;

import android.content.Intent;
import android.os.Bundle;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;
import com.welnoren.wawaji.respone.addressListRsp;

/**
 * 收货地址: hosts MineAddressListFragment. With the boolean extra "seclectAddress" (spelled so by
 * MineDollActivity) a tap returns the address under "selectaddress"; otherwise a tap edits it. The
 * header right text adds a new address, and the list reloads whenever this screen comes back.
 */
public class MineAddressListActivity extends BaseAppActivity {

    private MineAddressListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_address_list);
        setTitle("收货地址");
        setHeadRightText(getString(R.string.mine_new_address));

        fragment = new MineAddressListFragment();
        fragment.setSelect(getIntent().getBooleanExtra("seclectAddress", false));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.address_list_fl, fragment)
                .commit();
    }

    @Override
    public void OnHeadRightTextClick() {
        super.OnHeadRightTextClick();
        startActivity(new Intent(this, ManageShippingAddressActivity.class));
    }

    /**
     * 编辑地址
     */
    public void startToManageShippingAddressActivity(addressListRsp.DataBean bean) {
        Intent intent = new Intent(this, ManageShippingAddressActivity.class);
        intent.putExtra("intent_string_id", bean);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from adding or editing an address (the form only finishes, it sets no result).
        if (fragment != null && fragment.isAdded()) {
            fragment.loadRefresh();
        }
    }
}
