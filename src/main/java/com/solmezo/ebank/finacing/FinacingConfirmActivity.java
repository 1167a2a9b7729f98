/*
 * Shows the applicant's details from the launching Intent, masking name and id number, and builds
 * the application request from them. onCreate builds the occupation table and then runs initViews,
 * which reads the extras, splits the address and wires the confirm and back handlers.
 * submitApplication reads the fields that initViews fills, so it must run after it. Replies arrive
 * in onNetworkAction: action 999902 reports the application result in a dialog, and action 999903
 * forwards a progress code to FinacingStateActivity and closes this screen.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.crypto.AesUtil;
import com.solmezo.ebank.crypto.Base64Codec;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.Msg999902Handler;
import com.solmezo.ebank.response.ProgressResponse;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.Base64Util;

import java.security.Key;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请芙蓉宝信息确认
 */
public class FinacingConfirmActivity extends BankBaseActivity {
	private TextView nameView;
	private TextView idNumView;
	private TextView detailAddressView;
	private TextView otherTelView;
	private TextView cityView;
	private Button confirmButton;

	/**
	 * Holds the address split on spaces; only the first three entries are read.
	 */
	private String[] addressParts;
	private String name;
	private String idNum;
	private String detailAddress;
	private String phone;
	private String otherTel;
	private String address;
	private Map occupationMap;

	private CSApplication app;
	private String province;
	private String city;
	private String area;
	/**
	 * Maps one-character codes to occupation labels; there is no key "2", so get("2") returns
	 * null.
	 */
	private void initOccupationMap() {
		occupationMap = new HashMap();

		occupationMap.put("0", "国家机关、党群组织、企业、事业单位负责人");
		occupationMap.put("1", "专业技术人员");
		occupationMap.put("3", "办事人员和有关人员");
		occupationMap.put("4", "商业、服务业人员");
		occupationMap.put("5", "农、林、牧、渔、水利业生产人员");
		occupationMap.put("6", "生产、运输设备操作人员及有关人员");
		occupationMap.put("7", "军人");
		occupationMap.put("Y", "不便分类的其他从业人员");
	}

	private void initViews() {
		final Intent intent = this.getIntent();

		// Any extra missing from the Intent comes back null; address is split below and idNum,
		// name and phone are used in submitApplication without null checks.
		name = intent.getStringExtra("name");
		idNum = intent.getStringExtra("idnum");
		detailAddress = intent.getStringExtra("detailaddress");
		otherTel = intent.getStringExtra("othertel");
		phone = intent.getStringExtra("phone");
		address = intent.getStringExtra("address");
		// 地址格式为 "省 市 区"
		addressParts = address.split(" ");
		province = addressParts[0].trim();
		city = addressParts[1].trim();
		area = addressParts[2].trim();
		Log.i("solmezo", "联系地址："+province + "-" + city + "-" + area);
		nameView = (TextView) this.findViewById(R.id.tv_finacingcommit_name);
		nameView.setText(MaskUtil.maskName(name));
		idNumView = (TextView) this.findViewById(R.id.tv_finacingcommit_idnum);
		idNumView.setText(FinacingHelper.maskCardNumber(idNum));
		detailAddressView = (TextView) this
				.findViewById(R.id.tv_finacingcommit_detailaddress);
		detailAddressView.setText(detailAddress);

		otherTelView = (TextView) this
				.findViewById(R.id.tv_finacingcommit_othertel);
		otherTelView.setText(otherTel);
		cityView = (TextView) this.findViewById(R.id.tv_finacingcommit_procity);
		// The whole address string is shown here, not the three split parts.
		cityView.setText(address);
		confirmButton = (Button) findViewById(R.id.btn_finacingcommit_confirm);
		confirmButton.setOnClickListener(new ConfirmNextClickListener(this));
		// The header's left panel gets its own listener instead of the base activity's default
		// back handling.
		this.getLeftPanel().setOnClickListener(
				new ConfirmReapplyClickListener(this));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_finacing_applyconfirm_new);
		app = (CSApplication) getApplication();
		registerHeadComponent();
		setHeadTitle("申请芙蓉宝");

