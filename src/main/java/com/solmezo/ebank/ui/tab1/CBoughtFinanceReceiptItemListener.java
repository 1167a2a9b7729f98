/*
 * Opens the receipt screen for a tapped product without waiting for a result. The row's item goes
 * into GlobalStore under "havein", and getProductId for the same position goes into the Intent as
 * "itemId", so both describe one product. A position equal to getCount() is past the items and
 * returns early.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class CBoughtFinanceReceiptItemListener  implements AdapterView.OnItemClickListener{

	final CBoughtFinanceProdcutActivity activity;

	CBoughtFinanceReceiptItemListener(CBoughtFinanceProdcutActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表末尾的项不处理
		if (position == activity.productAdapter.getCount()) {
			return;
		}
		if (activity.productAdapter.getCount() > 0) {
			GlobalStore.getInstance().put("havein",
					activity.productAdapter.getItem(position));
			Intent intent = new Intent(activity,
					CFinaceProductReceiptActivity.class);
			intent.putExtra("itemId", activity.productAdapter.getProductId(position));
			activity.startActivity(intent);
		}
	}
}
