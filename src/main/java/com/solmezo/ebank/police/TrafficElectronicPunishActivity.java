/*
 * Fills the punishment-decision screen from the models stored in GlobalStore and from the carType
 * extra on the intent, masking the account's ID number on the way. The plate code maps to a name
 * through the same five-way check in populateView and shareLawQuery. The share menu popup is built
 * once and passes a friend or timeline flag to shareLawQuery. shareLawQuery packs masked details
 * into JSON, Base64-encodes it twice and shares it as a web link through the IWXAPI instance
 * created in onCreate.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.Base64Util;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.module.WeChatShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Shows the electronic punishment decision. Agree goes on to TrafficConfirmToPayTwoActivity. Disagree, after
 * confirmation, closes the screen. The header's right action shares the
 * decision to WeChat.
 */
public class TrafficElectronicPunishActivity extends BankBaseActivity {

	private TextView                         nameView         ;
	private TextView                         addressView      ;
	private TextView                         departmentView   ;
	private TextView                         idView           ;
	private TextView                         carTypeView      ;
	private TextView                         timeView         ;
	private TextView                         placeView        ;
	private TextView                         behaviourView    ;
	private TextView                         contentView      ;
	private Button                           notAgreeButton   ;
	private Button                           agreeButton      ;

	com.solmezo.ebank.model.ViolationRecord   record           ;
	com.solmezo.ebank.model.ViolationRecord   trafficRecordBean ;
	com.solmezo.ebank.model.DriverArchive     license           ;
	com.solmezo.ebank.model.ViolationSummary  licenseBean       ;
	com.solmezo.ebank.model.DriverArchive     info              ;

	String                                   carNo             ;
	String                                   sumScore          ;
	String                                   fileDepartment    ;

