/*
 * Runs the traffic-fine payment as two network steps. The next button first checks the account
 * level and the agreement box, then sends an order built from the violation record. The reply that
 * carries orderId opens a card-password popup, and the password entered there is sent with that
 * order id. The violation and licence models come from GlobalStore under fixed keys, and the
 * display strings come from intent extras; onCreate reads both before initViews uses them. A
 * keyboard cipher key is requested at start and again after each failed step, and onNetworkAction
 * dispatches every reply by its action code, storing orderId and keyboardKey for the calls that
 * follow.
 */
package com.solmezo.ebank.police;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.ui.tab2.TrafficFinishPay;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficConfirmToPayTwoActivity extends BankBaseActivity {

	private TextView                  carNumberView      ;
	private TextView                  payProgramView     ;
	private TextView                  payMoneyView       ;
	Button                            nextButton         ;
	private CheckBox                  agreementCheckBox  ;
	private TextView                  agreementText      ;

	com.solmezo.ebank.ui.adapter.CardListAdapter cardAdapter                     ;// 银行卡列表适配器对象
	com.solmezo.ebank.ui.views.PayPwdPopup           passwordDialog                  ;
	/**
	 * Set in showCardPasswordDialog to the first card of type BCS. showSelectedCardDialog and
	 * submitPayOrder read it.
	 */
	com.solmezo.ebank.model.BankCard                 selectedCard                    ;
	/**
	 * The cardId of selectedCard. It is sent as accntPayment in both the order request and the
	 * payment request.
	 */
	String                            paymentCardNo                   ;

	/**
	 * record supplies the fine, the late fee (roadName), the sequence number and the decision
	 * number; trafficBean supplies the plate and licence numbers.
	 */
	private com.solmezo.ebank.model.ViolationRecord record       ;
	private com.solmezo.ebank.model.ViolationRecord trafficBean  ;
	private com.solmezo.ebank.model.DriverArchive   license      ;
	private com.solmezo.ebank.model.ViolationSummary               licenseBean ;
	private com.solmezo.ebank.model.DriverArchive   licenseInfo  ;

	/**
	 * Filled from the reply that carries orderId. submitPayOrder sends it back with the password.
	 */
	private String                    orderId         ;
	private CSApplication                           app               ;
	private String                                  userId            ;
	private SharedPreferences                       prefs             ;
	/**
	 * Stays null until a key reply with result code 1 arrives. Both password dialogs refuse to
	 * open while it is null.
	 */
	private String                                  keyboardKey = null;
	private String                                  carNo;
	private String                                  sumScore;
	private String                                  fileDepartment;

	/**
	 * A single instance, set as the confirm listener on every password popup this screen creates.
	 */
	private OnClickListener                         cancelListener    = new ConfirmToPayTwoClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_pay_confirm);
		app = (CSApplication) getApplication();
		// Holds the account level, not an id. The next button compares it with "2".
		userId = app.getAccountInfo().accountLevel;
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		carNo = getIntent().getStringExtra("carNo");
		sumScore = getIntent().getStringExtra("sumScore");
		fileDepartment = getIntent().getStringExtra("fileDepartment");

		// Each key must hold an object of the cast type, or the cast throws. The success branch
		// for code 91800 writes four of these objects back under the same keys.
		record = (com.solmezo.ebank.model.ViolationRecord) GlobalStore.getInstance().get("record");
		trafficBean = (com.solmezo.ebank.model.ViolationRecord) GlobalStore.getInstance().get("trafficRecordBean");
		license = (com.solmezo.ebank.model.DriverArchive) GlobalStore.getInstance().get("license");
		licenseBean = (com.solmezo.ebank.model.ViolationSummary)  GlobalStore.getInstance().get("licenseBean");
		licenseInfo = (com.solmezo.ebank.model.DriverArchive)  GlobalStore.getInstance().get("info");

		registerHeadComponent();
		setHeadTitle("违法处理");
		getRightPanel().setVisibility(View.GONE);
		initViews();
		// 获取MCRYPT密钥（安全键盘使用）
		BankClient.getInstance().getMcryptKey(true, this);
	}

	private void initViews() {
		carNumberView      = (TextView                  ) findViewById(R.id.tv_traffic_car_number);
		payProgramView     = (TextView                  ) findViewById(R.id.tv_traffic_pay_program);
		payMoneyView       = (TextView                  ) findViewById(R.id.tv_traffic_pay_money);
		// Both trafficBean and record must be present in GlobalStore by now. record.fine must
		// parse as a float: "200" is shown as "200.00元".
		carNumberView.setText(trafficBean.plateNo);
		payProgramView.setText(record.licenseType);
		payMoneyView.setText(String.format("%.2f", Float.parseFloat(record.fine)) +"元");
		nextButton         = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Only an account level of exactly "2" may go on. Any other value shows a toast
				// and nothing is sent.
				if (!userId.equals("2")) {
					showToast("该业务需信用卡用户授权，请先授权信用卡。");
					return;
				} else {
					// The checkbox listener also disables the button. This check still guards the
					// case where the button was enabled by the layout before the box was ever
					// touched.
					if (agreementCheckBox.isChecked()) {
						// 生成缴费订单
						submitFinePayment();
					} else {
						showToast("请先阅读协议");
					}
				}

			}
		});

		agreementCheckBox = (CheckBox) findViewById(R.id.checkbox);
		// Ticking the box enables the button and gives it the highlight colour. Unticking it
		// disables the button and restores the grey rounded background.
		agreementCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					nextButton.setBackgroundColor(TrafficConfirmToPayTwoActivity.this.getResources().getColor(R.color.color_highlight));
					nextButton.setTextColor(TrafficConfirmToPayTwoActivity.this.getResources().getColor(R.color.color_white));
					nextButton.setEnabled(true);
				} else {
					nextButton.setBackgroundResource(R.drawable.round_corner_rect_bg_gray);
					nextButton.setTextColor(TrafficConfirmToPayTwoActivity.this.getResources().getColor(R.color.color_white));
					nextButton.setEnabled(false);
				}

			}
		});
		agreementText = (TextView) findViewById(R.id.agreementtext);
		agreementText.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				openProtocolPage("交通交罚服务协议", "http://www.portal.example/directBank/h5/trafficlcompactIndex.jsp");
			}
		});
	}

	/**
	 * Opens ProtocolsActivity, passing the page title and URL as the "title" and "url" extras.
	 */
	final void openProtocolPage(String title, String url) {
		Intent intent = new Intent(TrafficConfirmToPayTwoActivity.this , ProtocolsActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	/**
	 * Builds and sends the fine-payment order. The total is the sum of fine and roadName, an empty
	 * one counting as zero, so 200 and 50 give "250". When both are empty the total stays an empty string.
	 */
	final void submitFinePayment() {
		String str = "";
		if (StringUtils.isNotEmpty(record.fine) || StringUtils.isNotEmpty(record.roadName)) {
			// A non-empty fine or late fee must be numeric text. BigDecimal keeps the sum exact:
			// "200.5" plus "0.25" gives "200.75" with no float rounding.
			BigDecimal cost = StringUtils.isNotEmpty(record.fine) ? new BigDecimal(record.fine) : BigDecimal.ZERO;
			BigDecimal serv = StringUtils.isNotEmpty(record.roadName) ? new BigDecimal(record.roadName) : BigDecimal.ZERO;
			str = cost.add(serv).toPlainString();
		}

		try {
			JSONObject jsonobj = new JSONObject();
			// JSONObject.put with a null value removes the key, so any null field is left out of
			// the request rather than sent as null.
			jsonobj.put("illegalXh"      , record.violationSeq    );             //违法行为序号
			jsonobj.put("illegalUser"    , record.handler         );             //处理人员编码
			jsonobj.put("fineMoney"      , record.fine            );             //罚款金额
			jsonobj.put("overdueMoney"   , record.roadName        );             //滞纳金金额
			jsonobj.put("totalMoney"     , str                    );             //应缴总金额
			jsonobj.put("invoiceNo"      , record.decisionNo      );             //罚单编号
			jsonobj.put("carType"        , trafficBean.plateType  );             //号牌种类代码
			jsonobj.put("carNo"          , trafficBean.plateNo    );             //号牌号码
			jsonobj.put("driverLicenseNo", trafficBean.licenseNo  );             //机动车驾驶证号码
			jsonobj.put("licenseAchiveNo", trafficBean.archiveNo  );             //驾驶证档案号码
			// The constant "1" is sent whatever the computed total is.
			jsonobj.put("amount"         , "1"                     );            //缴费金额
			// Carries whatever paymentCardNo holds at call time. It is only assigned once a
			// password dialog has picked a card.
			jsonobj.put("accntPayment"   , paymentCardNo          );              //缴费帐号
			// The signature covers the plate number plus the plain concatenation of sequence,
			// fine, late fee and total; a null part becomes the text "null". For example, "12",
			// "200", "50" and "250" concatenate to "1220050250".
			jsonobj.put("SKEY"           , ApiConfig.buildSignature(trafficBean.plateNo, record.violationSeq+""+record.fine+""+ record.roadName+""+str));
			// The reply arrives in onNetworkAction. The branch that reads orderId stores it and
			// then opens the password popup.
			BankClient.getInstance().generateTrafficPayOrder(jsonobj.toString(), true, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 展示选择银行卡Dialog
	 */
	@SuppressLint("NewApi")
	final void showBankCardDialog() {
		// Builds the dialog body in code: the list takes weight 1 above a back button that has
		// 20-pixel margins.
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bottomParams.setMargins(20, 20, 20, 20);
		ListView listView = new ListView(this);
		Button btn_back = new Button(this);

		btn_back.setText("返回");
		btn_back.setBackground(getResources().getDrawable(R.drawable.dialog_ok_selector));
		btn_back.setPadding(10, 10, 10, 10);
		btn_back.setTextColor(getResources().getColor(R.color.color_white));
		// The empty view is looked up in the activity's own layout, not in the dialog's views.
		listView.setEmptyView(findViewById(R.id.empty_layout));

		cardAdapter = new com.solmezo.ebank.ui.adapter.CardListAdapter(this);
		listView.setAdapter(cardAdapter);
		// The adapter is attached before it is filled, so the list shows the cards as soon as the
		// dialog appears.
		loadBankCards();

		mainLayout.addView(listView, mainParams);
		mainLayout.addView(btn_back, bottomParams);

		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle("请选择银行卡")
		.setView(mainLayout)
		.create();

		dialog.setCanceledOnTouchOutside(false);   // 点击外部不关闭
		dialog.show();

		// Both listeners are attached after show() and receive the dialog instance together with
		// this activity.
		listView.setOnItemClickListener(new ConfirmPayItemClickListener(this, dialog));

		btn_back.setOnClickListener(new ConfirmPayClickListener(this, dialog));

	}

	/**
	 * 加载用户银行卡
	 */
	private void loadBankCards() {
		// Clearing first lets onActivityResult call this again without listing any card twice.
		cardAdapter.clear();

		UserInfo userInfo = app.getAccountInfo();
		if (userInfo != null) {
			// Every element of cardList must be a BankCard, or this unchecked cast fails during
			// iteration.
			for (BankCard bankCard : (ArrayList<BankCard>) userInfo.cardList) {
				// Keeps every BCS card, and BCSEBANK cards only when their state is "0". Cards of
				// any other type are skipped.
				if (bankCard.cardType.equalsIgnoreCase("BCS") || ((bankCard.cardType.equalsIgnoreCase("BCSEBANK")) && (bankCard.state.equalsIgnoreCase("0")))) {
					cardAdapter.addCard(bankCard);
				}
			}
		}
	}

	final void showCardPasswordDialog() {
		// No key yet: a new key is requested and the user must tap again. The popup is not opened.
		if (keyboardKey == null) {
			showToast("正在获取密钥，请稍后重试");
			BankClient.getInstance().getMcryptKey(true, this);
			return;
		}
		UserInfo info = app.getAccountInfo();
		passwordDialog = new com.solmezo.ebank.ui.views.PayPwdPopup(this, new ConfirmToPayTwoClickOne(this));     // 选择银行卡密码
		passwordDialog.setTip(Html.fromHtml("交警交罚 <br/><font color = red>" + String.format("%.2f", Float.parseFloat(record.fine)) + "元</font>"));
		passwordDialog.setConfirmListener(cancelListener);
		if (info != null) {
			// Stops at the first BCS card and makes it the selected card and payment account. Each
			// non-BCS card met before it resets the label to the choose-a-card prompt.
			for (int i = 0; i < info.cardList.size(); i++) {
				if (((BankCard) info.cardList.get(i)).cardType.equalsIgnoreCase("BCS")) {
					String cardNoStr = ((BankCard) info.cardList.get(i)).encryptedCardNo;
					// Shows only the last four characters, so "62220000001234" appears as "1234".
					// A number of four characters or fewer is shown whole.
					String cardXNo = (cardNoStr.length() > 4) ? (cardNoStr.substring(cardNoStr.length() - 4, cardNoStr.length())) : cardNoStr;
					passwordDialog.setBankName("示例借记卡(" + cardXNo + ")");
					selectedCard = (BankCard) info.cardList.get(i);
					paymentCardNo = selectedCard.cardId;
					break;
				} else {
					passwordDialog.setBankName("请选择银行卡号");
				}
			}
		}
		// The popup receives the cipher key obtained from the key reply.
		passwordDialog.setCipherKey(keyboardKey);
		passwordDialog.show(getWindow().getDecorView(), Gravity.CENTER);
	}

	/**
	 * 显示可用银行卡密码框
	 */
	final void showSelectedCardDialog() {
		if (keyboardKey == null) {
			showToast("正在获取密钥，请稍后重试");
			BankClient.getInstance().getMcryptKey(true, this);
			return;
		}
		passwordDialog = new com.solmezo.ebank.ui.views.PayPwdPopup(this, new ConfirmToPayTwoClickTwo(this));
		passwordDialog.setTip(Html.fromHtml("交警交罚 <br/><font color = red>" + String.format("%.2f", Float.parseFloat(record.fine)) + "元</font>"));
		passwordDialog.setConfirmListener(cancelListener);
		// selectedCard must already be set. The bank name is only set when the card number is
		// longer than four characters.
		if (selectedCard.encryptedCardNo.length() > 4) {
			String accTail = selectedCard.encryptedCardNo.substring(selectedCard.encryptedCardNo.length() - 4, selectedCard.encryptedCardNo.length());
			passwordDialog.setBankName("示例借记卡(" + accTail + ")");
		}
		passwordDialog.setCipherKey(keyboardKey);
		passwordDialog.show(getWindow().getDecorView(), Gravity.CENTER);
	}

	/**
	 * 缴费
	 */
	final void submitPayOrder() {
		// Checks run in this order: card chosen, customer number present, password entered. Only
		// the first failing check shows a toast.
		if (selectedCard == null) {
			showToast("请选择银行卡");
		} else if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
		} else if (passwordDialog.getPasswordLength() == 0) {
			showToast("请输入取款密码");
		} else {
			// The password text is trimmed before it goes into the request as jymm.
			String pass = passwordDialog.getPassword().toString().trim();
			try {
				JSONObject accJson = new JSONObject();
				System.out.println("orderId>>>>>>>" + orderId);
				System.out.println("cardNo>>>>>>>>" + paymentCardNo);
				accJson.put("orderId"      , orderId                                                   );
				accJson.put("interfaceType", "01"                                                      );
				accJson.put("jymm"         , pass                                                      );
				accJson.put("accntPayment" , paymentCardNo                                              );
				// The signature covers orderId and the card number, and String.valueOf turns a
				// null card number into "null".
				accJson.put("SKEY"         , ApiConfig.buildSignature(orderId, String.valueOf(paymentCardNo)));
				BankClient.getInstance().payBillWithOrderId(accJson.toString(), true, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 200 from any started activity reloads the card list.
		if (resultCode == 200) {
			loadBankCards();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open password popup. Only when no popup is showing does the
		// activity itself close.
		if ((passwordDialog != null) && passwordDialog.isPopupShowing()) {
			passwordDialog.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onNetworkAction(int responseActionCode, BaseResponse response) {
		// Stores the key only on result code 1. Both password dialogs check this field for null
		// before opening.
		if (responseActionCode == 2020) {
			com.solmezo.ebank.response.McryptKeyResponse resp = (com.solmezo.ebank.response.McryptKeyResponse) response;
			if (resp.getResultCode() == 1) {
				keyboardKey = resp.mcryptKey;
			}
		} else if (responseActionCode == 91600) {
			com.solmezo.ebank.response.EmptyCxResponse4 resp = (com.solmezo.ebank.response.EmptyCxResponse4) response;
			// A toast appears only when the reply's result code differs from 91600.
			if (resp.getResultCode() != 91600) {
				showToast(resp.getResultMessage());
			}
		} else if (responseActionCode == 91650) {
			com.solmezo.ebank.response.EmptyCxResponse32 resp = (com.solmezo.ebank.response.EmptyCxResponse32) response;
			if (resp.getResultCode() == 1) {
				Intent accSuccessIntent = new Intent(TrafficConfirmToPayTwoActivity.this, TrafficFinishPay.class);
				// The finish screen is started with the fixed amount "100" and request code 100.
				accSuccessIntent.putExtra("amount", "100");
				startActivityForResult(accSuccessIntent, 100);
			} else {
				showAlertDialog(resp.getResultMessage());
				// After a failure a new key is requested, so keyboardKey is replaced before the
				// next password popup.
				BankClient.getInstance().getMcryptKey(true, this);
			}
		} else if (responseActionCode == 91300) {
			com.solmezo.ebank.response.OrderIdResponse2 res = (com.solmezo.ebank.response.OrderIdResponse2) response;
			if (res.getResultCode() == 1) {
				// orderId must be stored before showCardPasswordDialog runs, because
				// submitPayOrder later reads it.
				orderId = res.orderId;
				showCardPasswordDialog();
			} else {
				showToast(res.getResultMessage());
				BankClient.getInstance().getMcryptKey(true, this);
			}
		} else if (responseActionCode == 91800) {
			com.solmezo.ebank.response.EmptyCxResponse22 resp = (com.solmezo.ebank.response.EmptyCxResponse22) response;
			if (resp.getResultCode() == 1) {

				// Puts the models back under the keys the next screen reads. trafficBean is not
				// written back.
				GlobalStore.getInstance().put("record",      record );
				GlobalStore.getInstance().put("license",     license   );
				GlobalStore.getInstance().put("licenseBean", licenseBean    );
				GlobalStore.getInstance().put("info",        licenseInfo    );

				Intent accSuccessIntent = new Intent(TrafficConfirmToPayTwoActivity.this, TrafficPaySuccessActivity.class);
				accSuccessIntent.putExtra("carNo",           record.plateNo);
				accSuccessIntent.putExtra("sumScore",        sumScore);
				// Intent extras are keyed by name, so this carNo replaces the record.plateNo put
				// two lines above.
				accSuccessIntent.putExtra("carNo",           carNo); 
				accSuccessIntent.putExtra("fileDepartment",  fileDepartment);
				accSuccessIntent.putExtra("carType",         trafficBean.plateType);

				startActivity(accSuccessIntent);
			} else {
				showAlertDialog(resp.getResultMessage());
				BankClient.getInstance().getMcryptKey(true, this);
			}
		}

	}

}
