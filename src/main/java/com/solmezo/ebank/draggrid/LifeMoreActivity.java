/*
 * A "more" screen showing the user's additional life-service functions in a LifeMoreGrid and
 * routing a chosen function to its activity. When the response to network action 1001 has code 0,
 * handleMenuClick sends the stored pendingType to its destination; otherwise the server message is
 * shown. Most destinations first need a valid session, and several also need a card of type BCS,
 * falling back to the login screen or a card-binding dialog. On back, the grid's current order is
 * saved through LifeItemDao and lifeItems is placed in GlobalStore before the base class's back
 * handling runs.
 */
package com.solmezo.ebank.draggrid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.creditcard.CreditHomeActivity;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.lifehelper.HelperHomeActivity;
import com.solmezo.ebank.police.TrafficTicketTypeActivity;
import com.solmezo.ebank.provicepolice.ProviceTrafficHomeActivity;
import com.solmezo.ebank.response.CheckResponse;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.ui.phoneWebMix.WebViewNoHeadActivity;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.solmezo.ebank.virtualbank.VirtualBankActivity;
import com.solmezo.ebank.watercoal.WaterPowerCoalBusinessActivity;
import com.solmezo.ebank.watercoal.nChargePhoneMainActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.GlobalStore;

import java.util.ArrayList;
import java.util.Iterator;

public class LifeMoreActivity extends BankBaseActivity {

	LifeFunctionGridAdapter adapter;
	CSApplication app;
	private CardListAdapter cardAdapter;
	
	/**
	 * Function code held until the 1001 check succeeds; handleMenuClick reads it only then.
	 */
	int pendingType;
	private LifeMoreGrid grid;
	ArrayList lifeItems = new ArrayList();
	private View.OnClickListener headClickListener = new LifeAddClickListener(this);
	private SharedPreferences prefs;
	LifeItemDao lifeDataManager;
	
	/**
	 * An invalid session always leads to login whatever the code; codes 1 to 12 map to
	 * destinations, and any other code does nothing.
	 */
	private void handleMenuClick(int paramInt) {
		if (!app.isSessionValid()) {
			startActivity(UserLoginActivity.class);
		}else{
			switch (paramInt) {
			case 12:
				startActivity(HelperHomeActivity.class);
				break;
			case 11:
				startActivity(ProviceTrafficHomeActivity.class);
				break;
			case 10:
				//麦步运动
				this.openSportsPage();
				break;
			case 9:
				//e商城
				this.openMall();
				break;
			case 8:
				//虚拟银行
				if(this.hasBcsCard()){
					startActivity(VirtualBankActivity.class);
				}else{
					this.showBindCardDialog();
				}
				break;
			case 7:
				//手机话费
				this.openChargePhone();
				break;
			case 6:
				// Codes 4, 5 and 6 differ only in the bizType string passed on.
				openWaterCoal("D3");
				break;
			case 5:
				openWaterCoal("D1");
				break;
			case 4:
				openWaterCoal("D4");
				break;
			case 3:
				//信用卡
				cardAdapter = new CardListAdapter(getApplicationContext());
				refreshCardList();
				if(app.isSessionValid()){
					startActivity(CreditHomeActivity.class);
				}
				break;
			case 2:
				//社保查询
				this.openSocialService();
				break;
			case 1:
				this.openTrafficTicket();
				break;
			}
		}
	}

	//银行卡绑定提示
	private void showBindCardDialog() {
		MessageDialog dialog = new MessageDialog(this);
		// 17 is Gravity.CENTER.
		dialog.setMessageGravity(17);
		dialog.setMessage("小e发现您还未加挂示例金融借记卡,\n本功能需要成功加挂后才能使用哟~。");
		dialog.setTitle("温馨提示");
		dialog.setIconRes(R.drawable.alert_ic);
		dialog.setBackgroundRes(R.drawable.round_border_new);
		dialog.setOkButton("加挂银行卡", new LifeCardListClickListener(this));
		dialog.setCancelButton("返回首页", new LifeBlankClickListener(this));
		// Skipped while finishing, since a dialog cannot attach to a window that is going away.
		if (!isFinishing())
			dialog.show(getWindow().getDecorView(), -1, -1);
	}
	
