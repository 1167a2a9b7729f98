/*
 * Shows one notice whose "body" intent extra is JSON. Without an "id", its title, date and content
 * are shown directly; with one, loadAffiche fetches the notice and onNetworkAction fills the texts
 * when reply 80002 arrives. The "open" extra marks a launch from a push message.
 */
package com.solmezo.ebank.ui.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.Notice;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AfficheListResponse;
import com.solmezo.ebank.ui.home.ContainerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageActivity extends BankBaseActivity {
	
	private TextView titleText;
	private TextView dateText;
	private TextView contentText;
	private boolean fromPush;
	
	private void initViews(){
		titleText = (TextView)this.findViewById(R.id.afficheDetailTitle);
		dateText = (TextView)this.findViewById(R.id.afficheDetailDate);
		contentText = (TextView)this.findViewById(R.id.afficheDetailContent);
		String data = getIntent().getStringExtra("body");
		try {
			JSONObject json = new JSONObject(data);
			// Null only when the key is missing, so an empty id string still goes to loadAffiche.
			String afficheId = json.optString("id", null);
			if(afficheId == null){
				titleText.setText(json.optString("title", ""));
				dateText.setText(json.optString("date", ""));
				contentText.setText(json.optString("content", ""));
			}else{
				this.loadAffiche(afficheId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void loadAffiche(String afficheId){
		try {
			JSONObject json = new JSONObject();
			json.put("afficheID", afficheId);
			json.put("QUYCON", "0");
			BankClient.getInstance().getObjectMessageShow(json.toString(), true, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackAction() {
		// When launched from a push, ContainerActivity is started before the base back handling
		// runs.
		if(fromPush){
			this.startActivity(ContainerActivity.class);
		}
		super.onBackAction();
	}
	
	@Override
	public void onBackPressed() {
		onBackAction();
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		fromPush = getIntent().getBooleanExtra("open", false);
		setContentView(R.layout.screen_push_message);
		registerHeadComponent();
		setHeadTitle("e钱庄消息");
		getRightPanel().setVisibility(View.GONE);
		initViews();
	}
	
	@Override
	protected void onNetworkAction(int fid, BaseResponse response) {
		if (fid == 80002) {
			AfficheListResponse tr = (AfficheListResponse) response;
			// Success here is status 1, not 0. Only the first Notice is shown; an empty list
			// clears all three texts and shows a read-failure toast.
			if (tr.getStatus() == 1) {
				if (tr.messages.size()>0) {
					titleText.setText(((Notice) tr.messages.get(0)).getTitle());
					dateText.setText(((Notice) tr.messages.get(0)).getPublishTime());
					contentText.setText(((Notice) tr.messages.get(0)).getContent());
				}else{
					titleText.setText("");
					dateText.setText("");
					contentText.setText("");
					showToast("读取消息失败");
				}
			} else {
				showToast(tr.getMessage());
			}
		}
	}
}
