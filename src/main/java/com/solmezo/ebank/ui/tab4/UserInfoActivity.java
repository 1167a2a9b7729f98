/*
 * Shows the signed-in customer's profile and e-account status, and drives e-account activation.
 * onCreate and every onResume take the card list from the application's account info and rerun
 * initViews, which passes name, id number and phone through the masking helpers, derives
 * ebankState from the cards and labels the e-account row. Replies arrive in onNetworkAction: a
 * status reply opens CardInfoActivity or queries again, and an activation reply marks the
 * e-account card active. showDialog must run, with randomKey set, before submitActivation reads
 * the password.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.finacing.FinacingHelper;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyResponse;
import com.solmezo.ebank.response.StatusResponse;
import com.solmezo.ebank.ui.views.TradePwdPopup;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class UserInfoActivity extends BankBaseActivity {

	private ImageView qrcodeView, iconView, rightIconView;
	private TextView nameView, accountView, eAccountView, emailView, referNoView;

	private UserInfo userInfo;
	/**
	 * Holds the account's BankCard objects as a raw list, reloaded from userInfo on each resume;
	 * activation edits these cards in place.
	 */
	private ArrayList cardList;
	private RelativeLayout ebankLayout;
	// 0 未开通，1 未激活且仅此一张卡，2 已激活，3 未激活且另有其他卡
	int ebankState;

	private TradePwdPopup dialog;
	/**
	 * Must be assigned before showDialog; the same value keys the popup and is sent by
	 * submitActivation. generateRandomKey only returns a 32-character string and does not assign
	 * it.
	 */
	String randomKey;

	private SharedPreferences prefs;
	CSApplication app;

	public UserInfoActivity() {
		ebankState = 0;
	}

	/**
	 * Queries again through BankClient.queryAte with this activity as the callback;
	 * onNetworkAction calls it when ebankState is 3.
	 */
	private void queryEbankState() {
		BankClient client = BankClient.getInstance();
		client.queryAte(getApplicationContext(), true, this);
	}

	/**
	 * Only the first card typed BCSEBANK, matched exactly, counts. State "0" gives 2, an inactive
	 * one among two cards gives 3, and an inactive one alone gives 1. With no such card the result
	 * is 0.
	 */
	private int computeEbankState() {
		int state = 0;
		for (int i = 0; i < cardList.size(); i++) {
			BankCard card = (BankCard) cardList.get(i);
			if (card.cardType.equals("BCSEBANK")) {
				if (card.state.equals("0"))
					state = 2;
				else {
					if (cardList.size() > 1) {
						state = 3;
					} else {
						state = 1;
					}
				}
				return state;
			}
		}
		return state;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// userInfo and cardList must be set before initViews, which iterates cardList.
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		app = (CSApplication) getApplication();
		setContentView(R.layout.screen_user_info);
		registerHeadComponent();
		setHeadTitle("个人信息");
		userInfo = app.getAccountInfo();
		cardList = userInfo.cardList;
		initViews();

	}

	private void initViews() {
		ebankLayout = (RelativeLayout) findViewById(R.id.rl_userinfo_ebank);
		iconView = (ImageView) findViewById(R.id.img_icon);
		nameView = (TextView) findViewById(R.id.tv_name);
		accountView = (TextView) findViewById(R.id.tv_account);
		qrcodeView = (ImageView) findViewById(R.id.img_qrcode);
		emailView = (TextView) findViewById(R.id.tv_email);
		referNoView = (TextView) findViewById(R.id.tv_referNo);
		// The name is shown masked, followed by the masked id number in parentheses.
		UserInfo sum = app.getAccountInfo();
		nameView.setText(FinacingHelper.maskAllButLast(sum.custName) + "("
				+ FinacingHelper.maskCardNumber(sum.idNo) + ")");
		rightIconView = (ImageView) findViewById(R.id.img_right_icon_account);

		String myPhone = app.getAccountInfo().mobileNo;
		accountView
				.setText(MaskUtil.maskMobile(myPhone));
		referNoView.setText(userInfo.referNo);
		eAccountView = (TextView) findViewById(R.id.tv_eaccount);
		// Recomputed on every initViews call, so a resume reflects any card state changed
		// meanwhile.
		ebankState = computeEbankState();
		// Prints each card's type and state, then the derived state, to standard output.
		for (int i = 0; i < cardList.size(); i++) {
			BankCard card = (BankCard) cardList.get(i);
			System.out.println("--cardList:-"
					+ card.cardType + "-" + card.state);
		}
		System.out.println("ebankstate--" + ebankState);
		// 0 reads as not opened, and 1 and 3 as not activated, both in red with the arrow shown. 2
		// shows the e-account card number in black with the arrow hidden.
		if (ebankState == 0) {
			eAccountView.setTextColor(Color.RED);
			eAccountView.setText("未开通");
			rightIconView.setVisibility(View.VISIBLE);
		} else if (ebankState == 1 || ebankState == 3) {
			eAccountView.setTextColor(Color.RED);
			eAccountView.setText("未激活");
			rightIconView.setVisibility(View.VISIBLE);
		} else if (ebankState == 2) {
			eAccountView.setTextColor(Color.BLACK);
			eAccountView.setText(findBcsEbankCard(cardList).cardNo);
			rightIconView.setVisibility(View.GONE);
		}
		// Row listeners are created again on each call, replacing those set on the previous
		// onCreate or onResume pass.
		ebankLayout.setOnClickListener(new UserInfoBindClickListener(this));
		referNoView.setText(app.getAccountInfo().referNo);

		findViewById(R.id.layout_user_icon).setOnClickListener(new UserInfoNoopClickListener(this));
		findViewById(R.id.layout_reg_account).setOnClickListener(new UserInfoPlaceholderClickListener(this));
		findViewById(R.id.layout_user_qrcode).setOnClickListener(new UserInfoDevToastClickListener(this));
		findViewById(R.id.layout_user_email).setOnClickListener(new UserInfoDevToastListener(this));
		findViewById(R.id.layout_user_address).setOnClickListener(new UserInfoComingSoonListener(this));

		String idNo = app.getAccountInfo().idNo;

		// The avatar follows the parity of the id number's second-to-last character. For an id
		// ending in 41, c is "4", which is even, so user_login_w is used. A non-numeric character
		// sets no image here.
		if (!StringUtils.isEmpty(idNo)) {
			// 证件号倒数第二位的奇偶决定头像
			String c = idNo.substring(idNo.length() - 2, idNo.length() - 1);

			if (StringUtils.isNumeric(c)) {
				int cc = Integer.parseInt(c);
				if (cc % 2 == 0) {
					iconView.setImageResource(R.drawable.user_login_w);
				} else {
					iconView.setImageResource(R.drawable.user_login_icon);
				}
			}

		} else {
			iconView.setImageResource(R.drawable.user_login_icon);
		}

	}

	/**
	 * Opens the trade-password popup centred over the window, keyed with randomKey.
	 */
	final void showDialog() {
		// A new popup is created on each call, and submitActivation reads its password, so this
		// must run first.
		dialog = new TradePwdPopup(this, new UserInfoRefreshClickListener(this));
		dialog.setCipherKey(randomKey);
		dialog.show(getWindow().getDecorView(), Gravity.CENTER);
	}

	/**
	 * Sends the entered password with randomKey as its AESpin, the request encrypted with
	 * app.getPhone(). The reply comes back through onNetworkAction.
	 */
	final void submitActivation() {
		String newPwd = dialog
				.getPassword();
		BankClient client = BankClient.getInstance();
		client.verifyEpin(getApplicationContext(), app, newPwd, randomKey,
				app.getPhone(), true, this);
	}

	final String generateRandomKey() {
		String key = StringUtils.randomString(32);
		return key;
	}
	/**
	 * Scans the cardList field and returns the first card whose trimmed type is BCSEBANK, or null
	 * if there is none.
	 */
	private BankCard findBcsEbankCard(ArrayList list) {
		BankCard result = null;
		for (int i = 0; i < cardList.size(); i++) {
			BankCard card = (BankCard) cardList.get(i);
			if (card.cardType.trim().equals("BCSEBANK")) {
				result = (BankCard) cardList.get(i);
				break;
			}
		}
		return result;
	}


	/**
	 * Responses are told apart by tag. 999962 carries a StatusResponse and 888862 an
	 * EmptyResponse.
	 */
	@Override
	protected void onNetworkAction(int tag, BaseResponse res) {
		if (tag == 999962) {
			StatusResponse stateResponse = (StatusResponse) res;
			if (stateResponse.getResultCode() == 0) {
				// Only states 1 and 3 act on success: 1 opens CardInfoActivity with flag tab and
				// request code 401, and 3 queries again. States 0 and 2 do nothing.
				if (ebankState == 1) {
					Intent intent = new Intent(UserInfoActivity.this,
							CardInfoActivity.class);
					intent.putExtra("flag", "tab");
					startActivityForResult(intent, 401);
				} else if (ebankState == 3) {
					queryEbankState();
				}

			} else {
				showAlertDialog(stateResponse.getMessage());
			}
		}
		if (tag == 888862) {
			EmptyResponse activationResponse = (EmptyResponse) res;
			if (activationResponse.getResultCode() == 0) {
				showAlertDialog("e账户激活成功");
				eAccountView.setTextColor(Color.BLACK);
				eAccountView.setText(findBcsEbankCard(cardList).cardNo);
				rightIconView.setVisibility(View.GONE);
				// Marks the first BCSEBANK card active with state "0" and recomputes, which turns,
				// for example, state 1 or 3 into 2.
				for (int i = 0; i < cardList.size(); i++) {
					BankCard card = (BankCard) cardList.get(i);
					if (card.cardType.equals("BCSEBANK")) {
						card.state = "0";
						ebankState = computeEbankState();
						break;

					}
				}
			} else {
				showAlertDialog(activationResponse.getMessage());
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is read again from userInfo, so onResume reruns the whole view setup that
		// onCreate already did.
		cardList = userInfo.cardList;
		initViews();

	}

}
