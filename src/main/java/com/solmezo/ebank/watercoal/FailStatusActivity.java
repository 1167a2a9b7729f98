/*
 * Shows a payment failure message taken from the intent extra "msg". It also keeps the "bizType"
 * extra for the way back. The OK button gets a FailRetryClickListener bound to this activity.
 * returnToBusiness starts WaterPowerCoalBusinessActivity with the same business type and then
 * closes this screen through the back-press path.
 */
package com.solmezo.ebank.watercoal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class FailStatusActivity extends BankBaseActivity {
    /**
     * Set in initViews from the intent, so returnToBusiness passes it on only after onCreate has
     * run.
     */
    String bizType;
    private TextView msgView;

    private void initViews() {
        Button okButton = (Button) findViewById(R.id.okbutton);
        this.msgView = (TextView) findViewById(R.id.msg);
        this.msgView.setText(getIntent().getStringExtra("msg"));
        this.bizType = getIntent().getStringExtra("bizType");
        okButton.setOnClickListener(new FailRetryClickListener(this));
    }

    final void returnToBusiness() {
        Intent intent = new Intent(this, WaterPowerCoalBusinessActivity.class);
        intent.setFlags(67108864);
        // Passing the type back lets the business screen reopen on the same kind of bill.
        intent.putExtra("bizType", this.bizType);
        startActivity(intent);
        // Calls the base back handling directly, so the failure screen closes once the business
        // screen has been started.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_service_payfail);
        registerHeadComponent();
        setHeadTitle("缴费失败");
        getRightLabel().setText("");
        initViews();
    }
}
