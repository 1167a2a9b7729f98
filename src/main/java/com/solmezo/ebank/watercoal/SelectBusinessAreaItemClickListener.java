/*
 * Handles a tap in the business-area list. The tapped entry's city name is checked against the
 * activity's areaList with PayBeanUtils.hasDuplicate. If that reports a match, the entries
 * filtered by that name go into GlobalStore under "addtioncomList" and
 * AddtionalPayComChooseActivity starts with request code 200. Otherwise the tapped CityArea itself
 * goes into GlobalStore under "areabean" and the activity's onBackAction is called with 220.
 */
package com.solmezo.ebank.watercoal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.CityArea;
import com.bravobex.studio.module.GlobalStore;

import java.util.ArrayList;

class SelectBusinessAreaItemClickListener implements AdapterView.OnItemClickListener {
    final SelectBusinessAreaActivity activity;

    SelectBusinessAreaItemClickListener(
            SelectBusinessAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String txt = ((CityArea) this.activity.areaAdapter.getItem(position)).getCityName();
        if (PayBeanUtils.hasDuplicate(txt, this.activity.areaList)) {
            Intent intent3 = new Intent(this.activity, AddtionalPayComChooseActivity.class);
            ArrayList additionalList2 = PayBeanUtils.filterByKey(txt, this.activity.areaList);
            GlobalStore.getInstance().put("addtioncomList", additionalList2);
            this.activity.startActivityForResult(intent3, 200);
        } else {
            GlobalStore.getInstance().put("areabean", this.activity.areaAdapter.getItem(position));
            this.activity.onBackAction(220);
        }
    }
}
