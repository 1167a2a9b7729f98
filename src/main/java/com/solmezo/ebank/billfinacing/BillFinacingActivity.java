/*
 * Runs a three-page bill-financing purchase flow inside a pager that cannot be swiped: page 0
 * shows project details, page 1 takes the amount and bank card, and page 2 confirms success.
 * onCreate reads the project number from GlobalStore, builds the pages and calls queryProject.
 * Each 320 reply reloads the project fields and refills all three pages. startVerify sends a
 * BILL0001 trans-check, whose 1003 reply leads to the real-name request. In the 323 success
 * branch, actionFlag decides between showing page 1 and opening MyBillFinacingActivity.
 * checkBuyInput validates the entry and opens a password popup, submitPurchase sends the encrypted
 * order, and its 322 success reply moves to page 2.
 */
package com.solmezo.ebank.billfinacing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.InvestProject;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.BillResponse;
import com.solmezo.ebank.response.ForwardResponse;
import com.solmezo.ebank.response.Msg322Handler;
import com.solmezo.ebank.response.TransCodeResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.network.http.response.BaseResponse;
import com.bravobex.studio.module.Base64Util;
import com.bravobex.studio.module.CryptoUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.views.UnScrollViewPager;

import java.util.Iterator;

import org.json.JSONObject;

public class BillFinacingActivity extends BankBaseActivity {

	/**
	 * Page indices follow the order of addPage in initViews: 0 is info, 1 is buy, 2 is success.
	 * onBackAction and onNetworkAction switch pages by these numbers.
	 */
	private UnScrollViewPager viewPager;
	private TextView rateText,              // 预期收益表中预期年化收益率控件
                     periodText,            // 预期收益表中理财期限控件
                     progressText,          // 预期收益表中完成率控件
                     beginDateText,         // 投资进度表中起息日期控件
                     stopDateText,
                     lastDateText,
                     investableAmountText,  // 项目信息表中可投资金额控件
                     allAmountText,         // 项目信息表中票据融资金额控件
                     paymentMethodText,     // 项目信息表中付款方式控件
                     accBankText,           // 项目信息表中付款银行控件
                     successBeginDateText,  // 投资成功页面中起息日期控件
                     successStopDateText,
                     successLastDateText,
                     successAmountText,     // 投资成功页面中投资金额
                     queryInvestText,       // 投资成功页面中查询我的投资
                     buyRateText,           // 投资信息表中预期收益率控件
                     buyAmountText,         // 投资信息表中可投资金额控件
                     buyProgressText,       // 投资信息表中投资进度控件
                     cardNoText,            // 投资信息表中选择银行卡号控件
                     agreementText;         // 投资信息表中协议控件
	/**
	 * Most of these fields are filled from the 320 reply. investMin and investMax can later be
	 * rewritten by fillBuyPage until the next 320 reply reloads them.
	 */
	private String beginDate,          // 起息日期
                   stopDate,
                   lastDate,
                   investableAmount,   // 可投资金额
                   investedAmount,     // 已投资金额
                   financeAmount,      // 融资总金额
                   paymentMethod,      // 付款方式
                   accBank,            // 付款银行
                   projNo,             // 项目编号
                   investMin,          // 起购金额
                   investMax,          // 单笔限购金额
                   projState,          // 项目状态
                   transNumber,        // 当前交易流水号
                   idNo,               // 证件号码
                   cardNo,             // 投资银行卡号
                   cardType,           // 银行卡账户类型
                   aesKey,             // 加解密密钥
                   investorName,       // 姓名
                   mobileNo;           // 手机号
	private BannerPagerAdapter pagerAdapter;
	private InvestProject project;
	private	InputMethodManager inputManager;           //软键盘管理类
	private String period,           // 理财期限
            projName = "";          // 项目名称
	private CSApplication app;
	private UserInfo userInfo;
	/**
	 * Stays 0 when the project's rate text is not numeric.
	 */
	private float interestRate;
	/**
	 * Percent of the financing amount already invested, from computeRatio.
	 */
	private float progress;
	private CheckBox agreeCheck;              //交易协议选择按钮
	private BankCard selectedCard;
	/**
	 * Kept as the trimmed text the user typed. It is sent unchanged as transAmt and shown on the
	 * success page.
	 */
	private String buyAmount;               // 交易输入金额
    private SharedPreferences preferences;
    private ImageView cardIcon;
    PayPwdPopup pwdPopup;
    /**
     * Package-visible; submitPurchase sends it as pwd.
     */
    String password;                  // 密码
	//按键标志（是进入我的票据宝还是进入购买界面）
	int actionFlag;
	private Button nextButton, continueButton;    // 选择银行卡页面中点击下一步按钮和投资成功页面中点击继续投资按钮

