/*
 * Shows the fund home screen, with its balance, yesterday's income, total income, the two yield
 * figures and a yield line chart, and loads all of it in two chained network requests. onCreate
 * reads the fund code from GlobalStore and calls requestFundInfo. Handling message 77777 fills the
 * summary texts and then calls requestMonthlyInfo. Handling message 77778 fills the
 * per-ten-thousand and seven-day values, keeps the product's benefit list in da_simpleYieldInfos
 * and draws the chart through setupChart and updateChartData. Click handling lives in separate
 * listener classes that receive this activity. A child result of 200 runs the whole chain again.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.FundDetail;
import com.solmezo.ebank.model.FundSummary;
import com.solmezo.ebank.model.SignStatistics;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.PolicyResponse;
import com.solmezo.ebank.response.ProductResponse;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.util.YieldAxisFormatter;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.network.http.response.BaseResponse;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class BCashHomeActivity1 extends BankBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_bcash_home1);

		// 载入标题
		this.registerHeadComponent();
		this.setHeadTitle("添现宝");
		this.getRightImg().setImageResource(R.drawable.bcash_records_ic);

		// 取得全局Context
		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);

		// 初始化界面组件
		bindViews();

		// The fund code must already be in GlobalStore under "FundfundCode" before this screen
		// starts; it is read once here and sent with both requests.
		fundCode = (String) GlobalStore.getInstance().get("FundfundCode");// 基金编码
		this.requestFundInfo();
	}

	@Override
	public void onRightAction() {
		// The records icon only opens trade details when app.findLckCard() returns a card; that
		// card is handed over through GlobalStore under "card".
		BankCard lckCard = app.findLckCard();

		if (lckCard == null) {
			this.showAlertDialog("您暂未开通添现宝理财卡");
		} else {
			GlobalStore.getInstance().put("card", lckCard);
			this.startActivity(BCashTradeDetailActivity.class);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.refreshOnResume();
	}

	/**
	 * 初始化界面组件
	 */
	private void bindViews() {
		// Each view is looked up once here and kept in a field, so later response handling can
		// write to it without searching the layout again.
		v_double_tenthousand = (ImageView) findViewById(R.id.img_double_fixed);// 浮动箭头图片
		income_benefits = (TextView) findViewById(R.id.tv_yesterday_value);//昨日收益
		value_bcash = (TextView) findViewById(R.id.tv_amount);// 基金总金额
		possession_tenthousand_income = (TextView) findViewById(R.id.tv_wan_value);// 万份收益
		possession_income = (TextView) findViewById(R.id.tv_week_value);// 七日年化收益率(%)
		income_total = (TextView) findViewById(R.id.tv_total_value1);// 总收益
		rl_remindView = (RelativeLayout) findViewById(R.id.img_double_income);// 双倍提醒
		rl_action = (RelativeLayout) findViewById(R.id.rl_action);

		ImageView ruleImageView = (ImageView) findViewById(R.id.bcash_img_rule);
		ruleImageView.setOnClickListener(new Home1RulesClickListener(this));

		btn_output = (Button) findViewById(R.id.btn_output);
		btn_output.setOnClickListener(new Home1TransferOutClickListener(this));
		Button btn_input = (Button) findViewById(R.id.btn_input);
		btn_input.setOnClickListener(new Home1TransferInClickListener(this));

		v_ten_thousand = (ImageView) findViewById(R.id.thousands_line_bow);// 万元年化收益率浮动箭头图片
		ll_tenthousand_income_bow = (RelativeLayout) findViewById(R.id.rl_thousands_income);

		// 首次万元收益不可点
		ll_tenthousand_income_bow.setEnabled(false);
		// Both yield panels stay disabled until the first 77778 response enables them, so they
		// cannot be clicked before any yield data or chart exists.
		ll_tenthousand_income_bow
				.setOnClickListener(new Home1TenThousandYieldClickListener(this));

		v_year_per = (ImageView) findViewById(R.id.year_line_bow);// 七日年化收益率浮动箭头图片
		ll_year_percent_bow = (RelativeLayout) findViewById(R.id.rl_seven_day_year_rate);

		// 首次七日不可执行点
		ll_year_percent_bow.setEnabled(false);
		ll_year_percent_bow
				.setOnClickListener(new Home1SevenDayYieldClickListener(this));

		// 七日年化收益率%
		TextView_h = (TextView) findViewById(R.id.textView_h);// 七日年化收益率textView
		year_textView = (TextView) findViewById(R.id.year_textView);// 万元收益textView
		year_textView.setText("万份收益(元)");

		text_double_number = (TextView) findViewById(R.id.tv_double_nu);// 双倍理财内容

		// 绑定理财界面关于组件
		bindFinancingViews();
	}

	private void refreshOnResume() {

	}

	/**
	 * Sends the fund code together with fixed channel, OS and app-version fields, with this
	 * activity as the callback, so the reply arrives in onNetworkAction. If building the JSON
	 * throws, the error is only printed and no request is sent.
	 */
	private void requestFundInfo() {
		try {

			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("channelCode", "EBANK");
			jsonRequest.put("osType", "ADR");
			jsonRequest.put("appVersion",
					AppUtil.getVersionName(getApplicationContext()));
			jsonRequest.put("fundCode", fundCode);
			BankClient bankClient = BankClient.getInstance();
			bankClient.queryBaoInfo(jsonRequest.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for the yield list with qType "M" and an empty days value; it is only called from the
	 * 77777 branch, after the summary has been handled.
	 */
	private void requestMonthlyInfo() {
		try {

			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("channelCode", "EBANK");
			jsonRequest.put("osType", "ADR");
			jsonRequest.put("appVersion",
					AppUtil.getVersionName(getApplicationContext()));
			jsonRequest.put("qType", "M");
			jsonRequest.put("fundCode", fundCode);
			jsonRequest.put("days", "");
			BankClient bankClient = BankClient.getInstance();
			bankClient.queryBaoList(jsonRequest.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 查询
	@Override
	protected void onNetworkAction(int msgId, BaseResponse response) {

		// Every product in the list overwrites the same views and da_simpleYieldInfos, so when
		// several products arrive, the last one decides what is shown and charted.
		if (msgId == 77778) {

			ProductResponse prodRes = (ProductResponse) response;

			if (prodRes.getCode() == 0) {
				ArrayList<FundDetail> products = prodRes.products;// 基金列表
				for (FundDetail fc : products) {
					if ("D".equals(fc.actType)) { // 双倍提醒

						rl_action.setVisibility(View.VISIBLE);
						rl_action
								.setOnClickListener(new Home1YieldDoubleClickListener(
										this));
						// For a "D" product the shown yields are multiplied by actParam and
						// printed with four decimals, e.g. actParam "2" and thousand "1.2345" give
						// "2.4690", and benefits "2.5" gives "5.0000%". actParam must be an
						// integer string or parseInt throws.
						int iProduct = Integer.parseInt(fc.actParam);
						DecimalFormat df = new DecimalFormat("0.0000");
						String dthousand = df.format(Double
								.parseDouble(fc.thousand) * iProduct);
						possession_tenthousand_income.setText(dthousand);

						String dbenefits = df.format(Double
								.parseDouble(fc.benefits) * iProduct);
						possession_income.setText(String.valueOf(dbenefits)
								+ "%");

						v_double_tenthousand.setVisibility(View.VISIBLE);
						text_double_number.setText(fc.itemMsg);
						rl_remindView.setVisibility(View.VISIBLE);
					} else {

						possession_tenthousand_income.setText(fc.thousand);
						possession_income.setText(String.valueOf(fc.benefits)
								+ "%");
					}
					// The label, the benefit list and the chart index are set for every product,
					// whatever its actType.
					TextView_h.setText(fc.actMsg);// 七日年化收益率%
					da_simpleYieldInfos = fc.benefitList;
					defaultIndex = 0;

				}
			}
			// The panels are enabled and the chart is drawn even when the code is not 0; in that
			// case the chart uses whatever list is already stored, which at first is the empty
			// initial list.
			ll_year_percent_bow.setEnabled(true);
			ll_tenthousand_income_bow.setEnabled(true);
			setupChart(defaultIndex);// 首次加载收益图样式

		} else if (msgId == 77777) {
			PolicyResponse policyRes = (PolicyResponse) response;
			if (policyRes.getCode() == 0) {
				// 添现宝概览
				da_fundSummary = policyRes.info;
				// Each summary field is trimmed before it is checked, so each one must be
				// non-null.
				if (!StringUtils
						.isEmpty(da_fundSummary.totalAmount.trim())) {

					value_bcash.setText(da_fundSummary.totalAmount
							.trim());// 可用金额
				}
				if (!StringUtils
						.isEmpty(da_fundSummary.benefitAmount.trim())) {
					double yesterdayIncome = Double.valueOf(Double
							.parseDouble(da_fundSummary.benefitAmount
									.trim()));// 昨日收益
					// A parsed income of zero or below shows the no-income text instead of the
					// number, e.g. "0.00" shows "暂无收益".
					if (yesterdayIncome > 0)
						income_benefits
								.setText(da_fundSummary.benefitAmount
										.trim());// 昨日收益
					else
						income_benefits.setText("暂无收益");
				}
				// An empty accumulated amount still shows a value, "0.00元", so the total never
				// stays blank after a successful summary.
				if (StringUtils.isEmpty(da_fundSummary.addUpAmount.trim())) {
					income_total.setText("0.00元");// 累计收益
				} else {
					income_total.setText(da_fundSummary.addUpAmount
							.trim() + "元");// 累计收益
				}
			}

			// The yield list is requested whatever the summary code was, so the chart is loaded
			// even if the summary failed.
			requestMonthlyInfo();// 查询收益图参数
		}

	}

	/**
	 * 初始化收益图表
	 */
	final void setupChart(int defultIndex) {
		// 加载图表
		LineChart mChart = (LineChart) findViewById(R.id.chart);
		// Chart options are set first, then the data is loaded, then the legend and axes are
		// styled on the same chart instance.
		mChart.setTouchEnabled(false);
		mChart.setDescription("");
		mChart.setNoDataTextDescription("当前还没有数据.");
		mChart.setDragDecelerationFrictionCoef(0.9f);
		mChart.setDragEnabled(true);
		mChart.setScaleEnabled(true);
		mChart.setDrawGridBackground(true);
		mChart.setGridBackgroundColor(Color.parseColor("#E4E5E6"));// 画板背景
		mChart.setHighlightPerDragEnabled(false);
		mChart.setBorderColor(Color.parseColor("#F5F5F5"));// 边框
		mChart.setPinchZoom(false);

		updateChartData(mChart, defultIndex);// 更新图表数据

		mChart.a(2500);
		// The font is loaded from the app's assets by name, and createFromAsset throws if no asset
		// of that name exists.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"OpenSans-Regular.ttf");
		Legend l = mChart.getLegend();
		l.c(false);// 去掉显示

		XAxis xAxis = mChart.getXAxis();
		xAxis.a(tf);
		xAxis.b(5f);// x轴标签的大小
		xAxis.a(XAxis.XAxisPosition.BOTTOM);
		xAxis.c(Color.parseColor("#ADAEB0"));// 字体颜色

		xAxis.a(false);
		// 设置是否显示网格线
		xAxis.b(true);// 是否显示纵向坐标
		xAxis.d(1);
		xAxis.b(Color.parseColor("#E4E5E6"));// 网格背景
		// add axisValueFormatter
		YieldAxisFormatter custom = new YieldAxisFormatter();
		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.a(tf);
		leftAxis.c(Color.parseColor("#ADAEB0"));// 字体颜色
		leftAxis.b(8f);// y左轴标签的大小
		leftAxis.a(custom);
		leftAxis.a(true);
		leftAxis.a(-1);
		leftAxis.a(7f);

		// 设置是否显示网格线
		leftAxis.d(false);// 是否显示横向坐标
		leftAxis.b(Color.parseColor("#F5F5F5"));// 网格颜色

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.a(tf);
		rightAxis.d(0f);// y右轴标签的大小
		rightAxis.d(false);
		rightAxis.c(0f);
		rightAxis.a(false);
		rightAxis.b(Color.parseColor("#F5F5F5"));// 网格背景
	}

	private void updateChartData(LineChart mChart, int defultIndex) {
		// The x labels are the entries' dates in list order, so label i belongs to the point given
		// x index i in the loops below.
		ArrayList<String> xVals = collectYieldValues();
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		ArrayList<SignStatistics> tempList = da_simpleYieldInfos;

		// Index 0 plots the per-ten-thousand income and any other index the seven-day rate, as the labels say.
		m_days = 0;
		m_thowsend = 0;
		// Only index 1 plots avgBenefitValue; 0 and every other index plot benefitValue. Both
		// counters start at 0 on each call, so the x indexes run 0..n-1 over a list of n entries.
		if (defultIndex == 1) {// 七日年化收益率统计
			for (SignStatistics yd : tempList) {
				// 加点数据
				yVals.add(new Entry(yd.avgBenefitValue, m_days));
				m_days++;

			}
		} else {
			for (SignStatistics yd : tempList) {
				// 万份收益
				yVals.add(new Entry(yd.benefitValue, m_thowsend));
				m_thowsend++;
			}
		}
		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
		// The single data set is bound to the left axis, which carries the YieldAxisFormatter set
		// up in setupChart.
		set1.a(YAxis.AxisDependency.LEFT);

		set1.e(Color.parseColor("#FF0000"));// 线颜色
		set1.i(Color.parseColor("#FF0000"));// 拐点颜色

		set1.c(6f);// 拐点半径
		set1.b(6f);// 拐点边围
		set1.k(65);
		set1.j(com.github.mikephil.charting.i.a_2.a());
		set1.a(Color.rgb(244, 117, 117));
		set1.c(false);// 不绘制拐点的值
		// create a data object with the datasets
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1); // 这里理论上讲可以add很多条线,来实现多条折线图
		// LineData pairs the date labels with the entries by index, so both lists come from the
		// same da_simpleYieldInfos in the same order.
		LineData data = new LineData(xVals, dataSets);
		data.a(false);
		// set data
		mChart.setData(data);
	}

	// 收集收益图的x轴标题
	private ArrayList<String> collectYieldValues() {
		ArrayList<String> yieldDates = new ArrayList<String>();
		// The field is a raw ArrayList cast here to SignStatistics, so every element stored in it
		// must be a SignStatistics or the loop throws ClassCastException.
		for (SignStatistics statistics : (ArrayList<SignStatistics>) da_simpleYieldInfos) {
			yieldDates.add(statistics.date);
		}
		return yieldDates;
	}

	// 网页跳转处理
	void openWebPage(String title, String strUrl) {
		// Opens ProtocolsActivity with the page title and URL passed as the "title" and "url"
		// extras.
		Intent intent = new Intent(this, ProtocolsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", strUrl);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 is the code BCashInputResultActivity passes to onBackAction, and getting it back
		// here reloads the summary, the yields and the chart.
		if (resultCode == 200) {
			this.requestFundInfo();
		}
	}

	/**
	 * 绑定理财界面关于组件
	 */
	private void bindFinancingViews() {
		v_finacing_main = (ImageView) findViewById(R.id.img_finacingmain_banefit);// 我的收益
																					// 向上浮动箭头图片
		v_finacing_down = (ImageView) findViewById(R.id.img_finacingmain_inoutput);// 买入卖出
																					// 向上浮动箭头图片
		v_finacing_product = (ImageView) findViewById(R.id.img_finacingmain_introduct);// 产品特色
																						// 向下浮动箭头图片
		v_finacing_instruct_bow = (ImageView) findViewById(R.id.img_finacingmain_tip);// 投资建议
																						// 向上浮动箭头图片

		ll_instruct_bow = (RelativeLayout) findViewById(R.id.ll_finacingmain_tip);// ll投资建议
																					// 向上浮动箭头图片
		tv_instruct = (TextView) findViewById(R.id.tv_finacingmain_tip);// 投资建议
		ll_instruct_bow.setOnClickListener(new Home1PanelBToggleClickListener(
				this));

		ll_down_bow = (RelativeLayout) findViewById(R.id.ll_finacingmain_inoutput);// ll买入卖出
																					// 向上浮动箭头图片
		tv_down = (TextView) findViewById(R.id.tv_finacingmain_inoutput);// Tv买入卖出
		ll_down_bow
				.setOnClickListener(new Home1PanelCToggleClickListener(this));

		ll_my_bow = (RelativeLayout) findViewById(R.id.ll_finacingmain_banefit);// ll我的收益
																				// 向上浮动箭头图片
		ll_my_finacting = (LinearLayout) findViewById(R.id.finacingmain_banefit);// 我的收益默认linearlayout
		ll_my_bow
				.setOnClickListener(new Home1PanelDToggleClickListener(this));

		ll_product_bow = (RelativeLayout) findViewById(R.id.ll_finacingmain_introduct);// 产品特色
																						// 向下浮动箭头图片
		ll_product_finacting = (LinearLayout) findViewById(R.id.finacing_introduct);// 产品特色默认linearlayout
		ll_product_bow
				.setOnClickListener(new Home1PanelEToggleClickListener(this));
	}

	CSApplication app;
	private SharedPreferences prefs;
	private Button btn_output;
	private TextView income_benefits; // 昨日收益
	private TextView value_bcash;
	private TextView possession_tenthousand_income;
	private TextView possession_income;
	private ImageView v_double_tenthousand;
	ImageView v_ten_thousand, v_year_per;
	private TextView TextView_h;
	TextView year_textView;
	private TextView text_double_number;
	private RelativeLayout ll_tenthousand_income_bow, ll_year_percent_bow;
	private RelativeLayout rl_action;
	private RelativeLayout rl_remindView; // 双倍提醒
	private String fundCode; // 基金编码
	FundSummary da_fundSummary;// 添现宝概览
	private TextView income_total;// 累计收益
	/**
	 * Starts as an empty list, so the chart can be built with no points before any yield response
	 * arrives.
	 */
	private ArrayList da_simpleYieldInfos = new ArrayList();// 单日收益

	/**
	 * 0 selects the per-ten-thousand series in updateChartData, and each 77778 product response
	 * sets it back to 0.
	 */
	int defaultIndex;// 图表默认索引

	// 理财界面
	private RelativeLayout ll_my_bow, ll_product_bow, ll_instruct_bow, ll_down_bow;
	ImageView v_finacing_main, v_finacing_product, v_finacing_instruct_bow,
			v_finacing_down;
	TextView tv_instruct, tv_down;
	LinearLayout ll_my_finacting, ll_product_finacting;

	// 状态标志
	boolean myIsDoulbeWeek = true, myIsWeek = true;
	/**
	 * These flags start true and are package-private, so the click listener classes in this
	 * package can read and change them.
	 */
	boolean myIsIncomeOpen = true, myIsProductOpen = true;

	// 图表指示
	private int m_days = 0;// 七天年化收益率图表开始点索引
	private int m_daysCount = 0;
	private int m_thowsend = 0;// 万份收益图表开始点索引
	private int m_thowsendCount = 0;

}
