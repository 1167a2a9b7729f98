/*
 * Screen that lists the traffic violations of one bound car, totals their fines and points, and
 * lets the user share the result or delete the car. onCreate reads the driver details and the car
 * from GlobalStore under userInfoBean and bindCarBean, then initViews fills the header and sends
 * the violation request. Replies come back through onNetworkAction keyed by action code: 13602
 * fills the list and the totals, and 13607 reports a deletion. The screen leaves through
 * onBackAction with code 700, 705 or 706, depending on how it was closed.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.DriverLicenseDetail;
import com.solmezo.ebank.model.TrafficViolation;
import com.solmezo.ebank.model.VehicleInfo2;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyFcResponse2;
import com.solmezo.ebank.response.EncryptedListResponse;
import com.solmezo.ebank.ui.adapter.TrafficIllegalAdapter;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.Base64Util;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.module.WeChatShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProvinceTrafficQueryCarIllegalInfoActivity extends PTrafficBaseActivity {
    /**
     * Application object set in onCreate; it supplies the phone number and account info that every
     * request uses.
     */
    private CSApplication app;

    private TextView carNumberView, punishMoneyView, minScoreView, carBrandView, updateTimeView;
    private ListView listView;
    private Button shareButton;
    private View shareView;
    
    /**
     * Driver details from GlobalStore. licenseNo goes into each request, and name is compared with
     * the car owner when codes are assigned.
     */
    DriverLicenseDetail userInfo;
    /**
     * The car whose violations are shown, also from GlobalStore. It is read by initViews, by every
     * request and by the share parameters.
     */
    VehicleInfo2 bindCarBean;
    private SharedPreferences prefs;
    TrafficIllegalAdapter illegalInfoAdapter;
    /**
     * Running totals for the list. Each successful 13602 reply resets them to zero before summing.
     */
    private float totalMoney,totalScore;
    /**
     * Set by the first pass over a 13602 reply and read by the second pass, where it chooses
     * between code 7 and code 4.
     */
    private boolean hasUnprocessed = false;
	/**
	 * Built on the first showSharePopup call and reused on every later call.
	 */
	PopupWindow sharePopup;
	/**
	 * WeChat API handle, created and registered in onCreate and passed to WeChatShare by
	 * shareToWeixin.
	 */
	private IWXAPI wxApi;
    
    /**
     * 适配器按钮点击事件
     */
	private View.OnClickListener adapterClickListener = new QueryCarIllegalInfoItemClickListener(this);
    
    /**
     * Binds the views and their listeners, shows the plate and update time of bindCarBean, then
     * requests the violation list. bindCarBean must already be set when this runs.
     */
    private void initViews() {
        carNumberView = (TextView)findViewById(R.id.tv_car_number);
        punishMoneyView = (TextView)findViewById(R.id.tv_punish_money);
        minScoreView = (TextView)findViewById(R.id.tv_min_score);
        carBrandView = (TextView)findViewById(R.id.tv_car_brand);
        updateTimeView = (TextView)findViewById(R.id.tv_ptraffic_update_time);
        shareView = findViewById(R.id.view_share);
        shareButton = (Button)findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new QueryCarIllegalInfoBackListener(this));
        
        listView = (ListView)findViewById(R.id.list);
        illegalInfoAdapter = new TrafficIllegalAdapter(ProvinceTrafficQueryCarIllegalInfoActivity.this, adapterClickListener);
        listView.setAdapter(illegalInfoAdapter);
        listView.setOnItemClickListener(new QueryCarIllegalInfoListItemClickListener(this));
        
        carNumberView.setText(bindCarBean.plateNo);
        updateTimeView.setText(bindCarBean.unpaidUpdateTime);
        requestIllegalList();
    }
    
    /**
     * Builds the same request fields as requestIllegalList, but for the given car. It passes them
     * and the phone number to encryptRequest, wraps the result under data, and sends it through
     * removeBoundCars.
     */
    final void queryIllegalInfo(VehicleInfo2 car) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("driveLicenseNo", userInfo.licenseNo);
            jsonObject.put("carNo", car.plateNo);
            jsonObject.put("carNoType", car.plateType);
            jsonObject.put("engineNo", car.engineNo);
            jsonObject.put("tpstype", "1");
            // This signature is built from the licence number together with the plate plus engine
            // number, which is a different pair from the one requestIllegalList signs.
            jsonObject.put("skey", ApiConfig.buildSignature(userInfo.licenseNo, car.plateNo + car.engineNo));
            String data = AppUtils.encryptRequest(jsonObject, app.getPhone());
            JSONObject reqBody = new JSONObject();
            reqBody.put("data", data);
            BankClient.getInstance().removeBoundCars(reqBody.toString(), true, this);
        } catch (Exception e) {
            // A failure while building the request is only printed, so nothing is sent and no
            // message is shown.
            e.printStackTrace();
        }
    }

	/**
	 * 展现删除车辆的确认框
	 * @param message 提示内容
	 */
    private void showConfirmDialog(final String message) {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setCancelButton("取消", new QueryCarIllegalInfoTaskClickListener(this,dialog));
        dialog.setOkButton("确定", new QueryCarIllegalInfoRefreshListener(this));
        dialog.setTitle("温馨提示");
        dialog.setMessage(message);
        dialog.setBackgroundRes(R.drawable.round_border_style);
        // Skipped while the activity is finishing, since its window is going away and there is
        // nothing to attach the dialog to.
        if (!this.isFinishing()) {
            dialog.show(getWindow().getDecorView(), -1, -1);
        }
    }
    
    /**
     * 向微信发起分享请求
     * @param title 分享标题
     * @param desc 分享描述
     */
    final void shareToWeixin(String title, String desc, boolean toCircle) {
        // Defaults to 1. That value is kept when the ID number is empty or its second-to-last
        // character is not a digit.
        String sexCode = "1";
         // 获取身份证号码倒数第二位判断是否奇数，奇数则为男，偶数则为女
        String idCardNo = app.getAccountInfo().idNo;
         if (!StringUtils.isEmpty(idCardNo)) {
             // idNo needs at least two characters here, or substring fails with a start of -1.
             // Example: an ID ending in 37 gives sexChar 3, which is odd, so sexCode stays 1; an
             // ID ending in 48 gives 4, so sexCode becomes 0.
             String sexChar = idCardNo.substring(idCardNo.length() - 2, idCardNo.length() - 1);
             if (StringUtils.isNumeric(sexChar)) {
                 int sex = Integer.parseInt(sexChar);
                 sexCode = sex % 2 == 0 ? "0" : "1"; 
             }
         } else {
             sexCode = "1";
         }
         
        try {
            // 组装参数
            JSONObject param = new JSONObject();
            // The shared page gets the sex code, the masked plate, and the fixed value 无 for both
            // score and fine.
            param.put("sex", sexCode);
            param.put("car_number", MaskUtil.maskCarNumber(bindCarBean.plateNo));
            param.put("law_score", "无");
            param.put("law_money", "无");
            
            String base64param = Base64Util.encode(param.toString());
            // The JSON text is Base64-encoded twice, and the doubly encoded text becomes the param
            // value of the shared link.
            base64param = Base64Util.encode(base64param);
            String icon_url = "https://portal.example/directBank/h5/trafficWeixin/trafficQuery.jsp?param="+base64param;
            WeChatShare.shareWebpage(this, wxApi, icon_url, title, desc, R.drawable.wx_share_ebank_logo, toCircle);
        } catch (Exception exception) {
        	exception.printStackTrace();
        }

    }

    /**
     * 展现微信分享弹出框
     */
	final void showSharePopup() {
		// The layout and its three click handlers are created only once; later calls skip straight
		// to showing the popup.
		if (null == sharePopup) {
			View screenView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.screen_wxshare_select_method, null);
			View sendToFriendView = screenView.findViewById(R.id.view_send_to_friend);
			View sendToCircleView = screenView.findViewById(R.id.view_send_to_circle);
			TextView cancelView = (TextView) screenView.findViewById(R.id.tv_traffic_share_cancle);
			
			sendToFriendView.setOnClickListener(new QueryCarIllegalInfoReportDialogListener(this));
		         
			sendToCircleView.setOnClickListener(new QueryCarIllegalInfoSubmitDialogListener(this));
	        
			cancelView.setOnClickListener(new QueryCarIllegalInfoDismissListener(this));
	         
			// -1 and -2 are the layout constants for match-parent width and wrap-content height.
			sharePopup = new PopupWindow(screenView, -1, -2);
		 }
		
		// Focusable, outside-touchable and a non-null background are applied before every show;
		// together they let a touch outside the popup or the back key dismiss it.
		sharePopup.setFocusable(true);         
		sharePopup.setOutsideTouchable(true);
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		 
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// Gravity 80 is Gravity.BOTTOM, so the popup is placed at the bottom of the window that
		// holds the content layout.
		sharePopup.showAtLocation((View) findViewById(R.id.screen_content_layout), 80, 0, 0);
	 }
    
    private void requestIllegalList() {
        // An empty custNo or idNo on the account shows a toast and sends nothing.
        if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
            showToast("客户号不能为空");
        } else if (StringUtils.isEmpty(app.getAccountInfo().idNo)) {
            showToast("驾驶证号码不能为空");
        } else {
            try{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("driveLicenseNo", userInfo.licenseNo);
                jsonObject.put("carNo", bindCarBean.plateNo);
                jsonObject.put("carNoType", bindCarBean.plateType);
                jsonObject.put("engineNo", bindCarBean.engineNo);
                jsonObject.put("tpstype", "1");
                // Here the signature covers the plate plus engine number, with the fixed text 1 as
                // its second part.
                jsonObject.put("skey", ApiConfig.buildSignature(bindCarBean.plateNo + bindCarBean.engineNo, "1"));
                String data = AppUtils.encryptRequest(jsonObject, app.getPhone());
                JSONObject param = new JSONObject();
                param.put("data", data);
                
                // The phone number, the same value just passed to encryptRequest, is also kept in
                // GlobalStore under aesKey.
                GlobalStore.getInstance().put("aesKey", app.getPhone());
                BankClient.getInstance().queryIllegalityByCarInfo(param.toString(), true, this);
            } catch(Exception exception){
                exception.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // A child screen that finishes with result code 700 closes this screen as well, passing
        // 700 on to onBackAction.
        if (resultCode == 700) {
            this.onBackAction(700);
        }
    }
    
    @Override
    public void onBackAction() {
        // The header back action and the hardware back key both hand code 706 to onBackAction.
        this.onBackAction(706);
    }
    
    @Override
    public void onBackPressed() {
    	this.onBackAction(706);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_province_traffic_query_illegal_car);
        
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE);
        app = (CSApplication)this.getApplication();
            
        // Both beans must be in GlobalStore before this screen starts, since initViews and the
        // requests use them with no null check.
        userInfo = (DriverLicenseDetail)GlobalStore.getInstance().get("userInfoBean");
        bindCarBean = (VehicleInfo2)GlobalStore.getInstance().get("bindCarBean");
        
        // initViews runs last because it needs app, userInfo and bindCarBean to be set already.
        registerHeadComponent();
        setHeadTitle("违法记录");
        this.getRightLabel().setText("删除车辆");
        initViews();
    }

    @Override
    protected void onNetworkAction(final int actionCode, final BaseResponse resp) {
        if (actionCode == 13602) {
            EncryptedListResponse response = (EncryptedListResponse)resp;
            if (response.getCode() == 0) {
            	totalMoney = 0.0F;
            	totalScore = 0.0F;
                // First pass: it looks for any violation with no processNo and status 1, and stops
                // at the first one found.
                for (TrafficViolation trafficInfo : (ArrayList<TrafficViolation>)response.items) {
        			if (StringUtils.isEmpty(trafficInfo.processNo) && trafficInfo.status.equals("1")) {
        				hasUnprocessed = true;
        				break;
        			}
        		}
                
                for (TrafficViolation trafficInfo : (ArrayList<TrafficViolation>)response.items) {
                	// 如果是本人车
                	if (userInfo.name.equals(bindCarBean.owner)) {
                		if (StringUtils.isEmpty(trafficInfo.processNo)) {
                			if (trafficInfo.status.equals("0")) {
                				if (hasUnprocessed) {
                					trafficInfo.count = 7;
                				} else {
                					trafficInfo.count = 4;
                				}
                			} else if (trafficInfo.status.equals("1")) {
                				trafficInfo.count = 5;
                			} else {
                				trafficInfo.count = 6;
                			}
                		} else {
                			if (trafficInfo.status.equals("0")) {
                				trafficInfo.count = 1;
                			} else if (trafficInfo.status.equals("1")) {
                				trafficInfo.count = 2;
                			} else {
                				trafficInfo.count = 3;
                			}
                		}
                		
                	} else {
                		trafficInfo.count = 8;
                	}
                	// scoreCode must be numeric text, since parseFloat throws on anything else. A
                	// non-numeric fineAmount adds nothing to the total.
                	if (StringUtils.isNumber(trafficInfo.fineAmount))
                		totalMoney += Float.parseFloat(trafficInfo.fineAmount);
                	totalScore += Float.parseFloat(trafficInfo.scoreCode);
                    illegalInfoAdapter.addItem(trafficInfo);
                }
                
                // 如果有违法信息，隐藏分享界面
                if (illegalInfoAdapter.getCount() > 0) {
                	shareView.setVisibility(View.GONE);
                	listView.setVisibility(View.VISIBLE);
                } else {
                	shareView.setVisibility(View.VISIBLE);
                	listView.setVisibility(View.GONE);
                }
                
                // The score is shown truncated to an int, while money keeps two decimals. Example:
                // scores 3 and 6 give 9分, and fines 200 and 50.5 give 250.50元.
                minScoreView.setText(String.valueOf((int)totalScore) + "分");
                punishMoneyView.setText(String.format("%.2f", totalMoney)+"元");
                carBrandView.setText(bindCarBean.brand);
            } else {
                this.showAlertDialog(response.getMessage());
            }
        } else if (actionCode == 13607) {
            // 删除车辆的结果
            EmptyFcResponse2 response = (EmptyFcResponse2)resp;
            if (response.getCode() == 0) {
                // A successful deletion leaves the screen with code 705.
                this.onBackAction(705);
            } else {
                this.showAlertDialog(response.getMessage());
            }
        }
    }

    @Override
    protected void onRightAction() {
        // The right header label reads 删除车辆, and tapping it shows this confirmation dialog rather
        // than acting at once.
        showConfirmDialog("确定删除本车");
    }
}