	private RelativeLayout riskAgreementLayout;
	private Button buyButton;
	private EditText amountEdit;
	private ViewPager.OnPageChangeListener pageChangeListener = new BillFinacingPageChangeListener(this);
	
	/**
	 * Parses both strings, treating text that can't be parsed as 0, and returns current as a
	 * percent of total. For example, "250000" of "1000000" gives 25.0.
	 */
	private float computeRatio(String current, String total) {
		float currentAmount, totalAmount;
		currentAmount = StringUtils.toFloat(current, 0.0f);
		totalAmount = StringUtils.toFloat(total, 0.0f);
		return ((currentAmount / totalAmount) * 100f);
	}

	/**
	 * Applies two absolute-size spans: [begin, end) at textSize and [begin1, end1) at textSize1.
	 * Callers use this to draw the digits large and the trailing unit small; for "5.20%" that is
	 * 0..4 at 44 and 4..5 at 24.
	 */
	private Spannable buildSpannable(String text, int begin, int begin1, int end, int end1, int textSize, int textSize1) {
		Spannable span = new SpannableString(text);
		span.setSpan(new AbsoluteSizeSpan(textSize), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new AbsoluteSizeSpan(textSize1), begin1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}


	/**
	 * The order of inflate and addPage fixes each page's index. Each page's views are bound before
	 * the page is added.
	 */
	private void initViews() {
    	inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		viewPager = (UnScrollViewPager) findViewById(R.id.vPager);
		viewPager.setOnPageChangeListener(pageChangeListener);

		pagerAdapter = new BannerPagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		View page1 = inflate(R.layout.page_bill_fiancing1);
        initInfoPage(page1);
		pagerAdapter.addPage(page1);

		View page2 = inflate(R.layout.page_bill_finacing2);
        initBuyPage(page2);
		pagerAdapter.addPage(page2);

        View page3 = inflate(R.layout.page_bill_fiancing3);
        initSuccessPage(page3);
        pagerAdapter.addPage(page3);
	}


    /**
     *    初始化预期收益页面的控件
     * @param ratio
     */
	private void initInfoPage(View ratio) {
		rateText = (TextView) ratio.findViewById(R.id.expect_rate);
		periodText = (TextView) ratio.findViewById(R.id.financial_period);
		progressText = (TextView) ratio.findViewById(R.id.completed_rate);
		
		beginDateText = (TextView) ratio.findViewById(R.id.begin_date);
		stopDateText = (TextView) ratio.findViewById(R.id.stop_date);
		lastDateText = (TextView) ratio.findViewById(R.id.last_date);
		investableAmountText = (TextView) ratio.findViewById(R.id.investable_amount);
	    allAmountText = (TextView) ratio.findViewById(R.id.all_amount);
	    paymentMethodText = (TextView) ratio.findViewById(R.id.payment_method);
	    accBankText = (TextView) ratio.findViewById(R.id.bill_accBank);
	    
	    // The button's text, enabled state and listener are decided later in fillInfoPage, once
	    // projState is known.
	    riskAgreementLayout = (RelativeLayout) ratio.findViewById(R.id.risk_agreement);
		buyButton = (Button) ratio.findViewById(R.id.buy_btn);
	}

    /**按交易码发起校验请求**/
    private void requestTransCheck(String methodCode) {
        // The BILL0001 code passed by startVerify is the code the 1003 branch of onNetworkAction
        // checks before starting real-name auth.
        String custNo = app.getAccountInfo().custNo;
        if (!StringUtils.isEmpty(custNo)) {
            BankClient.getInstance().recheckTransOpen(custNo, methodCode, this, this);
        } else {
            showToast("用户号不能为空");
        }
    }

	/**
	 *    填充预期收益页面显示的内容
	 */
    private void fillInfoPage() {
        // 预期收益率
        rateText.setText(buildSpannable(String.valueOf(String.format("%.2f", interestRate)).toString() + "%", 0, (String.valueOf(String.format("%.2f", interestRate)) + "%").length() - 1, (String.valueOf(String.format("%.2f", interestRate)) + "%").length() - 1, (String.valueOf(String.format("%.2f", interestRate)) + "%").length(), 44, 24),
                TextView.BufferType.SPANNABLE);

        // 投资期限
        periodText.setText(buildSpannable(String.valueOf(period) + "天", 0, period.length(), period.length(), period.length() + 1, 44, 24), TextView.BufferType.SPANNABLE);

        // 完成率
        if (String.format("%.2f", progress).length() > 5) {
            // The two-decimal text is longer than 5 characters only from 100 up. For example, 100
            // gives "100.00", which takes this branch and shows "100%" at the smaller sizes 32/20.
            // A value of 25.5 gives "25.50" and uses the else branch.
            progressText.setText(buildSpannable(String.valueOf(String.format("%.0f", progress)) + "%", 0, (String.valueOf(String.format("%.0f", progress)) + "%").length() - 1, (String.valueOf(String.format("%.0f", progress)) + "%").length() - 1, (String.valueOf(String.format("%.0f", progress)) + "%").length(), 32, 20),
                    TextView.BufferType.SPANNABLE);
        } else {
            progressText.setText(buildSpannable(String.valueOf(String.format("%.2f", progress)) + "%", 0, (String.valueOf(String.format("%.2f", progress)) + "%").length() - 1, (String.valueOf(String.format("%.2f", progress)) + "%").length() - 1, (String.valueOf(String.format("%.2f", progress)) + "%").length(), 36, 28),
                    TextView.BufferType.SPANNABLE);
        }

        //起息日
        beginDateText.setText(beginDate);
        stopDateText.setText(stopDate);
        lastDateText.setText(lastDate);
        // %.0f rounds to whole yuan, so "123456.7" shows as "123457元". An empty amount leaves the
        // previous text in place.
        if (!(StringUtils.isEmpty(investableAmount))) {
            // 可投资金额
            investableAmountText.setText(String.format("%.0f", Float.parseFloat(investableAmount)) + "元");
        }
        if (!(StringUtils.isEmpty(financeAmount))) {
            // 票据融资总金额
            allAmountText.setText(String.format("%.0f", Float.parseFloat(financeAmount)) + "元");
        }
        // Any other paymentMethod value leaves the text unchanged.
        if ("ONCE".equals(paymentMethod)) {
            paymentMethodText.setText("一次性还本付息");
        } else if ("OTHER".equals(paymentMethod)) {
            paymentMethodText.setText("其它");
        }
        accBankText.setText(accBank);

        // 风险揭示书及相关协议点击事件
        riskAgreementLayout.setOnClickListener(new OpenAgreementListener(this));

        // 立即投资按钮根据项目状态改变文字和点击事件
        if (projState.contains("LOSTBID")) {
            buyButton.setText("项目流标");
            buyButton.setEnabled(false);
        } else {
            if (projState.equals("SELLING") || projState.equals("COLLECTING")) {
                buyButton.setEnabled(true);
                buyButton.setOnClickListener(new ResetTabListener(this));

            } else {
                if (projState.equals("SELLOUT") || projState.equals("PAID")) {
                    buyButton.setText("已售罄");
                    buyButton.setEnabled(false);
                } else {
                    buyButton.setText("项目展期中");
                    buyButton.setEnabled(false);
                }
            }
        }
    }


    /**
     *    初始化输入交易数据信息页面的控件
     */
    private void initBuyPage(View page2) {
        buyRateText = (TextView) page2.findViewById(R.id.expect_rate);
        buyAmountText = (TextView) page2.findViewById(R.id.invest_amount);
        buyProgressText = (TextView) page2.findViewById(R.id.completed_rate);
        cardNoText = (TextView) page2.findViewById(R.id.card_no);
        cardNoText.setOnClickListener(new SelectBCSCardListener(this));
        cardIcon = (ImageView) page2.findViewById(R.id.card_icon);
        cardIcon.setOnClickListener(new SelectBCSCardAltListener(this));
        amountEdit = (EditText) page2.findViewById(R.id.et_start_amount);
        // The same amount field's text is read back in checkBuyInput and becomes buyAmount.
        AppUtils.addLimitedWatcher(amountEdit, 10);
        agreementText = (TextView) page2.findViewById(R.id.tv_agreement);
        agreeCheck = (CheckBox) page2.findViewById(R.id.check_agree);
        nextButton = (Button) page2.findViewById(R.id.btn_next);
    }

    /**
     *    填充投资信息页面显示的内容
     */
    private void fillBuyPage() {
        // Precondition: investableAmount and investMax are numeric strings; investMin may be
        // empty (no limits, as in checkBuyInput). Float.parseFloat throws on null or empty text.
        buyRateText.setText(buildSpannable(String.valueOf(String.format("%.2f", interestRate)).toString() + "%", 0, (String.valueOf(String.format("%.2f", interestRate)) + "%").length() - 1, (String.valueOf(String.format("%.2f", interestRate)) + "%").length() - 1, (String.valueOf(String.format("%.2f", interestRate)) + "%").length(), 44, 24),
                TextView.BufferType.SPANNABLE);

        // The remaining amount is rounded to whole yuan, so "5000.00" becomes "5000". The digits
        // are drawn at size 42 and "元" at 22.
        String investAmount = String.format("%.0f", Float.parseFloat(investableAmount)).toString();
        buyAmountText.setText(buildSpannable(investAmount + "元", 0, investAmount.length(), investAmount.length(), investAmount.length() + 1, 42, 22),
                TextView.BufferType.SPANNABLE);

        // 投资进度
        if (String.format("%.2f", progress).length() > 5) {
            buyProgressText.setText(buildSpannable(String.valueOf(String.format("%.0f", progress)) + "%", 0, (String.valueOf(String.format("%.0f", progress)) + "%").length() - 1, (String.valueOf(String.format("%.0f", progress)) + "%").length() - 1, (String.valueOf(String.format("%.0f", progress)) + "%").length(), 36, 20),
                    TextView.BufferType.SPANNABLE);
        } else {
            buyProgressText.setText(buildSpannable(String.valueOf(String.format("%.2f", progress)) + "%", 0, (String.valueOf(String.format("%.2f", progress)) + "%").length() - 1, (String.valueOf(String.format("%.2f", progress)) + "%").length() - 1, (String.valueOf(String.format("%.2f", progress)) + "%").length(), 36, 20),
                    TextView.BufferType.SPANNABLE);
        }
        // Limits are clamped to what is left. If investMin is set and the remaining amount is
        // below it, both limits become the rounded remainder: investable 3000 with min 5000 gives
        // "3000" for both. Otherwise, a remainder below investMax replaces it, so max 100000 with
        // 20000 left becomes "20000".
        if (!StringUtils.isEmpty(investMin) && Float.parseFloat(investableAmount) < Float.parseFloat(investMin)) {
            investMin = String.format("%.0f", Float.parseFloat(investableAmount));
            investMax = investMin;
        } else if (Float.parseFloat(investableAmount) < Float.parseFloat(investMax)) {
            investMax = investableAmount;
        }

        // investMin is shown as stored, while investMax is rounded to whole yuan.
        amountEdit.setHint(investMin + "元起购，单笔限购" + String.format("%.0f", Float.parseFloat(investMax)) + "元");

        agreementText.setOnClickListener(new OpenAgreementLinkListener(this));
        // Listeners are bound again on every refill, replacing the previous ones.
        nextButton.setOnClickListener(new CheckBillFinacingListener(this));
    }

    /**
     *    初始化投资成功页面的控件
     */
    private void initSuccessPage(View popularity) {
        successAmountText = (TextView) popularity.findViewById(R.id.invest_amount);

        successBeginDateText = (TextView) popularity.findViewById(R.id.begin_date);
        successStopDateText = (TextView) popularity.findViewById(R.id.stop_date);
        successLastDateText = (TextView) popularity.findViewById(R.id.last_date);
        queryInvestText = (TextView) popularity.findViewById(R.id.query_invest);

        // Both success-page controls are bound once, when the page is created.
        queryInvestText.setOnClickListener(new OpenMyBillListener(this));
        continueButton = (Button) popularity.findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new BackListener(this));
    }

