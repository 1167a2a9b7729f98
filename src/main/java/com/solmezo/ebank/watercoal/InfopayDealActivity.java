/*
 * Runs the bill payment screen for water ("D4"), electricity ("D1") and gas ("D3"). First,
 * requestPayInfo queries the bill for the BusinessInfo stored in GlobalStore under "payBean", and
 * the reply fills the fields. Next, submitPayment creates an order, and that reply hands off to
 * CardPaymentActivity's card selection. Finally, onPayAction sends the card and PIN with the order
 * id. All replies come back through onNetworkAction, keyed by request code. Every request is
 * encrypted with the user's phone and sent as JSON under "data". The phone is also stored in
 * GlobalStore as "aesKey". The "flag" extra decides how queryPayDate is chosen.
 */
package com.solmezo.ebank.watercoal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.client.CardPaymentActivity;
import com.solmezo.ebank.model.BusinessInfo;
import com.solmezo.ebank.model.OrderDetail;
import com.solmezo.ebank.model.UserFeeInfo;
import com.solmezo.ebank.model.Payload;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.InfoResponse;
import com.solmezo.ebank.response.OrderDetailResponse;
import com.solmezo.ebank.response.OrderResponse;
import com.solmezo.ebank.response.PayloadResponse;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.Calendar;

import org.json.JSONObject;

public class InfopayDealActivity extends CardPaymentActivity {
    /**
     * Read from the intent in onCreate. submitPayment adds queryPayDate only for "conmain" or
     * "payment", while requestPayInfo sends the token for any value other than "conmain".
     */
    private String flag;
    private CSApplication app;
    private EditText payMoneyEdit;
    private TextView moneyView, consNameView, consNoView, companyView;
    private Button payButton;
    /**
     * Only the bean matching bizType is filled, by a successful query reply; the other two stay
     * null.
     */
    private Payload waterBean;
    private OrderDetail electricBean;
    private UserFeeInfo gasBean;
    private BusinessInfo payBean;
    private String bizType;
    private String payType;
    /**
     * Set from a successful order reply, so the card payment step must come after order creation.
     */
    private String orderId;

    /**
     * Relies on flag being set already, which onCreate does before calling this. payBean must be
     * loaded before requestPayInfo, which reads it throughout.
     */
    private void initViews() {
        companyView = (TextView) findViewById(R.id.company);
        payMoneyEdit = (EditText) findViewById(R.id.pay_money);
        payButton = (Button) findViewById(R.id.paynowbutton);
        bizType = getIntent().getStringExtra("bizType");
        payButton.setOnClickListener(new InfopayDealClickListener(this));
        consNameView = (TextView) findViewById(R.id.cons_na);
        consNoView = (TextView) findViewById(R.id.cons_no);
        moneyView = (TextView) findViewById(R.id.money);
        AppUtils.addAmountWatcher(payMoneyEdit);
        payBean = (BusinessInfo) GlobalStore.getInstance().get("payBean");
        requestPayInfo();
    }

