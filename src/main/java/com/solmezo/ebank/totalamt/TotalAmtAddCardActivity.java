/*
 * Lets the user move bank cards between two lists. onCreate takes the phone number and the saved
 * card list from the application, and bindViews requests the card data. onNetworkAction handles
 * result 899991 by decrypting the data, parsing it with CardListResponse and filling both lists
 * through bindLists. Result 899992 reloads the cards on success and shows the server message
 * otherwise. addCard sends a show-or-hide request for one card.
 */
package com.solmezo.ebank.totalamt;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.crypto.AesUtil;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.DataResponse2;
import com.solmezo.ebank.response.EmptyResponse;
import com.bravobex.studio.ui.views.UnScrollListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class TotalAmtAddCardActivity extends BankBaseActivity {
	private UnScrollListView connectedList;
	private UnScrollListView hiddenListView;
	private TextView phoneText;
	
	private CSApplication app;
	private ArrayList connectedCards;
	private ArrayList hiddenCards;
	private ArrayList hiddenCardList;
	private UserInfo user;
	private String userId;
	
	private void bindViews () {
		phoneText = ((TextView) findViewById(R.id.tv_totalamt_phone));
		
		loadCards();
	}
	
	/**
	 * Package-visible, so other classes in this package can request the change; the card number
	 * and the target status are passed through unchanged.
	 */
	final void addCard(String cardNo, String status) {
		BankClient.getInstance().showOrHideCardInfo(cardNo, status, getApplicationContext(), userId, true, this);
	}
	
	/**
	 * Must run only after a card response has been parsed, because hiddenCards and hiddenCardList
	 * stay null until then. Both adapters start from the account's connectedCards. The first list
	 * then appends the status "1" cards and the second the status "0" cards.
	 */
	private void bindLists() {
		connectedList = (UnScrollListView) findViewById(R.id.list_totalamt_connect);
		CardListAdapter connectedAdapter = new CardListAdapter(this,connectedCards,0, new AddCardHideClickListener(this));
		
		for (int i=0; i<hiddenCards.size(); ++i)
		{
			connectedAdapter.addItem((CardItem)hiddenCards.get(i));
		}
		
		connectedList.setAdapter(connectedAdapter);
		
		hiddenListView = (UnScrollListView) findViewById(R.id.list_totalamt_hide);
		CardListAdapter hiddenAdapter = new CardListAdapter(this, connectedCards, 1, new AddCardShowClickListener(this));
		hiddenListView.setAdapter(hiddenAdapter);
		
		for (int i = 0; i < hiddenCardList.size(); i++) {
			hiddenAdapter.addItem((CardItem) hiddenCardList.get(i));
		}
		
		hiddenListView.setFocusable(false);
	}

	private void loadCards() {
		BankClient.getInstance().queryCardAssetList(getApplicationContext(), userId, true, this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_totalamt_cardlist);
		
		app = (CSApplication) getApplication();		
		user = app.getAccountInfo();
		userId = app.getPhone();
		connectedCards = user.cardList;
		
		registerHeadComponent();
		setHeadTitle("关联银行卡");
		
		this.getRightPanel().setVisibility(View.GONE);
		bindViews();
	}
	
	@Override
	protected void onNetworkAction(int w, BaseResponse response) {
		if (w == 899991) {
			DataResponse2 res = (DataResponse2) response;
			
			// A nonzero result code here is ignored without any message, unlike the 899992 branch.
			if (res.getResultCode() == 0) {
				try {
					// The response data becomes bytes, is decrypted with the bytes of userId and
					// is read as UTF-8 JSON. Any failure in these steps is only printed, and the
					// lists are left unbound.
					byte[] srcBytes = com.tencent.mm.a.a_2.a(res.getData());
					String totalAmt = new String(AesUtil.decrypt(srcBytes, userId.getBytes()), "utf-8");
					
					CardListResponse cardListRes = new CardListResponse();
					cardListRes.parseCards(new JSONObject(totalAmt));
					
					// hiddenCards receives the status "1" cards and hiddenCardList the status "0"
					// cards.
					hiddenCards = cardListRes.getInactiveCards();
					hiddenCardList = cardListRes.getActiveCards();
					System.out.println("--->" + hiddenCards.size() + "---" + hiddenCardList.size());
					
					bindLists();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		if (w == 899992) {
			EmptyResponse EmptyRes = (EmptyResponse) response;
			if (EmptyRes.getResultCode() == 0) {
				loadCards();
			} else {
				this.showToast(EmptyRes.getResultMessage());
			}
		}
	}
}