    /**
     *     填充投资成功界面时间的方法
     */
    private void fillSuccessPage() {
        // 起息日期
        successBeginDateText.setText(beginDate);
        // The dates come from the latest 320 reply, so they match what page 0 shows.
        successStopDateText.setText(stopDate);
        successLastDateText.setText(lastDate);
    }

    /**
     * 进行实名认证的方法
     */
    final void startVerify() {
        // On a valid session, userInfo is taken from the account so that requestRealNameAuth and
        // the card fallback in the 323 branch can read it. Otherwise login opens and this flow
        // stops here.
        if (app.isSessionValid()) {
            userInfo = app.getAccountInfo();
            requestTransCheck("BILL0001");
        } else {
            startActivity(UserLoginActivity.class);
        }
    }

    /**
     *   发送实名认证请求
     */
    private void requestRealNameAuth() {
        // Relies on userInfo having been set by startVerify. The name is sent as plain text, ID
        // and mobile are Base64-encoded, and sKey is a signature built from the raw ID and mobile.
        investorName = userInfo.custName;
        idNo = userInfo.idNo;
        mobileNo = userInfo.mobileNo;
        try {
            JSONObject data = new JSONObject();
            data.put("investorName", investorName);
            data.put("identifcationNo", Base64Util.encode(idNo));
            data.put("investorMobile", Base64Util.encode(mobileNo));
            data.put("channelCode", "0002");
            data.put("sKey", ApiConfig.buildSignature(idNo, mobileNo));
            BankClient.getInstance().recordAndUpdateCustInfo(data.toString(), false, this);
        } catch (Exception e) {

        }
    }

