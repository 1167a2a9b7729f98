/*
 * Vehicle entry form with two modes, chosen by the "isQuery" intent extra: querying another car's
 * violations, or adding a car to the user's list. The user picks a plate type from a two-item
 * dialog, picks a plate region from a grid popup, and types the plate and engine numbers.
 * submitQuery and submitAddCar apply the same field checks and build a JSON payload with a mapped
 * plate-type code and an "skey" signature. Each encrypts the payload with the phone number, wraps
 * it as {"data": ...} and sends it through BankClient. Replies return through onNetworkAction as
 * action 13602 or 13604, which either open the violation list screen or leave via
 * onBackAction(210).
 */
package com.solmezo.ebank.provicepolice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.DriverLicenseDetail;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EncryptedListResponse;
import com.solmezo.ebank.response.RecordResponse;
import com.solmezo.ebank.ui.adapter.CarBelongAdapter;
import com.solmezo.ebank.ui.adapter.CarTypeAdapter;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskTransformation;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProvinceTrafficAddCarActivity extends PTrafficBaseActivity {

    TextView              carTypeView;
    TextView              carBelongView;
    private EditText      carNumberEdit;
    private EditText      engineNoEdit;
    private CarTypeAdapter carTypeAdapter;
    CarBelongAdapter carBelongAdapter;
    PopupWindow           belongPopup;

    private SharedPreferences prefs;
    private CSApplication    app;

    /**
     * Set once in onCreate, before initViews, the header setup and both submit methods read it.
     */
    boolean                 isQuery;
    private DriverLicenseDetail userInfo;
    /**
     * Replaced by the response item list on a successful query, and shared with the next screen
     * through GlobalStore as "illegalArr".
     */
    private ArrayList illegalList = new ArrayList();

    private void initViews() {
        carTypeView = (TextView) findViewById(R.id.tv_car_type);
        carBelongView = (TextView) findViewById(R.id.tv_car_belong);
        carNumberEdit = (EditText) findViewById(R.id.et_car_number);
        engineNoEdit = (EditText) findViewById(R.id.et_car_engine);

        // The plate number field displays through MaskTransformation, but getText still returns
        // the typed characters used by the submit methods.
        carNumberEdit.setTransformationMethod(new MaskTransformation());

        findViewById(R.id.view_car_type).setOnClickListener(new AddCarActionClickListener(this));
        findViewById(R.id.view_car_belong).setOnClickListener(new AddCarPopupClickListener(this));

        Button submit = (Button) findViewById(R.id.btn_submit);
        // Only query mode relabels the submit button; add mode keeps the label from the layout.
        if (isQuery) {
            submit.setText("查询");
        }
        submit.setOnClickListener(new AddCarToggleClickListener(this));
    }

    /**
     * Builds a new adapter on every call. Its two labels must stay identical to the strings
     * compared in the submit methods, otherwise carNoType is left as "".
     */
    final void showCarTypeDialog() {

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);

        ListView listView = new ListView(this);
        carTypeAdapter = new CarTypeAdapter(this);
        carTypeAdapter.addItem("大型车辆");
        carTypeAdapter.addItem("小型车辆");

        listView.setAdapter(carTypeAdapter);
        container.addView(listView, params);

        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择车辆类型").setView(container)
                .create();
        // Touching outside does not dismiss the dialog, so it closes only through its item
        // listener, which receives the dialog for that purpose.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        listView.setOnItemClickListener(new CarTypeItemClickListener(this, dialog));

    }

    /**
     * Validation order is customer number, ID number, plate type, plate number, engine number. The
     * plate is upper-cased and must be exactly 6 characters; the engine number must also be
     * exactly 6, as its toast asks for the last six digits. The plate region is not checked and
     * may be empty.
     */
    final void submitQuery() {

        if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
            showToast("客户号不能为空");
            return;
        }
        String licenseNo = app.getAccountInfo().idNo;
        if (StringUtils.isEmpty(licenseNo)) {
            showToast("驾驶证号码不能为空");
            return;
        }

        String carType = carTypeView.getText().toString();
        if (StringUtils.isEmpty(carType)) {
            showToast("请选择车牌种类");
            return;
        }

        String carBelong = carBelongView.getText().toString();

        String carNumber = carNumberEdit.getText().toString().toUpperCase();
        if (StringUtils.isEmpty(carNumber)) {
            showToast("请输入车牌号码");
            return;
        }

        if (carNumber.length() != 6) {
            showToast("请输入正确的车牌号码");
            return;
        }
        String engineNo = engineNoEdit.getText().toString();
        if (StringUtils.isEmpty(engineNo)) {
            showToast("请输入发动机号");
            return;
        }

        if (engineNo.length() != 6) {
            showToast("请输入发动机号后6位");
            return;
        }

        String carNoType = "";
        // Maps the type label to a code, for example the small-vehicle label gives "02". Any
        // unmatched label leaves carNoType as "".
        if (carType.equals("大型车辆")) {
            carNoType = "01";
        } else if (carType.equals("小型车辆")) {
            carNoType = "02";
        }

        try {
            JSONObject data = new JSONObject();
            // Query mode sends an empty driveLicenseNo; add mode sends the account ID number.
            if (isQuery) {
                data.put("driveLicenseNo", "");
            } else {
                data.put("driveLicenseNo", licenseNo);
            }
            // carNo is the region label followed by the upper-cased plate; for example region "R"
            // and input "a12345" give "RA12345".
            data.put("carNo", carBelong + carNumber);
            data.put("carNoType", carNoType);
            data.put("engineNo", engineNo);
            data.put("tpstype", "1");
            // Here the signature takes carNo as its first argument and the engine number with "1"
            // appended as its second.
            data.put("skey",
                    ApiConfig.buildSignature(carBelong + carNumber, engineNo + "1"));

            // Any exception while building or encrypting the payload is caught, and no request is
            // sent.
            String encryptedData = AppUtils.encryptRequest(data, app.getPhone());
            JSONObject requestObj = new JSONObject();
            requestObj.put("data", encryptedData);

            GlobalStore.getInstance().put("aesKey", app.getPhone());
            BankClient.getInstance().queryIllegalityByCarInfo(requestObj.toString(), true, this);
        } catch (Exception e) {

        }
    }

    /**
     * Same checks and plate-type mapping as submitQuery. The differences are the licence number
     * source and the signature arguments, and the request goes to queryOrAddCarInfo.
     */
    final void submitAddCar() {

        if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
            showToast("客户号不能为空");
            return;
        }
        // Only the account ID number is checked here, but the licence number that is sent comes
        // from userInfo, which onCreate loaded from GlobalStore.
        if (StringUtils.isEmpty(app.getAccountInfo().idNo)) {
            showToast("驾驶证号码不能为空");
            return;
        }

        String carType = carTypeView.getText().toString();
        if (StringUtils.isEmpty(carType)) {
            showToast("请选择车牌种类");
            return;
        }

        String carBelong = carBelongView.getText().toString();

        String carNumber = carNumberEdit.getText().toString().toUpperCase();
        if (StringUtils.isEmpty(carNumber)) {
            showToast("请输入车牌号码");
            return;
        }

        if (carNumber.length() != 6) {
            showToast("请输入正确的车牌号码");
            return;
        }
        String engineNo = engineNoEdit.getText().toString();
        if (StringUtils.isEmpty(engineNo)) {
            showToast("请输入发动机号");
            return;
        }

        if (engineNo.length() != 6) {
            showToast("请输入发动机号后6位");
            return;
        }

        String carNoType = "";
        if (carType.equals("大型车辆")) {
            carNoType = "01";
        } else if (carType.equals("小型车辆")) {
            carNoType = "02";
        }

        try {
            JSONObject data = new JSONObject();
            // In query mode the driveLicenseNo key is left out entirely rather than sent empty.
            if (!isQuery) {
                data.put("driveLicenseNo", userInfo.licenseNo);
            }
            data.put("carNo", carBelong + carNumber);
            data.put("carNoType", carNoType);
            data.put("engineNo", engineNo);
            data.put("tpstype", "1");
            // Signs the combined plate and engine string as the first argument, with "1" as the
            // second.
            data.put("skey", ApiConfig.buildSignature(carBelong + carNumber + engineNo, "1"));

            String encryptedData = AppUtils.encryptRequest(data, app.getPhone());
            JSONObject requestObj = new JSONObject();
            requestObj.put("data", encryptedData);

            GlobalStore.getInstance().put("aesKey", app.getPhone());
            BankClient.getInstance().queryOrAddCarInfo(requestObj.toString(), true, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initPopupWindow() {

        // The popup and its grid are built only on the first call and reused afterwards. The
        // window dimming to alpha 0.7 is therefore also applied only on that first build.
        if (belongPopup == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = mLayoutInflater.inflate(
                    R.layout.screen_province_traffic_select_car_belong, null);
            GridView gridview = (GridView) v.findViewById(R.id.grid);
            carBelongAdapter = new CarBelongAdapter(this);
            gridview.setAdapter(carBelongAdapter);

            gridview.setOnItemClickListener(new CarPopupItemClickListener(this));

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and
            // sizes its height to the grid.
            belongPopup = new PopupWindow(v, -1, -2);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);

            v.setOnTouchListener(new CarPopupTouchListener(this));
            gridview.setOnKeyListener(new CarPopupKeyListener(this));
        }
        // Focusability is set on every show, and the popup is anchored to the bottom of the
        // screen_content_layout view.
        belongPopup.setFocusable(true);
        final WindowManager mWindowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        belongPopup.showAtLocation((View) findViewById(R.id.screen_content_layout), Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_province_traffic_add_car);

        // Read first, because the header title, the right panel and initViews all depend on it.
        isQuery = getIntent().getBooleanExtra("isQuery", false);

        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
                Context.MODE_PRIVATE);
        app = (CSApplication) getApplication();
        userInfo = (DriverLicenseDetail) GlobalStore.getInstance().get("userInfoBean");

        registerHeadComponent();
        if (isQuery) {
            setHeadTitle("输入车辆信息");
        } else {
            setHeadTitle("添加车辆");
        }

        // Query mode shows a history label on the right; add mode hides the right panel, so
        // onRightAction is reachable only in query mode.
        if (isQuery) {
            getRightLabel().setText("历史车辆");
        } else {
            getRightPanel().setVisibility(View.GONE);
        }

        initViews();
    }

    @Override
    protected void onNetworkAction(int actionId, BaseResponse result) {

        switch (actionId) {
            // Add-car reply: success returns with onBackAction(210), and failure shows the server
            // message.
            case 13604: {
                RecordResponse response = (RecordResponse) result;
                if (response.getResultCode() == 0) {
                    onBackAction(210);
                } else {
                    showAlertDialog(response.getResultMessage());
                }
            }
                break;
            case 13602: {
                EncryptedListResponse response = (EncryptedListResponse) result;
                if (response.getResultCode() == 0) {
                    // In query mode a successful result publishes the item list and opens the
                    // violation screen with request code 703. The screen receives carNo, built
                    // from the region label and the plate text as typed, and the plate type label.
                    if (isQuery) {
                        illegalList = response.items;
                        GlobalStore.getInstance().put("illegalArr", illegalList);

                        Intent intent = new Intent(ProvinceTrafficAddCarActivity.this,
                                PTrafficQueryOtherCarIllegalInfoActivity.class);
                        intent.putExtra("carNo",
                                carBelongView.getText().toString() + carNumberEdit.getText().toString());
                        intent.putExtra("carType", carTypeView.getText().toString());
                        startActivityForResult(intent, 703);
                    } else {
                        onBackAction(210);
                    }
                } else {
                    if (isQuery) {
                        showAlertDialog(response.getResultMessage());
                    } else {
                        onBackAction(210);
                    }
                }
            }
                break;
        }
    }

    /**
     * Opens the history car list with request code 703, the same code used for the violation
     * screen.
     */
    @Override
    protected void onRightAction() {
        startActivityForResult(PTrafficHitoryCarActivity.class, 703);
    }
}
