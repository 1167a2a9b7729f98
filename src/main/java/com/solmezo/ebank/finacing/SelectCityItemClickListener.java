/*
 * Turns a tapped city row into a new FinacingApplyActivity that carries the area name in the
 * "city" extra, and closes the picker.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.CityArea;

class SelectCityItemClickListener implements AdapterView.OnItemClickListener {
    final FinacingSelectCityActivity activity;

    SelectCityItemClickListener(final FinacingSelectCityActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
        final Intent intent = new Intent(this.activity, FinacingApplyActivity.class);
        intent.putExtra("city", ((CityArea) this.activity.adapter.getItem(position)).getAddtionalAreaName());
        // The name is read from the adapter before finish. The finishing picker still serves as
        // the Intent's context for the start call.
        this.activity.finish();
        this.activity.startActivity(intent);
    }
}