    /**
     * Checks run in order: card label, amount, agreement, then limits. Each failure shows a toast
     * and returns before the password popup opens.
     */
    final void checkBuyInput() {
		userInfo = app.getAccountInfo();
		idNo = userInfo.idNo;
		System.out.println(cardType + "=======================账户类型");
		if (StringUtils.isEmpty(cardNoText.getText().toString().trim())) {
			showToast("请输入银行卡号");
			return;
		}

		buyAmount = amountEdit.getText().toString().trim();
		System.out.println(buyAmount + "=============================购买金额");
		if (StringUtils.isEmpty(buyAmount)) {
			showToast("请输入购买金额");
			return;
		}
		if (!agreeCheck.isChecked()) {
			showToast("你还未同意风险揭示书及相关协议");
			return;
		}
		// Both limits are checked only when investMin is non-empty. With min 1000 and max 50000,
		// an amount of "500" shows the minimum toast and "60000" shows the single-purchase limit
		// toast.
		if (!StringUtils.isEmpty(investMin)) {
			if (Float.parseFloat(buyAmount) < Float.parseFloat(investMin)) {
				showToast("起购金额不能低于" + investMin + "元");
				return;
			} else if (Float.parseFloat(buyAmount) > Float.parseFloat(investMax)) {
				System.out.println("unitInvestmentMax============" + investMax);
				showToast("单笔限购" + String.format("%.0f", Float.parseFloat(investMax)) + "元");
				return;
			}
		}
        // A new 32-character key is made each time the popup opens. The popup gets it here, and
        // submitPurchase sends the same key as aesPwd, so the two stay paired for this attempt.
        aesKey = StringUtils.randomString(32);    //获取加解密密钥

        pwdPopup = new PayPwdPopup(this, new BillFinacingSubmitListener(this));
        pwdPopup.setCipherKey(aesKey);
        // The popup is centred over the activity's decor view.
        pwdPopup.show(getWindow().getDecorView(), Gravity.CENTER);
    }

