/*
 * Shows a list of past transfer receivers and lets the user toggle a management mode over it.
 * onCreate reads the signMark extra and the application object, then initView attaches a
 * TransferCardAdapter and asks BankClient for the receivers. The reply comes back through
 * onNetworkAction under the same action code and is added to the adapter. The header's right label
 * flips the editing flag and resets each receiver's confirmed flag.
 */
package com.solmezo.ebank.transferAccount;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.DecryptedListResponse;
import com.solmezo.ebank.response.EmptyResponse;
import com.solmezo.ebank.ui.adapter.TransferCardAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/****
 * 历史收款人列表
 */
public class AccountSelectReceiverCardActivity extends BankBaseActivity 
{	
	/**
	 * Must refer to the card being deleted before a delete reply arrives, because onNetworkAction
	 * passes it to removeCard.
	 */
	CardApplyInfo currentCard;
	private ArrayList	selectedCards	= new ArrayList();
	private String signMark;
	private View addCardLayout;
	private boolean editing = false;
	
	private AdapterView.OnItemClickListener  itemClickListener = new ReceiverCardItemClickListener(this);
	
	private View.OnClickListener clickListener = new ReceiverCardQueryClickListener(this);
	
	
	private void initView()
	{
		addCardLayout = findViewById(R.id.layout_cardlist_addcard);
		addCardLayout.setVisibility(View.GONE);

		ListView listView = (ListView)findViewById(R.id.list_card);
		listView.setDividerHeight(0);
		listView.setEmptyView(findViewById(R.id.empty_layout));
		listView.setOnItemClickListener(itemClickListener);
		
		cardAdapter = new TransferCardAdapter(this,clickListener);
		listView.setAdapter(cardAdapter);
		
		// The request starts only after the adapter is attached, so the reply always finds
		// cardAdapter ready.
		requestCardList();
	}
	
	TransferCardAdapter cardAdapter;
	CSApplication app;
	// receivers matching one of the user's own cards are not flagged for editing
	private void updateCardSelection()
	{
		ArrayList cards = app.getAccountInfo().cardList;
		ArrayList reclist = cardAdapter.getCards();
		int cardsSize = cards.size();
		int reclistSize = reclist.size();
		// The inner loop sets confirmed to false and stops at the first matching card; each
		// mismatch before that sets it to true. Example: a receiver matching the second of three
		// cards becomes true, then false. If the user has no cards, confirmed is left unchanged.
		for (int j=0; j<reclistSize; j++){
			for (int i=0; i<cardsSize; i++){
				if(((CardApplyInfo)reclist.get(j)).cardNo.equals(((BankCard)cards.get(i)).cardNo)){
					((CardApplyInfo)reclist.get(j)).confirmed = false;
					break;
				}else{
					((CardApplyInfo)reclist.get(j)).confirmed = true;
				}
			}
		}
	}
	
	
	private void clearCardSelection()
	{
		Iterator it = cardAdapter.getCards().iterator();
		while(it.hasNext())
		{
			CardApplyInfo cardApplyInfo = (CardApplyInfo) it.next();
			cardApplyInfo.confirmed = false;
		}
	}
	
	private void requestCardList(){
		String custId = app.getAccountInfo().custNo;
		// Without a customer number no request is sent and the list stays empty.
		if(StringUtils.isEmpty(custId)){
			showToast("\u5ba2\u6237\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
			return ;
		}else{	
			try {
				JSONObject obj = new JSONObject();
				obj.put("cust_Id", custId);
				GlobalStore.getInstance().put("aesKey", app.getPhone());
				// onNetworkAction handles the reply by matching this same action code.
				BankClient.getInstance().postToUrl(obj.toString(), "transfer/v1/getNewCommonAccount.do", 93021, true, this);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_account_card_list);

		registerHeadComponent();
		setHeadTitle("\u5386\u53f2\u6536\u6b3e\u4eba");
		getRightLabel().setText("\u7ba1\u7406\u8054\u7cfb\u4eba");
		
		signMark = getIntent().getStringExtra("signMark");
		// app has to be set before initView, since requestCardList reads the account info from it.
		app = ((CSApplication)this.getApplication());
		initView();
	}
	
	@Override
	protected void onNetworkAction(int action, BaseResponse response)
	{
		if(action == 93021){
			DecryptedListResponse r = (DecryptedListResponse)response;
			if( r.getState() == 0 )
			{
				// With signMark "11", only receivers whose name equals the customer's name are
				// added. Any other value adds every item.
				if(signMark.equals("11")){
					String val = app.getAccountInfo().custName; 
					Iterator it = r.items.iterator();
					for(;it.hasNext();){
						CardApplyInfo card = (CardApplyInfo)it.next();
						if(card.receiverName.equals(val)){
							cardAdapter.addCard(card);
						}
					}
				}else{
					cardAdapter.addCards(r.items);
				}
			}else{
				showAlertDialog(r.getMessage());
			}
		}else if(action == 74192){
			EmptyResponse  r = (EmptyResponse)response;
			if( r.getState() == 0 )
			{
				// On success the adapter drops currentCard; on failure the server message is
				// shown.
				cardAdapter.removeCard(currentCard);
				showToast("\u5220\u9664\u6210\u529f");
			}else{
				showAlertDialog(r.getMessage());
			}
		}
	}

	@Override
	protected void onRightAction() {
		// Each tap alternates between marking receivers and clearing all confirmed flags.
		// notifyDataSetChanged redraws the rows either way.
		if(!editing){
			updateCardSelection();
			cardAdapter.notifyDataSetChanged();
			getRightLabel().setText("\u5b8c\u6210");
			editing = true;
		}else{
			clearCardSelection();
			cardAdapter.notifyDataSetChanged();
			getRightLabel().setText("\u7ba1\u7406\u8054\u7cfb\u4eba");
			editing = false;
		}
	}
	
	
}
