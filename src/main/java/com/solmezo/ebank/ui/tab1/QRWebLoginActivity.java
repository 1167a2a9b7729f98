/*
 * Handles a QR-code web login. The login button is wired to QRWebLoginToggleListener, which
 * receives this activity. onRetry switches the screen to the expired state, and goBackToLogin
 * closes it with result 202.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;

public class QRWebLoginActivity extends BankBaseActivity {

    private ImageView successIcon;

    private TextView successTip;

    private Button loginButton;

    /**
     * Starts false and is set only by showExpired. It is package-visible, so classes in this
     * package can read which state the screen is in.
     */
    boolean expired;

    private void initViews() {
        successIcon = (ImageView) findViewById(R.id.img_success);
        successTip = (TextView) findViewById(R.id.success_tip);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new QRWebLoginToggleListener(this));
    }

    final void onRetry() {
        showExpired();
    }

    final void goBackToLogin() {
        onBackAction(202);
    }

    /**
     * Swaps the icon, tip and button text to the expired-code message and "重新扫描". Nothing resets
     * the flag, so it stays true for the life of this activity.
     */
    private void showExpired() {
        successIcon.setImageResource(R.drawable.qrcode_error_ic);
        successTip.setText("二维码已失效\n请尝试刷亲网页获取新的二维码");
        loginButton.setText("重新扫描");
        expired = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_web_login);
        registerHeadComponent();
        setHeadTitle("扫码登录");
        getRightPanel().setVisibility(View.GONE);

        initViews();
    }

    @Override
    protected void onNetworkAction(int what, BaseResponse response) {

    }

}
