/*
 * Confirmation screen after paying a violation found through the driver-archive query. It shows
 * tomorrow's date as the latest processing time and passes its three buttons to listener classes.
 * The header's "分享" label opens the share panel. The query objects are read from GlobalStore under
 * "license", "licenseBean", "info" and "record", with the car details taken from intent extras.
 * shareDriveQuery combines recordBean, carNo and the account name into a doubly Base64-encoded
 * page parameter. Both the header back action and the hardware back key return to
 * TrafficTicketTypeActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.DriverArchive;
import com.solmezo.ebank.model.ViolationRecord;
import com.solmezo.ebank.model.ViolationSummary;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.Base64Util;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.WeChatShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Calendar;

import org.json.JSONObject;

public class TrafficPaySuccessActivity extends BankBaseActivity
{
	private SharedPreferences userPrefs;
	private CSApplication app;

	private Button continueButton;	// 继续处理
	private Button queryRecordButton;	// 查询记录
	private Button goEarnButton;
	private TextView predictTimeText;	// 最晚完成时间

	DriverArchive licenseInfo;
	ViolationSummary licenseBean;
	DriverArchive infoBean;
	private ViolationRecord recordBean;
	String sumScore;
	String carNo;
	String fileDepartment;
	private String carType;
	
	private IWXAPI wxApi;

	PopupWindow sharePopup;	// 是否分享好友

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_pay_success);
		// Registering the app id with the WeChat API lets shareDriveQuery send through wxApi.
		wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
		wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

		userPrefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		app = (CSApplication) getApplication();

		continueButton = (Button) findViewById(R.id.tv_continue_deal);
		queryRecordButton = (Button) findViewById(R.id.tv_query_record);
		goEarnButton = (Button) findViewById(R.id.btn_traffic_go_earn);
		predictTimeText = (TextView) findViewById(R.id.predict_time);

		// 获取交通违法查询信息
		licenseInfo = (DriverArchive) GlobalStore.getInstance().get("license");
		licenseBean = (ViolationSummary) GlobalStore.getInstance().get("licenseBean");
		infoBean = (DriverArchive) GlobalStore.getInstance().get("info");
		// shareDriveQuery reads location and violationDesc from this record, so "record" must hold
		// a ViolationRecord before a share.
		recordBean = (ViolationRecord) GlobalStore.getInstance().get("record");

		// Each extra is null when the starting intent did not supply it.
		carNo = getIntent().getStringExtra("carNo");
		sumScore = getIntent().getStringExtra("sumScore");
		fileDepartment = getIntent().getStringExtra("fileDepartment");
		carType = getIntent().getStringExtra("carType");

		registerHeadComponent();
		setHeadTitle("支付");
		getRightLabel().setText("分享");

		initView();
	}

	private void initView()
	{
		Calendar calendar = Calendar.getInstance();
		// Adding one day rolls into the next month when needed, so on 31 January the text shows
		// 2月1日. MONTH is zero-based, hence the +1.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		predictTimeText.setText("（预计最迟处理时间  " + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日  23:59）");

		continueButton.setOnClickListener(new PaySuccessHistoryClick(this));
		queryRecordButton.setOnClickListener(new PaySuccessDecisionRecordClick(this));
		goEarnButton.setOnClickListener(new PaySuccessHomeClick(this));
	}

	/**
	 * Builds a JSON payload from the masked customer name, the masked plate, and the violation's
	 * location and description. It is Base64-encoded twice and sent as the page's param value.
	 * isRepordToTimeline is passed straight to WeChatShare.
	 */
	final void shareDriveQuery(String title, String content, boolean isRepordToTimeline)
	{
		String name = app.getAccountInfo().custName;

		try
		{
			String data = null;
			JSONObject o = new JSONObject();
			o.put("car_name", MaskUtil.maskName(name));
			o.put("car_number", MaskUtil.maskCarNumber(carNo));
			o.put("law_road", recordBean.location);
			o.put("law_action", recordBean.violationDesc);

			data = Base64Util.encode(Base64Util.encode(o.toString()));
			String url = "https://h5.portal.example/directBank/h5/trafficWeixin/trafficDriveQuery.jsp?param=" + data;
			WeChatShare.shareWebpage(this, wxApi, url, title, content, R.drawable.wx_share_ebank_logo, isRepordToTimeline);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showSharePopup()
	{
		// The share panel is built once and reused. It is full width at the bottom of
		// screen_content_layout, with friend, moments and cancel listeners.
		if(sharePopup == null)
		{
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View mView = inflater.inflate(R.layout.screen_wxshare_select_method, null);

			View view1 = mView.findViewById(R.id.view_send_to_friend);
			View view2 = mView.findViewById(R.id.view_send_to_circle);
			TextView tv = (TextView) mView.findViewById(R.id.tv_traffic_share_cancle);

			view1.setOnClickListener(new PaySuccessReportTrue(this));
			view2.setOnClickListener(new PaySuccessReportFalse(this));
			tv.setOnClickListener(new PaySuccessDismissClick(this));

			sharePopup = new PopupWindow(mView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		sharePopup.showAtLocation((View) findViewById(R.id.screen_content_layout), Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onBackAction()
	{
		Intent intent = new Intent(TrafficPaySuccessActivity.this, TrafficTicketTypeActivity.class);
		// CLEAR_TOP finishes every activity above TrafficTicketTypeActivity when it is already in
		// the task, bringing it back instead of stacking a copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onBackPressed()
	{
		// super.onBackPressed finishes this screen, and onBackAction then also starts the
		// ticket-type screen, so both happen on one press.
		super.onBackPressed();
		onBackAction();
	}

	@Override
	protected void onRightAction()
	{
		// Replaces the base right action without calling super; the header label only opens the
		// share panel.
		showSharePopup();
	}
}
