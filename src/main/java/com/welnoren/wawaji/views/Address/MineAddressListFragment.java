/*
 * Shows the user's saved addresses fetched from the server and lets each row be deleted, made the
 * default, edited or, in select mode, returned to the calling activity. Every change is sent to
 * the server and then followed by a fresh call to getAddressList. That call replaces both the
 * adapter data and listEntities with the same returned list. Rows report adapter positions, which
 * are used as indexes into listEntities, so the two must stay in step. Pull-to-refresh takes the
 * same reload path through loadRefresh.
 */
package com.welnoren.wawaji.views.Address;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppFragment;
import com.welnoren.wawaji.respone.AddressDefaultReq;
import com.welnoren.wawaji.respone.addressListRsp;
import com.welnoren.wawaji.views.adapter.MineAddressListAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

public class MineAddressListFragment extends BaseAppFragment implements RefreshRecycleViewLayout.RefreshAndMoreListener {
    RefreshRecycleViewLayout layout;
    private MineAddressListAdapter adapter;
    private List<addressListRsp.DataBean> listEntities;
    /**
     * Set to true in initViews and loadRefresh; a server response replaces the shown list only
     * while this is true.
     */
    private boolean isRefresh;

    /**
     * Read at click time, so setSelect can be called at any point before the user taps a row.
     */
    private Boolean isSelect=false;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View childView = inflater.inflate(R.layout.list_layout, container, false);
        initViews(childView);
        return setContentView(childView);
    }

    /**
     * Reset to 1 by loadRefresh.
     */
    private int page = 1;
    private int size = 10;


    protected void initViews(View childView) {
        layout = childView.findViewById(R.id.refresh_recycle_view_layout);
        adapter = new MineAddressListAdapter(childView.getContext());
        adapter.setEditistener(new MineAddressListAdapter.OnEditListener() {
            @Override
            public void onDelete(int id,int position) {
                // The size check skips positions the local list no longer holds. The row is
                // dropped locally at once, and the list is reloaded from the server once the
                // delete is answered or has failed.
                if (listEntities!=null&&listEntities.size()>position) {

                    // The id passed to onDelete is ignored; the id comes from the bean at that
                    // position, so the request is sent before the row is removed from the list.
                    deleteAddress(listEntities.get(position).getId());
                    listEntities.remove(position);

                }

            }

            @Override
            public void onIsDefault(int id,int position) {
                // The callback id builds the request URL, while the bean at that position supplies
                // the body fields.
                setDefault(id,listEntities.get(position));
            }
        });


        // Load-more stays off until the first pull-to-refresh, where loadRefresh turns it on.
        layout.setCanMore(false);

        adapter.setClickItemistener(new MineAddressListAdapter.OnClickItemistener() {
            @Override
            public void onClick(int position) {
                if (isSelect) {
                    // In select mode the chosen address is handed back to the caller
                    Intent intent = new Intent();

                    // Putting a bean in an extra needs it to be Parcelable or Serializable.
                    intent.putExtra("selectaddress", listEntities.get(position));
                    // The caller receives result code 1 together with the address under
                    // "selectaddress".
                    getActivity().setResult(1, intent);
                    getActivity().finish();

                }else
                {
                    // When the fragment sits in another host activity, a tap outside select mode
                    // does nothing.
                    if (getActivity() instanceof  MineAddressListActivity) {

                        ((MineAddressListActivity)getActivity()).startToManageShippingAddressActivity(listEntities.get(position));
                    }
                }
            }
        });


        layout.setEmptyBtnListener(new RefreshRecycleViewLayout.EmptyBtnListener() {

            @Override
            public void onEmptyBtnClick() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ManageShippingAddressActivity.class);
                // Opens the editor with no address, to create one, under request code 1.
                startActivityForResult(intent, 1);
            }
        }, RefreshRecycleViewLayout.IS_EMPTY_LOAD_ADDRESS);


        layout.setAdapter(adapter);
        layout.setCanMore(false);
        layout.setListener(this);
        // isRefresh must be true before the request so that its response fills the list.
        isRefresh = true;
        getAddressList();
        // The request is asynchronous, so row callbacks that run before the first response see
        // this empty list, and the response replaces it.
        listEntities = new ArrayList<>();
    }


    /**
     * Sends a PUT through a POST whose body sets "__method" to "put". It copies every field of the
     * bean and sets is_default to 1. bean.getDistrict() must not be null. Only a successful
     * response reloads the list here.
     */
    private void setDefault(int id,addressListRsp.DataBean bean) {

        AddressDefaultReq defaultReq = new AddressDefaultReq();
        defaultReq.set__method("put");
        defaultReq.setAddress(bean.getAddress());
        defaultReq.setConsignee(bean.getConsignee());
        defaultReq.setDistrict_id(bean.getDistrict().getId());
        defaultReq.setId(bean.getId());
        defaultReq.setPhone(bean.getPhone());
        defaultReq.setIs_default(1);
        String url = ServerConstant.SERVER_URL + "/api/addresses/" + id;
        final String json = JSONUtils.toJsonString(defaultReq);

        HttpManager.postHttpJsonRequest(url, json, new MyStringCallback() {

            @Override
            public void onResponse(String response, int id) {

                getAddressList();

            }
        });

    }
    /**
     * Deletes through a POST whose body carries "_method": "delete". On error the network dialog
     * shows and the list is reloaded, so the address removed locally in onDelete comes back.
     */
    private void deleteAddress(int id){
        String url = ServerConstant.SERVER_URL + "/api/addresses/" + id;
        final String json = "{\"_method\": \"delete\"}";

        HttpManager.postHttpJsonRequest(url, json, new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getAddressList();
            }

            @Override
            public void onResponse(String response, int id) {
                getAddressList();

            }
        });

    }

    /**
     * Fetches the full address list with a GET and no parameters. Either outcome ends the loading
     * and refreshing indicators. A failure shows the load-fail empty state, but only while the
     * layout exists.
     */
    private void getAddressList() {
        String url = ServerConstant.SERVER_URL + "/api/addresses";
        HttpManager.getHttpRequest(url, null, new MyStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (layout != null) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                    layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The callback can arrive after the fragment is detached, so views are touched
                // only while it is added.
                if (isAdded()) {
                    layout.setLoading(false);
                    layout.setRefreshing(false);
                }
                try {

                    // A JSONException leaves the current list unchanged and shows the load-fail
                    // state.
                    addressListRsp addressListRsp = JSONUtils.jsonString2Bean(response, addressListRsp.class);
                    if (addressListRsp != null) {
                        if (isRefresh) {
                            // The adapter and listEntities receive the same list object.
                            adapter.setProductData(addressListRsp.getData());
                            listEntities = addressListRsp.getData();

                        }
                    }
                } catch (JSONException e) {
                    if (isAdded()) {
                        layout.checkIfEmpty(RefreshRecycleViewLayout.IS_EMPTY_LOAD_FAIL);
                    }
                }
            }
        });
    }


    @Override
    public void loadRefresh() {
        // Called by the layout on pull-to-refresh. It shows the loading state and repeats the
        // initial fetch from page 1.
        isRefresh = true;
        page = 1;
        layout.setCanMore(true);
        layout.setLoading(true);
        getAddressList();
    }

    @Override
    public void loadMore() {
    }


    public void setSelect(Boolean select) {
        isSelect = select;
    }
}
