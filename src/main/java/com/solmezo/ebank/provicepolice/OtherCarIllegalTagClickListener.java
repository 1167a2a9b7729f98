/*
 * Click handler that opens the same violation detail screen as the list item handler, with the
 * same extras and request code 703. It takes the violation from the tapped view's tag instead of
 * from an adapter position.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.model.TrafficViolation;
import com.bravobex.studio.module.GlobalStore;

class OtherCarIllegalTagClickListener implements android.view.View.OnClickListener {
	final PTrafficQueryOtherCarIllegalInfoActivity activity;
	OtherCarIllegalTagClickListener(PTrafficQueryOtherCarIllegalInfoActivity pTrafficQueryOtherCarIllegalInfoActivity) {
		activity = pTrafficQueryOtherCarIllegalInfoActivity;
	}

	@Override
	public void onClick(View v) {
        // The tag must hold a TrafficViolation; any other object makes this cast throw
        // ClassCastException, while a null tag passes through as null.
        TrafficViolation bean = (TrafficViolation) v.getTag();
        GlobalStore.getInstance().put("illegalBean", bean);
        Intent intent = new Intent(activity, PTrafficOtherIllegalDetailActivity.class);
        intent.putExtra("carNo", activity.carNo);
        intent.putExtra("carType", activity.carType);
        activity.startActivityForResult(intent, 703);
	}
}
