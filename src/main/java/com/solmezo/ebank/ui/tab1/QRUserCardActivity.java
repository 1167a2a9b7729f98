/*
 * Opens the QR business-card screen: sets the layout and title, hides the right panel, and binds
 * the icon, name and mobile views. The action button is wired to QRUserCardConfirmListener, which
 * receives this activity. Nothing in this class fills the three views.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class QRUserCardActivity extends BankBaseActivity {

    private ImageView userIcon;

    private TextView userNameView;

    private TextView userMobileView;

    private void initViews() {
        userIcon = (ImageView) findViewById(R.id.user_icon);
        userNameView = (TextView) findViewById(R.id.user_name);
        userMobileView = (TextView) findViewById(R.id.user_mobile);
        Button button = (Button) findViewById(R.id.btn_action);
        button.setOnClickListener(new QRUserCardConfirmListener(this));
    }

    /**
     * Package-private, so classes given this activity can call it.
     */
    final void refresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_user_qrcode);
        registerHeadComponent();
        setHeadTitle("二维码名片");
        getRightPanel().setVisibility(View.GONE);

        initViews();
    }

}
