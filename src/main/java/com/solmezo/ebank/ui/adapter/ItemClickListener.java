/*
 * Click handler for a payee row. At click time it looks up the BusinessInfo at its position and
 * stores it in GlobalStore under payBean. It then opens InfopayDealActivity with that record's
 * bizType and a flag of conmain.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.BusinessInfo;
import com.solmezo.ebank.watercoal.InfopayDealActivity;
import com.bravobex.studio.module.GlobalStore;

import java.util.List;

class ItemClickListener extends BankBaseActivity implements View.OnClickListener {
	final PayeeListAdapter adapter;
	private List items;
	private BusinessInfo item;
	private int position;

	ItemClickListener(PayeeListAdapter payeelistadapter, int position,
			List items) {
		super();
		adapter = payeelistadapter;
		this.position = position;
		this.items = items;
	}

	@Override
	public void onClick(View view) {
		// The list is read when clicked, not when bound, so any change to the shared list since
		// getView ran is reflected.
		item = (BusinessInfo) items.get(this.position);
		GlobalStore.getInstance().put("payBean", items.get(this.position));
		Intent intent = new Intent(adapter.context,
				InfopayDealActivity.class);
		intent.putExtra("bizType", item.getBizType());
		intent.putExtra("flag", "conmain");
		adapter.context.startActivity(intent);
	}
}
