/*
 * Shows the outcome of a transfer-in: the amount from the "AMOUNT" extra with two decimals, plus
 * today's date, tomorrow's date and the day after as the transfer-in, income-start and arrival
 * dates. The left header panel is hidden, and the back key, the header back action and the finish
 * button's listener all finish with code 200, which the calling screens treat as success.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 转入结果界面
 *
 */
public class BCashInputResultActivity extends BankBaseActivity {

	private double amount;

	// 界面组件
	private TextView amountText;
	private TextView getDateText;// 到账日期
	private TextView inputDateText;// 转入日
	private ImageView successImage;

	private TextView startDateText;// 开始收益日
	private TextView successTipText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_bcash_input_result);

		// 载入标题
		registerHeadComponent();
		setHeadTitle("转入成功");
		this.getLeftPanel().setVisibility(View.GONE);

		Intent intent = getIntent();
		// A missing extra shows as 0.00, e.g. "0.00元" and "成功转入: ¥0.00".
		amount = intent.getDoubleExtra("AMOUNT", 0.00);
		Log.i("Tag", amount + ">>>>>>>>>>>>>>>>AMOUNT");

		// 初始化界面组件
		bindViews();

		CSApplication app = (CSApplication) getApplication();
	}

	/**
	 * Adds d days to the current date and formats it as month-day plus the full weekday name in
	 * the default locale, e.g. d = 1 gives tomorrow in the form "MM-dd (weekday)".
	 */
	private String formatDate(int d) {
		Calendar c = Calendar.getInstance();
		Date now = new Date();
		c.setTime(now);
		c.add(Calendar.DATE, d);

		Date date = new Date(c.getTimeInMillis());
		SimpleDateFormat f1 = new SimpleDateFormat("MM-dd");
		SimpleDateFormat f2 = new SimpleDateFormat("EEEE");

		String date1 = f1.format(date);
		String date2 = f2.format(date);

		return date1 + " (" + date2 + ")";
	}

	private void bindViews() {
		successImage = (ImageView) findViewById(R.id.img_input_process);
		amountText = (TextView) findViewById(R.id.tv_amount);
		inputDateText = (TextView) findViewById(R.id.tv_input_date);
		startDateText = (TextView) findViewById(R.id.tv_start_date);
		getDateText = (TextView) findViewById(R.id.tv_get_date);

		// Both texts use "%.2f", so an amount of 12.5 shows as "12.50元" and "成功转入: ¥12.50".
		amountText.setText(String.format("%.2f", amount) + "元");
		inputDateText.setText(formatDate(0));
		startDateText.setText(formatDate(1));
		getDateText.setText(formatDate(2));

		successTipText = (TextView) findViewById(R.id.success_tip);
		successTipText.setText("成功转入: ¥" + String.format("%.2f", amount));

		Button btn_finish = (Button) findViewById(R.id.btn_finish);
		btn_finish.setOnClickListener(new InputResultBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		onBackAction();
	}

	/**
	 * Every way back from this screen ends here and returns 200, so BCashInputActivity closes
	 * itself and passes the code on.
	 */
	@Override
	public void onBackAction() {
		// 返回标识
		this.onBackAction(200);
	}

}