		initOccupationMap();
		initViews();
	}

	/**
	 * Sends channel, OS type and app version as JSON to queryCardProcess, with this activity as
	 * the callback; a JSONException is only printed and no request goes out.
	 */
	protected void requestVersionInfo() {
		JSONObject paraObject = null;
		try {
			paraObject = new JSONObject();
			paraObject.put("channelCode", "EBANK");
			paraObject.put("osType", "ADR");
			paraObject.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
			
			BankClient.getInstance().queryCardProcess(paraObject.toString(), true, this);
		} catch (JSONException jex) {
			jex.printStackTrace();
		}
	}
	
	/**
	 * The OK button always runs ConfirmSubmitClickListener, whatever type is passed. The dialog is
	 * skipped while the activity is finishing.
	 */
	protected void showMessage(final String message, int type) {
		final MessageDialog messageDialog = new MessageDialog(this);

		messageDialog.setMessageGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
		messageDialog.setOkButton("确定", new ConfirmSubmitClickListener(this));
		messageDialog.setTitle("温馨提示");
		messageDialog.setMessage(message);

		if (!this.isFinishing()) {
			messageDialog.show(this.getWindow().getDecorView(),
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	protected void onNetworkAction(final int actionId, final BaseResponse bank) {
		// Action 999902 carries the application result: code 0 shows the success dialog, and any
		// other code shows the server's message.
		if (actionId == 999902) {
			Msg999902Handler msgHandler = (Msg999902Handler) bank;

			if (msgHandler.getResultCode() == 0) {
				this.showMessage("申请成功，我们会尽快进行审核，请耐心等待！", 0);

			} else {
				this.showAlertDialog(msgHandler.getResultMsg());
			}
		}
		// Action 999903 succeeds only with code 0. It then opens FinacingStateActivity with
		// progressCode and msg and finishes this screen, so Back does not return here. Other codes
		// are ignored.
		if (actionId == 999903) {
			ProgressResponse progressResponse = (ProgressResponse) bank;
			if (progressResponse.getResultCode() == 0){
				String code=progressResponse.getProgressCode();
				String msg=progressResponse.getProgressMsg();
				Intent intent = new Intent(this, FinacingStateActivity.class);
				intent.putExtra("progressCode", code);
				intent.putExtra("msg", msg);
				startActivity(intent);
				finish();
			}
		}
		
	}

	/**
	 * Builds the application JSON and passes it to applyFinanceCard with this activity as the
	 * callback. Any exception, including a null name, idNum or phone, is printed and nothing is
	 * sent.
	 */
	protected void submitApplication() {
		try {
			final String aesCode = app.getPhone();
			
			// idNo and mobileNo below are both encrypted under this one key, derived from the
			// bytes of app.getPhone().
			Key aesKey = AesUtil.toAesKey(aesCode.getBytes());
			JSONObject paraObject = new JSONObject();

			paraObject.put("channelCode", "EBANK");
			paraObject.put("osType", "ADR");
			paraObject.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
			paraObject.put("custType", "0");
			String nameBase64=Base64Util.encode(name);
			paraObject.put("custName", nameBase64);
			paraObject.put("idType", "A");
			String rocket = AppUtils.buildRequestId(app, "U", "01");
			Log.i("solmezo", "rocket-->" + rocket);
			// The id number is lowercased and joined to the request id with '#'. For example, id
			// "X" and request id "R" become "x#R" before encryption, and the ciphertext is then
			// Base64-encoded with Base64Codec.
			byte[] iddata = AesUtil.encrypt((idNum.toLowerCase() + "#" + rocket).getBytes(),aesKey);
			Log.i("solmezo", "idNoAesByte--Length:" + iddata.length);
			String idNoAes = new Base64Codec().encode(iddata);
			String idNoAes2= Base64Util.encode(new String(iddata));
			Log.i("solmezo", "===="+Base64Util.encode("13900000000"));
			Log.i("solmezo", "idNoAes-->" + idNoAes);
			Log.i("solmezo", "idNoAes2-->" + idNoAes2);
			paraObject.put("idNo", idNoAes);
			paraObject.put("province", province);
			paraObject.put("city", city);
			paraObject.put("area", area);
			paraObject.put("address", detailAddress);
			// The phone is encrypted as is, without the request-id suffix that idNo carries.
			byte[] phonedata = AesUtil.encrypt(phone.getBytes(),aesKey);
			String phoneAes = new Base64Codec().encode(phonedata);
			String phoneAes2= Base64Util.encode(new String(phonedata));
			Log.i("solmezo", "phoneAes-->" + phoneAes);
			Log.i("solmezo", "phoneAes2-->" + phoneAes2);
			paraObject.put("mobileNo", phoneAes);
			// otherTel goes out in plain text as phone, unlike the encrypted mobileNo.
			paraObject.put("phone", otherTel);
			paraObject.put("occupy", "1");
			paraObject.put("cityNo", "城市代码");
			paraObject.put("certExpDate","20150101");
			BankClient.getInstance().applyFinanceCard(paraObject.toString(),true,this);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
