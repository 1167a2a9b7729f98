/*
 * Collects a plate number, engine number and vehicle type for the driver archive stored in
 * GlobalStore under "license", validates them, and sends a bind request through BankClient.
 * onCreate binds the views and loads the archive before setupListeners, which needs both. The
 * submit button and the type row delegate to listener objects, which receive this activity and
 * lead to submit and showCarTypeDialog. submit reads the type label from carTypeView and the code
 * from carTypeCode. A 91400 response with result code 1 stores the archive again and opens the
 * history screen with the entered values.
 */
package com.solmezo.ebank.police;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyCxResponse3;
import com.solmezo.ebank.ui.adapter.CarTypeAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

//添加新的机动车
public class TrafficAddCarActivity extends BankBaseActivity   {

	private TextView userNameView;
	private EditText carNumberInput;
	private EditText engineInput;
	private EditText remarkInput;
	private LinearLayout carTypeLayout;
	/**
	 * Package-visible, unlike the other views; submit reads its text to decide whether a type has
	 * been chosen.
	 */
	TextView carTypeView;
	private DriverArchive license;
	private CarTypeAdapter typeAdapter;
	/**
	 * Snapshots taken by submit; onNetworkAction reads them to fill the history screen's intent,
	 * so they hold the values of the last submit call.
	 */
	private String carNumber, carTypeName, engineNumber, remark;
/**
 * Code of the chosen vehicle type, sent as hpzl and passed on as the carType extra; this class
 * only reads it.
 */
String carTypeCode;
	private void setupListeners() {
		// The name is shown only when non-empty, otherwise the layout's default text stays;
		// license must already be loaded by onCreate.
		if (!StringUtils.isEmpty(license.name)) {
			userNameView.setText(license.name);
		}

		Button submitButton = (Button) this
				.findViewById(R.id.btn_traffic_deal);
		submitButton
				.setOnClickListener(new AddCarClickListener(this));

		carTypeLayout.setOnClickListener(new AddCarBackClick(this));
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
		// The empty view is looked up in the activity's own layout, not in the dialog's layout.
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
		list.setOnItemClickListener(new AddCarTypeItemClickListener(this,dialog));
	}

	final void submit() {
		carNumber = carNumberInput.getText().toString().trim();
		// Upper-cased before validation, so "ab123" is checked and sent as "AB123".
		carNumber=carNumber.toUpperCase();
		carTypeName =  carTypeView.getText().toString();
		engineNumber = engineInput.getText().toString().trim();
		remark = remarkInput.getText().toString();

		// Checks run in this order and stop at the first failure with a toast: plate empty, plate
		// format, engine number empty, no type chosen; the remark may be empty.
		if (StringUtils.isEmpty(carNumber)) {
			showToast("车牌号码不能为空");
		}  else if (!StringUtils.isValidPlateNo(carNumber)) {
            showToast("请输入正确的车牌号码");
        } else if (StringUtils.isEmpty(engineNumber)) {
			showToast("发动机号不能为空");
		}  else if (StringUtils.isEmpty(carTypeName)) {
			showToast("请选择车辆类型");
		} else {
			try {
				// 向服务器提交数据 91400
				JSONObject json = new JSONObject();
				json.put("jszhm", license.licenseNo);
				json.put("yhmc", license.archiveNo);
				// A fixed prefix character is put before the entered plate, so the user types only
				// the rest, e.g. "A12345".
				json.put("hphm", "湘" + carNumber);
				json.put("hpzl", carTypeCode);
				json.put("fzjg", "湘A");
				json.put("fdjh", engineNumber);
				json.put("interfaceType", "01");
				// The result arrives later in onNetworkAction as type 91400, per the request
				// comment above.
				BankClient.getInstance().bindCarToLicense(
						json.toString(), true, this);

			} catch (Exception excp) {

			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_add_car);
		userNameView = (TextView) findViewById(R.id.tv_traffic_user_name);
		carNumberInput = (EditText) findViewById(R.id.tv_traffic_car_number);
		carTypeView = (TextView) findViewById(R.id.tv_traffic_car_type);
		engineInput = (EditText) findViewById(R.id.tv_traffic_car_engine);
		remarkInput = (EditText) findViewById(R.id.tv_traffic_car_remark);
		carTypeLayout = (LinearLayout) findViewById(R.id.ll_traffic_car_type);

		registerHeadComponent();
		setHeadTitle("添加机动车");
		getRightPanel().setVisibility(View.GONE);
		// Must run before setupListeners, which reads license.name.
		license = (DriverArchive) GlobalStore.getInstance().get("license");
		setupListeners();

	}

	/**
	 * 处理网络请求结果
	 * 
	 * @param what
	 *            请求类型
	 * @param resp
	 *            响应结果
	 */
	@Override
	protected void onNetworkAction(int what, BaseResponse resp) {
	    // Only type 91400 is handled; other types are ignored.
	    if (what == 91400) {
	        EmptyCxResponse3 response = (EmptyCxResponse3) resp;
	        if (response.getResultCode() == 1) {
	            // 添加新的机动车
	            GlobalStore.getInstance().put("license", license);
	            Intent intent = new Intent(this,
	                    TrafficHistoryRecordActivity.class);
	            intent.putExtra("carNo", carNumber);
	            intent.putExtra("carType", carTypeCode);
	            intent.putExtra("carEngine", engineNumber);
	            intent.putExtra("carRemark", remark);
	            // The archive's points go to the next screen as sumScore.
	            intent.putExtra("sumScore", license.points);
	            startActivity(intent);
	        } else {
	            // 接口返回数据异常
	            this.showAlertDialog(response.getResultMessage());
	        }
	    }
	}

}