	/**
	 * True on the first card whose type equals BCS ignoring case, so bcs matches but BCSDJ does
	 * not; false without account info or without such a card.
	 */
	private boolean hasBcsCard() {
		UserInfo userInfo = app.getAccountInfo();
		if (userInfo != null) {
			Iterator localIterator = userInfo.cardList.iterator();
			while (true) {
				if (!localIterator.hasNext())
					return false;
				if (((BankCard) localIterator.next()).cardType.equalsIgnoreCase("BCS"))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Empties cardAdapter, then re-adds only BCSDJ cards in the account's list order.
	 */
	private void refreshCardList() {
		cardAdapter.clear();
		UserInfo localUserInfo = app.getAccountInfo();
		if (localUserInfo != null) {
			Iterator localIterator = localUserInfo.cardList.iterator();
			while(true) {
				if (!localIterator.hasNext())
					return;
				BankCard localBankCard = (BankCard) localIterator.next();
				if (localBankCard.cardType.equalsIgnoreCase("BCSDJ"))
					cardAdapter.addCard(localBankCard);
			}
		}
	}
	
	private void openMall() {
		String str = app.getAccountInfo().mobileNo;
		Intent localIntent = new Intent(this, WebViewActivity.class);
		// Every %@ in the template is replaced by the account's mobile number.
		localIntent.putExtra("url", "https://shop.example/mall/weiindex/weiShopIndex.action?phone=%@".replace("%@", str));
		localIntent.putExtra("title", "e商城");
		this.startActivity(localIntent);
	}
	
	private void openSportsPage() {
		Intent localIntent = new Intent(this, ProtocolsActivity.class);
		localIntent.putExtra("title", "麦步运动");
		localIntent.putExtra("url", "file:///android_asset/maibu/Damai.html");
		this.startActivity(localIntent);
	}
	
	private void openTrafficTicket() {
		if(app.isSessionValid()){
			if(hasBcsCard()){
				Intent localIntent = new Intent(this, TrafficTicketTypeActivity.class);
				startActivity(localIntent);
			}else{
				this.showBindCardDialog();
			}
		}else{
			this.startActivity(UserLoginActivity.class);
		}
	}
	
	private void openSocialService() {
		if(app.isSessionValid()){
			Intent localIntent = new Intent(this, WebViewNoHeadActivity.class);
			localIntent.putExtra("url", "h5/social/socialSerivce.html");
			startActivity(localIntent);
		}else{
			this.startActivity(UserLoginActivity.class);
		}
	}
	
	protected void openChargePhone() {
		if (!app.isSessionValid()) { //判断用户是否登陆
			this.startActivity(UserLoginActivity.class);
			return;
		}
		if (hasBcsCard()){
			// onActivityResult ignores the request code and refreshes the card list whenever the
			// result code is 222.
			startActivityForResult(new Intent(this, nChargePhoneMainActivity.class), 300);
		}else {
			this.showBindCardDialog();
		}
	}
	
	protected void openWaterCoal(String type) {
		if (!app.isSessionValid()) { //判断用户是否登陆
			this.startActivity(UserLoginActivity.class);
			return;
		}
		if (hasBcsCard()){
			Intent localIntent = new Intent(this, WaterPowerCoalBusinessActivity.class);
			localIntent.putExtra("bizType", type);
			startActivityForResult(localIntent, 300);
		}else {
			this.showBindCardDialog();
		}
	}
	
	protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		// An expired session on return opens login, but the result is still passed to the base
		// class and handled.
		if (!app.isSessionValid()) {
			startActivity(UserLoginActivity.class);
		}
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		if ((paramInt2 == 222)) {
			refreshCardList();
		}
	}

	public void onBackAction() {
		// Rows with show flag 1 are read before deleteAll, or clearing would lose them; the table
		// is refilled with the grid's items in their current order, then those rows.
		ArrayList list = lifeDataManager.queryByShow(1);
		lifeDataManager.deleteAll();
		int i = 0;
		for (;;) {
			int k = adapter.getCount();
			if (i >= k) {
				lifeDataManager.insertItems(list);
				GlobalStore.getInstance().put("lifeDataArrAdd", this.lifeItems);
				onBackAction(211);
				return;
			}
			lifeDataManager.insertItem(adapter.getFunction(i));
			i++;
		}
	}
	
	public void onBackPressed() {
		// The back key takes the same save path.
		onBackAction();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.life_more_activity);
		registerHeadComponent();
		this.setHeadTitle("更多");
		// 0 is View.VISIBLE.
		this.getLeftPanel().setVisibility(0);
		this.app = (CSApplication) this.getApplication();
		this.prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		this.lifeDataManager = new LifeItemDao(this);
		this.grid = ((LifeMoreGrid) findViewById(R.id.userLifeGridView));
		this.adapter = new LifeFunctionGridAdapter(this, this.headClickListener, Boolean.valueOf(false));
		// Only show-flag-0 items fill the grid, which is why onBackAction keeps flag-1 rows aside.
		this.adapter.addItems(this.lifeDataManager.queryByShow(0));
		this.grid.setAdapter(this.adapter);
		this.grid.setOnItemClickListener(this.itemClickListener);
	}

	@Override
	protected void onNetworkAction(int actionCode, com.network.http.response.BaseResponse response) {
		if (actionCode == 1001) {
			CheckResponse responseBody = (CheckResponse) response;
			if (responseBody.getCode() == 0) {
				handleMenuClick(this.pendingType);
			}else {
				showAlertDialog(responseBody.getMessage());
			}
		}
	}
	
    private AdapterView.OnItemClickListener itemClickListener = new LifeItemClickListener(this);

}
