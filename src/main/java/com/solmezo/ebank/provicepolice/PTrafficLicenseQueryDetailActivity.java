/*
 * Displays the licence details from the most recent query. onCreate reads a DriverLicenseInfo2
 * that the query screens stored in GlobalStore under "licenseQueryBean" before starting this
 * activity, so it must be stored before launch. initViews then copies eight of its fields into
 * text views and wires the back button.
 */
package com.solmezo.ebank.provicepolice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.DriverLicenseInfo2;
import com.bravobex.studio.module.GlobalStore;

public class PTrafficLicenseQueryDetailActivity extends PTrafficBaseActivity {

	private TextView numberView;
	private TextView nameView;
	private TextView carTypeView;
	private TextView scoreView;
	private TextView publishView;
	private TextView startView;
	private TextView endView;
	private TextView clearView;

	private Button backButton;

	private DriverLicenseInfo2 licenseInfo;

	private void initViews() {
		numberView = (TextView) findViewById(R.id.tv_license_number);
		nameView = (TextView) findViewById(R.id.tv_license_name);
		carTypeView = (TextView) findViewById(R.id.tv_license_car_type);
		scoreView = (TextView) findViewById(R.id.tv_license_score);
		publishView = (TextView) findViewById(R.id.tv_license_publish);
		startView = (TextView) findViewById(R.id.tv_license_start);
		endView = (TextView) findViewById(R.id.tv_license_end);
		clearView = (TextView) findViewById(R.id.tv_license_clear);

		backButton = (Button) findViewById(R.id.btn_back_home);
		backButton.setOnClickListener(new PTrafficLicenseQueryDetailBackListener(this));

		// Each value is passed to setText directly, so a null field leaves that row blank.
		numberView.setText(licenseInfo.licenseNo);
		nameView.setText(licenseInfo.name);
		carTypeView.setText(licenseInfo.licenseType);
		scoreView.setText(licenseInfo.points);
		publishView.setText(licenseInfo.issuer);
		startView.setText(licenseInfo.validFrom);
		endView.setText(licenseInfo.validTo);
		// The view with id tv_license_clear shows the issueDate field.
		clearView.setText(licenseInfo.issueDate);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_ptraffic_license_query_detail);
		// Read before initViews, which uses licenseInfo immediately.
		licenseInfo = (DriverLicenseInfo2) GlobalStore.getInstance().get("licenseQueryBean");

		// header view
		registerHeadComponent();
		setHeadTitle("驾驶证查询");
		getRightPanel().setVisibility(View.GONE);

		initViews();
	}
}
