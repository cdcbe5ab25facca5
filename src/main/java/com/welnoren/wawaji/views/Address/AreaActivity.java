/*
 * District step of a region picker, launched by CityActivity. It reads one city entry from the
 * launching intent, titles the screen with its name and lists its children. A tap returns the text
 * "city,district" and the tapped district's id as RESULT_OK, then closes the screen.
 */
package com.welnoren.wawaji.views.Address;

import android.content.Intent;

public class AreaActivity extends ProductTypeActivity {

     ChinaRegionApi.DataBean.ChildrenBeanX regionEntity;

    @Override
    protected void setTitle() {
        // regionEntity is assigned only here, so setAdapter needs this to have run first, or it
        // reads a null entry.
        regionEntity = getIntent().getParcelableExtra("intent_city_dates");
        setTitle(regionEntity.getName());
    }

    @Override
    protected void setAdapter() {
        areaadapter = new SupplyPopViewAdapter<>(this
                , regionEntity.getChildren()
                , selectedText, false);
        recyclerView.setAdapter(areaadapter);
        areaadapter.setOnClickListener(new SupplyPopViewAdapter.OnClickListener() {
            @Override
            public void onClick(String value,int position) {
                Intent intent = new Intent();
                intent.putExtra("intent_string_result", regionEntity.getName() + "," + value);
                // position indexes the same children list the adapter was built from, so the id
                // belongs to the tapped row.
                intent.putExtra("intent_area_code", regionEntity.getChildren().get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


}
