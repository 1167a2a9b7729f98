/*
 * Collects the driving-licence file number for the logged-in account's id number. It shows the id
 * with its middle part masked, and attaches the click listeners only when the id is long enough.
 * Once a 12-character file number passes validation, it sends a registration request through
 * BankClient. On a 90700 success it saves the file number to shared preferences, stores the
 * response info in GlobalStore as "license", and opens TrafficLegleStatmentActivity, where the
 * history screens can later use the saved values.
 */
package com.solmezo.ebank.police;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.WrappedStatusResponse;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

/**
 * 驾驶证输入
 *
 */
public class TrafficLisenceInputActivity extends BankBaseActivity {
	
	private Button nextButton;
	
	private TextView licenseNumberView;
	
	private EditText fileNumberInput;
	
	private TextView notFoundView;
	
	private String idNo;
	
	private String fileNumber;
	
	private SharedPreferences prefs;
	
	private CSApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_license_input);
		nextButton = (Button)findViewById(R.id.btn_next);
		licenseNumberView = (TextView)findViewById(R.id.tv_lisence_number);
		fileNumberInput = (EditText)findViewById(R.id.et_recode_number);
		notFoundView = (TextView)findViewById(R.id.tv_not_find_file_number);
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		app = (CSApplication)getApplication();
		idNo = app.getAccountInfo().idNo;
		registerHeadComponent();
		setHeadTitle("\u9a7e\u9a76\u8bc1\u4fe1\u606f");
		getRightPanel().setVisibility(View.GONE);
		showMaskedLicense();
	}
	
	/**
	 * With an empty id, or one shorter than 15 characters, only a toast is shown and neither
	 * listener is attached, so the next button and the not-found link do nothing.
	 */
	private void showMaskedLicense() {
		if (StringUtils.isEmpty(idNo)) {
			showToast("\u9a7e\u9a76\u8bc1\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
		} else if(idNo.length() <15){
			showToast("\u8eab\u4efd\u8bc1\u53f7\u4e0d\u6b63\u786e");
		} else {
			// keep the first 6 and last 4 characters visible
			String temp = idNo.substring(0,6)+"********"+idNo.substring(idNo.length()-4, idNo.length());
			licenseNumberView.setText(temp);
			nextButton.setOnClickListener(new LisenceInputFirstClick(this));
			notFoundView.setOnClickListener(new LisenceInputSecondClick(this));	
		}
	}
	
	/**
	 * The input is trimmed before checking, and only an empty value or a length other than 12 is
	 * rejected; an 11-character entry, for example, shows the second toast. The content is not
	 * checked further.
	 */
	final void validateFileNumber() {
		fileNumber = fileNumberInput.getText().toString().trim();
		if (StringUtils.isEmpty(fileNumber)) {
			showToast("\u6863\u6848\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
			return;
		} else if (fileNumber.length() != 12) {
			showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6863\u6848\u7f16\u53f7");
			return;
		}
		requestFileNumber();
	}
	
	/**
	 * Uses the same operation type, 2, as the score request in TrafficHistoryRecordActivity, but
	 * also sends the id and file number. If building the JSON fails, the exception is swallowed
	 * and nothing is sent.
	 */
	private void requestFileNumber() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("czlx", 2);
			jsonObject.put("jszhm", idNo);
			jsonObject.put("dabh", fileNumber);
			jsonObject.put("interfaceType", "01");
			BankClient.getInstance().registerLicenseInfo(jsonObject.toString(), true, this);
		} catch (Exception e) {}
	}
	
	@SuppressLint("NewApi")
	final void showFileNumberImage() {
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageView imageView = new ImageView(this);
		Drawable imageDrawable = getResources().getDrawable(R.drawable.traffic_file_number);
		imageView.setImageDrawable(imageDrawable);
		layout.addView(imageView, params);
		
		AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		layout.setOnTouchListener(new LisenceInputTouchCancelDialog(this, dialog));
	}
	
	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		if (action == 90700) {
			WrappedStatusResponse statusResponse = (WrappedStatusResponse) response;
			if (statusResponse.getStatus() == 1) {
				SharedPreferences.Editor editor = prefs.edit();
				// Saves the file number from the last validated submit;
				// TrafficHistoryRecordTwoActivity reads it under this key. commit() writes
				// synchronously, so the value is stored before the next screen opens.
				editor.putString("TRAFFIC_FILE_NUMBER", fileNumber);
				editor.commit();
				// This entry is read by TrafficLegleStatmentActivity and by both history-record
				// screens.
				GlobalStore.getInstance().put("license", statusResponse.info);
				startActivity(TrafficLegleStatmentActivity.class);
			} else {
				showToast(statusResponse.getMessage());
			}
		}
	}
}
