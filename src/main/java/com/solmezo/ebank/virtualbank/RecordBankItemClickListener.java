/*
 * Handles a pick in the record screen's card chooser. It stores the chosen card and its encrypted
 * number in VirtualBankRecordActivity and derives the four-character suffix used to filter
 * records. It then relabels the bank name, starts a record query, rebinds the record list to a new
 * adapter and closes the dialog.
 */
package com.solmezo.ebank.virtualbank;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.ui.adapter.NoCardRecordAdapter;

/**
 * 无卡取款界面底部选择框事件监听
 */
class RecordBankItemClickListener implements AdapterView.OnItemClickListener {

	final VirtualBankRecordActivity activity;
	private final AlertDialog dialog;

	RecordBankItemClickListener(final VirtualBankRecordActivity activity,final AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// bankCardAdapter is the adapter showCardPicker created for this dialog, so the position
		// matches the visible row.
		activity.selectedCard = (BankCard) activity.bankCardAdapter.getItem(position);
		activity.cardNumber = activity.selectedCard.encryptedCardNo;
						// cardSuffix is set before queryRecords, because onNetworkAction compares
						// each record's account tail against it; e.g. a number ending 7832 gives
						// 7832.
						activity.cardSuffix = activity.cardNumber.substring(activity.cardNumber.length() - 4,
								activity.cardNumber.length());

						activity.bankNameView.setText("示例金融借记卡（"
								+ activity.cardNumber.substring(activity.cardNumber.length() - 4) + "）");

						activity.queryRecords();

						// A new adapter is built for the new card number; visibility is set from
						// its count here and again when the query reply is handled.
						activity.recordAdapter = new NoCardRecordAdapter(activity, activity.cardClickListener,activity.cardNumber);

						activity.recordListView = (ListView) activity.findViewById(R.id.nocard_record);

						activity.recordListView.setAdapter(activity.recordAdapter);

						if (activity.recordListView.getCount() == 0) {
							activity.recordListView.setVisibility(View.GONE);
						} else {
							activity.recordListView.setVisibility(View.VISIBLE);
						}
				dialog.dismiss();
						
	}
}
