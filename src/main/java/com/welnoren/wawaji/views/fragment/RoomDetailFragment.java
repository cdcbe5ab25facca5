/*
 * Fills a goods detail page with a photo list and a block of attribute text inside a
 * ViewPagerScrollView. initView first shows the bean's name and cover image. getGoodDetail then
 * fetches the goods record with an MD5-signed request and, when a result arrives, swaps in the
 * record's image URLs and the key/value pairs parsed from its JSON. Reaching the top of the scroll
 * view is passed on to the listener set through setOnTopListener.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.welnoren.wawaji.BuildConfig;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppFragment;
import com.welnoren.wawaji.respone.GoodsDetailRep;
import com.welnoren.wawaji.views.adapter.PhotoListAdapter;
import com.welnoren.wawaji.views.widget.CustomLinearLayoutManager;
import com.welnoren.wawaji.views.widget.ViewPagerScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import welnoren.com.commentlib.constants.ServerConstant;
import welnoren.com.commentlib.manager.HttpManager;
import welnoren.com.commentlib.manager.MyStringCallback;
import welnoren.com.commentlib.manager.UserInfoManager;
import welnoren.com.commentlib.model.RoomListRsp;
import welnoren.com.commentlib.utils.JSONUtils;
import welnoren.com.commentlib.utils.SystemUtil;

/**
 * Shows a goods item's photos and attributes. setBean and setAppGoodsId must be called before the
 * view is created, because initView reads the bean and the request path uses appGoodsId.
 */
public class RoomDetailFragment extends BaseAppFragment {


    /**
     * Assigned in initView from the inflated layout, so it is null before onCreateView.
     */
    RecyclerView photoList;

    private PhotoListAdapter mAdapter;
    private CustomLinearLayoutManager manager;
    /**
     * May be null, in which case initView shows the placeholder text and setDefaultPhoto leaves
     * the list empty.
     */
    private RoomListRsp.ResultBean.ResultListBean dollBean;