	private SharedPreferences                prefs             ;
	private CSApplication                    app               ;
	private IWXAPI                           wxApi            ;
	PopupWindow sharePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_electroni_punishment_decision);

		// The WeChat API is created and registered before any share, because shareLawQuery passes
		// wxApi on.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		nameView            = (TextView                                    ) findViewById(R.id.tv_traffic_name);
		addressView         = (TextView                                    ) findViewById(R.id.tv_traffic_address);
		departmentView      = (TextView                                    ) findViewById(R.id.tv_traffic_department);
		idView              = (TextView                                    ) findViewById(R.id.tv_traffic_id);
		carTypeView         = (TextView                                    ) findViewById(R.id.tv_traffic_car_type);
		timeView            = (TextView                                    ) findViewById(R.id.tv_traffic_time);
		placeView           = (TextView                                    ) findViewById(R.id.tv_traffic_place);
		behaviourView       = (TextView                                    ) findViewById(R.id.tv_traffic_behaviour);
		contentView         = (TextView                                    ) findViewById(R.id.traffic_content);
		notAgreeButton      = (Button                                      ) findViewById(R.id.btn_traffic_not_agree);
		agreeButton         = (Button                                      ) findViewById(R.id.btn_traffic_agree);

		// A key that is absent yields null. populateView dereferences record, so "record" must be
		// present.
		record              = (com.solmezo.ebank.model.ViolationRecord      ) GlobalStore.getInstance().get("record");
		trafficRecordBean   = (com.solmezo.ebank.model.ViolationRecord      ) GlobalStore.getInstance().get("trafficRecordBean");
		license             = (com.solmezo.ebank.model.DriverArchive        ) GlobalStore.getInstance().get("license");
		licenseBean         = (com.solmezo.ebank.model.ViolationSummary     ) GlobalStore.getInstance().get("licenseBean");
		info                = (com.solmezo.ebank.model.DriverArchive        ) GlobalStore.getInstance().get("info");

		// Any of these extras may be null. carNo is later masked for the share link.
		carNo               = getIntent().getStringExtra("carNo"            );
		sumScore            = getIntent().getStringExtra("sumScore"         );
		fileDepartment      = getIntent().getStringExtra("fileDepartment"   );

		prefs               = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		app                 = (CSApplication) getApplication()                ;

		registerHeadComponent();
		setHeadTitle("电子处罚决定书");
		getRightLabel().setText("分享");
		bindListeners();
	}

	@Override
	protected void onRightAction() {
		showShareMenu();
	}

	/**
	 * 展示分享菜单
	 */
	@SuppressWarnings("deprecation")
	private void showShareMenu() {
		// The popup is built once and then reused. Its click listeners dismiss whichever instance
		// the sharePopup field holds.
		if (sharePopup == null) {
			LayoutInflater inflater = ((LayoutInflater) getSystemService("layout_inflater"));
			View menuView = inflater.inflate(R.layout.screen_wxshare_select_method, null);

			View sendToFriendView = menuView.findViewById(R.id.view_send_to_friend);         // 分享给朋友
			View sendToCircleView = menuView.findViewById(R.id.view_send_to_circle);         // 分享到朋友圈
			TextView cancelView = (TextView) menuView.findViewById(R.id.tv_traffic_share_cancle);   // 取消按钮

			// Sharing to a friend passes timeline false; sharing to the moments feed passes true.
			sendToFriendView.setOnClickListener(new View.OnClickListener() {     // 分享给朋友
				@Override
				public void onClick(View v) {
					sharePopup.dismiss();
					shareLawQuery("图片一", "图片二", false);
				}
			});

			sendToCircleView.setOnClickListener(new View.OnClickListener() {    // 分享到朋友圈
				@Override
				public void onClick(View v) {
					sharePopup.dismiss();
					shareLawQuery("图片一", "图片二", true);
				}
			});

			cancelView.setOnClickListener(new View.OnClickListener() {      // 取消按钮
				@Override
				public void onClick(View v) {
					sharePopup.dismiss();
				}
			});
			// set PopuWindow width and height
			sharePopup = new PopupWindow(menuView, -1, -2);
		}
		// These settings are applied again on every show, not only when the popup is first built.
		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true); // 点击外部消失
		sharePopup.setBackgroundDrawable(new BitmapDrawable()); // 点击返回键也可以使其消
		//获取窗口对象
		WindowManager windowManager = ((WindowManager) getSystemService("window"));
		//在底部展示
		sharePopup.showAtLocation((View) findViewById(R.id.screen_content_layout), 80, 0, 0);
	}

	/**
	 * 填充信息
	 * @param item
	 */
	private void populateView(com.solmezo.ebank.model.ViolationRecord item) {

		// The carType extra must be present, because equals is called on it directly.
		String carType = this.getIntent().getStringExtra("carType");
		// The name field shows the account's customer name.
		String carNum = app.getAccountInfo().custName;
		nameView.setText(carNum);
		addressView.setText(item.violationPlace);
		departmentView.setText(item.issuerName);
		String idType = app.getAccountInfo().idNo;
		if(StringUtils.isEmpty(idType)){
			idView.setText("");
		}else {
			// An ID shorter than 15 characters shows blank. A longer one keeps characters 1–6 and
			// its last four, with eight asterisks between.
			if(idType.length() < 15){
				idView.setText("");
			} else {
				String sixx = idType.substring(0,6);
				String fourx = idType.substring(idType.length() - 4, idType.length());
				idType = sixx + "********" + fourx;
				idView.setText(idType);
			}
		}
		// Maps plate codes to display names, and any code not listed shows blank. shareLawQuery
		// repeats this mapping, so the two must be kept in step.
		if(carType.equals("02")){
			carTypeView.setText("小型汽车（蓝牌）");
		}else if(carType.equals("01")){
			carTypeView.setText("大型汽车（黄牌）");
		}else if(carType.equals("15")){
			carTypeView.setText("挂车（黄牌）");
		}else if(carType.equals("16")){
			carTypeView.setText("教练汽车（黄牌）");
		}else if(carType.equals("08")){
			carTypeView.setText("轻便摩托车（蓝牌）");
		}else {
			carTypeView.setText("");
		}
		timeView.setText(item.violationTime);
		placeView.setText(item.violationPlace);
		behaviourView.setText(item.violationDesc);
		// The fine and points from the record go into HTML-coloured text followed by the appeal
		// and consent notice.
		contentView.setText(Html.fromHtml("违法行为，依据《中华人民共和国道路交通安全法》及实施条例、《湖南省道路交通安全条例》决定给予罚款<font color = blue size = +2>" + item.fine +
				"</font>元，记<font color = blue>" + item.points + "分</font><br><font color = red>" +
				"当事人对处罚决定有异议的，可以依照《中华人民共和国行政复议法》，在60天内向</font><font color = blue>违法行为发现大队的上级机关</font>行政复议" +
				"或在6个月内向</font><font color = blue>违法行为发现大队的所在辖区</font>" + "人民法院提出行政诉讼。" + "<br>经本人确认，上述违法事实属实，属本人所为。点击【同意】接受处罚。点击【不同意】即结束办理"));


	}

	/**
	 * Title, description and the timeline flag are passed unchanged to WeChatShare.shareWebpage.
	 */
	final void shareLawQuery(String title, String description, boolean timeline) {

		String carType = this.getIntent().getStringExtra("carType");
		String carNum = app.getAccountInfo().custName;
		// An unknown plate code leaves the plate-type name empty in the shared data.
		String carName = "";
		if(carType.equals("02")){
			carName = "小型汽车（蓝牌）";
		}else if(carType.equals("01")){
			carName = "大型汽车（黄牌）";
		}else if(carType.equals("15")){
			carName = "挂车（黄牌）";
		}else if(carType.equals("16")){
			carName = "教练汽车（黄牌）";
		}else if(carType.equals("08")){
			carName = "轻便摩托车（蓝牌）";
		}

		//carNo       车牌号码        上个页面传过来
		//sumScore    总分数                                
		//fileDepartment   档案部门                              
		//carType        号牌种类代码     传过来
		//carNum       车主名字        客户名字，用*号隐藏
		try {
			JSONObject multiJson = new JSONObject();
			// The owner name and the plate number pass through MaskUtil before they enter the
			// payload.
			multiJson.put("car_name"  , MaskUtil.maskName(carNum));  // 车主名字
			multiJson.put("car_type"  , carName);             // 号牌种类名称
			multiJson.put("car_number", MaskUtil.maskCarNumber(carNo));   //车牌号

			multiJson.put("law_score" , record.points);     // 分数
			multiJson.put("law_money" , record.fine);       // 罚款
			multiJson.put("law_road"  , record.violationPlace); // 违法地点
			multiJson.put("law_action", record.violationDesc);  // 违法行为

			// The JSON text is Base64-encoded twice and appended as the param value of the share
			// link.
			String encodeStr = Base64Util.encode(Base64Util.encode(multiJson.toString()));
			WeChatShare.shareWebpage(TrafficElectronicPunishActivity.this, wxApi, "https://h5.portal.example/directBank/h5/trafficWeixin/trafficLawQuery.jsp?param=" + encodeStr, title, description, R.drawable.wx_share_ebank_logo, timeline);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	private void bindListeners() {

		// The views are filled before the buttons become live, so a tap always acts on a populated
		// screen.
		populateView(record);
		notAgreeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showTipDialog("提交不同意处罚后，该笔交通违法行为将放弃处理！请确认是否提交？");
			}
		});

		agreeButton.setOnClickListener(new ElectronicPunishToConfirmPayClick(this));
	}

	protected void showTipDialog(String msg) {

		MessageDialog msgComDg = new MessageDialog(this);
		msgComDg.setMessageGravity(Gravity.CENTER);

		// "是" gives the violation up and closes this screen; "否" only closes the dialog.
		msgComDg.setOkButton("是", new ElectronicPunishFinishClick(this));

		msgComDg.setCancelButton("否", new ElectronicPunishEmptyClick(this));

		msgComDg.setTitle("温馨提示");
		msgComDg.setMessage(msg);
		// The dialog is not shown once the activity is finishing. When shown, it fills the decor
		// view's full width and height.
		if (!this.isFinishing()) {
			msgComDg.show(this.getWindow().getDecorView(), LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}
	}


}
