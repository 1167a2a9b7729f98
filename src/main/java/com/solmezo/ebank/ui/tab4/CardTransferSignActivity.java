/*
 * Manages the devices bound for transfer signing. initView takes the current list from GlobalStore
 * under "bindArr". When exactly two entries exist, it disables the sign button. uploadDeviceInfo
 * sends the DeviceInfo found in a view's tag with operationType "OP03". A successful 93012 reply
 * opens the success screen with request 300. A 93011 reply refreshes the list and the button
 * state. onActivityResult uses results 345 and 200 to either pass the result back or query the
 * status again.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.BindRecordResponse;
import com.solmezo.ebank.response.DeviceInfo;
import com.solmezo.ebank.ui.adapter.CardTransferSignAdapter;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 转账签约
 */
public class CardTransferSignActivity extends BankBaseActivity {

	private ListView bindList;
	private CSApplication app;
	private SharedPreferences prefs;
	private CardTransferSignAdapter bindAdapter;// 绑定卡列表

	private View.OnClickListener bindClickListener = new CardTransferSignActionListener(this);

	private void initView() {
		bindCards = (ArrayList) GlobalStore.getInstance().get("bindArr");
		Button ok = (Button) findViewById(R.id.btn_ok);// 签约按钮
		// A null list leaves the button enabled, and only a size of exactly two disables it.
		if (bindCards != null && bindCards.size() == 2) {// 存在两张卡不能签约

			ok.setEnabled(false);
			ok.setBackgroundResource(R.drawable.shape_btn_unenable);
		}
		ok.setOnClickListener(new CardTransferSignSubmitListener(this));

		bindList = (ListView) findViewById(R.id.bind_list);// 绑定卡的加载
		bindList.setEmptyView(findViewById(R.id.empty_view));
		bindAdapter = new CardTransferSignAdapter(this, bindClickListener);
		bindList.setAdapter(bindAdapter);
		bindAdapter.addItems(bindCards);
	}

	ArrayList bindCards;

	/**
	 * 显示解约对话框
	 */
	void showContractDialog(View view) {

		MessageDialog md = new MessageDialog(this);
		md.setMessageGravity(Gravity.CENTER);
		md.setOkButton("解约", new CardTransferSignViewListener(this,view));
		md.setCancelButton("取消", new CardTransferSignNoopListener(this));
		md.setTitle("温馨提示");
		md.setMessage("申请解约,本设备将无法使用转账功能,是否继续解约?");

		// Skips showing while the activity is finishing, because the decor view the dialog is
		// shown on is being torn down.
		if (!isFinishing()) {
			md.show(getWindow().getDecorView(), -1, -1);
		}
	}

