/*
 * Shows one financial product's details and starts its purchase. onCreate takes the detail object
 * that GlobalStore holds under "havein" and looks up the matching FinancialProduct in
 * FinanceProductDao by its code. initViews then wires the buttons, and fillData formats the rates,
 * amounts, type, risk level and sale dates from that product. Buying is a chain of steps:
 * onBuyClick checks the session, disables the button and sends queryPersonInfoSimple.
 * onNetworkAction then handles a risk assessment result tagged 3035, which either opens the
 * purchase screen with the product in GlobalStore under "fund" or opens the risk tip screen.
 */
package com.solmezo.ebank.ui.tab1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.database.FinanceProductDao;
import com.solmezo.ebank.model.FinancialProduct;
import com.solmezo.ebank.model.FinancialProductDetail;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyCxResponse5;
import com.solmezo.ebank.response.RiskAssessmentResponse;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class CLotusFinanceActivity extends BankBaseActivity {

	/**
	 * Detail object handed over through GlobalStore; its code, name, account, sale amount and
	 * itemId feed the lookup, the title, the purchase request and the receipt screen.
	 */
	private FinancialProductDetail financeItem;
	/**
	 * First DAO row for financeItem's code; stays null when the DAO returns no rows, and then
	 * fillData only shows a load-failure toast.
	 */
	FinancialProduct product;

	private TextView yearEarnText;
	private TextView yearEarn2Text;
	private TextView dayText;
	private TextView canInvestText;
	private TextView startAmountText;
	private TextView addAmountText;
	private TextView limitAmountText;
	private TextView productTypeText;
	private TextView riskLevelText;
	private TextView releaseDateText;
	private TextView percentText;
	private TextView slashText;
	private TextView percentMarkText;
	private Button buyButton;
	private Button undoButton;

	private CSApplication app;
	private SharedPreferences prefs;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Precondition: a FinancialProductDetail must be stored under "havein"; if this yields
		// null, the next line throws on financeItem.financeCode.
		financeItem = (FinancialProductDetail) GlobalStore.getInstance()
				.get("havein");
		ArrayList<FinancialProduct> productList = new FinanceProductDao(this)
				.queryByFinacd(financeItem.financeCode);
		// When several rows match, only the first is used.
		if (productList.size() > 0) {
			product = productList.get(0);
		}
		// totalQuota also decides whether the highdetails image is shown; an empty value or a
		// missing product keeps the default "0".
		if (product != null && !StringUtils.isEmpty(product.totalQuota)) {
			// Field initializers run at construction, before onCreate, so this assignment is not
			// overwritten by the declaration below, and it happens before initViews reads the
			// flag.
			highDetailsFlag = product.totalQuota;
		}

		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
		setContentView(R.layout.screen_clotus_finance);
		registerHeadComponent();
		setHeadTitle(financeItem.financeName);
		// This label opens the purchase receipt screen through onRightAction.
		getRightLabel().setText("申购回单");
		initViews();
	}

	/**
	 * Only the exact string "1" shows the highdetails image; any other value hides it.
	 */
	private String highDetailsFlag = "0";

	private void initViews() {
		ImageView higltImg = (ImageView) findViewById(R.id.highdetails_img);
		if ("1".equals(highDetailsFlag)) {
			higltImg.setVisibility(View.VISIBLE);
		} else {
			higltImg.setVisibility(View.GONE);
		}
		yearEarnText = (TextView) findViewById(R.id.tv_year_earn);
		yearEarn2Text = (TextView) findViewById(R.id.tv_year_earn2);
		dayText = (TextView) findViewById(R.id.tv_day);
		canInvestText = (TextView) findViewById(R.id.tv_can_invest);
		startAmountText = (TextView) findViewById(R.id.tv_start_amount);
		addAmountText = (TextView) findViewById(R.id.tv_add_amount);
		limitAmountText = (TextView) findViewById(R.id.tv_limit_amount);
		productTypeText = (TextView) findViewById(R.id.tv_product_type);
		riskLevelText = (TextView) findViewById(R.id.tv_risk_level);
		releaseDateText = (TextView) findViewById(R.id.tv_release_date);
		percentText = (TextView) findViewById(R.id.tv_percent);
		slashText = (TextView) findViewById(R.id.tv_slash_mark);
		percentMarkText = (TextView) findViewById(R.id.tv_percent_mark);

		// The notice area opens the product announcement.
		findViewById(R.id.layout_notify).setOnClickListener(
				new LotusFinanceAnnouncementListener(this));
		buyButton = (Button) findViewById(R.id.btn_buy);
		buyButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBuyClick();
			}

		});
		undoButton = (Button) findViewById(R.id.btn_undo);
		undoButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the withdrawal screen with the product code and totalQuota, which is null
				// when no product row was found; its result only reaches super.onActivityResult.
				Intent intent = new Intent(CLotusFinanceActivity.this,
						CLotusFinanceCancelActivity.class);
				intent.putExtra("finacd", financeItem.financeCode);
				intent.putExtra("finsmt", product == null ? null : product.totalQuota);
				startActivityForResult(intent, 100);
			}

		});

		// fillData writes straight into the views bound above, so it must run after them.
		fillData();
	}

	private void fillData() {
		// Without a product row nothing is filled in and the labels keep their layout text.
		if (product == null) {
			showToast("数据加载失败,请重试");
			return;
		}
		// When both rates parse and are non-zero, the larger goes in the main field and the
		// smaller in the second. For example, annualRate "3.5" and instrumentRate "4.2" show 4.20
		// and 3.50. Equal rates, or a zero on either side, fall back to a single value through
		// showYearEarn.
		if (StringUtils.isNumeric(product.annualRate)
				&& StringUtils.isNumeric(product.instrumentRate)) {
			float annual = Float.parseFloat(product.annualRate);
			float instrum = Float.parseFloat(product.instrumentRate);
			if (annual != 0 && instrum != 0) {
				if (annual > instrum) {
					yearEarnText.setText(String.format("%.2f", annual));
					yearEarn2Text.setText(String.format("%.2f", instrum));
				} else if (annual < instrum) {
					yearEarnText.setText(String.format("%.2f", instrum));
					yearEarn2Text.setText(String.format("%.2f", annual));
				} else if (annual == instrum) {
					showYearEarn(annual);
				}
			} else if (annual != 0 && instrum == 0) {
				showYearEarn(annual);
			} else if (instrum != 0 && annual == 0) {
				showYearEarn(instrum);
			} else if (instrum == 0 && annual == 0) {
				showYearEarn(annual);
			}

		} else if (StringUtils.isNumeric(product.annualRate)
				&& !StringUtils.isNumeric(product.instrumentRate)) {
			showYearEarn(Float.parseFloat(product.annualRate));
		} else if (!StringUtils.isNumeric(product.annualRate)
				&& StringUtils.isNumeric(product.instrumentRate)) {
			showYearEarn(Float.parseFloat(product.instrumentRate));
		} else {
			showYearEarn(0);
		}
		// An empty term shows "0" rather than a blank day count.
		if (StringUtils.isEmpty(product.term)) {
			dayText.setText("0");
		} else {
			dayText.setText(product.term);
		}

		// Amounts are divided by 10000 for display in 万元. Example: remainAmount "300000" and
		// saleAmount "1000000" give 30.00 and 100.00, so the sold share is (100 - 30) / 100 * 100
		// = 70 and the line reads "30.00 万元/100.00万元".
		if (StringUtils.isNumeric(product.remainAmount)
				&& StringUtils.isNumeric(product.saleAmount)) {
			float remainAmount = Float.parseFloat(product.remainAmount)
					/ 10000.0F;
			float saleAmount = Float.parseFloat(product.saleAmount)
					/ 10000.0F;
			// The int cast truncates, so a sold share of 70.9 shows as 70.
			percentText.setText(new StringBuilder(String
					.valueOf((int) ((saleAmount - remainAmount) / saleAmount * 100))).toString());
			canInvestText.setText(new StringBuilder(String.valueOf(String
					.format("%.2f", remainAmount))).append(" 万元/")
					.append(String.format("%.2f", saleAmount)).append("万元")
					.toString());
		}
		// The minimum amount is rounded to whole 万元, so "50000" shows as "5 万元"; the increment
		// below stays in plain 元.
		if (StringUtils.isNumeric(product.minAmount)) {
			startAmountText
					.setText(new StringBuilder(String.valueOf(String.format(
							"%.0f",
							Float.parseFloat(product.minAmount)
									/ 10000.0F))).append(" 万元").toString());
		}
		if (StringUtils.isNumeric(product.multiple)) {
			addAmountText.setText(new StringBuilder(String.valueOf(String
					.format("%.0f", Float.parseFloat(product.multiple))))
					.append(" 元").toString());
		}
		// The limit label reuses saleAmount, the same total used for the sold percentage.
		if (StringUtils.isNumeric(product.saleAmount)) {
			limitAmountText.setText(new StringBuilder(String.valueOf(String
					.format(
							"%.0f",
							Float.parseFloat(product.saleAmount)
									/ 10000.0F)))
					.append(" 万元").toString());
		}
		if (!StringUtils.isEmpty(product.productType)) {
			productTypeText.setText(product.productType);
			if (product.productType.equals("1")) {
				productTypeText.setText("固定收益型");
			} else if (product.productType.equals("2")) {
				productTypeText.setText("非保证收益型");
			}
		} else {
			productTypeText.setText("");
		}
		// The product name decides the final type label. Whatever the productType branch above
		// wrote is replaced here, and a name with none of the three keywords leaves the label
		// empty.
		if (product.productName.contains("长安")) {
			productTypeText.setText("保本保证收益型");

		} else if (product.productName.contains("长鑫")) {
			productTypeText.setText("保本浮动收益型");

		} else if (product.productName.contains("长盈")) {
			productTypeText.setText("非保本浮动收益型 ");

		} else {
			productTypeText.setText("");
		}
		// Risk codes "1" to "5" map to five labels; any other non-empty code leaves the layout
		// text unchanged.
		if (!StringUtils.isEmpty(product.riskLevel)) {
			if (product.riskLevel.equals("1")) {
				riskLevelText.setText("低风险（保守型）");
			} else if (product.riskLevel.equals("2")) {
				riskLevelText.setText("较低风险（谨慎型）");
			} else if (product.riskLevel.equals("3")) {
				riskLevelText.setText("中等风险（稳健型）");
			} else if (product.riskLevel.equals("4")) {
				riskLevelText.setText("较高风险（进取型）");
			} else if (product.riskLevel.equals("5")) {
				riskLevelText.setText("高风险（激进型）");
			}
		}
		// Shows the sale window as "begin - end" using the stored strings unchanged.
		releaseDateText.setText(new StringBuilder(String
				.valueOf(product.saleBeginDate)).append(" - ")
				.append(product.saleDate).toString());
		// 结束时间
		int compareTo = CalendarUtils.formatDate(Calendar.getInstance()).compareTo(
				product.saleDate.replace("/", ""));
		if (compareTo > 0) {
			buyButton.setVisibility(View.GONE);
		}

	}

	/**
	 * Single-rate display: writes one value and hides the second rate along with its slash and
	 * percent marks. Callers pass either rate here, not only the annual one.
	 */
	private void showYearEarn(float annual) {
		yearEarnText.setText(String.format("%.2f", annual));
		slashText.setVisibility(View.GONE);
		percentMarkText.setVisibility(View.GONE);
		yearEarn2Text.setVisibility(View.GONE);
	}

	/**
	 * Opens ProtocolsActivity with a title, passing the protocol name as its "url" extra.
	 */
	final void openProtocol(String name, String protocolName) {
		Intent intent = new Intent(this, ProtocolsActivity.class);
		intent.putExtra("title", name);
		intent.putExtra("url", protocolName);
		startActivity(intent);
	}

	/**
	 * 申购
	 */
	final void onBuyClick() {
		// 登录后才能购买
		if (app.isSessionValid()) {
			// Disabling the button blocks repeat taps while waiting; the 3035 handler in
			// onNetworkAction enables it again.
			buyButton.setEnabled(false);
			queryBuyStatus();
		} else {
			// Without a valid session the user is sent to login and no request is made.
			startActivity(UserLoginActivity.class);
		}
	}

	/**
	 * 申购发送请求
	 */
	final void requestBuy() {
		// Builds the purchase request from financeItem and the signed-in account. An empty id
		// number or customer number stops with a toast before anything is sent.
		String cusid = null;
		String idno = app.getAccountInfo().idNo;
		if (StringUtils.isEmpty(idno)) {
			showToast("身证号不能为空");
			return;
		} else {
			cusid = app.getAccountInfo().custNo;
			if (StringUtils.isEmpty(cusid)) {
				showToast("客户编号不能为空");
				return;
			}
			// Any exception while building the JSON is printed and swallowed, so no request goes
			// out and the user sees nothing.
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("finaac", financeItem.financeAccount);
				jsonObject.put("tranam", financeItem.saleAmount);
				jsonObject.put("idtftp", "A");
				jsonObject.put("idtfno", idno); // 证件号码
				jsonObject.put("CUST_ID", cusid);// 客户ID
				jsonObject.put("finanm", financeItem.financeName);
				BankClient.getInstance().queryCnt90035(
						jsonObject.toString(), true, this);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Sends the id number to queryPersonInfoSimple; an empty id number shows a toast instead.
	 */
	private void queryBuyStatus() {
		String idno = app.getAccountInfo().idNo;
		if (StringUtils.isEmpty(idno)) {
			showToast("身证号不能为空");
			return;
		} else {

			BankClient.getInstance()
					.queryPersonInfoSimple(idno, true, this);
		}

	}

	@Override
	protected void onNetworkAction(int tag, BaseResponse response) {
		// Tag 3035 is cast to RiskAssessmentResponse. Status 1 stores product under "fund" and
		// passes the returned risk level as the "risk" extra; any other status opens the risk tip
		// screen.
		if (tag == 3035) {
			RiskAssessmentResponse riskAssessmentResponse = (RiskAssessmentResponse) response;
			if (riskAssessmentResponse.getStatus() == 1) {
				GlobalStore.getInstance().put("fund", product);
				Intent intent = new Intent(this,
						CBuyFinanceProductActivity.class);
				intent.putExtra("risk", riskAssessmentResponse.riskLevel);
				startActivityForResult(intent, 100);

			} else {
				startActivity(CLCUserRiskTipActivity.class);
			}
			// Runs on both outcomes, so the button works again after returning.
			buyButton.setEnabled(true);
		} else if (tag == 3045) {
			EmptyCxResponse5 riskResponse = (EmptyCxResponse5) response;
			if (riskResponse.getStatus() == 1) {
				showNoticeDialog(riskResponse.getMessage());
			} else {
				showToast(riskResponse.getMessage());
			}
		}
	}

	/**
	 * Confirmation dialog whose OK button sends the purchase through requestBuy; its Cancel
	 * handler adds no action.
	 */
	protected void showConfirmDialog(String message) {
		MessageDialog alert = new MessageDialog(this);
		alert.setMessageGravity(Gravity.CENTER);
		alert.setOkButton("确定", new DialogClickListener() {
			public void onClick(View dialog) {
				requestBuy();
			}
		});

		alert.setCancelButton("取消",
				new DialogClickListener() {
					public void onClick(View dialog) {
					}
				});
		alert.setMessage(message);
		alert.setTitle("温馨提示");
		alert.show(this.getWindow().getDecorView(), -1, -1);
	}

	/**
	 * Information-only dialog; its OK handler adds no action.
	 */
	protected void showNoticeDialog(String message) {
		MessageDialog alert = new MessageDialog(this);
		alert.setMessageGravity(Gravity.CENTER);
		alert.setOkButton("确定", new DialogClickListener() {
			public void onClick(View dialog) {

			}
		});

		alert.setTitle("温馨提示");
		alert.setMessage(message);
		alert.show(this.getWindow().getDecorView(), -1, -1);
	}

	@Override
	public void onRightAction() {
		Intent intent = new Intent(CLotusFinanceActivity.this,
				CFinaceProductReceiptActivity.class);
		// The receipt screen is keyed by the detail's itemId, not by the product code.
		intent.putExtra("itemId", financeItem.itemId);
		startActivity(intent);
	}
}
