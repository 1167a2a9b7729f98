/*
 * Shows a bank card's transactions page by page, with the available balance and an in/out filter.
 * onCreate reads the card from GlobalStore, builds the list with a load-more footer and asks for
 * the first page through requestDetail. Replies arrive in onNetworkAction: a 4030 reply appends
 * trades, keeps the return indicator for the next query and sets the balance, while a 4005 success
 * stores a summary and formats its balance. The right header label opens a filter popup, and
 * setFilterLabel shows the chosen text and passes an int filter to the adapter.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.TransactionRecord3;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ActionResponse2;
import com.solmezo.ebank.response.Msg4030Handler;
import com.solmezo.ebank.ui.adapter.FilterAdapter;
import com.solmezo.ebank.ui.adapter.TradeAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.network.http.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class BCashTradeDetailActivity extends BankBaseActivity {
	private TextView sumAmount;
	private com.solmezo.ebank.model.FundAccount tradeSummary;
	
	private ListView tradeList;
	TradeAdapter adapter;
	
	PopupWindow filterPopup;
	View lockView;
	private View footerMore;
	
	private CSApplication app;
	private SharedPreferences settings;
	
	private BankCard card;
	
	private void initViews(){
		sumAmount = (TextView)findViewById(R.id.tv_sum_amount);
		tradeList = (ListView)findViewById(R.id.list_trade_detail);
		tradeList.setEmptyView(findViewById(R.id.empty_view));
		
		footerMore = inflate(R.layout.list_foot_more);
		tradeList.addFooterView(footerMore);
		
		tradeList.setOnScrollListener(new BCashTradeDetailScrollListener(this));
		
		adapter = new TradeAdapter(this);
		tradeList.setAdapter(adapter);
		
		lockView =  findViewById(R.id.lock_view);
		lockView.setVisibility(View.GONE);
	}
	
	/**
	 * Starts empty, so the first query sends an empty RTN_IND; each 4030 reply replaces it with
	 * rtnInd, and the next query sends that value back.
	 */
	private String returnIndicator = "";
	/**
	 * Sends nothing when no card was found in GlobalStore. A null record sends empty strings for
	 * all four NX_ keys, which is how onCreate asks for the first page; a record sends its hs
	 * fields as the point to continue from.
	 */
	final void requestDetail(TransactionRecord3 tRecord)
	{
		if (card != null) {
			HashMap<String, String> values = new HashMap<String, String>();
			if ( tRecord != null){
	 			values.put("NX_INPD",tRecord.hsInpd);
				values.put("NX_RELD",tRecord.hsReld);
				values.put("NX_INPT",tRecord.hsInpt);
				values.put("NX_TRNN",tRecord.hsTrnn);
			}else{
				values.put("NX_INPD","");
				values.put("NX_RELD","");
				values.put("NX_INPT","");
				values.put("NX_TRNN","");
			}
			values.put("RTN_IND", this.returnIndicator);
			BankClient.getInstance().queryAccountRecords(String.valueOf(card.cardNo), values, true, this);
		}
	}
	
	final void setFilterLabel(String text, int f)
	{
		getRightLabel().setText(text);
		this.adapter.setFilter(f);
	}
	
	private void updateSummary()
	{
		if (this.tradeSummary != null)
		{
			// "0" is shown as 0.00 directly; any other value is shown only if
			// StringUtils.isNumeric accepts it, e.g. "12.5" becomes 12.50, otherwise the label
			// keeps its old text.
			if (this.tradeSummary.availBal.equals("0")) {
				this.sumAmount.setText(String.format("%.2f", 0F));
			}else if (StringUtils.isNumeric(this.tradeSummary.availBal)) {
				float f = Float.parseFloat(this.tradeSummary.availBal);
				this.sumAmount.setText(String.format("%.2f", f));
			}
		}
	}
	
	private void showFilterPopup()
	{
		// The popup is built on first use and kept in the field, so later calls reuse the same
		// window, adapter and listeners.
		if (this.filterPopup == null)
		{
			View popupWindow = inflate(R.layout.popup_bcash_trader_fliter);

			this.filterPopup = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			
			//点击空白处时，隐藏掉pop窗口
			this.filterPopup.setBackgroundDrawable(new BitmapDrawable());
			this.filterPopup.setOutsideTouchable(true);
			
			//popupwindows中的ListView
			FilterAdapter adapter = new FilterAdapter(this);
			adapter.addItem("全部", R.drawable.fliter_all);
			adapter.addItem("转入", R.drawable.fliter_input);
			adapter.addItem("转出", R.drawable.fliter_output);
			
			//Fliter选项
			ListView fliterList = (ListView)popupWindow.findViewById(R.id.list_fliter);
			fliterList.setOnItemClickListener(new BCashTradeDetailFilterItemListener(this, adapter));
			fliterList.setDividerHeight(0);
			fliterList.setAdapter(adapter);
			
			filterPopup.setOnDismissListener(new BCashTradeDetailDismissListener(this));
		}
		// Guard against showing it twice; lockView is made visible together with the popup.
		if (!this.filterPopup.isShowing())
		 {
			 this.lockView.setVisibility(View.VISIBLE);
			 this.filterPopup.showAsDropDown(this.getHeadBar(), 0, 0);
		 }
	}
	
	/**
	 * 程序开始
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		this.app=(CSApplication)getApplication();
		this.settings=this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		// May be null, in which case requestDetail sends no query.
		this.card=(BankCard)GlobalStore.getInstance().get("card");
		   
		setContentView(R.layout.screen_bcash_tradedetail);
		
		//顶部栏
    	registerHeadComponent();
    	setHeadTitle("交易明细");
    	getRightLabel().setText("全部");
    	
    	//初始化窗体控件
    	Log.i("Tag","交易明细界面");
		initViews();
		this.requestDetail((TransactionRecord3)null);
	}

	@Override
	protected void onNetworkAction(int requestId, BaseResponse response) 
	{
		if (requestId == 4030) {
			Msg4030Handler msgRHandler = (Msg4030Handler)response;
			// Stored before the result code is checked, so a failed reply also sets the next
			// indicator.
			this.returnIndicator = msgRHandler.rtnInd;
			if (msgRHandler.getResultCode()==1) {
				if (msgRHandler.items.size()==0) {
					adapter.selected = true;
				}else {
					adapter.selected = false;
				}
				this.adapter.addTrades(msgRHandler.items);
			}else if(msgRHandler.getResultMsg().contains("不合法")) {
				super.showToast("当前已是最后一页");
				tradeList.removeFooterView(footerMore);
			}else{
				super.showToast(msgRHandler.getResultMsg());
			}
			
			if (StringUtils.isNumeric(msgRHandler.availBal)) {
				// Parsed as a double and suffixed with the currency sign, e.g. "1234.5" shows as
				// 1234.50元.
				this.sumAmount.setText(String.format("%.2f", Double.parseDouble(msgRHandler.availBal))+ "元");
			}
		}else if(requestId == 4005)
		 {
			 ActionResponse2 detailResponse = (ActionResponse2)response;
			 if (detailResponse.getResultCode()==1) {
				 this.tradeSummary = detailResponse.detail;
				 this.updateSummary();
			 }
		 }
	}

	@Override
	public void onRightAction() 
	{
		this.showFilterPopup();
	}

}
