/*
 * Shows the details of one traffic violation for a car looked up by plate number. onCreate reads
 * the violation from GlobalStore under "illegalBean" and the plate and vehicle type from the
 * intent extras "carNo" and "carType", then calls initViews. initViews binds every view and then
 * calls updateViews, which fills them. That order matters because updateViews dereferences
 * illegalBean, carNo and carType, so all three must be set first. The owner, name, licence,
 * payment-status and button sections are hidden, so only vehicle and violation data are shown.
 */
package com.solmezo.ebank.provicepolice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.TrafficViolation;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class PTrafficOtherIllegalDetailActivity extends
        PTrafficBaseActivity
{
    private CSApplication app;
    private SharedPreferences preferences;

    private View myselfCarView;
    private TextView tipText;
    private View userNameView;
    private TextView userNameText;
    private View licenseNumberView;
    private TextView licenseNumberText;
    private TextView carTypeText;
    private TextView carNumberText;
    private View payStatusView;
    private TextView payStatusText;
    private View buttonView;
    private Button confirmButton;

    private TextView illegalTimeText;
    private TextView illegalAddressText;
    private TextView illegalBehaviourText;
    private TextView illegalScoreText;
    private TextView punishMoneyText;
    private TextView lazyMoneyText;
    private TextView sumMoneyText;
    private TextView dealDepartmentText;

    /**
     * Taken from GlobalStore in onCreate, so the caller must store a TrafficViolation under
     * "illegalBean" before starting this screen.
     */
    private TrafficViolation illegalBean;

    /**
     * Amounts in yuan, parsed from the bean's strings; they are set only when both source strings
     * pass isNumeric, and otherwise keep their earlier values.
     */
    private float punishMoney;
    private float lazyMoney;
    private float sumMoney;

    private String carNo, carType;

    private void initViews()
    {
        myselfCarView = findViewById(R.id.view_is_myself_car);
        tipText = (TextView) findViewById(R.id.tv_tip);
        userNameView = findViewById(R.id.view_user_name);
        licenseNumberView = findViewById(R.id.view_license_number);
        payStatusView = findViewById(R.id.view_pay_status);

        userNameText = (TextView) findViewById(R.id.tv_user_name);
        licenseNumberText = (TextView) findViewById(R.id.tv_license_number);
        carTypeText = (TextView) findViewById(R.id.tv_car_type);
        carNumberText = (TextView) findViewById(R.id.tv_car_number);

        illegalTimeText = (TextView) findViewById(R.id.tv_illegal_time);
        illegalAddressText = (TextView) findViewById(R.id.tv_illegal_address);
        illegalBehaviourText = (TextView) findViewById(R.id.tv_illegal_behaviour);
        illegalScoreText = (TextView) findViewById(R.id.tv_illegal_score);

        punishMoneyText = (TextView) findViewById(R.id.tv_punish_money);
        lazyMoneyText = (TextView) findViewById(R.id.tv_lazy_money);
        sumMoneyText = (TextView) findViewById(R.id.tv_sum_money);
        dealDepartmentText = (TextView) findViewById(R.id.tv_deal_department);

        payStatusText = (TextView) findViewById(R.id.tv_pay_status);
        buttonView = findViewById(R.id.view_btn);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        updateViews();
    }

    private void updateViews()
    {
        // Both the section containers and their inner text views are hidden, so the name and
        // licence texts set below stay invisible.
        myselfCarView.setVisibility(View.GONE);
        userNameView.setVisibility(View.GONE);
        licenseNumberView.setVisibility(View.GONE);
        payStatusView.setVisibility(View.GONE);
        buttonView.setVisibility(View.GONE);

        userNameText.setVisibility(View.GONE);
        licenseNumberText.setVisibility(View.GONE);
        payStatusText.setVisibility(View.GONE);

        userNameText.setText(illegalBean.driverName);
        licenseNumberText.setText(illegalBean.licenseNo);

        // Only "01" (large vehicle) and "02" (small vehicle) are mapped; any other code leaves the
        // layout's default text. carType must be non-null, since equals is called on it.
        if (carType.equals("01"))
            carTypeText.setText("大型车辆");
        else if (carType.equals("02"))
            carTypeText.setText("小型车辆");

        // The plate is shown upper-cased, for example "ab123" becomes "AB123".
        carNumberText.setText(carNo.toUpperCase());

        illegalTimeText.setText(illegalBean.violationTime);
        illegalAddressText.setText(illegalBean.violationAddress);
        illegalBehaviourText.setText(illegalBean.violationCode);
        illegalScoreText.setText(illegalBean.scoreCode);

        // Both strings must be numeric, or all three amounts show "0.00元". So a numeric fine with
        // a non-numeric late fee still shows a zero fine. Example: fine "200" and late fee "50"
        // give 200.00元, 50.00元 and 250.00元.
        if (StringUtils.isNumeric(illegalBean.fineAmount)
                && StringUtils.isNumeric(illegalBean.lateFee))
        {
            punishMoney = Float.parseFloat(illegalBean.fineAmount);
            lazyMoney = Float.parseFloat(illegalBean.lateFee);
            sumMoney = punishMoney + lazyMoney;

            // %.2f rounds to two decimal places before the yuan sign is appended.
            punishMoneyText
                    .setText(new StringBuilder(String.format("%.2f",
                            punishMoney)).append("元").toString());
            lazyMoneyText.setText(new StringBuilder(String.format("%.2f",
                    lazyMoney)).append("元").toString());
            sumMoneyText.setText(new StringBuilder(String.format("%.2f",
                    sumMoney)).append("元").toString());

        } else
        {
            punishMoneyText.setText("0.00元");
            lazyMoneyText.setText("0.00元");
            sumMoneyText.setText("0.00元");
        }

        dealDepartmentText.setText(illegalBean.handleResultName);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.screen_province_traffic_illegal_detail);
        preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
                Activity.MODE_PRIVATE);

        app = (CSApplication) getApplication();

        // The bean is fetched before initViews runs, because updateViews reads its fields.
        illegalBean = (TrafficViolation) GlobalStore.getInstance().get(
                "illegalBean");
        carNo = getIntent().getStringExtra("carNo");
        carType = getIntent().getStringExtra("carType");

        registerHeadComponent();
        setHeadTitle("违法记录明细");

        // Runs last, after the header and all the fields it depends on are set.
        initViews();
    }
}
