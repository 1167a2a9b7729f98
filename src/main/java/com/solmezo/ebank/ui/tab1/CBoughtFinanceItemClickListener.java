/*
 * Opens the lotus finance screen for a tapped product: the row's item is stored in GlobalStore
 * under "havein", and the screen starts with request code 100. A position equal to getCount() is
 * past the items and is ignored; for example, position 5 with five items.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class CBoughtFinanceItemClickListener  implements AdapterView.OnItemClickListener{
	final CBoughtFinanceProdcutActivity activity;

	CBoughtFinanceItemClickListener(CBoughtFinanceProdcutActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表末尾的项不处理
		if (position == activity.productAdapter.getCount()) {
			return;
		}
		GlobalStore.getInstance().put("havein",
				activity.productAdapter.getItem(position));
		activity.startActivityForResult(CLotusFinanceActivity.class,
				100);
	}
}
