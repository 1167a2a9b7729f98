/*
 * Collects a driver's-licence number, holder name and licence origin, then queries the licence
 * details. The origin is picked from a grid popup that initPopupWindow builds once and then
 * reuses. submitQuery checks the three fields, maps the origin to a status code and calls
 * BankClient. A successful 13608 reply stores the result in GlobalStore as "licenseQueryBean" and
 * opens the detail screen, and the header's right label opens the query history. Both child
 * screens are started with request code 704, and every result delivered back here makes this
 * screen call onBackAction(704).
 */
package com.solmezo.ebank.provicepolice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.TransferResponse;
import com.solmezo.ebank.ui.adapter.CarBelongAdapter;
import com.network.http.response.BaseResponse;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class PTrafficLicenseQueryActivity extends PTrafficBaseActivity {

	private CSApplication app;

	/**
	 * Stays null until the first initPopupWindow call, which uses that null to decide whether to
	 * build the popup.
	 */
	PopupWindow belongPopup;
	private EditText nameInput;
	private EditText numberInput;
	TextView belongView;

	CarBelongAdapter belongAdapter;

	private void initViews() {
		nameInput = (EditText) findViewById(R.id.et_license_name);
		numberInput = (EditText) findViewById(R.id.et_license_number);
		belongView = (TextView) findViewById(R.id.tv_license_belong);

		// listeners
		View popupLayout = findViewById(R.id.view_license_belong);
		popupLayout
				.setOnClickListener(new PTrafficLicenseQueryPopupClickListener(
						this));

		Button queryButton = (Button) findViewById(R.id.btn_confirm);
		queryButton
				.setOnClickListener(new PTrafficLicenseQueryButtonListener(this));
	}

	final void submitQuery() {
		String number = numberInput.getText().toString();
		// Fields are checked in the order number, name, origin, and the first empty one stops the
		// query with its own toast.
		if (StringUtils.isEmpty(number)) {
			showToast("请输入驾驶证号码");
			return;
		}

		String name = nameInput.getText().toString();
		if (StringUtils.isEmpty(name)) {
			showToast("请输入驾驶证姓名");
			return;
		}

		String belong = belongView.getText().toString();
		if (StringUtils.isEmpty(belong)) {
			showToast("请选择车辆归属地");
			return;
		}

		// The status is "0" only when the origin text is exactly "湘"; any other province
		// abbreviation, for example "粤", gives "2".
		String belongStatus = "2";
		if (belong.equals("湘")) {
			belongStatus = "0";
		} else {
			belongStatus = "2";
		}

		GlobalStore.getInstance().put("aesKey", app.getPhone());
		// The arguments are the licence number, name, origin status, the fixed value "1" and the
		// phone number; the reply comes back as request code 13608.
		BankClient.getInstance().queryDriverLicenseInfo(number, name, belongStatus, "1", app.getPhone(), true, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Runs for every child result whatever its request or result code, so returning from the
		// detail or history screen also leaves this screen.
		this.onBackAction(704);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_ptraffic_license_query);
		app = (CSApplication) this.getApplication();

		// header view
		registerHeadComponent();
		setHeadTitle("驾驶证查询");
		getRightLabel().setText("历史查询");

		initViews();
	}

	@Override
	public void initPopupWindow() {
		// The adapter, listeners and window dimming are set up only on this first build; later
		// calls just show the existing popup again.
		if (belongPopup == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View popView = inflater.inflate(
					R.layout.screen_province_traffic_select_car_belong, null);

			GridView carGridView = (GridView) popView.findViewById(R.id.grid);

			// 加载选项
			belongAdapter = new CarBelongAdapter(this);

			carGridView.setAdapter(belongAdapter);
			carGridView
					.setOnItemClickListener(new PTrafficLicenseQueryItemClickListener(
							this));

			belongPopup = new PopupWindow(popView, LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);

			// dim the window behind the popup
			WindowManager.LayoutParams lp3 = getWindow().getAttributes();
			lp3.alpha = (float) 0.7;
			getWindow().setAttributes(lp3);

			// 触摸消失
			popView.setOnTouchListener(new PTrafficLicenseQueryTouchListener(this));
			
			// The key listener is on the grid, which holds focus while the popup is open.
			carGridView.setOnKeyListener(new PTrafficLicenseQueryKeyListener(this));
		}

		belongPopup.setFocusable(true);
		belongPopup.showAtLocation(
				(View) findViewById(R.id.screen_content_layout),
				Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onNetworkAction(int requestCode, BaseResponse response) {

		if (requestCode == 13608) {
			TransferResponse callback = (TransferResponse) response;
			if (callback.getResultCode() == 0) {
				// The detail screen reads this object back under the same key in its onCreate, so
				// it has to be stored before that screen starts.
				GlobalStore.getInstance().put("licenseQueryBean", callback.transfer);
				startActivityForResult(PTrafficLicenseQueryDetailActivity.class, 704);
			} else {
				showAlertDialog(callback.getResultMessage());
			}
		}
	}

	@Override
	protected void onRightAction() {
		// History is opened with the same request code as the detail screen, so both lead to the
		// same onActivityResult handling.
		startActivityForResult(PTrafficLicenseQueryHistoryActivity.class, 704);
	}
}
