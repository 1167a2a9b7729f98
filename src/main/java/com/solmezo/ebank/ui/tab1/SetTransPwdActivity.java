/*
 * Sets a six-digit transaction password over two pager pages, page 0 for entry and page 1 for
 * confirmation. Each page pairs a PassGuardEdit with six boxes that showMaskedPwd fills with
 * stars. Both edits share one per-instance cipherKey and one textWatcher, and input reaches
 * sendPwdRequest through that watcher. Replies come back to onNetworkAction by task id: success
 * reloads the card list or calls queryAte, and the screen closes with code 402, in some cases
 * after opening card info first.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.AuthResponse;
import com.solmezo.ebank.response.EmptyResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.ui.views.UnScrollViewPager;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.CryptoUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class SetTransPwdActivity extends BankBaseActivity {
	private String pwdText = "";
	private String confirmText = "";
	UnScrollViewPager pager;
	PassGuardEdit pwdEdit;
	PassGuardEdit reEdit;
	private BannerPagerAdapter pagerAdapter;
	/**
	 * Digits per password. It sizes both box arrays and bounds the loops in showMaskedPwd and
	 * clearPwdInput, and it matches the literal 6 given to setMaxLength.
	 */
	private int pwdLength = 6;
	TextView pwdBoxes[] = new TextView[pwdLength];
	TextView reBoxes[] = new TextView[pwdLength];
	/**
	 * Made once per activity, so both edits share one key and sendPwdRequest sends that same key
	 * as AESpin.
	 */
	private final String cipherKey = StringUtils.randomString(32);
	/**
	 * Read from the "activateEbank" extra, default false. Only the card-list reply reads it, to
	 * choose between opening card info and leaving.
	 */
	private boolean activateFromEbank;
	private CSApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_set_transpwd);
		registerHeadComponent();
		setHeadTitle("设置交易密码");
		activateFromEbank = getIntent().getBooleanExtra("activateEbank", false);
		app = (CSApplication) getApplication();
		initPager();
	}

	/**
	 * 切换界面
	 * 
	 */
	private void initPager() {
		// Pages are indexed in the order they are added, so the entry page is 0 and the confirm
		// page is 1; onBackAction and showResetDialog use these indices.
		pager = (UnScrollViewPager) findViewById(R.id.vPager);
		pagerAdapter = new BannerPagerAdapter();
		pager.setAdapter(pagerAdapter);
		View page1 = inflate(R.layout.page_set_transpwd1);
		initPwdPage(page1);
		pagerAdapter.addPage(page1);
		View page2 = inflate(R.layout.page_set_transpwd2);
		initRePwdPage(page2);
		pagerAdapter.addPage(page2);
	}

	private void initPwdPage(View view) {
		pwdBoxes[0] = (TextView) view
				.findViewById(R.id.et_pwd_no1);
		pwdBoxes[1] = (TextView) view
				.findViewById(R.id.et_pwd_no2);
		pwdBoxes[2] = (TextView) view
				.findViewById(R.id.et_pwd_no3);
		pwdBoxes[3] = (TextView) view
				.findViewById(R.id.et_pwd_no4);
		pwdBoxes[4] = (TextView) view
				.findViewById(R.id.et_pwd_no5);
		pwdBoxes[5] = (TextView) view
				.findViewById(R.id.et_pwd_no6);
		pwdEdit = (PassGuardEdit) view.findViewById(R.id.et_pwd);

		// 以下设置密码控件属性
		pwdEdit.setCipherKey(cipherKey);
		pwdEdit.setMaxLength(6);
		pwdEdit.setEncrypt(true);
		pwdEdit.setButtonPress(true);
		pwdEdit.a(true);
		// 禁止长按
		pwdEdit.setLongClickable(false);
		pwdEdit.c();

		if (ApiConfig.enabled) {
			pwdEdit.setReorder(PassGuardEdit.b);
		} else {
			pwdEdit.setReorder(PassGuardEdit.a);
		}

		// 设置公钥
		pwdEdit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
		pwdEdit.addTextChangedListener(textWatcher);
		// Tapping the page gives focus back to the edit, but only when the edit already holds at
		// least one character.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(pwdEdit.length() > 0)
					pwdEdit.requestFocus();
			}
		});
		
	}
	
	
    /**
     * One watcher is shared by pwdEdit and reEdit: it masks the boxes, turns to page 1 and submits.
     */
    TextWatcher textWatcher = new SetTransPwdTextWatcher(this);

    /**
     * Puts channel EBANK, OS ADR, the app version, the pin m, the cipher key, a fresh 16-character
     * ak and a digest M into data. It signs data with buildSignedToken(app, 16, …) under "data",
     * saves ak in GlobalStore under "ak", then calls setTransPassword with this activity receiving
     * the reply. If anything throws, the method returns without further action.
     */
    final void sendPwdRequest(String m) {
        try {
            JSONObject body = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("channelCode", "EBANK");
            data.put("osType", "ADR");
            data.put("appVersion", AppUtil.getAppVersion(this));
            data.put("pin", m);
            data.put("AESpin", cipherKey);
            String random = StringUtils.randomString(16);
            data.put("ak", random);
            // The digest input joins m, "#" and ApiConfig.password; for example, m "x1" gives
            // digest("x1#" + password).
            data.put("M", CryptoUtils.digest(m + "#" + ApiConfig.password));
            body.put("data",
                    AppUtils.buildSignedToken(app, 16, data.toString()));
            GlobalStore.getInstance().put("ak", random);
            BankClient.getInstance().setTransPassword(body.toString(), true, this);
        } catch (Exception e) {
        }
    }
    
    /**
     * Blanks every box first so that deleted digits disappear, then stars the first text.length()
     * boxes; for example, length 4 stars boxes 0 to 3 and leaves 4 and 5 empty. Text longer than
     * pwdLength would run past the array, and the edits' max length of 6 keeps it in range.
     */
    final void showMaskedPwd(String text, TextView[] boxes) {
        for (int i = 0; i < pwdLength; i++) {
            boxes[i].setText("");
        }
        for (int i = 0; i < text.length(); i++) {
            boxes[i].setText("*");
        }
    }

	private void initRePwdPage(View view) {
		reBoxes[0] = (TextView) view
				.findViewById(R.id.et_pwd_no1);
		reBoxes[1] = (TextView) view
				.findViewById(R.id.et_pwd_no2);
		reBoxes[2] = (TextView) view
				.findViewById(R.id.et_pwd_no3);
		reBoxes[3] = (TextView) view
				.findViewById(R.id.et_pwd_no4);
		reBoxes[4] = (TextView) view
				.findViewById(R.id.et_pwd_no5);
		reBoxes[5] = (TextView) view
				.findViewById(R.id.et_pwd_no6);
		reEdit = (PassGuardEdit) view.findViewById(R.id.reedit);
		
		// 以下设置密码控件属性
		reEdit.setCipherKey(cipherKey);
		reEdit.setMaxLength(6);
		reEdit.setEncrypt(true);
		reEdit.setButtonPress(true);
		reEdit.a(true);
		// 禁止长按
		reEdit.setLongClickable(false);
		reEdit.c();

		if (ApiConfig.enabled) {
			reEdit.setReorder(PassGuardEdit.b);
		} else {
			reEdit.setReorder(PassGuardEdit.a);
		}

		// 设置公钥
		reEdit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
		reEdit.addTextChangedListener(textWatcher);
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(reEdit.length() > 0)
					reEdit.requestFocus();
			}
		});
	}

	/**
	 * On the confirm page, back returns to page 0 and wipes both entries so the password is typed
	 * again from the start; on page 0, back closes the screen.
	 */
	@Override
	public void onBackAction() {
		if (pager.getCurrentItem() == 1) {
			pager.setCurrentItem(0);
			clearPwdInput();
		} else {
			finish();
		}
	}

	
	/**
	 * When card info, started with request 402, returns result 402, this screen leaves with 402
	 * too.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==402){
			onBackAction(402);
		}
	}
	
	/**
	 * Used by back on page 1 and by the reset dialog. The shared watcher is added again after each
	 * edit's reset call, and then all twelve boxes are blanked.
	 */
	final void clearPwdInput() {
        pwdEdit.e();
        pwdEdit.addTextChangedListener(textWatcher);
        reEdit.e();
        reEdit.addTextChangedListener(textWatcher);
        for (int i = 0; i < pwdLength; i++) {
            pwdBoxes[i].setText("");
            reBoxes[i].setText("");
        }
    }
	
	@Override
	protected void onNetworkAction(int taskId, BaseResponse response) {

		switch (taskId) {
		// Task 306 gives an AuthResponse; on code 0 the account is marked hasPwd "1" before any
		// follow-up query.
		case 306:
			{
				AuthResponse authResponse = (AuthResponse) response;
				if (authResponse.getCode() == 0) {
					app.getAccountInfo().hasPwd = "1";
					// With no BCS card, the phone goes into GlobalStore under "key" and the card
					// list is queried; otherwise queryAte runs.
					if(app.findBcsCard() == null)
					{
						GlobalStore.getInstance().put("key",app.getPhone());
						BankClient.getInstance().queryCardList(this, true, this);
					}else{
						BankClient.getInstance().queryAte(this, true, this);
					}
				} else {
					showAlertDialog(authResponse.getMessage());
				}
			}
			break;
		// Task 77782 gives a CardListResponse4; on success its cards replace the account's list
		// before findBcsCard is asked again.
		case 77782:
			CardListResponse4 lresponse = (CardListResponse4)response;
			if(lresponse.getCode() == 0){
				app.getAccountInfo().cardList = lresponse.cards;
				if(app.findBcsCard() == null)
				{
					// Card info opens for request 402 only when there is still no BCS card and the
					// screen came from ebank activation; all other success paths leave through
					// onBackAction(402).
					if(activateFromEbank)
					{
						Intent intent = new Intent(this,CardInfoActivity.class);
						intent.putExtra("flag", "tab");
						this.startActivityForResult(intent,402);
					}else{
						onBackAction(402);
					}
				}else{
					onBackAction(402);
				}
			}else{
				showAlertDialog(lresponse.getMessage());
			}
			break;
		// Task 888862 gives an EmptyResponse; on success it stores the phone under "key" and
		// queries the card list, as the 306 branch does.
		case 888862:
			{
				EmptyResponse sresponse = (EmptyResponse) response;
				if(sresponse.getCode() == 0)
				{
					GlobalStore.getInstance().put("key",app.getPhone());
					BankClient.getInstance().queryCardList(this, true, this);
				}else{
					showAlertDialog(sresponse.getMessage());
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Centred alert whose first button returns to page 0 and clears both inputs, and whose second
	 * button finishes the screen. It is shown only while the activity is not finishing.
	 */
	final void showResetDialog(String message) {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setOkButton("重新设置", new DialogClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentItem(0);
				clearPwdInput();
			}
		});
		dialog.setCancelButton("婉言谢绝", new DialogClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		dialog.setTitle("提示");
		dialog.setMessage(message);
		dialog.setIconRes(R.drawable.dialog_alert_ic);
		if (!isFinishing()) {
			dialog.show(getWindow().getDecorView(), -1, -1);
		}
	}
}
