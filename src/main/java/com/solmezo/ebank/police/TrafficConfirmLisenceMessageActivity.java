/*
 * Shows the driver's license record that GlobalStore holds under "license", masking the license
 * number, archive number and name before they are put in the text views. onCreate must read that
 * record before initViews, because initViews renders it at once. requestLicenseInfo sends a query
 * through BankClient with this activity as callback. The reply for action 90700 is stored under
 * "info", and its archive and license numbers go as extras to TrafficManageCarActivity.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.DriverArchive;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.WrappedStatusResponse;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class TrafficConfirmLisenceMessageActivity extends BankBaseActivity{
	
	/**
	 * Must be non-null by the time initViews runs, because showLicenseInfo reads its fields
	 * without a check.
	 */
	private DriverArchive licenseInfo;
	
	private Button dealButton;
	private TextView carNumberView;
	private TextView recordNumberView;
	private TextView nameView;
	private TextView sumScoreView;
	private TextView visibleDateView;
	
	private void initViews(){
		dealButton = (Button) this.findViewById(R.id.btn_traffic_deal);
		carNumberView = (TextView) this.findViewById(R.id.tv_traffic_car_number);
		recordNumberView = (TextView) this.findViewById(R.id.tv_traffic_record_number);
		nameView = (TextView) this.findViewById(R.id.tv_traffic_name);
		sumScoreView = (TextView) this.findViewById(R.id.tv_traffic_sum_score);
		visibleDateView = (TextView) this.findViewById(R.id.tv_traffic_visible_date);
		
		dealButton.setOnClickListener(new ConfirmLicenseMessageClickListener(this));
		
		showLicenseInfo(licenseInfo);
	}
	
	/**
	 * Checks and fills the fields in a fixed order. The first empty or too-short field shows a
	 * toast and returns, so that view and every later view keep their layout text.
	 */
	private void showLicenseInfo(DriverArchive info){
		String idNo = info.licenseNo;
		if(StringUtils.isEmpty(idNo)){
			showToast("驾驶证号不能为空");
			return;
		}else{
			// The minimum length also keeps the substring bounds below valid, since masking needs
			// at least six characters.
			if(idNo.length()<15){
				showToast("身份证号不正确");
				return;
			}
			// Mask the middle part, keeping only the last two characters visible
			idNo = idNo.substring(0,idNo.length()-6)+"****"+idNo.substring(idNo.length()-2,idNo.length());
			// Four characters before the last two become ****, and the length is unchanged. For
			// example, ABCDEFGHIJKLMNOPQR (18 characters) becomes ABCDEFGHIJKL****QR.
			carNumberView.setText(idNo);
		}
		String fileNumber = info.archiveNo;
		if(StringUtils.isEmpty(fileNumber)){
			showToast("档案编号不能为空");
			return;
		}else{
			if(fileNumber.length()<12){
				showToast("档案编号不正确");
				return;
			}
			// Same masking as the license number: the 12-character archive number 123456789012
			// becomes 123456****12.
			fileNumber = fileNumber.substring(0,fileNumber.length()-6)+"****"+fileNumber.substring(fileNumber.length()-2,fileNumber.length());
			recordNumberView.setText(fileNumber);
		}
		String name = info.name;
		if(StringUtils.isEmpty(name)){
			showToast("姓名不能为空");
			return;
		}else{
			// Only the first character is hidden: a two-character name becomes * plus its second
			// character, and a one-character name becomes a lone *.
			name = (name.length()==1?"*":"*"+name.substring(1));
			nameView.setText(name);
		}
		
		if(StringUtils.isEmpty(info.points)){
			showToast("已扣分不能为空");
			return;
		}else{
			sumScoreView.setText(info.points);
		}
		if(StringUtils.isEmpty(info.validTime)){
			showToast("有效时间不能为空");
			return;
		}else{
			visibleDateView.setText(info.validTime);
		}
	}
	/**
	 * The reply arrives later through the activity passed as callback, not as a return value.
	 */
	final void requestLicenseInfo(){
		try {
			JSONObject data = new JSONObject();
			data.put("czlx", 2);
			data.put("interfaceType", "01");
			BankClient.getInstance().registerLicenseInfo(data.toString(), true, this);
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_confirm_license_message);
		
		// Must run before initViews, which renders this record immediately.
		licenseInfo = (DriverArchive) GlobalStore.getInstance().get("license");
		
		registerHeadComponent();
		setHeadTitle("驾驶证信息");
		getRightPanel().setVisibility(View.GONE);
		
		initViews();
	}

	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		switch (action) {
		case 90700:
			WrappedStatusResponse res = (WrappedStatusResponse) response;
			// On status 1 the record is kept under "info" for the next screen, and its numbers are
			// also passed as extras. Any other status shows the server message.
			if(res.getStatus() == 1){
				GlobalStore.getInstance().put("info", res.info);
				Intent intent = new Intent(this, TrafficManageCarActivity.class);
				intent.putExtra("fileNumber", res.info.archiveNo);
				intent.putExtra("idNo", res.info.licenseNo);
				startActivity(intent);
			}else{
				showToast(res.getMessage());
			}
			break;

		default:
			break;
		}
	}

}