	/**
	 * 查询签约状态
	 */
	private void queryContractStatus() {
		String custId = app.getAccountInfo().custNo;
		// The customer number is only checked for emptiness; the query sends operationType "01"
		// with blank start and end dates.
		if (StringUtils.isEmpty(custId)) {
			showToast("客户编号不能为空");
		} else {
			try {
				JSONObject json = new JSONObject();
				json.put("operationType", "01");
				json.put("StartDate", "");
				json.put("EndDate", "");
				BankClient client = BankClient.getInstance();
				client.searchBindMobile(json.toString(),true, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	DeviceInfo deviceInfo;// 设备信息
	/**
	 * 绑定 签约
	 */
	final void uploadDeviceInfo(View view) {
		String custId = app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(custId)) {
			showToast("客户编号不能为空");
		} else {
			// The clicked view must carry a DeviceInfo as its tag. Every field, including the
			// daily and per-transaction limits, is copied from it into the request.
			DeviceInfo item = (DeviceInfo) view.getTag();

			// 调用接口，上送设备信息
			try {
				JSONObject json = new JSONObject();
				json.put("operationType", "OP03");
				json.put("ip", item.getIp());
				json.put("location", item.getLocation());
				json.put("phoneModel", item.getPhoneModel());
				json.put("systemVersion", item.getSystemVersion());
				json.put("androidId", item.getAndroidId());
				json.put("IMEI", item.getImei());
				json.put("MAC", item.getMac());
				json.put("IDFA", item.getIdfa());
				json.put("IDFV", item.getIdfv());
				json.put("clientVersion", item.getClientVersion());
				json.put("phoneUniqueKey", item.getPhoneUniqueKey());
				json.put("custDailyLimit", item.getCustDailyLimit());
				json.put("custPerLimit", item.getCustPerLimit());
				BankClient client = BankClient.getInstance();
				client.bindSessionMobile(json.toString(),true, this);
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

	/**
	 * 显示电话对话
	 */
	protected void showCallDialog(String num) {

		MessageDialog md = new MessageDialog(this);
		md.setMessageGravity(Gravity.CENTER);
		md.setOkButton("拨打电话", new CallPhoneListener(this,num));
		md.setCancelButton("返回", new CardTransferSignBackListener(this));
		// The number is placed inside a font tag so that Html.fromHtml renders it in blue in the
		// message.
		md.setMessage(Html.fromHtml("本设备已经解约，如需签约需要您在电脑端登陆示例网银进行。请登录网银选择客户服务-e钱庄网上签约。详询:<font color='#0000FF'>"
				+ num + "</font>"));
		md.setTitle("温馨提示");
		md.show(getWindow().getDecorView(), -1, -1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 345 from a child is passed straight back to this screen's caller.
		if (resultCode == 345) {
			onBackAction(345);
		} 
		else if(resultCode == 200){
			// Result 200 clears the list first. For request 300 (the success screen opened on a
			// 93012 reply), it checks whether deviceInfo's phoneUniqueKey contains this device's
			// id. If it does, the screen returns 200; if not, it queries the status again. Any
			// other request re-queries directly.
			bindAdapter.clear();
			if(requestCode== 300){
				
				if(deviceInfo.getPhoneUniqueKey().contains(AppUtil.getDeviceId(this))){// 设备相同
					
					onBackAction(200);
				}
				else{// 设备不相同
					queryContractStatus();
				}
			}
			else{
				queryContractStatus();
			}
			
		}
	}

	@Override
	public void onBackAction() {
		onBackAction(200);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		setContentView(R.layout.screen_card_transfer_sign);
		registerHeadComponent();
		setHeadTitle("转账签约");
		initView();
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse result) {
		switch (actionId) {
		case 93011:
			AccountListResponse alr = (AccountListResponse) result;
			// Status 1 counts as success for this reply.
			if (alr.getStatus() == 1) {
				bindAdapter.clear();
				bindCards = alr.deviceList;
				bindAdapter.addItems(bindCards);
				Button btnOk = (Button) findViewById(R.id.btn_ok);// 签约按钮
				// The button state is set both ways, because an earlier reply may have disabled
				// it.
				if (bindCards.size() == 2) {// 存在两张卡不能签约
					btnOk.setEnabled(false);
					btnOk.setBackgroundResource(R.drawable.shape_btn_unenable);
				}
				else{
					btnOk.setEnabled(true);
					btnOk.setBackgroundResource(R.drawable.dialog_ok_selector);
				}
			} else {
				// On failure the stored list is dropped, but the adapter keeps whatever rows it
				// was showing.
				bindCards = null;
				// 提示失败原因
				showAlertDialog(alr.getMessage());
			}
			break;
		case 93012:// 手机绑定信息上送
			BindRecordResponse bindResponse = (BindRecordResponse) result;
			if (bindResponse.getStatus() == 1) {
				// Request code 300 is the value onActivityResult uses to decide on the device
				// check.
				startActivityForResult(CardTransferSignSuccessActivity.class, 300);
			} else {
				showAlertDialog(bindResponse.getMessage());
			}
			break;
		default:
			break;
		}
	}
}