    /**
     * Optional; it is read each time the scroll view reports the top, so it may be set after the
     * view exists.
     */
    private onTopListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the view and the framework
        // attaches it.
        View mInflate = inflater.inflate(R.layout.fragment_good_detail, container, false);
        initView(mInflate);
        return mInflate;
    }

    TextView attrTv;
    private void initView(View view) {
        photoList = view.findViewById(R.id.photo_list);
        attrTv = view.findViewById(R.id.attr_tv);
        ViewPagerScrollView goodDetailSv = view.findViewById(R.id.goods_detail_sv);
        // Bridges the scroll view's own top callback to this fragment's listener, doing nothing
        // while none is set.
        goodDetailSv.setOnTopListener(new ViewPagerScrollView.onTopListener() {
            @Override
            public void onTop() {
                if (mListener != null) {
                    mListener.onTop();
                }
            }
        });

        mAdapter = new PhotoListAdapter(getActivity());
        manager = new CustomLinearLayoutManager(getContext());
        // Scrolling is turned off on the layout manager, and with nested scrolling off the
        // RecyclerView takes no part in the scroll view's nested scrolling.
        manager.setScrollEnabled(false);
        photoList.setLayoutManager(manager);
        photoList.setAdapter(mAdapter);
        photoList.setNestedScrollingEnabled(false);
        // Before the request returns, the attribute text is the bean's name, or a fixed
        // placeholder when the bean or its name is missing.
        if (dollBean != null && !TextUtils.isEmpty(dollBean.getAppGoodsName())) {
            attrTv.setText("名称: " + dollBean.getAppGoodsName());
        }else{
            attrTv.setText("暂无商品参数");
        }
        // The cover goes in first so the list shows something until the response replaces it with
        // the full image list.
        setDefaultPhoto();
        getGoodDetail();



    }
    public void setBean(RoomListRsp.ResultBean.ResultListBean mDollBean) {
        this.dollBean = mDollBean;
    }
    public void setOnTopListener(onTopListener listener) {
        this.mListener = listener;
    }


    public interface onTopListener {
        void onTop();
    }

    /**
     * Only userId goes into params, which are sent with the request. paramMap adds msCode, the
     * timestamp, appVersion, the token and appGoodsId so the MD5 mac covers them too. The mac and
     * the same timestamp string are passed to getHttpRequestHeader. A null appGoodsId yields
     * "null" in both the URL and the signed map.
     */
    private void getGoodDetail() {
        
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserInfoManager.getInstance().getUserInfoBean().getId() + "");

        String url = ServerConstant.SERVER_ZHUANPAN_URL + "/app/appgoods/appgoods/" + appGoodsId;
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("msCode", "CRM");
        paramMap.put("timestamp", timestamp);
        paramMap.put("appVersion", BuildConfig.VERSION_CODE + "");
        // An empty token is signed as "", and otherwise the "Bearer " prefix is stripped before
        // signing.
        paramMap.put("token", TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfoBean().getApiToken()) ? "" : UserInfoManager.getInstance().getUserInfoBean().getApiToken().replace("Bearer ", ""));
        paramMap.put("appGoodsId", appGoodsId + "");

        // Merging userId into the signed map makes the mac cover every parameter that is actually
        // sent.
        paramMap.putAll(params);

        String mac = HttpManager.encryptSignByMD5WithKey("CRM_SIGN_KEY_PLACEHOLDER", paramMap);
        HttpManager.getHttpRequestHeader(url, params, mac, timestamp, BuildConfig.VERSION_CODE + "", new MyStringCallback() {

            @Override
            public void onResponse(final String response, int id) {
                GoodsDetailRep goodsDetailResponse = JSONUtils.jsonString2Bean(response, GoodsDetailRep.class);
                // Only a response that carries a result changes the view; otherwise the bean's
                // name and cover stay.
                if (goodsDetailResponse.getResult() != null) {
                    if (!TextUtils.isEmpty(goodsDetailResponse.getResult().getImgs()) && mAdapter != null) {
                        // The image string becomes a URL list through SystemUtil.getUrls and
                        // replaces the single cover set by setDefaultPhoto.
                        mAdapter.setList(SystemUtil.getUrls(goodsDetailResponse.getResult().getImgs()));
                    }

                    try {
                        // keyValuesJson is read as a JSON array of objects, and every entry of
                        // every object adds one "key: value" line. For example
                        // [{"color":"red"},{"size":"20cm"}] gives "color: red\nsize: 20cm\n".
                        if (!TextUtils.isEmpty(goodsDetailResponse.getResult().getKeyValuesJson())) {
                            // 第一步：使一个JSONArray对象
                            JSONArray jsonArray = JSONArray.parseArray(goodsDetailResponse.getResult().getKeyValuesJson());

                            // 第二步：通过JSONArray对象获取JSON对象
                            String attrText = "";
                            for (int i = 0 ; i < jsonArray.size(); i++) {
                                String jsonStr = jsonArray.getString(i);
                                Map jsonObject = (Map) JSONObject.parse(jsonStr);
                                System.out.println("这个是用JSONObject类的parse方法来解析JSON字符串!!!");
                                for (Object entry : jsonObject.entrySet()){
                                    attrText += ((Map.Entry)entry).getKey() + ": " +  ((Map.Entry)entry).getValue()+ "\n";
                                }
                            }
                            if (attrTv != null) {
                                // An array with no entries, such as "[]" or a list of empty
                                // objects, falls back to the bean's name.
                                if (TextUtils.isEmpty(attrText)) {
                                    attrTv.setText("名称：" + dollBean.getAppGoodsName());
                                }else {
                                    attrTv.setText(attrText);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored, so the page keeps the bean's name and cover image.
            @Override
            public void onError(Call call, Exception e, int id) {


            }
        });
    }


    /**
     * 直接呼叫 设置默认图
     */
    private void setDefaultPhoto() {
        // Runs after initView has created mAdapter, and does nothing without a cover URL.
        if (dollBean != null && !TextUtils.isEmpty(dollBean.getCoverImg())) {
            List<String> defaultPhoto = new ArrayList<>();
            defaultPhoto.add(dollBean.getCoverImg());
            mAdapter.setList(defaultPhoto);
        }
    }
    /**
     * Boxed id that forms the request path and the signed appGoodsId parameter.
     */
    private Long appGoodsId;
    public void setAppGoodsId(Long appGoodsId) {
        this.appGoodsId = appGoodsId;
    }
}
