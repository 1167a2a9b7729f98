/*
 * Shows the detail page of one bill or transaction record, read from GlobalStore under
 * "recordBean". initViews looks up every view and then fills them by branching on the record's
 * transactionName, serviceId and status. The private mapping methods turn those codes into labels,
 * payee text, colours and progress images. The payment-method row is built as a chain: payerLabel
 * picks an account label from serviceId, the label is read back from its TextView, and getBankName
 * turns it into a bank name through findAccountRecord, which queries two local DAOs in turn.
 * Branches on serviceId also decide which optional rows are visible, and which of them get click
 * listeners holding this activity.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.database.CardBinDao;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.PaymentDetailResponse;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectDetailsActivity extends BankBaseActivity {
	/**
	 * The first step of findAccountRecord: it finds card BIN rows by prefix.
	 */
	private CardBinDao accountQuery;
	/**
	 * The second step of findAccountRecord: it finds cards by the bank number taken from the BIN
	 * row.
	 */
	private CardDao detailQuery;
	private SharedPreferences prefs;
	private CSApplication app;
	private UserInfo userInfo;
	/**
	 * Set in initViews. getTransTypeLabel, getCompanyName and getBankName read it directly, so
	 * they may only run after it is loaded.
	 */
	PaymentDetailResponse billRecord;

	private TextView oldInsuranceText;// 险种名称
	private RelativeLayout socialAccountLayout;// 社保账户布局
	private TextView socialAccountTypeText;// 社保账户控件
	private TextView feeText;// 扣分控件
	private RelativeLayout feeLayout;// 扣分布局
	private RelativeLayout planLayout;

	private TextView moneyText;// 显示钱数
	private TextView payNameLabel;// 记录内容标题
	private TextView payNameText;// 记录内容标题内容
	private TextView payCompanyText;// 收款单位
	private TextView tranClassText;// 交易类型
	private TextView tranTimeText;// 交易时间
	private TextView tranNumText;// 交易流水号
	private TextView transNumLabel;// 交易流水号文本
	private TextView payWayLabelText;// 付款方式
	private TextView payWayText;// 付款方式的值

	private ImageView progressImage;// 进度条的照片
	private TextView transText;// 交易状态文本

	private RelativeLayout pressLayout;// 转账和代扣布局
	private View lineView;// 蓝线
	private TextView payNameTextPress2;// 转账人字段文本赋值
	private TextView payNameTextPress23;// 转账人字段文本赋值
	private TextView payNameTextPress44;// 转账备注字段赋值
	private TextView thirdLineText;// 第三排的label
	private RelativeLayout receiptLayout;// 电子回执布局
	private View addPayPlanView;// 添加支付计划

	private RelativeLayout accountNumberLayout;// 转账和代扣卡号
	private TextView accountNumberText;// 转账和代扣卡号字段文本类型
	private TextView accountNumberTypeText;// 转账和代扣卡号字段文本值
	private TextView paymentNameText;// 电费和燃气代扣付款人姓名赋值
	private TextView payAmountText;// 数据值付款帐号

	// 根据交易类型取账户标签
	private String payerLabel(String tranType, String typeValue) {
		// The result is always one of three label strings. getBankName matches them exactly, so a
		// label changed here must be changed there as well. For example, CNT90035 gives the
		// receiving-account label, OP_9200 gives the transfer-out label, and an unlisted code
		// gives the paying-account label.
		String tranLabelValue = "";
		if ("CNT90035".equals(tranType)) {
			tranLabelValue = "收款账户";
		} else if ("OP920003".equals(tranType) || "CHT90003".equals(tranType) || "CHT90005".equals(tranType)) {
			tranLabelValue = "转出账户";
		} else if ("OP_920002".equals(tranType)) {
			tranLabelValue = "收款账户";
		} else if ("OP_9200".equals(tranType)) {
			tranLabelValue = "转出账户";
		} else {
			tranLabelValue = "付款账户";
		}
		return tranLabelValue;
	}

	/**
	 * This must run after setContentView, because every findViewById here depends on that layout.
	 */
	private void initViews() {
		accountQuery = new CardBinDao(this);
		detailQuery = new CardDao(this);

		// Later steps call trim on several String fields of this record (amount, payerAccountNo
		// and the fields chosen per serviceId), so the record and those fields must be non-null.
		billRecord = (PaymentDetailResponse) GlobalStore.getInstance().get("recordBean");

		moneyText = (TextView) findViewById(R.id.money);// 钱字段
		
		payNameLabel = (TextView) findViewById(R.id.payname_text);// 缴费信息
		payNameText = (TextView) findViewById(R.id.payname);

		payCompanyText = (TextView) findViewById(R.id.pay_company);// 收款单位

		tranClassText = (TextView) findViewById(R.id.tran_class);
		tranTimeText = (TextView) findViewById(R.id.trantime);// 交易时间
		tranNumText = (TextView) findViewById(R.id.trannum);// 交易流水编号
		transText = (TextView) findViewById(R.id.transText);// 交易状态文本
		transNumLabel = (TextView) findViewById(R.id.trannumtext);// 交易流水编号文本
		payWayLabelText = (TextView) findViewById(R.id.paywaytext);// 付款方式
		payWayText = (TextView) findViewById(R.id.payway);// 付款方式的值
		accountNumberText = (TextView) findViewById(R.id.account_number);// 转账和代扣卡号字段文本类型
		accountNumberTypeText = (TextView) findViewById(R.id.account_number_type);// 转账和代扣卡号字段文本值
		paymentNameText = (TextView) findViewById(R.id.payment_name);// 电费和燃气代扣付款人姓名赋值
		payAmountText = (TextView) findViewById(R.id.pay_amount_num);// 数据值付款帐号

		payNameTextPress2 = (TextView) findViewById(R.id.paynametext_press_tv2);// 转账人字段文本赋值
		payNameTextPress23 = (TextView) findViewById(R.id.paynametext_press_tv23);// 转账人字段文本赋值
		payNameTextPress44 = (TextView) findViewById(R.id.paynametext_press_tv44);// 转账备注字段赋值
		pressLayout = (RelativeLayout) findViewById(R.id.layout_press);// 转账和代扣布局
		accountNumberLayout = (RelativeLayout) findViewById(R.id.layout_account_number);// 转账和代扣布局

		// For these five categories the transfer/withholding block and the account-number row are
		// hidden. Any other category gets an account-number label from serviceId, which is empty
		// for codes getAccountNumberLabel does not list.
		if ("理财服务".equals(billRecord.transactionName) || "转账服务".equals(billRecord.transactionName) || "信用卡还款".equals(billRecord.transactionName) || "爱心捐款".equals(billRecord.transactionName) || "定期支付".equals(billRecord.transactionName)) {
			pressLayout.setVisibility(View.GONE);
			accountNumberLayout.setVisibility(View.GONE);
		} else {
			accountNumberText.setText(getAccountNumberLabel(billRecord.serviceId));
		}
		receiptLayout = (RelativeLayout) findViewById(R.id.return_receipt);
		// The receipt row is shown only for these three service codes, and only then gets its
		// click listener.
		if ("OP920003".equals(billRecord.serviceId) || "OP_9200".equals(billRecord.serviceId) || "CHT90003".equals(billRecord.serviceId)) {
			receiptLayout.setVisibility(View.VISIBLE);
			receiptLayout.setOnClickListener(new SelectDetailsReceiptListener(this));
		}
		addPayPlanView = findViewById(R.id.view_add_Pay_Plan);
		// The add-plan view is shown for OP920003 and OP_9200, which are also receipt codes, so
		// these records show both rows.
		if ("OP920003".equals(billRecord.serviceId) || "OP_9200".equals(billRecord.serviceId)) {
			addPayPlanView.setVisibility(View.VISIBLE);
			addPayPlanView.setOnClickListener(new SelectDetailsEditListener(this));
		}
		// 填充数据
		moneyText.setText(billRecord.amount);

		payNameTextPress2.setText(billRecord.payerAccountName);
		payNameTextPress23.setText(billRecord.payerAccountName);
		payNameTextPress44.setText(billRecord.transactionTime);

		tranClassText.setText(billRecord.transactionName);
		// 判断交易流水号和批次号
		if (StringUtils.isEmpty(billRecord.seqNo)) {
			tranNumText.setText(billRecord.icopSeqNo);
		} else {
			tranNumText.setText(billRecord.seqNo);
		}

		tranTimeText.setText(billRecord.trxDate);

		// The account-number value comes from plateNumber for TPS0011 and TPS10051, from
		// payerIdCard for the three BSSN codes, and from userNumber otherwise. Whichever field is
		// chosen is trimmed, so it must be non-null.
		if ("TPS0011".equals(billRecord.serviceId) || "TPS10051".equals(billRecord.serviceId)) {
			accountNumberTypeText.setText(billRecord.plateNumber.trim());
		} else if ("BSSN0006".equals(billRecord.serviceId) || "BSSN0010".equals(billRecord.serviceId) || "BSSN0008".equals(billRecord.serviceId)) {
			accountNumberTypeText.setText(billRecord.payerIdCard.trim());
		} else {
			accountNumberTypeText.setText(billRecord.userNumber.trim());
		}

		// The BSSN codes here and the CBS codes below do not overlap, so at most one of these
		// blocks writes paymentNameText. A name that is blank after trimming is shown as empty
		// text instead of being masked.
		if ("BSSN0006".equals(billRecord.serviceId) || "BSSN0010".equals(billRecord.serviceId) || "BSSN0008".equals(billRecord.serviceId)) {
			if (StringUtils.isEmpty(billRecord.payerName.trim())) {
				paymentNameText.setText("");
			} else {
				String a = MaskUtil.maskName(billRecord.payerName.trim());
				paymentNameText.setText(a);
			}

		}

		if ("CBS0002".equals(billRecord.serviceId) || "CBS0004".equals(billRecord.serviceId) || "CBS0006".equals(billRecord.serviceId)) {
			if (StringUtils.isEmpty(billRecord.customerName.trim())) {
				paymentNameText.setText("");
			} else {
				String b = MaskUtil.maskName(billRecord.customerName.trim());
				paymentNameText.setText(b);
			}
		}

		// The section title comes from the transaction category name, while its value comes from
		// the serviceId code.
		payNameLabel.setText(getTranClassLabel(billRecord.transactionName));
		payNameText.setText(getTransTypeLabel(billRecord.serviceId));

		payCompanyText.setText(getCompanyName(billRecord.serviceId));

		// The label is set only when the trimmed amount has more than one character. For example,
		// an amount of "5" leaves the layout's own text in payWayLabelText, and that text then
		// goes to getBankName.
		if (billRecord.amount.trim().length() > 1) {
			String a = billRecord.amount.trim().substring(0, 1);
			payWayLabelText.setText(payerLabel(billRecord.serviceId, a));
		}
		// The label is read back from the view, so getBankName receives either payerLabel's result
		// or the layout's default text.
		String text = (String) payWayLabelText.getText();
		payWayText.setText(getBankName(text));

		// The payer account number is trimmed and masked by MaskUtil before display.
		String a = MaskUtil.maskCardNo(billRecord.payerAccountNo.trim());

		payAmountText.setText(a);

		((RelativeLayout) findViewById(R.id.layout9)).setBackgroundColor(getStatusColor(billRecord.status));
		// The background colour and the progress image both follow status. Status "1" and any
		// unknown status share the success look, while "2" and "3" share progress_f.
		progressImage = (ImageView) findViewById(R.id.dom3);
		progressImage.setImageResource(getProgressImage(billRecord.status));// 进度条的图片

		oldInsuranceText = (TextView) findViewById(R.id.tv_old_insurance);
		// The insurance-type row appears only for the three BSSN codes. insuranceType is trimmed,
		// so it must be non-null there.
		if ("BSSN0006".equals(billRecord.serviceId) || "BSSN0010".equals(billRecord.serviceId) || "BSSN0008".equals(billRecord.serviceId)) {
			oldInsuranceText.setVisibility(View.VISIBLE);
			oldInsuranceText.setText(getInsuranceTypeName(billRecord.insuranceType.trim()));
		}

		socialAccountLayout = (RelativeLayout) findViewById(R.id.layout_account_number_social);
		socialAccountTypeText = (TextView) findViewById(R.id.account_number_type_social);
		// The social-account row appears only for BSSN0008 and shows the trimmed paymentNo.
		if ("BSSN0008".equals(billRecord.serviceId)) {
			socialAccountLayout.setVisibility(View.VISIBLE);
			socialAccountTypeText.setText(billRecord.paymentNo.trim());
		}

		transText.setText(getStatusText(billRecord.status));// 交易状态文本

		thirdLineText = (TextView) findViewById(R.id.paynametext_press_tv33);
		lineView = findViewById(R.id.line2);
		// For status "3", the third-row label and the line are greyed (rgb 177, 177, 177) and the
		// time text in payNameTextPress44 is hidden.
		if ("3".equals(billRecord.status)) {
			thirdLineText.setTextColor(Color.rgb(177, 177, 177));
			lineView.setBackgroundColor(Color.rgb(177, 177, 177));
			payNameTextPress44.setVisibility(View.GONE);
		}
		if ("2".equals(billRecord.status)) {

		}

		feeText = (TextView) findViewById(R.id.tran_fen);
		feeLayout = (RelativeLayout) findViewById(R.id.layout_kou_fen);
		// The points row appears only for TPS10052 and TPS10051. String.valueOf formats points, so
		// a value of 3 displays as "3分".
		if ("TPS10052".equals(billRecord.serviceId) || "TPS10051".equals(billRecord.serviceId)) {
			feeLayout.setVisibility(View.VISIBLE);
			feeText.setText(String.valueOf(billRecord.points) + "分");
		}
		planLayout = (RelativeLayout) findViewById(R.id.layout8);
		// The plan layout is hidden for the OP_920001 and OP_920002 transfers.
		if ("OP_920001".equals(billRecord.serviceId) || "OP_920002".equals(billRecord.serviceId)) {
			planLayout.setVisibility(View.GONE);
		}

	}

	/** 将交易类型代码值转为账号标签 */
	private String getAccountNumberLabel(String tranType) {
		// Any code not listed returns an empty string and blanks the label; OP920003, for example,
		// never reaches here because transfer categories skip this call. Codes with a label here
		// should match the value selection in initViews.
		String tranLabelValue = "";
		if ("CBS0002".equals(tranType)) {
			tranLabelValue = "户号";
		} else if ("CBS0004".equals(tranType)) {
			tranLabelValue = "户号";
		} else if ("CBS0006".equals(tranType)) {
			tranLabelValue = "户号";
		} else if ("CBS0009".equals(tranType)) {
			tranLabelValue = "号码";
		} else if ("TPS0001".equals(tranType)) {
			tranLabelValue = "处罚编号";
		} else if ("TPS0011".equals(tranType)) {
			tranLabelValue = "车牌号码";
		} else if ("CNT90049".equals(tranType)) {
			tranLabelValue = "车牌号码";
		} else if ("TPS10052".equals(tranType)) {
			tranLabelValue = "处罚编号";
		} else if ("TPS10051".equals(tranType)) {
			tranLabelValue = "车牌号码";
		} else if ("BSSN0006".equals(tranType)) {
			tranLabelValue = "缴费人";
		} else if ("BSSN0010".equals(tranType)) {
			tranLabelValue = "缴费人";
		} else if ("BSSN0008".equals(tranType)) {
			tranLabelValue = "缴费人";
		}
		return tranLabelValue;
	}

	/** 将交易类型代码值转为交易类型显示值 */
	private String getTransTypeLabel(String tranType) {
		// Utility, finance and insurance codes map to fixed texts. Transfer codes show the payee
		// name, and TPS0001 and TPS10052 show the company name from billRecord. Unknown codes give
		// an empty string.
		String tranLabelValue = "";
		if ("CBS0002".equals(tranType)) {
			tranLabelValue = "水费";
		} else if ("CBS0004".equals(tranType)) {
			tranLabelValue = "电费";
		} else if ("CBS0006".equals(tranType)) {
			tranLabelValue = "燃气费";
		} else if ("CBS0009".equals(tranType)) {
			tranLabelValue = "话费";
		} else if ("CNT90034".equals(tranType)) {
			tranLabelValue = "购买理财";
		} else if ("CNT90035".equals(tranType)) {
			tranLabelValue = "撤销理财";
		} else if ("CNT90049".equals(tranType)) {
			tranLabelValue = "自行查询处理";
		} else if ("OP920003".equals(tranType) || "CHT90003".equals(tranType) || "CHT90005".equals(tranType)) {
			tranLabelValue = billRecord.payeeName;
		} else if ("OP920004".equals(tranType)) {
			tranLabelValue = billRecord.payeeName;
		} else if ("OP_9200".equals(tranType)) {
			tranLabelValue = billRecord.payeeName;
		} else if ("OP_920001".equals(tranType)) {
			tranLabelValue = "转入";
		} else if ("OP_920002".equals(tranType)) {
			tranLabelValue = "转出";
		} else if ("OP_920004".equals(tranType)) {
			tranLabelValue = billRecord.paymentCompanyName;
		} else if ("TPS0001".equals(tranType)) {
			tranLabelValue = billRecord.companyName;
		} else if ("TPS0011".equals(tranType)) {
			tranLabelValue = "自行查询处理";
		} else if ("TPS10052".equals(tranType)) {
			tranLabelValue = billRecord.companyName;
		} else if ("TPS10051".equals(tranType)) {
			tranLabelValue = "自行查询处理";
		} else if ("BSSN0006".equals(tranType)) {
			tranLabelValue = "社保无单缴费";
		} else if ("BSSN0010".equals(tranType)) {
			tranLabelValue = "居民医保缴费";
		} else if ("BSSN0008".equals(tranType)) {
			tranLabelValue = "社保有单缴费";
		} else if ("BAMS10103".equals(tranType)) {
			tranLabelValue = "票据宝";
		}
		return tranLabelValue;

	}

	/** 将交易状态代码值转为交易状态显示值 */
	private String getStatusText(String status) {
		// "1" means success and "2" means failure. "3" and any other value, null included, fall to
		// the accepted text.
		String statusValue = "";
		if ("1".equals(status)) {
			statusValue = "交易成功";
		} else if ("3".equals(status)) {
			statusValue = "交易已受理";
		} else if ("2".equals(status)) {
			statusValue = "交易失败";
		} else {
			statusValue = "交易已受理";
		}
		return statusValue;
	}

	/** 将交易状态代码值转为状态颜色 */
	private int getStatusColor(String status) {
		// This uses the same status rule as getStatusText. Unknown statuses get the same colour as
		// "1".
		int color;
		if ("1".equals(status)) {
			color = Color.rgb(142, 205, 75);
		} else if ("3".equals(status)) {
			color = Color.rgb(149, 174, 205);
		} else if ("2".equals(status)) {
			color = Color.rgb(153, 153, 153);
		} else {
			color = Color.rgb(142, 205, 75);
		}
		return color;
	}

	/** 将交易状态代码值转为进度条图片 */
	private int getProgressImage(String status) {
		// Status "1" and any unknown status get progress_t; "2" and "3" both get progress_f.
		int image;
		if ("1".equals(status)) {
			image = R.drawable.progress_t;
		} else if ("3".equals(status)) {
			image = R.drawable.progress_f;
		} else if ("2".equals(status)) {
			image = R.drawable.progress_f;
		} else {
			image = R.drawable.progress_t;
		}
		return image;
	}

	/** 将交易类别转为信息标题 */
	private String getTranClassLabel(String tranClass) {
		// Unlisted categories default to the same title as public utility payments. Transfer,
		// donation and scheduled-payment categories share the counterparty-account title.
		String tranClassValue = "";
		if ("理财服务".equals(tranClass)) {
			tranClassValue = "产品信息";
		} else if ("公共事业缴费".equals(tranClass)) {
			tranClassValue = "缴费信息";
		} else if ("交警罚没".equals(tranClass)) {
			tranClassValue = "处罚信息";
		} else if ("转账服务".equals(tranClass)) {
			tranClassValue = "对方账户";
		} else if ("信用卡还款".equals(tranClass)) {
			tranClassValue = "还款";
		} else if ("爱心捐款".equals(tranClass)) {
			tranClassValue = "对方账户";
		} else if ("定期支付".equals(tranClass)) {
			tranClassValue = "对方账户";
		} else {
			tranClassValue = "缴费信息";
		}
		return tranClassValue;

	}

	/** 将交易类型代码值转为收款单位 */
	private String getCompanyName(String tranType) {
		// An unlisted code returns an empty string, and so do CNT90049, TPS0001 and TPS0011 on
		// purpose. For several codes the value is a product or company name taken from billRecord.
		String companyName = "";
		if ("CBS0002".equals(tranType)) {
			companyName = (billRecord.companyName);
		} else if ("CBS0004".equals(tranType)) {
			companyName = (billRecord.companyName);
		} else if ("CBS0006".equals(tranType)) {
			companyName = (billRecord.companyName);
		} else if ("CBS0009".equals(tranType)) {
			// These are three lists of three-digit number prefixes; each list maps to one fixed
			// carrier name below.
			List<String> list1 = Arrays.asList("130", "131", "132", "155", "156", "185", "186", "145", "176");
			List<String> list2 = Arrays.asList("133", "153", "180", "189", "181");
			List<String> list3 = Arrays.asList("134", "135", "136", "137", "138", "139", "150", "151", "152", "157", "158", "159", "147", "182", "183", "184", "187", "188", "178");
			String s = "";
			String s1 = "";
			// The lookup needs more than three characters after trimming. For example,
			// "13800001111" gives the prefix "138", which is in the third list. A prefix found in
			// no list gives an empty name.
			if (billRecord.userNumber.trim().length() > 3) {
				s = billRecord.userNumber.trim().substring(0, 3);
				if (list1.contains(s)) {
					s1 = "中国联通";
				} else if (list2.contains(s)) {
					s1 = "中国电信";
				} else if (list3.contains(s)) {
					s1 = "中国移动";
				} else {
					s1 = "";
				}
			}
			companyName = s1;
		} else if ("CNT90034".equals(tranType) || "BAMS10103".equals(tranType)) {
			companyName = (billRecord.productName);
		} else if ("CNT90035".equals(tranType)) {
			companyName = (billRecord.productName);
		} else if ("CNT90049".equals(tranType)) {
			companyName = "";
		} else if ("OP920003".equals(tranType) || "CHT90003".equals(tranType) || "CHT90003".equals(tranType) || "CHT90005".equals(tranType)) {
			// An empty receiver account gives an empty string; otherwise the trimmed number is
			// masked. The next two branches mask it without the empty check, so receiverAccountNo
			// must be non-null for them.
			if (StringUtils.isEmpty(billRecord.receiverAccountNo)) {
				companyName = "";
			} else {
				String a = MaskUtil.maskCardNo(billRecord.receiverAccountNo.trim());
				companyName = a;
			}
		} else if ("OP920004".equals(tranType)) {

			String a = MaskUtil.maskCardNo(billRecord.receiverAccountNo.trim());
			companyName = (a);
		} else if ("OP_9200".equals(tranType)) {

			String a = MaskUtil.maskCardNo(billRecord.receiverAccountNo.trim());
			companyName = (a);
		} else if ("OP_920001".equals(tranType)) {
			// Both OP_920001 and OP_920002 show the same fixed product name.
			companyName = "添现宝";
		} else if ("OP_920002".equals(tranType)) {
			companyName = "添现宝";
		} else if ("OP_920004".equals(tranType)) {
			companyName = (billRecord.receiverAccountNo);
		} else if ("TPS0001".equals(tranType)) {
			companyName = "";
		} else if ("TPS0011".equals(tranType)) {
			companyName = "";
		} else if ("BSSN0006".equals(tranType)) {
			companyName = (billRecord.companyName);
		} else if ("BSSN0010".equals(tranType)) {
			companyName = (billRecord.companyName);
		} else if ("BSSN0008".equals(tranType)) {
			companyName = (billRecord.companyName);
		}

		return companyName;
	}

	/** 根据账户标签取付款银行名称 */
	private String getBankName(String tranType) {
		// This matches the three labels payerLabel produces. The paying and transfer-out labels
		// use the payer account, and the receiving label uses the receiver account. Only accounts
		// longer than six characters are looked up, by their first six; for example, "6222021234"
		// is looked up by "622202". Any other label text gets a fixed default name.
		String copmanyName = "";
		if ("付款账户".equals(tranType)) {
			if (billRecord.payerAccountNo.trim().length() > 6) {
				String a = billRecord.payerAccountNo.trim().substring(0, 6);
				copmanyName = (getBankNameByBin(a));
			} else {
				copmanyName = "";
			}

		} else if ("收款账户".equals(tranType)) {
			if (billRecord.receiverAccountNo.trim().length() > 6) {
				String a = billRecord.receiverAccountNo.trim().substring(0, 6);
				copmanyName = (getBankNameByBin(a));
			} else {
				copmanyName = "";
			}
		} else if ("转出账户".equals(tranType)) {
			if (billRecord.payerAccountNo.trim().length() > 6) {
				String a = billRecord.payerAccountNo.trim().substring(0, 6);
				copmanyName = (getBankNameByBin(a));
			} else {
				copmanyName = "";
			}
		} else {
			copmanyName = "示例金融";
		}
		return copmanyName;

	}

	/** 根据卡BIN取银行名称，查不到时返回空串 */
	private String getBankNameByBin(String binNo) {
		// If findAccountRecord finds nothing and returns null, the result is an empty string
		// rather than null.
		BankCard card = findAccountRecord(binNo);
		return card != null ? card.bankName : "";
	}

	/** 将险种代码值转为险种名称 */
	private String getInsuranceTypeName(String typeName) {
		// Codes 2 and 5 share a name, as do 3 and 6. Unknown codes are returned unchanged, so the
		// raw value is displayed.
		String insuranceTypeNameValue = "";
		if ("1".equals(typeName)) {
			insuranceTypeNameValue = "养老保险";
		} else if ("2".equals(typeName)) {
			insuranceTypeNameValue = "失业保险";
		} else if ("3".equals(typeName)) {
			insuranceTypeNameValue = "居民医保";
		} else if ("4".equals(typeName)) {
			insuranceTypeNameValue = "工伤保险";
		} else if ("5".equals(typeName)) {
			insuranceTypeNameValue = "失业保险";
		} else if ("6".equals(typeName)) {
			insuranceTypeNameValue = "居民医保";
		} else {
			insuranceTypeNameValue = typeName;
		}

		return insuranceTypeNameValue;
	}

	/**
	 * The lookup has two steps: the bankNo of the first BIN row, then the first card with that
	 * bank number. It returns null if either query finds no rows. Callers in this class pass a
	 * six-character prefix, not a full account number.
	 */
	public BankCard findAccountRecord(String accountNumber) {
		ArrayList<BankCard> list = accountQuery.queryByBinNo(accountNumber);
		if (list.size() > 0) {
			BankCard cardBinRecord = list.get(0);
			ArrayList<BankCard> cardRecord = detailQuery.queryCardsByBankNo(cardBinRecord.bankNo);
			if (cardRecord.size() > 0) {
				return cardRecord.get(0);
			}
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE);
		userInfo = app.getAccountInfo();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_service_select_details);
		registerHeadComponent();
		setHeadTitle("账单详情");
		// Clears the header's right-hand label.
		getRightLabel().setText("");
		// Runs last because it needs the content view and the header set up above.
		initViews();
	}

}
