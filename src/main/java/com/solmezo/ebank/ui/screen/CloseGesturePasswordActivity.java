/*
 * Turns off the gesture password after the user redraws the current pattern. submitGesture, which
 * is package-private so same-package helpers can reach it, hashes the pattern with a stored
 * related string and sends it with stored tokens to verifyHandPin. onNetworkAction reads that
 * reply at position 2037 and, on success, calls closeHandPin, whose reply arrives at 2036. A
 * successful close records status "0" in shared settings and leaves through onBackAction(201).
 */
package com.solmezo.ebank.ui.screen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.gestureLock.GestureDisplayMode;
import com.solmezo.ebank.gestureLock.GestureHelper;
import com.solmezo.ebank.gestureLock.LockPatternView;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ConfirmResponse;
import com.solmezo.ebank.response.GestureStatusResponse;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 *     此页面主要提供了关闭手势密码的功能。
 *     先通过 2037 请求验证原始手势，验证通过后再通过 2036 请求关闭手势密码。
 * </p>
 */
public class CloseGesturePasswordActivity extends BankBaseActivity{


    private RelativeLayout blackLayer; //黑色布局

    private RelativeLayout lockLayout; //绘制手势布局

    /**
     * Package-private settings file; it is read for tokens on every submission and written when
     * the close succeeds.
     */
    SharedPreferences prefs;

    //参数
    private String htoken = "";

    private String hseq = "";

    private String gestureRelatedString = "";

    private GestureHelper lockHelper;

    private CSApplication csApp;//全局变量

    private View headBar;

    private TextView labelText;//手势标签

    /**
     * Package-private so that same-package helpers built with this activity can reach the view.
     */
    LockPatternView lockPatternView; //用于填充手势布局的视图


    /**
     * 初始化手势布局视图
     */
    private void initLockView() {
        this.lockPatternView = (LockPatternView)findViewById(R.id.lpv_lock);

        lockHelper = new GestureHelper(this);
        //设置GuestureLock监听
        this.lockPatternView.setOnPatternListener(new CloseGestureLockListener(this));
    }

    /**
     * 上传手势密码
     * @param pattern
     */
    void submitGesture(List pattern) {
        // Converts the pattern with GestureHelper, then rereads htoken, hseq and
        // GESTURERELATED_STRING from settings on every call, so values stored since the last
        // attempt are used. Missing keys become empty strings.
        String patternString = GestureHelper.patternToString(pattern);

        //配置字符串
        this.htoken = prefs.getString("htoken", "");
        this.hseq = prefs.getString("hseq", "");
        this.gestureRelatedString = prefs.getString("GESTURERELATED_STRING", "");

        try {

            // The request fields are encrypted for the current phone number, and the result is
            // wrapped as the data field of an outer object before sending.
            JSONObject jsInput = new JSONObject();
            JSONObject json = new JSONObject() ;
            json.put("channelCode","EBANK");
            json.put("osType","ADR");
            json.put("appVersion", AppUtil.getVersionName(this));
            json.put("htoken",htoken);
            json.put("hseq",hseq);
            json.put("handpin", AppUtils.sha256Hex(patternString + gestureRelatedString));//手势串与关联串拼接后计算摘要
            json.put("uniKey", "ADR"+ AppUtil.getDeviceId(this));
            json.put("phonemodel", Build.MODEL);
            json.put("rocket", AppUtils.buildRequestId(csApp, "U", "01"));
            String jsonbody = AppUtils.encryptRequest(json, csApp.getPhone());
            jsInput.put("data", jsonbody);
            BankClient.getInstance().verifyHandPin(jsInput.toString(), true, this);
        }catch(Exception e){

            // Any failure while building, hashing or encrypting is only logged; no request goes
            // out and nothing is shown.
            e.printStackTrace();
        }
    }

    /**
     * 发送关闭手势密码请求
     */
    private void sendCloseRequest(){
        // Called only after the verification reply at 2037 succeeds; its own reply is handled at
        // position 2036.
        BankClient.getInstance().closeHandPin(this, true, this);
    }

