/*
 * Shows the signed-in driver's archive summary and the cars or records tied to their licence.
 * onCreate builds the views in initView and then calls queryTrafficRecord, whose reply arrives in
 * onNetworkAction. That reply either fills recordAdapter and shows the list, or hides the list and
 * shows the add-car image. The header's right action opens a drop-down menu of two entries.
 * showSharePopup and shareTrafficQuery are package-visible, so the separate listener classes built
 * with this activity can open the share panel and post a WeChat webpage link.
 */
package com.solmezo.ebank.police;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.DriverArchive;
import com.solmezo.ebank.model.ViolationSummary;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.RecordListResponse;
import com.solmezo.ebank.ui.adapter.TrafficDealRecordAdapter;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.module.WeChatShare;
import com.bravobex.studio.module.Base64Util;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class TrafficManageCarActivity extends BankBaseActivity
{
	private TextView carTypeText;
	private TextView sumScoreText;
	private TextView nextValidateText;
	private TextView driverNameText;
	private ImageView addCarImage;
	private ImageView userIcon;
	private TextView addCarText;
	private TextView payRecordText;
	private View rightPanel;
	private ListView dealRecordList;
	private LinearLayout goDealLayout;

	TrafficDealRecordAdapter recordAdapter;

	private SharedPreferences userPrefs;
	private CSApplication app;

	String idNo;
	String fileNumber;
	/**
	 * Read only by shareTrafficQuery, for its plateNo, and set by nothing in this class, so it
	 * must be non-null before a share runs.
	 */
	ViolationSummary carInfo;
	/**
	 * Taken from GlobalStore under the key "info". initView and queryTrafficRecord both
	 * dereference it, so that key must hold a DriverArchive before this screen starts.
	 */
	DriverArchive driverInfo;
	private IWXAPI wxApi;

	/** 分享好友面板 **/
	PopupWindow sharePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_car_manage);
		// Registering the app id with the WeChat API lets the later WeChatShare.shareWebpage calls
		// send through wxApi.
		wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
		wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

		userPrefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		app = (CSApplication) getApplication();

		driverInfo = (DriverArchive) GlobalStore.getInstance().get("info"); // 档案信息
		fileNumber = getIntent().getStringExtra("fileNumber"); // 档案号
		idNo = getIntent().getStringExtra("idNo");

		registerHeadComponent();
		setHeadTitle("交通违法罚款");
		getRightImg().setImageResource(R.drawable.traffic_jiahao);
		rightPanel = getRightPanel();

		// initView must come before the query, because the reply handler uses dealRecordList,
		// addCarImage and recordAdapter, which are created there.
		initView();

		queryTrafficRecord();
	}

	private void initView()
	{
		String name = app.getAccountInfo().custName;
		goDealLayout = (LinearLayout) findViewById(R.id.traffic_go_deal);
		carTypeText = (TextView) findViewById(R.id.tv_traffic_car_type);
		sumScoreText = (TextView) findViewById(R.id.tv_traffic_sum_score);
		nextValidateText = (TextView) findViewById(R.id.tv_traffic_next_validate);
		driverNameText = (TextView) findViewById(R.id.tv_traffic_driver_name);
		userIcon = (ImageView) findViewById(R.id.user_def_icon);
		addCarImage = (ImageView) findViewById(R.id.img_add_car);
		addCarImage.setOnClickListener(new ManageCarInfoTwoClick(this));

		// 倒数第二位数字的奇偶决定头像
		String mobileNo = app.getAccountInfo().idNo;
		// The text is the account's idNo, whatever the variable name says. The substring takes the
		// character before the last, so "...37" gives "3", which is odd and selects
		// user_login_icon, while an even digit selects user_login_w. A non-digit character leaves
		// the layout's default image, and the value needs at least two characters or substring
		// throws.
		if(!StringUtils.isEmpty(mobileNo))
		{
			String str = mobileNo.substring(mobileNo.length() - 2, mobileNo.length() - 1);
			if(StringUtils.isNumeric(str))
			{
				int sum = Integer.parseInt(str);
				if(sum % 2 == 0)
				{
					userIcon.setImageResource(R.drawable.user_login_w);
				}
				else
				{
					userIcon.setImageResource(R.drawable.user_login_icon);
				}
			}
		}
		else
		{
			userIcon.setImageResource(R.drawable.user_login_icon);
		}

		if(name != null)
		{
			driverNameText.setText(name);
		}
		nextValidateText.setText(driverInfo.validTime);
		sumScoreText.setText(driverInfo.points);

		dealRecordList = (ListView) findViewById(R.id.traffic_list_deal_record);
		goDealLayout.setOnClickListener(new ManageCarPayRecordTwoClick(this));
		// recordClickListener is a field initializer further down, but field initializers run at
		// construction, before onCreate, so it is already set here.
		recordAdapter = new TrafficDealRecordAdapter(this, recordClickListener);
		dealRecordList.setAdapter(recordAdapter);
		dealRecordList.setOnItemClickListener(new ManageCarItemSelectListener(this));
	}

	private PopupWindow selectPopup;

	private void showSelectPopup(View v)
	{
		// The menu is inflated only once and then reused, so addCarText and payRecordText are also
		// assigned only on this first build.
		if(selectPopup == null)
		{
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View mView = inflater.inflate(R.layout.screen_traffic_selcet, null);

			addCarText = (TextView) mView.findViewById(R.id.tv_add_car);
			payRecordText = (TextView) mView.findViewById(R.id.tv_pay_record);

			selectPopup = new PopupWindow(mView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}

		// These settings are applied on every show. The background drawable together with
		// outside-touchable lets a tap outside the menu or the back key dismiss it.
		selectPopup.setFocusable(true);
		selectPopup.setOutsideTouchable(true);
		selectPopup.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		// Drops the menu below the header's right panel, shifted 10 px right and 4 px down.
		selectPopup.showAsDropDown(rightPanel, 10, 4);

		// The listeners are reattached on every show; they replace the previous ones rather than
		// adding to them.
		addCarText.setOnClickListener(new ManageCarInfoClick(this));
		payRecordText.setOnClickListener(new ManageCarPayRecordClick(this));
	}

	private View.OnClickListener recordClickListener = new ManageCarItemClick(this);

	/**
	 * Builds a JSON payload from a sex flag, the masked plate number and fixed "无" score and fine
	 * values, then shares it as a webpage link. The payload is Base64-encoded twice and appended
	 * as the param query value. isRepordToTimeline is passed straight to WeChatShare.
	 */
	final void shareTrafficQuery(String title, String content, boolean isRepordToTimeline)
	{
		// Uses the same digit rule as the avatar: an even digit gives "0", while an odd digit, a
		// non-digit or an empty idNo keeps "1".
		String sex = "1";

		String mobileNo = app.getAccountInfo().idNo;
		if(!StringUtils.isEmpty(mobileNo))
		{
			String str = mobileNo.substring(mobileNo.length() - 2, mobileNo.length() - 1);
			if(StringUtils.isNumeric(str))
			{
				int sum = Integer.parseInt(str);
				if(sum % 2 == 0)
				{
					sex = "0";
				}
				else
				{
					sex = "1";
				}
			}
		}
		else
		{
			sex = "1";
		}
		try
		{
			String data = null;
			JSONObject o = new JSONObject();
			o.put("sex", sex);
			o.put("car_number", MaskUtil.maskCarNumber(carInfo.plateNo));
			o.put("law_score", "无");
			o.put("law_money", "无");

			// Because the payload is encoded twice, the receiving page has to decode it twice.
			data = Base64Util.encode(Base64Util.encode(o.toString()));
			String url = "https://h5.portal.example/directBank/h5/trafficWeixin/trafficQuery.jsp?param=" + data;
			WeChatShare.shareWebpage(this, wxApi, url, title, content, R.drawable.wx_share_ebank_logo, isRepordToTimeline);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends the licence number, archive number and handler name from driverInfo, plus the constant
	 * query type 2. The reply comes back through onNetworkAction. If building the JSON throws, no
	 * request is sent and the screen stays empty.
	 */
	private void queryTrafficRecord()
	{
		try
		{
			JSONObject params = new JSONObject();
			params.put("cxlx", 2);
			params.put("jszhm", driverInfo.licenseNo);
			params.put("dabh", driverInfo.archiveNo);
			params.put("interfaceType", "01");
			params.put("jbr", driverInfo.name);
			BankClient.getInstance().getCarsOfLicense(params.toString(), true, this);
		}
		catch(Exception e)
		{
			return;
		}
	}

	@Override
	protected void onNetworkAction(int service, BaseResponse response)
	{
		switch(service)
		{
		// Only service 90900 is handled; any other code falls through and does nothing.
		case 90900:
		{
			RecordListResponse recordResponse = (RecordListResponse) response;
			if(recordResponse.getStatus() == 1)
			{
				// header.selected chooses the display: true shows the list with the returned
				// items, false shows only the add-car image.
				if(recordResponse.header.selected)
				{
					dealRecordList.setVisibility(View.VISIBLE);
					addCarImage.setVisibility(View.GONE);

					recordAdapter.addItems(recordResponse.items);
				}
				else
				{
					addCarImage.setVisibility(View.VISIBLE);
					dealRecordList.setVisibility(View.GONE);
				}
			}
			else
			{
				// Any status other than 1 shows the server's message and leaves both views
				// unchanged.
				showToast(recordResponse.getMessage());
			}
			break;
		}
		}
	}

	@Override
	protected void onRightAction()
	{
		super.onRightAction();

		// The base action runs first, then the drop-down menu opens under the right panel.
		showSelectPopup(rightPanel);
	}

	final void showSharePopup()
	{
		// The share panel is built once and reused. It is full width and anchored to the bottom of
		// screen_content_layout, with friend, moments and cancel listeners.
		if(sharePopup == null)
		{
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View mView = inflater.inflate(R.layout.screen_wxshare_select_method, null);

			View view1 = mView.findViewById(R.id.view_send_to_friend);
			View view2 = mView.findViewById(R.id.view_send_to_circle);
			TextView tv = (TextView) mView.findViewById(R.id.tv_traffic_share_cancle);

			view1.setOnClickListener(new ManageCarReportDismissTrue(this));
			view2.setOnClickListener(new ManageCarReportDismissFalse(this));
			tv.setOnClickListener(new ManageCarDismissClick(this));

			sharePopup = new PopupWindow(mView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		sharePopup.showAtLocation((View) findViewById(R.id.screen_content_layout), Gravity.BOTTOM, 0, 0);
	}
}
