/*
 * Lets the user pick the receiving card for a transfer. onCreate reads the intent extras bindFlag
 * and isLiCai, then initList chooses the adapter and the data source. When isLiCai is set, the
 * cards come from the local account info. Otherwise a common-account request goes out with id
 * 93021, and onNetworkAction fills the list from the reply according to bindFlag. Taps on list
 * rows go to CardTransferSelectInCardItemListener.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.DecryptedListResponse;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.ui.adapter.TransferCardAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 转账-选择收款卡
 */
public class CardTransferSelectInCardActivity extends BankBaseActivity {
	CardListAdapter cardAdapter;
	TransferCardAdapter bindCardAdapter;
	private CSApplication app;
	private boolean filter;
	String bindFlag;
	boolean isLiCai = false;
	private SharedPreferences prefs;

	private AdapterView.OnItemClickListener itemClickListener = new CardTransferSelectInCardItemListener(this);

	private void initList() {
		ListView listview = (ListView) findViewById(R.id.list_card);
		listview.setDividerHeight(0);
		listview.setEmptyView(findViewById(R.id.empty_layout));
		listview.setOnItemClickListener(itemClickListener);
		bindCardAdapter = new TransferCardAdapter(this);
		cardAdapter = new CardListAdapter(this);
		// TransferCardAdapter is used only when isLiCai is false and bindFlag is not "11";
		// otherwise CardListAdapter is used. For example, isLiCai false with bindFlag "10" uses
		// bindCardAdapter, and bindFlag "11" uses cardAdapter. Because of the short-circuit,
		// bindFlag must be present whenever isLiCai is false.
		if(!isLiCai && !bindFlag.equals("11") ){
			listview.setAdapter(bindCardAdapter);
		}else{
			listview.setAdapter(cardAdapter);
		}
		if (isLiCai) {
			loadAccountCards();
		} else {
			requestCardList();
		}
	}

	/**
	 * 加载账户卡列表
	 */
	private void loadAccountCards() {
		bindCardAdapter.clearCards();
		UserInfo accountInfo = app.getAccountInfo();

		if (accountInfo != null) {
			// A card is kept unless its type is LCK; a BCSEBANK card is kept only when its state
			// is "0". For example, a BCS card is kept, an LCK card is dropped, and a BCSEBANK card
			// with state "1" is dropped. Kept cards go into cardAdapter.
			for (BankCard bankCard : (ArrayList<BankCard>) accountInfo.cardList) {
				// 不为理财卡
				if (!bankCard.cardType.equalsIgnoreCase("LCK") &&
						(!bankCard.cardType.equalsIgnoreCase("BCSEBANK") ||(
								bankCard.state.equalsIgnoreCase("0")
								))) {
					cardAdapter.addCard(bankCard);
				}
			}
		}
	}
	/**
	 * 查询常用账户
	 */
	private void requestCardList() {
		String custId = app.getAccountInfo().custNo;
		// An empty customer number shows a toast and sends no request, so the list stays empty.
		if (StringUtils.isEmpty(custId)) {
			showToast("客户编号不能为空");
		} else {

			try {
				JSONObject json = new JSONObject();
				json.put("cust_Id", custId);
				// The phone number is stored under "aesKey" in GlobalStore before the post. The
				// request id 93021 is the case that onNetworkAction matches.
				GlobalStore.getInstance().put("aesKey", app.getPhone());
				// 调用接口
				BankClient.getInstance().postToUrl(json.toString(), "transfer/v1/getNewCommonAccount.do", 93021, true, this);
			} catch (Exception e) {
				// A failure to build or send the request is only printed, so no reply arrives and
				// the list stays as it was.
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_select_card);
		registerHeadComponent();
		setHeadTitle("选择银行卡");
		// Reads the extras under these exact keys; "fliter" is spelled this way as the key.
		filter = getIntent().getBooleanExtra("fliter", true);
		bindFlag = getIntent().getStringExtra("bindFlag");
		isLiCai = getIntent().getBooleanExtra("isLiCai", false);
		String tag = "Tag";
		Log.i(tag, bindFlag+">>>>>>>>>>>>>>>>>>>>>bindFlag");
		app = (CSApplication) getApplication();
		prefs=getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		initList();
	}

	@Override
	protected void onNetworkAction(int id, BaseResponse result) {
		switch (id) {
		case 93021:
			DecryptedListResponse resp = (DecryptedListResponse) result;
			// Status 0 counts as success for this reply.
			if (resp.getStatus() == 0) {
				if (bindFlag.equals("12")) {
					String name = app.getAccountInfo().custName;
					// Flag "12" keeps only entries whose receiverName exactly equals the
					// customer's custName, that is, transfers to an account in the same name.
					for (CardApplyInfo cards : (ArrayList<CardApplyInfo>) resp.items) {
						// 收款户名和用户名相同(同名转账)
						if (cards.receiverName.equals(name)) {
							bindCardAdapter.addCard(cards);
						}
					}
				} else if (bindFlag.equals("10")) {
					bindCardAdapter.addCards(resp.items);
				} else if (bindFlag.endsWith("11")) {
					loadAccountCards();
				}
			} else {
				// On failure the server message is shown and the list is left unchanged.
				showAlertDialog(resp.getMessage());
			}
			break;
		default:
			break;
		}
	}
}
