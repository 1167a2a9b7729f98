/*
 * Review management screen: onCreate loads the current customer's requests into a list, and
 * tapping one opens a popup where the user approves or rejects it. The choice goes through
 * submitReview, and when the server confirms it, onNetworkAction reloads the list. While the popup
 * is up, a lock overlay covers the screen, and the popup's dismiss listener hides it again.
 * Listeners in this package reach into adapter, lockLayout, showApproveDialog and submitReview, so
 * these stay package-visible.
 */
package com.solmezo.ebank.ui.tab3;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.RequestRecord;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CtListResponse;
import com.solmezo.ebank.response.EmptyCxResponse5;
import com.solmezo.ebank.ui.adapter.CheckMrgAdapter;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class CheckManagerActivity extends BankBaseActivity {

	private SharedPreferences settings;
	private CSApplication app;

	// plugins
	CheckMrgAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener = new CheckItemClickListener(
			this);
	/**
	 * Overlay shown while the review popup is open; it is hidden at setup and on every popup
	 * dismissal.
	 */
	View lockLayout;

	private void setupListView() {
		ListView refList = (ListView) findViewById(R.id.list_mrg);
		refList.setOnItemClickListener(itemClickListener);
		refList.setEmptyView(findViewById(R.id.empty_layout));

		adapter = new CheckMrgAdapter(this);
		refList.setAdapter(adapter);

		lockLayout = findViewById(R.id.lock_layout);
		lockLayout.setVisibility(View.GONE);
	}

	// 审批弹框
	final void showApproveDialog(final RequestRecord record) {
		// 加载布局
		View contentView = inflate(R.layout.popup_agree);
		// A focusable popup sized to its content. The background drawable together with
		// outside-touchable lets a tap outside close it, which also runs CheckDismissListener.
		final PopupWindow popupWindow = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// 设置动画
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.popupAnimation);
		popupWindow.setOutsideTouchable(true);
		// 其实就是 lock 不可点击，解锁可点击
		popupWindow.setOnDismissListener(new CheckDismissListener(this));
		TextView txtMsg = (TextView) contentView.findViewById(R.id.dialog_msg);
		txtMsg.setText("申请日期: " + record.reqDt + "\n申请内容: " + record.reqContent);

		// 拒绝
		contentView.findViewById(R.id.dialog_cancel_layout).setOnClickListener(
				new RejectClickListener(this, record, popupWindow));

		// 同意
		contentView.findViewById(R.id.dialog_ok_layout).setOnClickListener(
				new AgreeClickListener(this, record, popupWindow));

		if (!popupWindow.isShowing()) {
			lockLayout.setVisibility(View.VISIBLE);
			popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Sends the reviewer's decision for one record: approve maps to REVIEW_RESULT "0" and reject
	 * to "1". For example, AgreeClickListener passes true and so sends "0". A blank customer
	 * number stops with a toast and sends no request, and JSON errors are only printed.
	 */
	final void submitReview(RequestRecord record, boolean resultFlags) {

		String customerId = app.getAccountInfo().custNo;
		if (StringUtils.isBlank(customerId)) {
			showToast("客户编号不能为空");
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject();

			// 客户编号
			jsonObject.put("CUST_ID", customerId);
			jsonObject.put("REQ_BIZ_ID", record.reqId);
			if (resultFlags)
				jsonObject.put("REVIEW_RESULT", "0");
			else
				jsonObject.put("REVIEW_RESULT", "1");

			BankClient.getInstance().queryAccountDetail(
					jsonObject.toString(), true, this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for the current customer's review list. A blank customer number shows a toast and sends
	 * nothing, leaving the list empty.
	 */
	private void requestCheckList() {

		String customerId = app.getAccountInfo().custNo;
		if (StringUtils.isBlank(customerId)) {
			showToast("客户编号不能为空");
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject();
			// 客户编号
			jsonObject.put("CUST_ID", customerId);
			BankClient.getInstance().queryCardInfo(jsonObject.toString(),
					true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) this.getApplication();
		settings = getSharedPreferences(
				"USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		setContentView(R.layout.screen_check_manager);
		registerHeadComponent();
		setHeadTitle("审核管理");
		getRightPanel().setVisibility(View.GONE);
		setupListView();
		requestCheckList();
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		switch (actionId) {
		case 7000:
			CtListResponse listResp = (CtListResponse) response;
			// A failed state clears the list rather than keeping the old rows.
			if (listResp.getState() == 1) {
				adapter.clear();
				adapter.addAll(listResp.ctList);
			} else {
				adapter.clear();
			}
			break;

		case 7010:
			EmptyCxResponse5 noop1 = (EmptyCxResponse5) response;
			// After a successful review submission the list is requested again; a failure shows
			// the server message in an alert and leaves the list as it is.
			if (noop1.getState() == 1) {
				requestCheckList();

			} else {
				showAlertDialog(noop1.getMessage());
			}
			break;

		default:
			break;
		}

	}
}
