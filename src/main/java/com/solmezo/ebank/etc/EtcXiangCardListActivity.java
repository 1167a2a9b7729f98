/*
 * Lists the signed-in user's ETC cards in pages. onCreate reads the account's customer and ID
 * numbers, then initViews sets up the list and requests the first page. Replies arrive in
 * onNetworkAction under task 90447, where cards are added, the empty view is refreshed and the
 * adapter's pageSize is advanced. CardListScrollListener asks for later pages through
 * requestNextPage. The adapter's enabled flag, set by each reply, decides whether another page may
 * be fetched.
 */
package com.solmezo.ebank.etc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.DetailsHolder;
import com.solmezo.ebank.response.TransactionDetailResponse;
import com.solmezo.ebank.ui.adapter.EtcCardAdapter;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 我的ETC 卡列表
 */
public class EtcXiangCardListActivity extends BankBaseActivity {

	private View layoutCard;
	private View layoutEmpty;
	private TextView successTipText;
	EtcCardAdapter cardAdapter;
	private Button addButton;
	private ImageView successImage;
	CSApplication app;
	private ArrayList cardList;
	private SharedPreferences prefs;
	private String customerNo;
	private UserInfo userInfo;
	private String xtkhNo;
	TransactionDetailResponse selectedCard;
	private String idNumber;
	/**
	 * Built when the activity is constructed, before onCreate runs; it reads the activity only
	 * when a row is tapped.
	 */
	private View.OnClickListener cardClickListener = new CardItemClickListener(this);

	private void initViews() {
		layoutCard = findViewById(R.id.layout_card);
		layoutEmpty = findViewById(R.id.layout_empty);
		successTipText = (TextView) findViewById(R.id.success_tip);
		addButton = (Button) findViewById(R.id.btn_add);
		// The empty layout is prepared up front: the add button is hidden and a failure icon and
		// message are set, so refreshEmptyState only has to toggle visibility.
		addButton.setVisibility(View.GONE);
		successImage = (ImageView) findViewById(R.id.img_success);
		successImage.setImageResource(R.drawable.info_fail_ic);
		successTipText.setText("暂时没有查找到您在我行办理了ETC");
		ListView listView = (ListView) findViewById(R.id.list_card);
		listView.setDividerHeight(0);
		cardAdapter = new EtcCardAdapter(this, cardClickListener, userInfo);
		listView.setAdapter(cardAdapter);
		listView.setOnScrollListener(new CardListScrollListener(this));
		if (app.isSessionValid()) {
			requestCards(cardAdapter.pageSize);
		} else {
			startActivityForResult(UserLoginActivity.class, 100);
		}
	}

	private void requestCards(int pageSize) {
		// The guard needs a non-empty customer number, yet the body sends the ID number as "zjhm",
		// pageSize as "ys" and the fixed "10" as "myjls".
		if (StringUtils.isEmpty(customerNo)) {
			showToast("客户编号不能为空");
		} else {
			try {
				JSONObject obj = new JSONObject();
				obj.put("zjhm", idNumber);
				obj.put("ys", pageSize);
				obj.put("myjls", "10");
				BankClient.getInstance().searchCardNo(obj.toString(), true, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Package-level entry that lets CardListScrollListener reach the private requestCards.
	 */
	static void requestNextPage(EtcXiangCardListActivity activity, int pageSize) {
		activity.requestCards(pageSize);
	}

	@Override
	protected void onNetworkAction(int taskNo, BaseResponse response) {
		switch (taskNo) {
		case 90447:
			DetailsHolder holder = (DetailsHolder) response;
			if (holder.getStatus() == 0) {
				// An endPage of "0" clears enabled, so scrolling may load another page; any other
				// value sets it, and the scroll listener then stops requesting.
				if(holder.externInfo.endPage.equals("0")){
					cardAdapter.enabled = false;
				}else{
					cardAdapter.enabled = true;
				}
				cardAdapter.addCards(holder.dataItems);
				refreshEmptyState();
				// pageSize works as the page counter: after the first page succeeds it is one
				// higher, so the next request asks for the following page.
				cardAdapter.pageSize++;
			} else {
				// The server's no-records message is treated as an empty result. Any other failure
				// shows a dialog whose OK button finishes this activity.
				if (holder.getMessage().equals("未查询到记录数据")){
					cardList = null;
					refreshEmptyState();
				}else{
					showMessageDialog(holder.getMessage());
				}
			}
			break;
		default:
			break;
		}
	}

	private void refreshEmptyState() {
		if (cardAdapter.getCount() == 0) {
			layoutCard.setVisibility(View.GONE);
			layoutEmpty.setVisibility(View.VISIBLE);
		} else {
			layoutCard.setVisibility(View.VISIBLE);
			layoutEmpty.setVisibility(View.GONE);
		}
	}

	protected void showMessageDialog (String msg) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setOkButton("确定", new CloseActivityListener(this));
		dialog.setTitle("温馨提示");
		dialog.setMessage(msg);
		dialog.setBackgroundRes(R.drawable.round_border_style);
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(), -1, -1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checks only resultCode 200, whatever the request code. It re-evaluates the empty view
		// and requests the cards.
		if (resultCode == 200) {
			refreshEmptyState();
			requestCards(cardAdapter.pageSize);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (CSApplication) getApplication();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
		// Account fields are read before initViews, which needs userInfo for the adapter and needs
		// customerNo and idNumber for the first request.
		customerNo = app.getAccountInfo().custNo;
		idNumber = app.getAccountInfo().idNo;
		userInfo = app.getAccountInfo();
		this.setContentView(R.layout.screen_etc_card_list);
		this.registerHeadComponent();
		this.setHeadTitle("我的ETC");
		initViews();
	}
}
