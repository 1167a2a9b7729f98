/*
 * Item handler in the pay-card picker: the tapped adapter item is put into GlobalStore under
 * payCardBean, then onBackAction(209) is called. That 209 matches the result code
 * HelperSelfEditActivity.onActivityResult handles by reading the same key.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class SelectPayCardItemClickListener implements AdapterView.OnItemClickListener
{
	final HelperSelectPayCardActivity activity;

	SelectPayCardItemClickListener(HelperSelectPayCardActivity paramHelperSelectPayCardActivity)
	{
		this.activity = paramHelperSelectPayCardActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    GlobalStore.getInstance().put("payCardBean", this.activity.adapter.getItem(paramInt));
    this.activity.onBackAction(209);
  }
}