    /**
     *弹出的错误的提示框
     * @param msg
     */
    protected void showErrorDialog(String msg){
        // The OK button gets a CloseGestureBackListener built with this activity. The dialog is
        // shown only while the activity is not finishing.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setOkButton("确定", new CloseGestureBackListener(this));
        dialog.setTitle("温馨提示");
        dialog.setMessage(msg);
        dialog.setBackgroundRes(R.drawable.round_border_style);

        if(!isFinishing()){
            dialog.show(this.getWindow().getDecorView(),WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Result 199 from a started screen is passed on to onBackAction; other results are
        // ignored.
        if(resultCode==199){
            this.onBackAction(resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_gesture_reset);
        //初始化本地存储数据
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);

        this.headBar  =  this.findViewById(R.id.head_bar);

        // The dark layer is shown and the lock layout hidden at start, and nothing in this class
        // changes them afterwards.
        this.blackLayer = (RelativeLayout)this.findViewById(R.id.black);
        blackLayer.setVisibility(View.VISIBLE);
        this.lockLayout = (RelativeLayout)this.findViewById(R.id.lock);
        lockLayout.setVisibility(View.GONE);

        this.csApp = (CSApplication) this.getApplication();

        super.registerHeadComponent();

        this.setHeadTitle("关闭手势密码");

        View rightPanel = this.getRightPanel();
        rightPanel.setVisibility(View.GONE);

        this.headBar.setBackgroundResource(R.color.color_highblue);
        //初始化手势解锁标签
        this.labelText = (TextView) this.findViewById(R.id.tv_label);
        this.labelText.setText("请绘制原始密码");
        //初始化手势视图
        this.initLockView();

    }


    @Override
    protected void onNetworkAction(int positionCode, BaseResponse result) {
        // A successful close writes USER_GESTURE_STATUS_NEW as "0" and commits it before leaving
        // with onBackAction(201) and a toast. Any other result code shows the result's message and
        // keeps the screen open.
        if (positionCode == 2036) {
            ConfirmResponse hGPRes = (ConfirmResponse) result;
            if (hGPRes.getResultCode() == 0) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("USER_GESTURE_STATUS_NEW","0");
                editor.commit();
                onBackAction(201);
                showToast("关闭成功");
            }else{
                showAlertDialog(result.getMessage());
            }
        }
        if (positionCode == 2037) {
            GestureStatusResponse hGPRes = (GestureStatusResponse) result;
            if (hGPRes.getResultCode() == 0) {
                //验证通过，发送关闭请求
                sendCloseRequest();
            } else if (hGPRes.getResultCode() == 1002) {
                // Code 1002 marks the pattern as wrong. The label turns red and shows the message
                // without its first five characters when it is longer than five, and
                // CloseGestureRunnable runs 1000 ms later through a Handler created here. Example:
                // "12345Try again" becomes "Try again"; a message of exactly five characters is
                // shown whole.
                this.lockPatternView.setDisplayMode(GestureDisplayMode.Wrong);
                this.labelText.setText(hGPRes.getMessage().length() > 5 ? hGPRes.getMessage().substring(5, hGPRes.getMessage().length()) : hGPRes.getMessage());
                this.labelText.setTextColor(this.getResources().getColor(R.color.gesture_red));
                Handler handler = new Handler();
                handler.postDelayed(new CloseGestureRunnable(this), 1000);
            } else if (hGPRes.getResultCode() == 8009) {
                // Codes 8009 and 8008 clear the pattern and open the error dialog, whose OK button
                // is wired to CloseGestureBackListener. Every other code clears the pattern and
                // shows the generic alert instead.
                this.lockPatternView.clearPattern();
                this.showErrorDialog(hGPRes.getMessage());

            } else if (hGPRes.getResultCode() == 8008) {
                this.lockPatternView.clearPattern();
                this.showErrorDialog(hGPRes.getMessage());
            } else {
                //其他错误
                this.lockPatternView.clearPattern();
                this.showAlertDialog(hGPRes.getMessage());
            }
        }
    }
}
