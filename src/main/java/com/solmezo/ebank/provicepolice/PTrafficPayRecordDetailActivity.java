/*
 * Shows one fine payment record taken from GlobalStore under "recordBean" and, for paid records
 * with a decision number, offers an electronic receipt. onCreate decides whether the header's
 * right label appears, then initViews fills the status, record and amount fields. Tapping the
 * right label runs onRightAction, which calls openReceipt. openReceipt packs record fields into a
 * string, Base64-encodes it twice and opens the receipt URL in WebViewActivity. The steps assume
 * recordBean is non-null and its payStatus is non-null.
 */
package com.solmezo.ebank.provicepolice;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.FinePaymentInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.bravobex.studio.module.Base64Util;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class PTrafficPayRecordDetailActivity extends
        PTrafficBaseActivity
{
    private CSApplication app;
    private SharedPreferences preferences;

    private View paySuccessView, payFailView, dealingView;
    private View fileNumberView, carNumberView;
    private TextView fileNumberText, carNumberText;
    private TextView punishTimeText, driverNameText;
    private TextView minScoreText, punishMoneyText, lazyMoneyText;
    private TextView payMethodText, tradeTypeText;
    private TextView tradeTimeText, tradeWaterText;

    /**
     * Set in onCreate before any other method reads it.
     */
    private FinePaymentInfo recordBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_ptraffic_pay_record_detail);

        recordBean = (FinePaymentInfo) GlobalStore.getInstance().get("recordBean");

        preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
                Activity.MODE_PRIVATE);

        app = (CSApplication) getApplication();

        registerHeadComponent();
        setHeadTitle("缴费记录");

        // The receipt label appears only when judgeFlag is non-empty and payStatus is "1".
        // Otherwise the whole right panel is hidden.
        if (StringUtils.isEmpty(recordBean.judgeFlag)
                || !recordBean.payStatus.equals("1"))
            getRightPanel().setVisibility(View.GONE);
        else
            getRightLabel().setText("查看回执");
        initViews();
    }

    @Override
    protected void onRightAction()
    {
        // The base class handles the tap first, then the receipt is opened.
        super.onRightAction();
        openReceipt();
    }

    private void initViews()
    {
        paySuccessView = findViewById(R.id.tv_pay_success);
        payFailView = findViewById(R.id.tv_pay_fail);
        dealingView = findViewById(R.id.tv_dealing);

        fileNumberView = findViewById(R.id.filenumber);
        carNumberView = findViewById(R.id.view_car_number);

        fileNumberText = (TextView) findViewById(R.id.tv_traffic_file_number);
        carNumberText = (TextView) findViewById(R.id.tv_traffic_car_number);
        punishTimeText = (TextView) findViewById(R.id.tv_traffic_punish_time);
        driverNameText = (TextView) findViewById(R.id.tv_traffic_driver_name);

        minScoreText = (TextView) findViewById(R.id.tv_ptraffic_min_score);
        punishMoneyText = (TextView) findViewById(R.id.tv_traffic_punish_money);
        lazyMoneyText = (TextView) findViewById(R.id.tv_traffic_lazy_money);
        payMethodText = (TextView) findViewById(R.id.tv_traffic_pay_method);
        tradeTypeText = (TextView) findViewById(R.id.tv_traffic_trade_type);
        tradeTimeText = (TextView) findViewById(R.id.tv_traffic_trade_time);
        tradeWaterText = (TextView) findViewById(R.id.tv_traffic_trade_water);

        // payStatus "1" shows success and "2" shows failure. Any other value shows the in-progress
        // view, and in that case payPath must be non-null because it is dereferenced.
        if (recordBean.payStatus.equals("1"))
        {
            paySuccessView.setVisibility(View.VISIBLE);
            payFailView.setVisibility(View.GONE);
            dealingView.setVisibility(View.GONE);
        } else if (recordBean.payStatus.equals("2"))
        {
            paySuccessView.setVisibility(View.GONE);
            payFailView.setVisibility(View.VISIBLE);
            dealingView.setVisibility(View.GONE);
        } else
        {
            if (recordBean.payPath.equals("3")) // 支付中
            {
                paySuccessView.setVisibility(View.GONE);
                payFailView.setVisibility(View.GONE);
                dealingView.setVisibility(View.VISIBLE);
            } else
            {
                paySuccessView.setVisibility(View.GONE);
                payFailView.setVisibility(View.GONE);
                dealingView.setVisibility(View.VISIBLE);
            }
        }

        // The decision-number row appears only when judgeFlag has text, and that text is the value
        // shown.
        if (StringUtils.isEmpty(recordBean.judgeFlag))
            fileNumberView.setVisibility(View.GONE);
        else
        {
            fileNumberView.setVisibility(View.VISIBLE);
            fileNumberText.setText(recordBean.judgeFlag);
        }

        // An empty plate hides only the row; its text is still set below.
        if (StringUtils.isEmpty(recordBean.plateNo))
            carNumberView.setVisibility(View.GONE);

        carNumberText.setText(recordBean.plateNo);
        punishTimeText.setText(recordBean.issueDate);
        driverNameText.setText(recordBean.driverName);

        minScoreText.setText("");
        // preFineTotal and preFineCash must parse as floats, or parseFloat throws. For example,
        // "150" shows as "150.00".
        punishMoneyText.setText(String.format(
                "%.2f",
                Float.parseFloat(recordBean.preFineTotal)));
        lazyMoneyText
                .setText(String.format(
                        "%.2f",
                        Float.parseFloat(recordBean.preFineCash)));

        // Shows the last four characters of accountNo; for example, "ABCD1234" gives "1234".
        // accountNo must be at least four characters long, or substring throws.
        payMethodText
                .setText("示例借记卡 "
                        + "   尾号（"
                        + recordBean.accountNo.substring(
                                recordBean.accountNo.length() - 4,
                                recordBean.accountNo.length()) + "）");
        tradeTypeText
                .setText("机动车违法缴费");
        tradeTimeText.setText(recordBean.transDate);
        tradeWaterText.setText("");

    }

    private void openReceipt()
    {
        // Without a customer number, only a toast is shown and no receipt is opened.
        String code = app.getAccountInfo().custNo;
        if (StringUtils.isEmpty(code))
        {
            showToast("客户编号不能为空");
            return;
        }

        // Fields are joined as key=value pairs separated by "FF", not as JSON. A null field is
        // concatenated as the text "null".
        String json = "transTime="
                + recordBean.transDate
                + "FFpunishNo="
                + recordBean.judgeFlag
                + "FFacctNo="
                + recordBean.accountNo
                + "FFdriverName="
                + recordBean.driverName
                + "FFcarNo="
                + recordBean.plateNo
                + "FFtransAmt="
                + recordBean.preFineTotal;
        // The string is Base64-encoded twice and then appended to the URL as the params value
        // without further escaping.
        json = Base64Util.encode(Base64Util.encode(json));
        Intent intent = new Intent(PTrafficPayRecordDetailActivity.this,
                WebViewActivity.class);
        // The receipt page is built from BankClient.baseUrl plus the receipt path, and the title
        // extra labels the web view.
        intent.putExtra("url", BankClient.baseUrl
                + "traffic/getNewTrafficReceipt.do?params=" + json);
        intent.putExtra("title", "缴费电子回执单");
        startActivity(intent);
    }
}