	/**
	 * Builds the inner payload and signs it, then encrypts it with the account phone through
	 * AppUtils.encryptRequest. The result is wrapped under "data" and sent.
	 */
	final void submitPurchase() {
		try {
			JSONObject data = new JSONObject();
			JSONObject data1 = new JSONObject();
			data1.put("idType", "01");            //证件类型
			data1.put("identifcationNo", idNo);   //证件号码
			data1.put("bankAccount", cardNo);  //投资银行卡号

			// Requires cardType from a selected card, set through onActivityResult 210 or the 323
			// branch. BCSEBANK and BDK each map to their own account-type code, and every other
			// type uses the third code.
			if (cardType.equals("BCSEBANK")) {
				data1.put("investAccountType", "799");        // 投资账户类型
			} else if (cardType.equals("BDK")) {
				data1.put("investAccountType", "735");        // 投资账户类型
			} else {
				data1.put("investAccountType", "738");        // 投资账户类型
			}
			data1.put("transAmt", buyAmount);           //交易金额
			data1.put("projNo", projNo);             //项目编号
			data1.put("channelCode", "0002");
			data1.put("pwd", password);
			data1.put("aesPwd", aesKey);                        // 加解密密钥

			// The digest covers idNo, cardNo, buyAmount and projNo followed by a fixed suffix, in
			// that order. Changing the order or the text of any field changes sKey.
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(idNo).append(cardNo).append(buyAmount).append(projNo).append("SKEY_SALT_PLACEHOLDER");
			data1.put("sKey", CryptoUtils.digest(stringBuilder.toString()));

			// 加密业务数据
			data.put("data", AppUtils.encryptRequest(data1, app.getPhone()));

			BankClient.getInstance().bidCutPaymentApply(data.toString(), true, this);
		} catch (Exception e) {
		}
	}

