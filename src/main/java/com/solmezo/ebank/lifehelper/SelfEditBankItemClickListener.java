/*
 * Sets the self-edit plan name and plan type from the tapped entry of the pay card popup list,
 * then closes the popup.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.ParamInfo;

class SelfEditBankItemClickListener implements AdapterView.OnItemClickListener {
    final HelperSelfEditActivity activity;

    SelfEditBankItemClickListener(HelperSelfEditActivity helperSelfEditActivity) {
        super();
        this.activity = helperSelfEditActivity;
    }


	@Override
	public void onItemClick(final AdapterView<?> view, final View v, final int position, final long id) {
		// Items must be ParamInfo; paraValue becomes the shown text and paraCode is kept as
		// planType.
		final ParamInfo param = (ParamInfo) activity.payCardAdapter.getItem(position);
		activity.planNameEdit.setText(param.paraValue);
		activity.planType = param.paraCode;
		// Dismissed only after both fields are set.
		activity.payCardPopup.dismiss();
	}
}
