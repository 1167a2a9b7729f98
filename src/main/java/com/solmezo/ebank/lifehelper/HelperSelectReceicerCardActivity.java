/*
 * Lists the customer's common receiver accounts and lets the user enter a manage mode. setupViews
 * builds the list with a footer and then posts request 93021. Its reply, and the reply to a
 * deletion (74192), arrive in onNetworkAction, which fills or trims the TransferCardAdapter. Each
 * tap on the right label switches manageMode: entering it marks the accounts that are not the
 * user's own cards and hides the footer, and leaving it clears every mark and adds the footer
 * back.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.itemslideview.SwipeMenuListView;
import com.solmezo.ebank.itemslideview.SwipeMenuListener;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.DecryptedListResponse;
import com.solmezo.ebank.response.EmptyResponse;
import com.solmezo.ebank.ui.adapter.TransferCardAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.network.http.response.BaseResponse;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class HelperSelectReceicerCardActivity extends BankBaseActivity {

	CSApplication app;
	private View footerView;
	private SwipeMenuListView listView;
	TransferCardAdapter adapter;
	CardApplyInfo selectedCard;
	/**
	 * onCreate overwrites this with the "signMark" extra. The value "10" makes onNetworkAction
	 * keep every returned account.
	 */
	String signMark ="11";

	private boolean manageMode = false;

	/**
	 * Converts dp to pixels with the screen density, cutting off the fraction; for example, 10 dp
	 * at density 1.5 gives 15.
	 */
	final int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	private AdapterView.OnItemClickListener onItemClickListener = new ReceiverCardItemClickListener(this);

	private View.OnClickListener onFooterClickListener = new ReceiverCardQueryClickListener(this);

	private void setupViews() {
		listView = (SwipeMenuListView) findViewById(R.id.list_card);
		footerView = inflate(R.layout.screen_mortgage_footer);
		listView.setDividerHeight(0);
		// The footer is added before setAdapter, which older Android versions require for footers.
		listView.addFooterView(footerView);
		listView.setEmptyView(findViewById(R.id.empty_layout));
		listView.setOnItemClickListener(onItemClickListener);
		adapter = new TransferCardAdapter(this, onFooterClickListener);
		listView.setAdapter(adapter);

		// 请求常用帐户
		requestCommonAccounts();
	}

	/**
	 * Sets confirmed to false on every card in the adapter; this is used when leaving manage mode.
	 */
	private void clearSelection() {

		ArrayList<CardApplyInfo> list = adapter.getCards();
		Iterator<CardApplyInfo> iter = list.iterator();

		while (iter.hasNext()) {
			CardApplyInfo info = iter.next();
			info.confirmed = false;
		}
	}

	// Flags the common accounts that are not among the user's own cards
	private void markSelectableCards() {

		ArrayList<BankCard> list = app.getAccountInfo().cardList;
		ArrayList<CardApplyInfo> commAccts = adapter.getCards();

		int commAcctCount = commAccts.size();
		int cardCount = list.size();

		// confirmed ends up true only if no own card matches. Each card that does not match sets
		// it to true, and a match sets it to false and stops the search. With own cards A and B
		// and common account B, it is set to true at A and then false at B. If the user has no
		// cards, the inner loop never runs and confirmed keeps its old value.
		for (int idx = 0; idx < commAcctCount; ++idx) {
			for (int i = 0; i < cardCount; ++i) {
				if (commAccts.get(idx).cardNo.equals(list.get(i).cardNo)) {
					commAccts.get(idx).confirmed = false;
					break;
				} else {
					commAccts.get(idx).confirmed = true;
				}
			}
		}
	}

	private void requestCommonAccounts() {
		JSONObject params;

		String custId = app.getAccountInfo().custNo;

		// Without a customer number, no request is sent and the list stays empty.
		if (StringUtils.isEmpty(custId)) {
			showToast("客户编号不能为空");
			return;
		}

		// request http
		try {
			params = new JSONObject();
			params.put("cust_Id", custId);
			// The phone number is stored in GlobalStore under "aesKey" before the post is made.
			GlobalStore.getInstance().put("aesKey", app.getPhone());
			// Action 93021 routes the reply to the first branch of onNetworkAction. An exception
			// while building or posting the request is only printed.
			BankClient.getInstance().postToUrl(params.toString(), "transfer/v1/getNewCommonAccount.do", 93021, true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 210 from a screen opened here is passed on, so this screen also ends with code
		// 210.
		if (resultCode == 210) {
			onBackAction(210);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_card_list);
		app = (CSApplication) getApplication();
		signMark=getIntent().getStringExtra("signMark");
		registerHeadComponent();
		setHeadTitle("历史收款人");
		getRightLabel().setText("管理联系人");
		setupViews();
	}

	SwipeMenuListener menuListener = new ReceiverCardSwipeMenuCreator(this);

	@Override
	protected void onNetworkAction(int action, BaseResponse data) {

		if (action == 93021) { // 2、请求常用帐号列表
			DecryptedListResponse resp = (DecryptedListResponse) data;
			if (resp.getResultCode() == 0) {
				// For any mark other than "10", only accounts whose receiverName equals the
				// customer's custName are added. With custName "Li", an account named "Wang" is
				// skipped.
				if(!signMark.equals("10")){
					String cardNo = app.getAccountInfo().custName;
					for (CardApplyInfo info : (ArrayList<CardApplyInfo>) resp.items) {
						if (info.receiverName.equals(cardNo)) {
							adapter.addCard(info);
						}
					}
				
				}else if(signMark.equals("10")){
					adapter.addCards(resp.items);
				}
			} else
				showAlertDialog(resp.getResultMessage());
		}
		// On result code 0, selectedCard is removed from the adapter; any other code shows the
		// server's message and leaves the list as it was.
		if (action == 74192) { // 3、删除常用账号
			EmptyResponse resp = (EmptyResponse) data;

			if (resp.getResultCode() == 0) {
				adapter.removeCard(selectedCard);
				showToast("删除成功");
			} else
				showAlertDialog(resp.getResultMessage());
		}
	}

	@Override
	protected void onRightAction() {
		// The adapter is refreshed after the marks change so the rows redraw, and the footer is
		// hidden while managing.
		if (!manageMode) {
			markSelectableCards();
			adapter.notifyDataSetChanged();
			getRightLabel().setText("完成");
			manageMode = true;
			listView.removeFooterView(footerView);
		} else {
			clearSelection();
			adapter.notifyDataSetChanged();
			getRightLabel().setText("管理联系人");
			manageMode = false;
			listView.addFooterView(footerView);
		}
	}
}