    /**
     * 查询项目信息
     */
    private void queryProject() {
        // Clears idNo as a side effect. checkBuyInput sets it again from userInfo before any
        // purchase is submitted.
        idNo = "";
        BankClient.getInstance().queryProductInfo(idNo, "04", "1", projNo, true, this);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Every returning activity triggers a re-query, whatever the result code, so the amounts
        // and progress refresh.
        queryProject();
		if ((resultCode != 200) ) {
			if (resultCode == 210) {
				// Result 210 means a card was placed under "card" in GlobalStore. The label shows
				// its last four digits, so "…1234" becomes "（1234）"; this assumes the number has
				// at least four characters.
				selectedCard = (BankCard) GlobalStore.getInstance().get("card");
				cardNo = selectedCard.plainCardNo;
				cardType = selectedCard.cardType;
				if(cardType.equalsIgnoreCase("BCSEBANK")) {
					cardNoText.setText("远景金融e账户（" + cardNo.substring(cardNo.length() - 4 ) + "）");
				}else {
					cardNoText.setText("远景金融借记卡（" + cardNo.substring(cardNo.length() - 4 ) + "）");
				}
			}else if(resultCode==301){
                // Result 301 hands control to the base class's onBackAction with 0.
                onBackAction(0);
            }
		}
	}