    /**
     * Each branch masks the first character of the customer name, so a three-character name "ABC"
     * shows as "*BC". A one-character name is shown unmasked.
     */
    private void fillFields() {
        String consName = "";
        if ("D4".equals(bizType)) {
            payType = "水";
            consName = waterBean.getConsName();
            if (consName != null && consName.length() > 1) {
                consName = "*" + consName.substring(1, consName.length());
            }
            consNameView.setText(consName);
            consNoView.setText(payBean.getBizAccount());
            companyView.setText(payBean.getCallback().getAddtionalAreaName());
            moneyView.setText(waterBean.getMoney());
            // The amount is pre-filled only when it is valid and does not round to zero at two
            // decimals. For example, "0.004" formats to "0.00" and is skipped, while "12.5" is
            // filled in with the cursor at the end.
            if (StringUtils.isValidAmount(waterBean.getMoney()) && !String.format("%.2f", Float.parseFloat(waterBean.getMoney())).equals("0.00")) {
                payMoneyEdit.setText(waterBean.getMoney());
                payMoneyEdit.setSelection(waterBean.getMoney().length());
            }
        }

        if ("D1".equals(bizType)) {
            payType = "电";
            consName = electricBean.getConsName();
            if (consName != null && consName.length() > 1) {
                consName = "*" + consName.substring(1, consName.length());
            }
            consNameView.setText(consName);
            consNoView.setText(payBean.getBizAccount());
            companyView.setText(payBean.getCallback().getAddtionalAreaName());
            moneyView.setText(electricBean.getMoney());
            if (StringUtils.isValidAmount(electricBean.getMoney()) && !String.format("%.2f", Float.parseFloat(electricBean.getMoney())).equals("0.00")) {
                payMoneyEdit.setText(electricBean.getMoney());
                payMoneyEdit.setSelection(electricBean.getMoney().length());
            }
        }

        if ("D3".equals(bizType)) {
            payType = "煤气";
            consName = gasBean.getYhmc();
            if (consName != null && consName.length() > 1) {
                consName = "*" + consName.substring(1, consName.length());
            }
            consNameView.setText(consName);
            consNoView.setText(payBean.getBizAccount());
            companyView.setText(payBean.getCallback().getAddtionalAreaName());
            moneyView.setText(gasBean.getYjje());
            if (StringUtils.isValidAmount(gasBean.getYjje()) && !String.format("%.2f", Float.parseFloat(gasBean.getYjje())).equals("0.00")) {
                payMoneyEdit.setText(gasBean.getYjje());
                payMoneyEdit.setSelection(gasBean.getYjje().length());
            }
        }
    }

