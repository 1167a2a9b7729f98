/*
 * Shows the outcome of a fine payment and lets a successful payer share the violation to WeChat.
 * onCreate reads isSuccess (default true) and isPunish (default false) from the intent, and the
 * violation and bound-car beans from GlobalStore. It then creates and registers the WeChat API
 * before initViews picks the visible buttons. Buttons and popup choices are handled by listener
 * objects that receive this activity. showSharePopup builds and shows the share menu, and
 * shareToWeixin sends the share. Back actions lead to onBackAction(700), and the header's right
 * label opens the payment record list.
 */
package com.solmezo.ebank.provicepolice;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.DriverLicenseDetail;
import com.solmezo.ebank.model.TrafficViolation;
import com.solmezo.ebank.model.VehicleInfo2;
import com.bravobex.studio.module.Base64Util;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.WeChatShare;
import com.solmezo.ebank.util.MaskUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class PTrafficPayResultActivity extends PTrafficBaseActivity
{
    private ImageView iconView;
    private TextView tipText;
    private TextView dealTimeText;
    private Button continueButton;
    private Button shareButton;
    private Button backButton;

    private boolean isSuccess;
    private boolean isPunish;

    private VehicleInfo2 bindCarBean;
    private IWXAPI wxApi;
    PopupWindow sharePopup;
    private TrafficViolation illegalBean;
    private DriverLicenseDetail userInfoBean;

    private void initViews()
    {
        iconView = (ImageView) findViewById(R.id.img_icon);
        tipText = (TextView) findViewById(R.id.tv_tip);
        dealTimeText = (TextView) findViewById(R.id.tv_deal_time);
        continueButton = (Button) findViewById(R.id.btn_continu_deal_illegal);
        backButton = (Button) findViewById(R.id.btn_back);
        shareButton = (Button) findViewById(R.id.btn_share_illegal);

        // Success shows the continue and share buttons; failure shows only the back button.
        if (isSuccess)
        {
            backButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);

        } else
        {
            backButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);

        }

        // isPunish hides the share button even after a successful payment, overriding the choice
        // above.
        if (isPunish)
            shareButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new PayResultBackClickListener(this));
        continueButton.setOnClickListener(new PayResultCloseClickListener(this));
        shareButton.setOnClickListener(new PayResultShareClickListener(this));

    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.screen_ptraffic_pay_result);

        // A missing extra counts as a success that is not a punishment payment.
        isSuccess = getIntent().getBooleanExtra("isSuccess", true);
        isPunish = getIntent().getBooleanExtra("isPunish", false);
        illegalBean = (TrafficViolation) GlobalStore.getInstance().get(
                "illegalBean");
        bindCarBean = (VehicleInfo2) GlobalStore.getInstance().get("bindCarBean");
        userInfoBean = (DriverLicenseDetail) GlobalStore.getInstance().get("userInfoBean");

        // The API object is created and registered with the same app ID before any share uses it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        registerHeadComponent();
        // The title follows the outcome. Only on success does the right label read as a link to
        // the payment records.
        setHeadTitle(isSuccess ? "支付成功" : "支付失败");
        if (isSuccess)
            getRightLabel().setText("缴款记录");
        else
            getRightPanel().setVisibility(View.GONE);
        initViews();
    }

    @Override
    public void onBackAction()
    {
        onBackAction(700);
    }

    @Override
    public void onBackPressed()
    {
        onBackAction();
    }

    @Override
    protected void onRightAction()
    {
        // Opens the payment record list screen.
        startActivity(PTrafficPayRecordAcitivity.class);
    }

    /**
     * Builds a JSON object with the masked driver name, the masked plate from bindCarBean, and the
     * violation address and code. It Base64-encodes that twice and shares a webpage carrying the
     * result as its param. isTimeline is passed through unchanged. Any exception, including a null
     * bean, is caught and printed, so the share quietly does nothing.
     */
    final void shareToWeixin(String title, String description,
            boolean isTimeline)
    {
        try
        {
            JSONObject json = new JSONObject();
            json.put("car_name", MaskUtil.maskName(illegalBean.driverName));
            json.put("car_number", MaskUtil.maskCarNumber(bindCarBean.plateNo));
            json.put("law_road", illegalBean.violationAddress);
            json.put("law_action", illegalBean.violationCode);
            String param = Base64Util.encode(Base64Util.encode(json.toString()));

            WeChatShare.shareWebpage(this, wxApi,
                    "https://portal.example/direct/h5/trafficWeixin/trafficDriveQuery.jsp?param="
                            + param, title, description,
                    R.drawable.wx_share_ebank_logo, isTimeline);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    final void showSharePopup()
    {
        // The popup and its listeners are built on the first call only and reused afterwards.
        if (null == sharePopup)
        {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            View popupView = layoutInflater.inflate(
                    R.layout.screen_wxshare_select_method, null);

            View sendToFriendView = (View) popupView
                    .findViewById(R.id.view_send_to_friend);
            View sendToCircleView = (View) popupView
                    .findViewById(R.id.view_send_to_circle);
            TextView cancelText = (TextView) popupView
                    .findViewById(R.id.tv_traffic_share_cancle);
            sendToFriendView.setOnClickListener(new PayResultSharePrimaryListener(this));
            sendToCircleView.setOnClickListener(new PayResultShareSecondaryListener(this));
            cancelText.setOnClickListener(new PayResultDismissClickListener(this));

            sharePopup = new PopupWindow(popupView,
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        }

        // These are set on every show. The non-null background drawable lets outside touches
        // dismiss the popup.
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // Shown full-width at the bottom of the screen's content layout.
        sharePopup
                .showAtLocation((View) findViewById(R.id.screen_content_layout),
                        Gravity.BOTTOM, 0, 0);
    }
}
