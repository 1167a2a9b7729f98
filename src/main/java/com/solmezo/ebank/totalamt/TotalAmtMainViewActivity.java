/*
 * Shows the user's assets as a pie chart, an expandable list and two totals. onResume calls
 * requestAssets. The 899990 response is decrypted, parsed by AssetListResponse into five category
 * lists, and drawn through bindViews and refreshChart. refreshChart totals each list, charts the
 * shares of the four non-loan categories, rebuilds the legend items and the category map, sets a
 * new TotalAmtExpandableAdapter and writes the asset and loan totals. The time of each successful
 * load is kept in SharedPreferences per customer number, and requestAssets uses it to choose the
 * two flags for the next request.
 */
package com.solmezo.ebank.totalamt;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.crypto.AesUtil;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.DataStringResponse;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TotalAmtMainViewActivity extends BankBaseActivity {

	
	private CSApplication app;
	
	private PieChart pieChart;
	private TextView inText;
	private TextView outText;
	private MyExpandableList assetList;
	private RelativeLayout cardMgrLayout;
	/**
	 * Both are rebuilt on every refreshChart: legendItems holds one GroupItem per category, loans
	 * included, in label order, and groupMap maps each category label to its item list.
	 */
	List legendItems = null;
	Map groupMap = null;	
	private ArrayList accounts;
	private UserInfo user;
	private ArrayList currentList = new ArrayList(); //活期列表
	private ArrayList fixedList = new ArrayList();   //定期列表
	private ArrayList wealthList = new ArrayList();  //理财列表
	private ArrayList fundList = new ArrayList();    //基金列表
	private ArrayList loanList = new ArrayList();    //贷款列表
	private ImageView noMoneyIcon;
	private TextView  noMoneyText;
	
	private String userId; 
	/**
	 * Stays false until a response has been parsed, so the empty first draw from onCreate leaves
	 * the chart and the no-money views as the layout sets them.
	 */
	private boolean dataLoaded;
	
	/**
	 * Commas are stripped before parsing, so a balance of "1,234.50" adds 1234.5; empty balances
	 * are skipped, and a non-numeric one throws NumberFormatException.
	 */
	private double sumAmounts(ArrayList list) {
		double totAmt = 0.0;
		for (int i = 0; i < list.size(); ++i) {
			String strTemp=((ChildItem) list.get(i)).getBalance();
			if(!strTemp.equals(""))
			{
				totAmt += Double.parseDouble(strTemp.replaceAll(",", ""));
			System.out.println("--->totamAmt->" + totAmt);
		    }
		   }
		return totAmt;
	}
	
	/**
	 * Returns the position as a string, or "" when no item has that key; mergeByType treats "" as
	 * not found.
	 */
	private String findCardIndex(String strSearch,ArrayList list)
	{
		for (int i = 0; i < list.size(); ++i) {
			if(((ChildItem) list.get(i)).getGroupKey().equals(strSearch))
			{
				return i+"";
			}
		}
		return "";
	}

	
	private void bindViews() {
		pieChart = (PieChart) findViewById(R.id.totalamt_pie_chart);
		assetList = (MyExpandableList) findViewById(R.id.list_totalamt);
		cardMgrLayout = (RelativeLayout) findViewById(R.id.layout_card_mgr);
		cardMgrLayout.setOnClickListener(new OpenAddCardClickListener(this));
		inText = (TextView) findViewById(R.id.tv_totalamt_main_in);
		outText = (TextView) findViewById(R.id.tv_totalamt_main_out);
		noMoneyIcon=(ImageView)this.findViewById(R.id.totalamt_nomoney_icon);
		noMoneyText=(TextView) this.findViewById(R.id.tv_totalamt_nomoney);
		refreshChart();
	}
	
	/**
	 * Searches the account's cards in order by card number and returns the first match, or null
	 * when none matches.
	 */
	final BankCard findAccount(String s) {
		for (int i = 0; i < accounts.size(); ++i) {
			BankCard card = (BankCard) accounts.get(i);
			if (card.cardNo.equals(s)) return card;
		}
		
		return null;
	}
	
	/**
	 * 理财项按相同标识归并，金额累加
	 * @param list
	 * @return
	 */
	private ArrayList mergeByType(ArrayList list)
	{
		// The first item with a given key is kept and later ones are added into it, so the result
		// follows first appearance. Example: keys A, B, A with balances 100.00, 20.00 and 50.5
		// give A at 150.50 and B at 20.00. The kept item is the same object as in the input list,
		// so its balance changes there too.
		ArrayList listRet=new ArrayList();
		for (int i = 0; i < list.size(); ++i) {
			ChildItem Temp=(ChildItem)list.get(i);
			String strIndex=this.findCardIndex(Temp.getGroupKey(),listRet);
			if(!strIndex.equals(""))
			{
				//累加
			     int index=Integer.parseInt(strIndex);
			     double dtAmt=Double.parseDouble(((ChildItem)listRet.get(index)).getBalance());
			     
			     dtAmt+=Double.parseDouble(((ChildItem)list.get(i)).getBalance());
			     ((ChildItem)listRet.get(index)).setBalance(formatAmount(""+dtAmt));
			     
			}
			else if(strIndex.equals(""))
			{
				listRet.add(Temp);
			}
		}
		return listRet;
	}

	private void refreshChart() {
		// Loans are summed but left out of totAmt, so the pie and the asset total cover only the
		// other four categories.
		double cnt_amt = sumAmounts(currentList);
		double fixed_amt = sumAmounts(fixedList);
		double wealth_amt = sumAmounts(wealthList);
		double fund_amt = sumAmounts(fundList);
		double loan_amt=  sumAmounts(loanList);
		double totAmt = cnt_amt + fixed_amt + wealth_amt + fund_amt;
		
		if (dataLoaded) {
			if (totAmt == 0) {
				this.noMoneyIcon.setVisibility(View.VISIBLE);
				this.noMoneyText.setVisibility(View.VISIBLE);
				this.pieChart.setVisibility(View.GONE);
			} else {
				this.noMoneyIcon.setVisibility(View.GONE);
				this.noMoneyText.setVisibility(View.GONE);
				this.pieChart.setVisibility(View.VISIBLE);
			}
		}

		legendItems = new ArrayList();
		legendItems.add(new GroupItem("活期", "¥" + formatAmount("" + cnt_amt)));
		legendItems.add(new GroupItem("定期", "¥" + formatAmount("" + fixed_amt)));
		legendItems.add(new GroupItem("理财", "¥" + formatAmount("" + wealth_amt)));
		legendItems.add(new GroupItem("基金", "¥" + formatAmount("" + fund_amt)));
		legendItems.add(new GroupItem("贷款", "¥" + formatAmount("" + loan_amt)));
		
		// Each share is the category's fraction of totAmt; for example, 300 current and 100 fixed
		// give 0.75 and 0.25.
		float cntAmt=(float)(cnt_amt/totAmt);
		float fixedAmt=(float)(fixed_amt/totAmt);
		float wealthAmt=(float)(wealth_amt/totAmt);
		float fundAmt=(float)(fund_amt/totAmt);

		System.out.println("比例-->"+cntAmt+"-"+fixedAmt+"-"+wealthAmt+"-"+fundAmt);
		ArrayList percentage = new ArrayList();
		percentage.add(cntAmt);
		percentage.add(fixedAmt);
		percentage.add(wealthAmt);
		percentage.add(fundAmt);
		//归一化处理
		PieData data = PieChartHelper.createPieData(normalizePercents(percentage));
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextColor(Color.WHITE);
		data.setValueTextSize(16f);
		
		PieChartHelper.setupPieChart(pieChart, data);
		
		groupMap = new HashMap();  
        groupMap.put("活期", currentList);  
        groupMap.put("定期", fixedList); 
        groupMap.put("理财", wealthList);
        groupMap.put("基金", fundList);
        groupMap.put("贷款", loanList);
        
		assetList.setGroupIndicator(null);
		// A new adapter is set on every refresh, so the list is rebuilt from the current fields.
		assetList.setAdapter(new TotalAmtExpandableAdapter(this));
		assetList.setFocusable(false);
		
		inText.setText(formatAmount(""+totAmt));
		
		// A zero loan total is printed without a sign; any other loan total gets a leading minus.
		if(loan_amt==0.0)
		{
			outText.setText(formatAmount(""+loan_amt));
		}
		else
		{
			 outText.setText("-"+formatAmount(""+loan_amt));
		}
	}

	/**
	 * Raises any share that is above zero but below 0.001 to 0.001 and takes the difference from
	 * the largest share, so the four still add up to the same total. Example: 0.9995, 0.0005, 0, 0
	 * becomes 0.999, 0.001, 0, 0. Zero shares are left alone, and maxIndex is always taken over
	 * the unadjusted input list.
	 */
	private ArrayList normalizePercents(ArrayList percentage) {
		Float[] perArray = new Float[4];
		// Expects exactly four Float entries, one per pie category.
		percentage.toArray(perArray);
		double zeropercent = 0.0010;
		int max = maxIndex(percentage);
		for (int i = 0; i < perArray.length; i++) {
			if (perArray[i] == 0.0) {
				
			} else if (perArray[i] < zeropercent) {
				// 过小的比例补足到最小值，差额从最大项扣除
				double delta = zeropercent - perArray[i];
				perArray[i] = (float) (perArray[i] + delta);
				perArray[max] = (float) (perArray[max] - delta);
				max = maxIndex(percentage);
			}
		}
		ArrayList temArray = new ArrayList();
		for (int i = 0; i < perArray.length; i++) {
			temArray.add(perArray[i]);
		}
		return temArray;
	}

	/**
	 * Chooses totalFlag and updateFlag from the time since this customer's last successful load
	 * and sends them with the ID number and type; the result comes back through onNetworkAction.
	 */
	private void requestAssets() {
		String totalFlag = "1";
		String updateFlag = "1";
		String timeNow=currentTime();
		SharedPreferences totAmt_time=getSharedPreferences("TotaoAmt_Time", 0);
		// Empty when this customer has never loaded successfully, which sends both flags as "1".
		String timeLast= totAmt_time.getString(user.custNo,"");

		System.out.println("-timeNow->" + timeNow+"--timeLast->"+timeLast);
		if (timeLast.equals("")) {
			totalFlag = "1";
			updateFlag = "1";
		} else {
			// Both stamps are yyyyMMddHHmmss digit strings, so the difference weighs each field by
			// its position instead of counting seconds: one second adds 1, one minute 100, one
			// hour 10000 and one day 1000000. For example, 45 seconds later within the same minute
			// gives 45, and the same clock time one day later gives 1000000.
			long time =Long.parseLong(timeNow)-Long.parseLong(timeLast);
			System.out.println("-time->" + time);

			if (time < 30)// 小于0.5分钟
			{
				totalFlag = "0";
				updateFlag = "0";
			} else if (time >= 30 && time < 1000000) {
				totalFlag = "1";
				updateFlag = "0";
			} else if (time >= 1000000) {
				totalFlag = "1";
				updateFlag = "1";
			}
			
		}
		
	    String ncertNo =user.idNo;
	    String ncertType=user.idType;
		BankClient.getInstance().queryAssetDetail(app,ncertNo,ncertType, "","", userId,
		getApplicationContext(),totalFlag,updateFlag, true, this);
		
	}
	
	/**
	 * Returns the first index of the largest Float, or 0 for an empty list; ties keep the earlier
	 * index.
	 */
	private int maxIndex(ArrayList list) {
		int index = 0;
		for (int i = 0; i < list.size(); i++) {
			if ((Float) list.get(i) > (Float) list.get(index))
				index = i;
		}
		return index;
	}
	
	/**
	 * Device-clock local time, used both to stamp a successful load and for the next comparison in
	 * requestAssets.
	 */
	private String currentTime() {
		//当前时间 
		SimpleDateFormat sdf =new SimpleDateFormat("yyyyMMddHHmmss");       
		return sdf.format(new Date());
	}
	
	/**
	 * Always two decimals and no grouping, so "1234.5" becomes "1234.50"; DecimalFormat rounds
	 * half-even, so 0.125 shows as 0.12. Non-numeric input throws.
	 */
	public String formatAmount(String value) {
		double v = Double.parseDouble(value);

		DecimalFormat fmt = new DecimalFormat("#0.00");
		return fmt.format(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_totalamt_mainview);
		
		app = (CSApplication) getApplication();
		user = app.getAccountInfo();
		userId = app.getPhone();
		// accounts is read only by findAccount; the asset lists stay empty until the first
		// response arrives.
		accounts = user.cardList; 
		
		registerHeadComponent();
		setHeadTitle("我的资产");

		this.getRightPanel().setVisibility(View.GONE);
		this.dataLoaded = false;
		// Draws once with empty lists, so the chart and the list exist before any data arrives.
		bindViews();
	}
	
	@Override
	protected void onNetworkAction(int w, BaseResponse response) {
		if (w == 899990) {
			DataStringResponse res = (DataStringResponse) response;
			
			// A nonzero result code only shows the server message, and the lists already shown
			// stay as they are.
			if (res.getResultCode() != 0) {
				this.showToast(res.getResultMessage());
			} else {
				try {
					// The data is decrypted with the bytes of userId and parsed. Wealth items are
					// merged by key before display, and the other categories are used as parsed.
					byte[] srcBytes = com.tencent.mm.a.a_2.a(res.getData());
					String totalAmt = new String(AesUtil.decrypt(srcBytes, userId.getBytes()), "utf-8");
					
					AssetListResponse totalAmtRes = new AssetListResponse();
					totalAmtRes.parseAssets(new JSONObject(totalAmt));
					
					loanList=totalAmtRes.getLoanAssets();
					fixedList = totalAmtRes.getFixedAssets();
					currentList = totalAmtRes.getCurrentAssets();
					fundList = totalAmtRes.getFundAssets();
					wealthList=mergeByType(totalAmtRes.getWealthAssets());
					
					// The success time is saved under the customer number only after parsing
					// succeeds, so a failed parse keeps the old stamp for the next flag choice.
					SharedPreferences totAmt_time=getSharedPreferences("TotaoAmt_Time", 0);
					String TimeFlag=currentTime();
					SharedPreferences.Editor  edditor= totAmt_time.edit();
					edditor.putString(this.user.custNo,TimeFlag);
					edditor.commit();
					
					// Set before bindViews so that refreshChart now switches between the chart and
					// the no-money views.
					this.dataLoaded = true;
					bindViews();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every return to the screen, so each visit asks the server again with flags
		// chosen from the saved time.
		requestAssets();
	}
}