    /**
     * An empty amount or one at or below zero only shows a toast and sends nothing. A non-numeric
     * amount throws in parseDouble, which is caught and printed, so no order request goes out.
     */
    final void submitPayment() {
        try {
            String payMoney = payMoneyEdit.getText().toString();
            if (StringUtils.isEmpty(payMoney)) {
                showToast("缴费金额不能为空！");
            } else if (Double.parseDouble(payMoney) <= 0.0d) {
                showToast("缴费金额必须大于0！");
            } else {
                String channelMark = payBean.getCallback().getChannelFlag();
                JSONObject jsonRequest = new JSONObject();
                jsonRequest.put("channelCode", "EBANK");
                jsonRequest.put("osType", "ADR");
                jsonRequest.put("appVersion", AppUtil.getVersionName(this));
                jsonRequest.put("transAmt", payMoney);//缴费金额
                jsonRequest.put("busyModel", "5");
                jsonRequest.put("areaCode", payBean.getCallback().getAreaCode());//地区编号
                jsonRequest.put("addtionalAreaCode", payBean.getCallback().getAddtionalAreaCode());//附属地区编号

                jsonRequest.put("channelMark", channelMark);

                // With flag "conmain", Shanghai or a Hangzhou additional area sends the previous
                // month, and every other area sends "000000". With flag "payment", the token is
                // sent instead.
                if (flag.equals("conmain")) {
                    if (payBean.getCallback().getAreaName().equals("上海市") || payBean.getCallback().getAddtionalAreaName().contains("杭州")) {
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH starts at zero, hence the +1 before the previous month is
                        // computed.
                        int month = calendar.get(Calendar.MONTH) + 1;
                        String preMonth = PaymentSelectActivity.getPreviousMonth(String.valueOf(year),
                                String.valueOf(month));
                        jsonRequest.put("queryPayDate", AppUtils.normalizeDate(preMonth));
                    } else jsonRequest.put("queryPayDate", "000000");
                } else if (flag.equals("payment")) jsonRequest.put("queryPayDate", payBean.getToken());

                jsonRequest.put("merchtCode", payBean.getCallback().getMerchtCode());
                if ("D4".equals(bizType)) {
                    jsonRequest.put("relateTransKey", waterBean.getRelateTransKey());
                    jsonRequest.put("userNo", payBean.getBizAccount());
                    jsonRequest.put("userNoType", payBean.getBizType());
                    // JSONObject.put replaces the areaCode set above. Channel mark "0" keeps the
                    // callback's area code; any other mark takes the area code returned with the
                    // bill.
                    if ("0".equals(channelMark)) {
                        jsonRequest.put("areaCode", payBean.getCallback().getAreaCode());
                    } else {
                        jsonRequest.put("areaCode", waterBean.getAreaCode());
                    }
                    jsonRequest.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
                    jsonRequest.put("userName", waterBean.getConsName());
                    JSONObject jsonObject = new JSONObject();
                    // The key is stored before encryption, and the same phone value is passed as
                    // the encryption key.
                    GlobalStore.getInstance().put("aesKey", app.getPhone());
                    jsonObject.put("data", AppUtils.encryptRequest(jsonRequest, app.getPhone()));
                    BankClient.getInstance().generateWaterPayOrder(jsonObject.toString(), true, this);
                }

                if ("D1".equals(bizType)) {
                    jsonRequest.put("relateTransKey", electricBean.getRelateTransKey());
                    jsonRequest.put("userNo", payBean.getBizAccount());
                    jsonRequest.put("userNoType", payBean.getBizType());
                    if ("0".equals(channelMark)) {
                        jsonRequest.put("areaCode", payBean.getCallback().getAreaCode());
                    } else {
                        jsonRequest.put("areaCode", electricBean.getAreaCode());
                    }
                    // Electricity orders also carry the bill total and its detail lines from the
                    // query reply, not just the entered amount.
                    jsonRequest.put("totalAmount", electricBean.getMoney());
                    jsonRequest.put("tuiDetails", electricBean.getTuiDetails());
                    jsonRequest.put("userName", electricBean.getConsName());
                    jsonRequest.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
                    JSONObject jsonObject = new JSONObject();
                    GlobalStore.getInstance().put("aesKey", app.getPhone());
                    jsonObject.put("data", AppUtils.encryptRequest(jsonRequest, app.getPhone()));
                    BankClient.getInstance().generateElectricPayOrder(jsonObject.toString(), true, this);
                }

                if ("D3".equals(bizType)) {
                    jsonRequest.put("relateTransKey", gasBean.getGlcxjyjz());
                    jsonRequest.put("userNo", payBean.getBizAccount());
                    jsonRequest.put("userNoType", payBean.getBizType());
                    // Overwrites the merchant code put earlier, so gas orders always send "0".
                    jsonRequest.put("merchtCode", "0");
                    jsonRequest.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
                    jsonRequest.put("userName", gasBean.getYhmc());
                    JSONObject jsonObject = new JSONObject();
                    GlobalStore.getInstance().put("aesKey", app.getPhone());
                    jsonObject.put("data", AppUtils.encryptRequest(jsonRequest, app.getPhone()));
                    BankClient.getInstance().generateCoalPayOrder(jsonObject.toString(), true, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the orderId from the order reply, the amount re-read from the edit text, and the card
     * and PIN values provided by CardPaymentActivity. Each business type goes to its own pay call.
     */
    private void submitCardPayment() {
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("channelCode", "EBANK");
            jsonRequest.put("osType", "ADR");
            jsonRequest.put("appVersion", AppUtil.getVersionName(this));
            jsonRequest.put("orderId", orderId);
            jsonRequest.put("transAmt", payMoneyEdit.getText().toString());
            jsonRequest.put("cardNo", getCard().cardNo);
            jsonRequest.put("aesPin", getPubKey());
            jsonRequest.put("pin", getPwdStr());
            if ("D1".equals(bizType)) {
                jsonRequest.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
                JSONObject jsonObject = new JSONObject();
                GlobalStore.getInstance().put("aesKey", app.getPhone());
                jsonObject.put("data", AppUtils.encryptRequest(jsonRequest, app.getPhone()));
                BankClient.getInstance().payElectricBillWithOrderId(jsonObject.toString(), true, this);
            }
            if ("D4".equals(bizType)) {
                jsonRequest.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
                JSONObject jsonObject = new JSONObject();
                GlobalStore.getInstance().put("aesKey", app.getPhone());
                jsonObject.put("data", AppUtils.encryptRequest(jsonRequest, app.getPhone()));
                BankClient.getInstance().payWaterBillWithOrderId(jsonObject.toString(), true, this);
            }

            if ("D3".equals(bizType)) {
                jsonRequest.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
                JSONObject jsonObject = new JSONObject();
                GlobalStore.getInstance().put("aesKey", app.getPhone());
                jsonObject.put("data", AppUtils.encryptRequest(jsonRequest, app.getPhone()));
                BankClient.getInstance().payCoalBill(jsonObject.toString(), true, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Re-reads bizType from the intent, so it works in onCreate before initViews has set the
     * field.
     */
    private String getBizTitle() {
        bizType = getIntent().getStringExtra("bizType");
        if ("D1".equals(bizType)) {
            return "电费";
        }
        if ("D4".equals(bizType)) {
            return "水费";
        }

        if ("D3".equals(bizType)) {
            return "燃气费";
        }
        return "";
    }

    /**
     * Any flag other than "conmain" sends the token as queryPayDate. A bizType outside D1, D4 and
     * D3 builds the request but sends nothing.
     */
    protected void requestPayInfo() {
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("channelCode", "EBANK");
            jsonRequest.put("osType", "ADR");
            jsonRequest.put("appVersion", AppUtil.getVersionName(this));
            jsonRequest.put("busyModel", "4");
            jsonRequest.put("userNo", payBean.getBizAccount());
            jsonRequest.put("userNoType", payBean.getBizType());
            jsonRequest.put("areaCode", payBean.getCallback().getAreaCode());//地区编号
            jsonRequest.put("addtionalAreaCode", payBean.getCallback().getAddtionalAreaCode());//附属地区编号
            System.out.println("--" + flag + "---" + payBean.getCallback().getAreaName());
            if (flag.equals("conmain")) {
                if (payBean.getCallback().getAreaName().equals("上海市") || payBean.getCallback().getAddtionalAreaName().contains("杭州")) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    //月份从0 开始，所以 应该+1
                    int month = calendar.get(Calendar.MONTH) + 1;
                    String preMonth = PaymentSelectActivity.getPreviousMonth(String.valueOf(year),
                            String.valueOf(month));
                    System.out.println("date" + AppUtils.normalizeDate(preMonth));
                    jsonRequest.put("queryPayDate", AppUtils.normalizeDate(preMonth));
                } else {
                    jsonRequest.put("queryPayDate", "000000");
                }
            } else jsonRequest.put("queryPayDate", payBean.getToken());

            jsonRequest.put("note", payBean.getNote());
            jsonRequest.put("merchtCode", payBean.getCallback().getMerchtCode());
            jsonRequest.put("channelMark", payBean.getCallback().getChannelFlag());

            jsonRequest.put("addtionalAreaName", payBean.getCallback().getAddtionalAreaName());
            jsonRequest.put("areaName", payBean.getCallback().getAreaName());
            if ("D1".equals(bizType)) {
                jsonRequest.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
                JSONObject jsonObject = new JSONObject();
                GlobalStore.getInstance().put("aesKey", app.getPhone());
                jsonObject.put("data", AppUtils.encryptRequest(jsonRequest, app.getPhone()));
                BankClient.getInstance().queryElectricBill(jsonObject.toString(), true, this);
            } else if ("D4".equals(bizType)) {
                jsonRequest.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
                JSONObject jsonObject = new JSONObject();
                GlobalStore.getInstance().put("aesKey", app.getPhone());
                jsonObject.put("data", AppUtils.encryptRequest(jsonRequest, app.getPhone()));
                BankClient.getInstance().queryWaterBill(jsonObject.toString(), true, this);
            } else if ("D3".equals(bizType)) {
                jsonRequest.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
                JSONObject jsonObject = new JSONObject();
                GlobalStore.getInstance().put("aesKey", app.getPhone());
                jsonObject.put("data", AppUtils.encryptRequest(jsonRequest, app.getPhone()));
                BankClient.getInstance().getCoalFareInfo(jsonObject.toString(), true, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the result code; the results of the success and failure screens change nothing
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("InfopayActivity:----------->" + resultCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (CSApplication) getApplication();
        setContentView(R.layout.screen_water_info);
        registerHeadComponent();
        setHeadTitle(getBizTitle());
        getRightLabel().setText("");
        // The tip reads as a payment of this fee type and is changed again once an order exists.
        super.setTip(getBizTitle() + "缴纳");
        // Must be set before initViews, because requestPayInfo there reads flag.
        flag = getIntent().getStringExtra("flag");
        initViews();
    }

    @Override
    protected void onNetworkAction(int requestCode, BaseResponse response) {
        super.onNetworkAction(requestCode, response);

        // For each query reply, success stores the bill and fills the fields. Failure disables the
        // pay button, so no order can be created for a bill that was never loaded.
        if (requestCode == 90503) {
            PayloadResponse payResp = (PayloadResponse) response;
            if (payResp.getStatusCode() == 0) {
                waterBean = payResp.getPayload();
                fillFields();
            } else {
                payButton.setEnabled(false);
                showToast(payResp.getMessage() + "! ");
            }
        }

        if (requestCode == 90506) {
            OrderDetailResponse payResp = (OrderDetailResponse) response;
            if (payResp.getStatusCode() == 0) {
                electricBean = payResp.getOrderDetail();
                fillFields();
            } else {
                payButton.setEnabled(false);
                showToast(payResp.getMessage() + "! ");
            }
        }

        if (requestCode == 90509) {
            InfoResponse infoResp = (InfoResponse) response;
            if (infoResp.getStatusCode() == 0) {
                gasBean = infoResp.getInfo();
                fillFields();
            } else {
                payButton.setEnabled(false);
                showToast(infoResp.getMessage() + "! ");
            }
        }

        // These replies carry an order id. Success stores it, hands the entered amount and a new
        // tip to the base class, and shows the default card. Failure only toasts and leaves the
        // pay button enabled, so the user can try again.
        if (requestCode == 90504 || requestCode == 90507 || requestCode == 90510) {
            OrderResponse orderResp = (OrderResponse) response;
            if (orderResp.getStatusCode() == 0) {
                orderId = orderResp.orderId;
                setPayMoney(payMoneyEdit.getText().toString());
                setTip(getBizTitle() + "缴费");
                showDefaultCard();
            } else {
                showToast(orderResp.getMessage() + "! ");
            }
        }

        // These replies decide the outcome. Success opens PaymentSuccessActivity with the amount
        // and type; failure opens FailStatusActivity with the server message and type.
        if (requestCode == 90505 || requestCode == 90508 || requestCode == 90511) {
            OrderResponse orderResp = (OrderResponse) response;
            if (orderResp.getStatusCode() == 0) {
                Intent intent = new Intent(this, PaymentSuccessActivity.class);
                intent.putExtra("paymoney", payMoneyEdit.getText().toString());
                intent.putExtra("bizType", bizType);
                startActivityForResult(intent, 0x12c);
            } else {
                Intent intent = new Intent(this, FailStatusActivity.class);
                intent.putExtra("msg", orderResp.getMessage());
                intent.putExtra("bizType", bizType);
                startActivityForResult(intent, 0x12c);
            }
        }
    }

    @Override
    public void onPayAction() {
        // The payment request is sent before the base class handles the action.
        submitCardPayment();
        super.onPayAction();
    }
}