	@Override
	public void onBackAction() {
		// On page 0, back goes to the base class with argument 1. Pages 1 and 2 step back one page
		// and re-query, so figures changed by a purchase show up. On page 1, the password popup
		// and the keyboard are closed first.
		if (viewPager.getCurrentItem() == 0) {
			super.onBackAction(1);

		} else if (viewPager.getCurrentItem() == 1) {
            if(pwdPopup!=null&&pwdPopup.isPopupShowing()){
                pwdPopup.dismiss();
            }
            inputManager.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0);
            queryProject();
			viewPager.setCurrentItem(0);
		} else if (viewPager.getCurrentItem() == 2) {
            queryProject();
            viewPager.setCurrentItem(1);

		} else {
			super.onBackAction();
		}
	}

	@Override
	public void onBackPressed() {
		// Sends the hardware back key through the same page-aware logic instead of finishing the
		// activity at once.
		onBackAction();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Resets the flag so the verification flow opens the buy page unless onRightAction changes
        // it.
        actionFlag=0;
		projNo = (String) GlobalStore.getInstance().get("projNo");
		projName = (String) GlobalStore.getInstance().get("projName");
        app = (CSApplication) getApplication();
        preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		setContentView(R.layout.screen_billfinacing_sale);
		registerHeadComponent();
        // Titles longer than 10 characters keep their first 10 plus "...". A 12-character name
        // loses its last two characters.
        if(!StringUtils.isEmpty(projName) && projName.length()>10){
            projName = projName.substring(0,10)+"...";
        }
		setHeadTitle(projName);
	    getRightLabel().setText("我的票据宝");

		initViews();
        // Must run after initViews, because the 320 reply writes into the views created there.
        queryProject();

	}



    /**
     *    解析接口获取的数据
     * @param actionCode
     * @param respObj
     */
	@Override
	protected void onNetworkAction(int actionCode, BaseResponse respObj) {

		// Takes the first project in the reply's list and copies its fields into the activity's
		// state.
		if (actionCode == 320) {
			ForwardResponse response = (ForwardResponse) respObj;
			if (response.getCode() == 0) {
				project = (InvestProject) response.handler.projects.get(0);

                if (project != null) {
                    period = project.investmentDuration;
                    beginDate = project.borrDate;
                    stopDate = project.dueDate;
                    lastDate = project.paymentDeadlineDate;
                    investableAmount = project.investableAmount;
                    investedAmount = project.realInvestedAmount;
                    financeAmount = project.financeAmount;
                    paymentMethod = project.paymentMethod;
                    accBank = project.billAccBank;
                    projNo = project.projNo;
                    investMin = project.unitInvestmentMin;
                    investMax = project.unitInvestmentQuota;
                    projState = project.projState;
                    // The transaction number is read from GlobalStore, not from the project.
                    transNumber = (String) GlobalStore.getInstance().get("extTransNumber");
                    System.out.println(transNumber + "交易流水号");

                    // Reset before parsing so that a non-numeric rate shows 0.00% instead of the
                    // previous project's rate.
                    interestRate = 0.0f;
                    if (StringUtils.isNumber(project.interestRate)) {
                        interestRate = Float.parseFloat(project.interestRate);
                    }
                    // 投资进度
                    progress = computeRatio(investedAmount, financeAmount);
                    projName = project.projName;
                }

                // All three pages refill on every 320 reply. This is how the re-queries in
                // onBackAction and onActivityResult refresh the screen and restore investMin and
                // investMax.
                fillInfoPage();
                fillBuyPage();
                fillSuccessPage();
            }else {
                showToast(response.getMessage());
            }
 		}else if(actionCode == 322){
            // On success, the keyboard is hidden, the pager moves to the success page, and the
            // amount is shown with a "¥" prefix.
            Msg322Handler response = (Msg322Handler) respObj;
            if (response.getCode() == 0) {
                inputManager.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0);
                viewPager.setCurrentItem(2);
                successAmountText.setText("¥" + buyAmount);  //设置投资金额
            }else {
                showToast(response.getMessage());
            }
        }else if (actionCode == 323) {
			BillResponse response = (BillResponse) respObj;
			if (response.getCode() == 0) {   //实名认证成功
                // With actionFlag 0, page 1 opens and a card is chosen. A "card" object in
                // GlobalStore wins and is always labelled as a debit card. Otherwise the first
                // card in userInfo.cardList whose type matches "BCS" (case ignored) is used. If
                // there is neither, the earlier selection stays.
                if(actionFlag==0){
                    viewPager.setCurrentItem(1);

                    BankCard card = (BankCard) GlobalStore.getInstance().get("card");
                    if (card != null) {
                        cardNoText.setText("远景金融借记卡（" + card.plainCardNo.substring(card.plainCardNo.length() - 4) + "）");
                        selectedCard = card;
                        cardNo = selectedCard.plainCardNo;
                        cardType = selectedCard.cardType;
                    } else {
                        // 读缓存
                        if (userInfo != null) {
                            Iterator iterator = userInfo.cardList.iterator();
                            while (iterator.hasNext()) {
                                BankCard temp = (BankCard) iterator.next();
                                if (temp.cardType.equalsIgnoreCase("BCS")) {
                                    cardNoText.setText("远景金融借记卡（" + temp.plainCardNo.substring(temp.plainCardNo.length() - 4) + "）");
                                    selectedCard = temp;
                                    cardNo = selectedCard.plainCardNo;
                                    cardType = selectedCard.cardType;
                                    break;
                                }
                            }
                        }
                    }
                }else{
                     // With actionFlag 1, MyBillFinacingActivity opens with request code 100. Its
                     // result comes back through onActivityResult.
                     startActivityForResult(MyBillFinacingActivity.class,100);
                }
			} else {
				showToast(response.getMessage());
			}
		} else if (actionCode == 1003) {
			TransCodeResponse response = (TransCodeResponse) respObj;
			if (response.getCode() == 0) {
				// Only BILL0001 goes on to real-name auth; other transaction codes do nothing on
				// success. A failure here shows an alert dialog rather than a toast.
				if (response.transCode.equals("BILL0001")) {   //实名认证
					requestRealNameAuth();
				}
			} else {
				showAlertDialog(response.getMessage());
			}
		}
	}

    @Override
    public void onRightAction() {
        // 进入我的票据宝
       actionFlag=1;
       // Sets actionFlag so that the 323 success branch opens MyBillFinacingActivity instead of
       // page 1.
       startVerify();
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The nested if runs only on ACTION_DOWN. It hides the keyboard when the focused view has
		// a window token, and the event always reaches super.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	
}
