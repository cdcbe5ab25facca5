/*
 * Starts the region picker. It parses the bundled regions.json into provinces and lists them. A
 * tap opens CityActivity with that province and the city part of the preselection, and a RESULT_OK
 * from that activity is passed straight back to this screen's caller. setTitle also splits the
 * preselected text, because onCreate runs it before setAdapter needs that text.
 */
package com.welnoren.wawaji.views.Address;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import com.blankj.utilcode.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import welnoren.com.commentlib.utils.JSONUtils;

public class ProvinceListActivity extends ProductTypeActivity {
    private String[] dealSelectedText;

    /**
     * This field hides the superclass adapter of the same name; the superclass setAdapter is
     * overridden, so its field stays unset.
     */
    SupplyPopViewAdapter<ChinaRegionApi.DataBean> adapter;
    List<ChinaRegionApi.DataBean> list;
    /**
     * Read from the intent and only passed on to CityActivity.
     */
    private Boolean justcity = false;

    @Override
    protected void setTitle(){
        justcity = getIntent().getBooleanExtra("intent_address_just_city_code", false);
        setTitle("地区选择");
        // The selected text holds "province,city"
        try {
            // For example "P,C" gives {"P","C"}, and parts after the second are ignored.
            dealSelectedText = selectedText.split(",");
            // One part, such as "P", becomes {"P",""}, so index 1 is always readable.
            if (dealSelectedText.length < 2)
                dealSelectedText = new String[] {dealSelectedText[0], ""};
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
            // A null selectedText throws here and leaves both parts empty.
            dealSelectedText = new String[] {"", ""};
        }
    }

    @Override
    protected void setAdapter () {
        String json = getJson(this,"regions.json");
        ChinaRegionApi chinaRegionApi= JSONUtils.jsonString2Bean(json,ChinaRegionApi.class);
        // The list must not be null, because the adapter reads its size.
        list = chinaRegionApi.getData();
        adapter = new SupplyPopViewAdapter<>(this, list, dealSelectedText[0], false);
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.setOnClickListener(new SupplyPopViewAdapter.OnClickListener() {
                @Override
                public void onClick(String string, int position) {
                        Intent intent = new Intent();
                        intent.setClass(ProvinceListActivity.this, CityActivity.class);
                        intent.putExtra("intent_selected_text", dealSelectedText[1]);
                        intent.putExtra("intent_province_code",list.get(position).getId());
                        intent.putExtra("intent_city_dates",list.get(position));
                        intent.putExtra("intent_address_just_city_code", justcity);
                        // Request code 0 is the one onActivityResult checks before passing the
                        // result on.
                        startActivityForResult(intent, 0);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the city selection straight back to the caller
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Reads a text file from the app assets line by line and joins the lines with no separators.
     * On an IOException it logs the error and returns whatever was read so far, which can be
     * empty.
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
