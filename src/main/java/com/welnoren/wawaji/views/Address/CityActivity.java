/*
 * City step of the region picker. It reads a region entry and optional flags from the intent and
 * lists the entry's children. In just-city mode a tap returns at once. Otherwise the tapped child
 * is sent to AreaActivity with request code 0, and its result is wrapped with this entry's name
 * and codes before this screen closes too.
 */
package com.welnoren.wawaji.views.Address;

import android.content.Intent;

public class CityActivity extends ProductTypeActivity {
    ChinaRegionApi.DataBean regionEntity;
    private String provincecode;
    /**
     * Stays false when the extra is absent, so a tap goes on to the district step.
     */
    private boolean justcity = false;

    @Override
    protected void setTitle() {
        regionEntity = getIntent().getParcelableExtra("intent_city_dates");
        provincecode = getIntent().getStringExtra("intent_province_code");
        justcity = getIntent().getBooleanExtra("intent_address_just_city_code",false);
        setTitle(regionEntity.getName());
    }

    @Override
    protected void setAdapter() {
        addressadapter = new SupplyPopViewAdapter<>(this
                , regionEntity.getChildren()
                , selectedText, false);
        recyclerView.setAdapter(addressadapter);
        addressadapter.setOnClickListener(new SupplyPopViewAdapter.OnClickListener() {
            @Override
            public void onClick(String value,int position) {
                if (justcity){//只选择市
                    Intent intent = new Intent();
                    // The result text is "entry name,tapped child name"; the province code is
                    // passed through unchanged from the intent.
                    intent.putExtra("intent_string_result", regionEntity.getName() + ","
                            + regionEntity.getChildren().get(position).getName());
                    intent.putExtra("intent_city_code", regionEntity.getId());
                    intent.putExtra("intent_province_code", provincecode);
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    Intent intent = new Intent();
                    intent.setClass(CityActivity.this, AreaActivity.class);
                    intent.putExtra("intent_selected_text", regionEntity.getName());
                    // AreaActivity reads the extra back with getParcelableExtra under the same key.
                    intent.putExtra("intent_city_dates", regionEntity.getChildren().get(position));
                    startActivityForResult(intent, 0);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Falls back to 0 when AreaActivity sent no area code.
            int areacode = data.getIntExtra("intent_area_code", 0);
            String loc = data.getStringExtra("intent_string_result");
            Intent intent = new Intent();
            // Prefixes this entry's name, so "CityX,DistrictY" from AreaActivity becomes
            // "Parent,CityX,DistrictY", a three-part comma string.
            intent.putExtra("intent_string_result", regionEntity.getName() + "," +loc);
            intent.putExtra("intent_area_code", areacode);
            // The same city and province values as the just-city branch are added, so both paths
            // return the same set of keys.
            intent.putExtra("intent_city_code", regionEntity.getId());
            intent.putExtra("intent_province_code", provincecode);
            setResult(RESULT_OK, intent);
            finish();
        }


    }
}
