/*
 * Watches the phone number field on nChargePhoneMainActivity and acts only when the text reaches
 * 11 characters or becomes empty. At 11 it hides the recent list, fills the remark name from the
 * newest matching saved record and refreshes the operator label. When the field is cleared, it
 * blanks the remark and shows the unknown-number label. The other two TextWatcher callbacks are
 * empty.
 */
package com.solmezo.ebank.watercoal;

import android.text.Editable;
import android.view.View;

import com.solmezo.ebank.model.PhoneRecord;

class PhoneNumberTextWatcher implements android.text.TextWatcher {

	final nChargePhoneMainActivity activity;

	PhoneNumberTextWatcher(nChargePhoneMainActivity inst) {
		activity = inst;
	}

	@Override
	public void afterTextChanged(Editable e) {
		int i = 0;
		if (e.length() == 11) {
			activity.listFrame.setVisibility(View.INVISIBLE);
			int size = activity.recentPhones.size();
			if (size != 0) {
				String str = activity.phoneNumberEdit.getText().toString();
				// Walks from the end, so the last matching record wins. With no match, the remark
				// text keeps its previous value.
				for (i = size - 1; i >= 0; i--) {
					if (((PhoneRecord) activity.recentPhones.get(i)).getPhoneNum()
							.equals(str)) {
						activity.remarkNameText
								.setText(((PhoneRecord) activity.recentPhones
										.get(i)).getRemarkName());
						break;
					}
				}
			}
			activity.updateOperatorText();
		}
		// Lengths 1 to 10 fall through both checks and leave the labels as they are.
		if (e.length() == 0) {
			activity.remarkNameText.setText("");
			activity.operatorText.setText("(未知号码)");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
