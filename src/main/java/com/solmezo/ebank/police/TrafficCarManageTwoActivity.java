/*
 * Lets the user bind a vehicle to the driver archive stored in GlobalStore under "info", using the
 * same type dialog and plate checks as the add-car screen. onCreate loads the archive and the
 * violation summary stored under "licenseBean" before initViews. initViews reads the archive's
 * name and wires the submit button and type row to listener objects that lead to submit and
 * showCarTypeDialog. submit validates the inputs and sends the bind request. A 91400 response with
 * result code 1 stores both objects back and returns to the vehicle-management screen with the
 * archive number.
 */
package com.solmezo.ebank.police;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.DriverArchive;
import com.solmezo.ebank.model.ViolationSummary;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyCxResponse3;
import com.solmezo.ebank.ui.adapter.CarTypeAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

/**
 * 
 *车管管理
 */
public class TrafficCarManageTwoActivity extends BankBaseActivity {

    private TextView userNameView;
    private EditText carNumberInput;
    private EditText carFrameInput;
    private Button submitButton;
    private LinearLayout carTypeLayout;
    TextView carTypeView;
    private SharedPreferences prefs;
    /**
     * Not read on this screen; it is only stored back under "licenseBean" after a successful bind.
     */
    private ViolationSummary licenseBean;
    private DriverArchive infoBean;
    /**
     * fileNumber is the archive number captured in onCreate and sent to the next screen as the
     * fileNumber extra.
     */
    private String carType, carNumber, carFrame, fileNumber;
    private CarTypeAdapter typeAdapter;
    /**
     * Code of the chosen type, sent as hpzl; this class only reads it.
     */
    String carTypeCode;

    private void initViews() {
        userNameView = (TextView) this.findViewById(R.id.tv_traffic_user_name);
        carTypeView = (TextView) this.findViewById(R.id.tv_traffic_car_type);
        carNumberInput = (EditText) this.findViewById(R.id.tv_traffic_car_number);
        carFrameInput = (EditText) this.findViewById(R.id.tv_traffic_car_frame);
        submitButton = (Button) this.findViewById(R.id.btn_traffic_submit);
        carTypeLayout = (LinearLayout) this.findViewById(R.id.ll_traffic_car_type);
		// infoBean is set in onCreate before initViews runs, so it is available here.
		if (!StringUtils.isEmpty(infoBean.name)) {
			userNameView.setText(infoBean.name);
		}

        submitButton.setOnClickListener(new CarManageTwoPrimaryClickListener(this));
        carTypeLayout.setOnClickListener(new CarManageTwoSecondaryClickListener(this));
    }

    /**
	 * 显示车辆类型选择对话框
	 */
	final void showCarTypeDialog() {

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ListView list = new ListView(this);
		list.setDividerHeight(0);
		// The empty view comes from the activity's layout, not from the dialog's.
		list.setEmptyView(findViewById(R.id.empty_layout));
		typeAdapter = new CarTypeAdapter(this);
		typeAdapter.addItem("小型汽车（蓝牌）");
		typeAdapter.addItem("大型汽车（黄牌）");
		typeAdapter.addItem("挂车（黄牌）");
		typeAdapter.addItem("教练汽车（黄牌）");
		typeAdapter.addItem("轻便摩托车（蓝牌）");
		list.setAdapter(typeAdapter);
		layout.addView(list, params);

		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle("请选择车辆类型").setView(layout).create();
		// Taps outside do not close the dialog, so it is left through the list or the back key.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		// 列表点击监听
		list.setOnItemClickListener(new CarManageTwoTypeItemClickListener(this,dialog));
	}

	/**
	 * Unlike the add-car screen, the type is checked first and the inputs are taken as typed,
	 * without trimming.
	 */
	final void submit() {
		// 发送提交数据请求
		carType = carTypeView.getText().toString();
		carNumber =  carNumberInput.getText().toString();
		carFrame =  carFrameInput.getText().toString();
		// Upper-cased before validation, so "ab123" is checked and sent as "AB123".
		carNumber = carNumber.toUpperCase();
		 // The first failing check shows a toast and ends the call: type empty, plate empty, plate
		 // format, engine number empty.
		 if (StringUtils.isEmpty(carType)) {
		        showToast("车辆类型不能为空");
		    } else if (StringUtils.isEmpty(carNumber)) {
		        showToast("车牌号码不能为空");
		    } else if (!StringUtils.isValidPlateNo(carNumber)) {
                showToast("请输入正确的车牌号码");
            } else if (StringUtils.isEmpty(carFrame)) {
				showToast("发动机号不能为空");

		     } else {
		    	 try {
		    		// 向服务器提交数据 91400
		    		JSONObject json = new JSONObject();
		    		json.put("jszhm", infoBean.licenseNo);
		    		// Here the archive number is sent under dabh, and the frame input goes out as
		    		// the engine number fdjh.
		    		json.put("dabh", infoBean.archiveNo);
		    		json.put("hphm", "湘" + carNumber);
		    		json.put("hpzl", carTypeCode);
		    		json.put("fzjg", "湘A");
		    		json.put("fdjh", carFrame);
		    		json.put("interfaceType", "01");
		    		BankClient.getInstance().bindCarToLicense(
		    					json.toString(), true, this);

		    	} catch (Exception excp) {
		    	}
		    }
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_traffic_manage_car_two);

        licenseBean = (ViolationSummary) GlobalStore.getInstance().get("licenseBean");
		infoBean = (DriverArchive) GlobalStore.getInstance().get("info");
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);

        // infoBean must already be stored under "info", since its archive number is read right
        // away.
        fileNumber = infoBean.archiveNo;

        // 注册顶部标题栏
        registerHeadComponent();
        setHeadTitle("机动车信息");
        getRightPanel().setVisibility(View.GONE);
        initViews();


    }

    @Override
    protected void onNetworkAction(int what, BaseResponse response) {
    // Only 91400 is handled; a failure shows a toast rather than a dialog.
    if (what == 91400) {
        EmptyCxResponse3 resp2 = (EmptyCxResponse3) response;
        if (resp2.getResultCode() == 1) {
            // 添加车管信息成功，跳转到管理页面
            GlobalStore.getInstance().put("info", infoBean);
            GlobalStore.getInstance().put("licenseBean", licenseBean);
            Intent intent = new Intent(TrafficCarManageTwoActivity.this,
            TrafficManageCarActivity.class);
            intent.putExtra("fileNumber", fileNumber);
            // If the management screen is already in the back stack, the activities above it, this
            // one included, are finished and that instance is brought forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
        // 接口返回数据异常
        showToast(resp2.getResultMessage());

        }

    }
    }

}
