/*
 * Shows the home-address screen: onCreate sets the layout and header, then initViews finds the
 * area and address inputs. A tap on the area picker image goes to UserAddressClickListener, and
 * the submit button goes to UserAddressNoopClickListener, both built with this activity.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 常住地址
 */
public class UserAddressActivity extends BankBaseActivity {
	/** 选择城市 */
	private EditText et_select_area;
	/** 详细地址  */
	private EditText et_address;
	/** 选择  */
	private ImageView img_select_area;

	private void initViews() {
		et_select_area = (EditText) findViewById(R.id.et_select_area);
		et_address = (EditText) findViewById(R.id.et_address);
		img_select_area = (ImageView) findViewById(R.id.img_select_area);
		img_select_area.setOnClickListener(new UserAddressClickListener(this));
		
		Button btn_submit=(Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new UserAddressNoopClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_user_address);
		registerHeadComponent();
		setHeadTitle("常住地址");
		initViews();
	}

}
