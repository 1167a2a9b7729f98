/*
 * Fills the plan name on the maintenance editor from the tapped entry of its card popup list, then
 * closes the popup.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.ParamInfo;

class MaintainSelfEditBankItemClickListener implements AdapterView.OnItemClickListener {
    final HelperMaintainSelfEditActivity activity;

    MaintainSelfEditBankItemClickListener(HelperMaintainSelfEditActivity helperMaintainSelfEditActivity) {
        super();
        this.activity = helperMaintainSelfEditActivity;
    }


	@Override
	public void onItemClick(final AdapterView<?> view, final View v, final int position, final long id) {
		// The adapter's items must be ParamInfo; only paraValue is copied, while the self-edit
		// version also keeps paraCode as the plan type.
		final ParamInfo param = (ParamInfo) activity.cardListAdapter.getItem(position);
		activity.planNameEdit.setText(param.paraValue);
		// Dismissing after the text is set lets one tap both pick and close.
		activity.cardPopup.dismiss();
	}
}
