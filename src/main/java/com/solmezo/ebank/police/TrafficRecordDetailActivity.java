/*
 * Displays one traffic-fine payment record taken from GlobalStore under "bill". Its status code
 * switches the screen between paid, processing and failed states. A paid record with a penalty
 * number offers an electronic receipt through the header's right action, which opens a
 * WebViewActivity on a Base64-encoded query. Failed records show a pay button wired to
 * RecordDetailClickListener, and gotoPunishPage routes the penalty number to one of two query
 * screens by its length. Network replies update the cipher key, report payment errors, or open
 * TrafficFinishPay on success.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.PaymentResult;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyCxResponse32;
import com.solmezo.ebank.response.EmptyCxResponse4;
import com.solmezo.ebank.response.McryptKeyResponse;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.solmezo.ebank.ui.tab2.TrafficFinishPay;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.bravobex.studio.module.Base64Util;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings({ "unused", "unchecked" })
public class TrafficRecordDetailActivity extends BankBaseActivity {
	private TextView billNoView;// 缴费总金额
	private TextView fileNumberView;// 档案编号
	private TextView carNumberView;// 车牌号码
	private TextView punishTimeView;// 违章时间
	private TextView driverNameView;// 驾驶员姓名
	private TextView minisScoreView;// 可扣减分数
	private TextView punishMoneyView;// 罚款金额
	private TextView lazyMoneyView;// 滞纳金
	private TextView payMethodView;// 缴费账号
	private TextView tradeTypeView;// 交易类型
	private TextView tradeTimeView;// 交易时间
	private TextView tradeWaterView;// 交易流水
	private TextView timeView;// 预计处理最迟时间
	private RelativeLayout fileNumberLayout;// 档案编号布局
	private RelativeLayout timeLayout; // 违章时间布局
	private Button confirmPayButton;// 缴费按钮
	private TextView paySuccessView;// 缴费成功
	private LinearLayout payFailLayout;// 缴费失败
	
	// Loaded in onCreate before any view is filled; every display method dereferences it.
	private PaymentResult bill;
	private LinearLayout dealingLayout;// 待处理
	// Replaced by mcryptKey whenever a 2020 reply with status 1 arrives.
	private String cipherKey = "CIPHER_KEY_PLACEHOLDER";
	
	private SharedPreferences prefs;
	private CardListAdapter channelAdapter;
	private CSApplication app;
	private PayPwdPopup popupDialog;
	private String customerNo;
	
	// Stops with a toast when the customer number is empty. Otherwise the parameters are joined as
	// name=value pairs separated by the literal "FF", as in
	// transTime=...FFpunishNo=...FFacctNo=.... The result is Base64-encoded twice and appended to
	// BankClient.baseUrl plus the receipt path.
	private void showReceipt() {
		String custNo = app.getAccountInfo().custNo;
		if (StringUtils.isEmpty(custNo)) {
			showToast("客户编号不能为空");
			return;
		}
		String codes = "transTime=" + bill.transDate
				+ "FF" + "punishNo=" + bill.penaltyNo
				+ "FF" + "acctNo=" + bill.accountNo
				+ "FF" + "driverName=" + bill.licenseName
				+ "FF" + "carNo=" + bill.plateNo
				+ "FF" + "transAmt=" + bill.totalFine;
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra(
				"url",
				BankClient.baseUrl
						+ "traffic/getNewTrafficReceipt.do?params="
						+ Base64Util
								.encode(Base64Util.encode(codes)));
		intent.putExtra("title", "缴费电子回执单");
		startActivity(intent);
	}

	// Fills the record views and picks the state panel. totalFine, prepaidAmount and otherFee must
	// be numeric when present, because they are parsed and shown with two decimals, so "50"
	// becomes 50.00.
	private void fillDetail(PaymentResult bill) {
		if (StringUtils.isNotEmpty(bill.totalFine)) {
			float b = Float.parseFloat(bill.totalFine);
			String money = String.format("%.2f", b);
			billNoView.setText(money);
		}
		// An empty penaltyNo hides the file-number and violation-time rows and shows the plate as
		// given. Otherwise the plate gets the 湘 prefix, so A12345 becomes 湘A12345.
		if (bill.penaltyNo.equals("")) {
			fileNumberLayout.setVisibility(View.GONE);
			

		} else {
			fileNumberView.setText(bill.penaltyNo);
		}
		if (bill.penaltyNo.equals("")) {
			
			carNumberView.setText(bill.plateNo);
		} else {
			carNumberView.setText("湘" + bill.plateNo);
		}
		if (bill.penaltyNo.equals("")) {
			this.timeLayout.setVisibility(View.GONE);
		} else {
			punishTimeView.setText(bill.invoiceDate);
		}
		
		driverNameView.setText(bill.licenseName);
		// The deductible-points view is always cleared.
		minisScoreView.setText("");
		if(StringUtils.isNotEmpty(bill.prepaidAmount)){
			punishMoneyView.setText(String.format("%.2f",Float.parseFloat(bill.prepaidAmount
				  ))+"元");
		}
		
		if(StringUtils.isNotEmpty(bill.otherFee)){
			lazyMoneyView.setText(String.format("%.2f",Float.parseFloat(bill.otherFee
				  ))+"元");
		}
		
		tradeTypeView.setText("机动车违法缴费");
		tradeTimeView.setText(StringUtils.formatTime(bill.transDate));
		
		String account = bill.accountNo;
		// Account numbers longer than 10 characters keep the first 6 and last 4 characters around
		// ****, so 1234567890123456 becomes 123456****3456. Shorter numbers leave the view
		// untouched.
		if (account.length() > 10) {
			account = account.substring(0, 6) + "****"
					+ account.substring(account.length() - 4, account.length());
			payMethodView.setText(account);
		}
		// 000000 is the paid state, in which only the success text remains visible.
		if (bill.studentCode.equals("000000")) {
			dealingLayout.setVisibility(View.GONE);
			confirmPayButton.setVisibility(View.GONE);
			paySuccessView.setVisibility(View.VISIBLE);
			payFailLayout.setVisibility(View.GONE);
			tradeWaterView.setText("");
		} else if (bill.studentCode.equals("00098")) {
			confirmPayButton.setVisibility(View.GONE);
			dealingLayout.setVisibility(View.VISIBLE);
			paySuccessView.setVisibility(View.GONE);
			payFailLayout.setVisibility(View.GONE);
			Calendar cl=Calendar.getInstance();
			cl.add(Calendar.DATE, 1);
			int month = cl.get(Calendar.MONTH)+1;
			int date = cl.get(Calendar.DATE);
			timeView.setText("预计最迟处理时间  "+month+"月"+date+"日  23:59");
			tradeWaterView.setText("");
		} else {
			getRightPanel().setVisibility(View.GONE);
			confirmPayButton.setVisibility(View.VISIBLE);
			paySuccessView.setVisibility(View.GONE);
			payFailLayout.setVisibility(View.VISIBLE);
			dealingLayout.setVisibility(View.GONE);
			tradeWaterView.setVisibility(View.GONE);
			confirmPayButton.setOnClickListener(new RecordDetailClickListener(this));
			
		}
	}

	private void initViews() {
		billNoView = (TextView) findViewById(R.id.tv_billno);
		fileNumberView = (TextView) findViewById(R.id.tv_traffic_file_number);
		carNumberView = (TextView) findViewById(R.id.tv_traffic_car_number);
		punishTimeView = (TextView) findViewById(R.id.tv_traffic_punish_time);
		driverNameView = (TextView) findViewById(R.id.tv_traffic_driver_name);
		minisScoreView = (TextView) findViewById(R.id.tv_traffic_minis_score);
		punishMoneyView = (TextView) findViewById(R.id.tv_traffic_punish_money);
		lazyMoneyView = (TextView) findViewById(R.id.tv_traffic_lazy_money);
		payMethodView = (TextView) findViewById(R.id.tv_traffic_pay_method);
		tradeTypeView = (TextView) findViewById(R.id.tv_traffic_trade_type);
		tradeTimeView = (TextView) findViewById(R.id.tv_traffic_trade_time);
		tradeWaterView = (TextView) findViewById(R.id.tv_traffic_trade_water);
		timeView = (TextView) findViewById(R.id.tv_time);
		confirmPayButton = (Button) findViewById(R.id.btn_comfirm_pay);
		paySuccessView = (TextView) findViewById(R.id.tv_pay_success);
		payFailLayout = (LinearLayout) findViewById(R.id.tv_pay_fail);
		dealingLayout = (LinearLayout) findViewById(R.id.tv_dealing);
		fileNumberLayout = (RelativeLayout) findViewById(R.id.filenumber);
		timeLayout = (RelativeLayout) findViewById(R.id.time);
		
		// Must run after every findViewById above, because fillDetail writes to those views.
		fillDetail(bill);
	}

	// Package-private, so listeners in this package can call it. Lengths 9 and 10 go to
	// TrafficPunishTwoActivity, and lengths 15 and 16 go to TrafficPunishNewActivity. The 10- and
	// 16-character forms lose their last character first, and that change is written back to
	// bill.penaltyNo. A second call for an original 16-character number therefore takes the 15
	// branch. Other lengths only show a toast.
	final void gotoPunishPage() {
		if (bill.penaltyNo.length() == 9) {
			Intent car = new Intent(this, TrafficPunishTwoActivity.class);
			car.putExtra("billNo", this.bill.penaltyNo);
			startActivity(car);
		} else if (bill.penaltyNo.length() == 10) {
			bill.penaltyNo = bill.penaltyNo.substring(0,
					bill.penaltyNo.length() - 1);
			Intent car = new Intent(this, TrafficPunishTwoActivity.class);
			car.putExtra("billNo", this.bill.penaltyNo);
			startActivity(car);
		} else if (bill.penaltyNo.length() == 15) {
			Intent car = new Intent(this, TrafficPunishNewActivity.class);
			car.putExtra("billNo", bill.penaltyNo);
			startActivity(car);

		} else if (bill.penaltyNo.length() == 16) {
			bill.penaltyNo = bill.penaltyNo.substring(0,
					bill.penaltyNo.length() - 1);
			Intent car = new Intent(this, TrafficPunishNewActivity.class);
			car.putExtra("billNo", bill.penaltyNo);
			startActivity(car);
		} else {
			showToast("请输入有效处罚决定书编号");
		}
	}
	// Adds every BCS card regardless of state, but BCSEBANK cards only when state is "0", because
	// && binds tighter than ||. Nothing happens while the user info or the adapter is null.
	private void refreshChannels() {
		UserInfo userInfo = app.getAccountInfo();
		if (userInfo != null && channelAdapter != null) {
			for (BankCard bc : (ArrayList<BankCard>)userInfo.cardList) {
				if (bc.cardType.equalsIgnoreCase("BCS") ||
						(bc.cardType.equalsIgnoreCase("BCSEBANK"))&& bc.state.equalsIgnoreCase("0"))
					channelAdapter.addCard(bc);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 200 from a child reloads the card list.
		if (resultCode == 200) {
			refreshChannels();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open payment-password popup, and leaves the screen only when none
		// is showing.
		if (popupDialog!= null && popupDialog.isPopupShowing()) 
			popupDialog.dismiss();
		else 
			super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_query_pay_success_or_fail);
		// The bill must be read before the header and views are set up, because the branch below
		// and initViews both dereference it.
		this.bill = (PaymentResult) GlobalStore.getInstance().get("bill");
		app = (CSApplication) getApplication();
		customerNo = app.getAccountInfo().accountLevel;
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		registerHeadComponent();
		setHeadTitle("缴费记录");
		// The receipt action is offered only for a paid record (000000) with a non-empty penalty
		// number, which is one of the fields showReceipt sends.
		if (bill.studentCode.equals("000000") && !bill.penaltyNo.equals(""))
			getRightLabel().setText("查看回执");
		else
			getRightPanel().setVisibility(View.GONE);
		initViews();

	}

	@SuppressWarnings("unused")
	@Override
	protected void onNetworkAction(int opt, BaseResponse response) {
		
		// A 2020 reply stores a new cipher key when its status is 1.
		if (opt == 2020) {
			McryptKeyResponse resp = (McryptKeyResponse) response;
			if (resp.getStatus() == 1) {
				cipherKey = resp.mcryptKey;
			}
		} else if (opt == 91600) {
			EmptyCxResponse4 resp = (EmptyCxResponse4) response;
			// For 91600, any status other than 91600 shows the server message.
			if (resp.getStatus() != 91600) {
				showToast(resp.getMessage());
			}
		} else if (opt == 91650) {
			EmptyCxResponse32 resp = (EmptyCxResponse32) response;
			// A successful 91650 reply opens TrafficFinishPay with the total fine under "amount"
			// and request code 100. A failure shows the message and asks BankClient for a new
			// cipher key.
			if (resp.getStatus() == 1) {
				Intent intent = new Intent(this,
						TrafficFinishPay.class);
				intent.putExtra("amount", bill.totalFine);
				startActivityForResult(intent, 100);
			} else {
				showAlertDialog(resp.getMessage());
				BankClient.getInstance().getMcryptKey(true, this);
			}
		}
	}


	// The header's right action opens the receipt; onCreate hides the right panel for any record
	// that does not qualify.
	@Override
	protected void onRightAction() {
		showReceipt();

	}
}
