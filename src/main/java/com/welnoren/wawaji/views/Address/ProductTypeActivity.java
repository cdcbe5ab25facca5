/*
 * Shows a single-choice list of product types. The entry equal to the "intent_selected_text" extra
 * is highlighted, and the tapped text comes back under "intent_string_result" with RESULT_OK.
 * onCreate calls the setTitle and setAdapter hooks in that order, after the layout is set and the
 * layout manager is attached. Subclasses override these hooks to show other data in the same
 * screen.
 */
package com.welnoren.wawaji.views.Address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.BaseAppActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welnoren.com.commentlib.constants.Constant;

public class ProductTypeActivity extends BaseAppActivity {
    /**
     * Read from the intent before either hook runs, so overrides can use it.
     */
    protected String selectedText;
    SupplyPopViewAdapter<String>  adapter;
    SupplyPopViewAdapter<ChinaRegionApi.DataBean.ChildrenBeanX> addressadapter;
    SupplyPopViewAdapter<ChinaRegionApi.DataBean.ChildrenBeanX.ChildrenBean> areaadapter;
    RecyclerView recyclerView;
    List<String> stringList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle_view_layout);
        selectedText = getIntent().getStringExtra("intent_selected_text");
        setTitle();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        setAdapter();
    }

    protected void setTitle(){
        setTitle("种类");
    }

    protected void setAdapter () {
        // The first product type entry is not offered for selection
        List<String> list = Arrays.asList(Constant.PRODUCT_TYPES);
        // Arrays.asList returns a fixed-size list, so the entries are copied into the ArrayList
        // before one is removed.
        stringList.addAll(list);
        stringList.remove(0);
        // false selects the normal item layout, which has the selection icon.
        adapter = new SupplyPopViewAdapter<>(this, stringList, selectedText, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new SupplyPopViewAdapter.OnClickListener() {
            @Override
            public void onClick(String string, int position) {
                Intent intent = new Intent();
                intent.putExtra("intent_string_result", string);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
