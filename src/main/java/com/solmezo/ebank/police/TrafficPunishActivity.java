/*
 * Takes a penalty-decision number, trims its length to one the service accepts, and requests the
 * bill. The reply is checked by rebuilding a signature from the bill's fields with
 * ApiConfig.buildSignature. Only a match stores the bill in GlobalStore under "bill" and opens
 * TrafficPunishDetailActivity for a result with request code 100. A result code of 190 from that
 * chain makes this screen run onBackAction. submitCode is package-visible so the next-button
 * listener class can call it.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.WrappedInfoResponse;
import com.bravobex.studio.module.CryptoUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class TrafficPunishActivity extends BankBaseActivity
{
	private Button nextButton;	// 下一步
	private EditText codeInput;	// 处罚决定书编号

	private String punishCode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_punish);

		registerHeadComponent();
		setHeadTitle("交警违法罚款");
		getRightPanel().setVisibility(View.GONE);

		initView();
	}

	private void initView()
	{
		nextButton = (Button) findViewById(R.id.btnNextToPunishTwo);
		codeInput = (EditText) findViewById(R.id.et_code);

		nextButton.setOnClickListener(new PunishBackClick(this));
	}

	final void submitCode()
	{
		punishCode = codeInput.getText().toString().trim();
		if(StringUtils.isEmpty(punishCode))
		{
			showToast("处罚决定书编号不能为空");
		}
		else
		{
			// Lengths 9 and 15 are sent as typed. Lengths 10 and 16 lose their last character, so
			// a 10-character entry is sent as its first 9. Any other length is rejected.
			if(punishCode.length() == 9)
			{
				queryPunish();
			}
			else if(punishCode.length() == 10)
			{
				punishCode = punishCode.substring(0, punishCode.length() - 1);
				queryPunish();
			}
			else if(punishCode.length() == 15)
			{
				queryPunish();
			}
			else if(punishCode.length() == 16)
			{
				punishCode = punishCode.substring(0, punishCode.length() - 1);
				queryPunish();
			}
			else
			{
				showToast("请输入正确的处罚决定书编号");
				// This early return skips hiding the keyboard, so the user can correct the entry
				// at once.
				return;
			}
			// The keyboard is hidden only after a request has been attempted.
			hideInputPanel(codeInput);
		}
	}

	private void queryPunish()
	{
		try
		{
			JSONObject params = new JSONObject();
			params.put("cfjdsh", punishCode);
			params.put("ChannelName", String.valueOf("EBANK"));
			// SKEY is CryptoUtils.encrypt applied to the code with a fixed suffix appended. If
			// encryption or JSON building throws, the catch returns silently and no request is
			// sent.
			params.put("SKEY", CryptoUtils.encrypt(punishCode + "SKEY_SALT_PLACEHOLDER"));

			BankClient.getInstance().queryTrafficBill(params.toString(), true, this);
		}
		catch(Exception e)
		{
			return;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// 190 is the result code that makes this screen leave as well, after a later screen closes
		// with it.
		if(resultCode == 190)
		{
			onBackAction();
		}
	}
	
	@Override
	protected void onNetworkAction(int service, BaseResponse response)
	{
		switch(service)
		{
		case 90200:
		{
			WrappedInfoResponse g = (WrappedInfoResponse) response;
			if(g.getStatus() == 1)
			{
				// 校验返回数据的签名
				String gs = g.info.plateNo + g.info.penaltyNo;
				String hh = g.info.prepaidAmount + g.info.prepaidFine + g.info.totalFine + g.info.invoiceDate + g.info.licenseName;
				String sessionKey = ApiConfig.buildSignature(gs, hh);
				boolean verify = sessionKey.equals(g.info.sessionKey);
				// On a mismatch only an alert is shown: the bill is not stored and the detail
				// screen does not open.
				if(!verify)
				{
					showAlertDialog("交易信息被篡改");
				}
				else
				{
					// The bill is stored before the detail screen starts, because that screen
					// reads "bill" in its onCreate.
					GlobalStore.getInstance().put("bill", g.info);
					startActivityForResult(TrafficPunishDetailActivity.class, 100);
				}
			}
			else
			{
				// A failure status carrying exactly this message text is shown as "decision not
				// found"; other failures show the server's own message.
				if(g.getMessage().equals("数据下载成功！"))
				{
					showAlertDialog("此处罚决定书不存在");
				}
				else
				{
					showAlertDialog(g.getMessage());
				}
			}
			break;
		}
		}
	}
}
