/*
 * Shows a lead-in screen with a daily profit rate, passed in the starting Intent, as a percentage,
 * then either closes or hands off to the apply screen. onCreate sets up the window and layout,
 * then initViews reads the extra, binds the views and attaches the two click listeners. The apply
 * listener replaces this screen with FinacingApplyActivity.
 */
package com.solmezo.ebank.finacing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.bravobex.studio.module.StringUtils;

import java.text.DecimalFormat;

public class FinacingLeadActivity extends Activity {
	
	private String dayProfit;
	
	private RelativeLayout rateLayout;
	private Button applyButton;
	private TextView rateText;
	private ImageView backImage;
	
	private int screenWidth;
	private int screenHeight;
	
	
	/**
	 * Must run after setContentView, since every findViewById here needs the inflated layout.
	 */
	private void initViews(){
		
		Intent intent = getIntent();
		dayProfit = intent.getStringExtra("dayprofit");
		
		/**
		 * 获得手机的宽度和高度
		 */
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		rateLayout = (RelativeLayout)findViewById(R.id.rl_rate);
		
		int openWdith = screenWidth;
		int openHeight = openWdith;
		// These layout params are built but never applied to a view.
		RelativeLayout.LayoutParams rateParams = new RelativeLayout.LayoutParams(openWdith,openHeight);
		rateParams.setMargins(screenWidth / 4, screenHeight / 2, screenWidth / 4, screenHeight / 2);
		
		applyButton = (Button)findViewById(R.id.btn_finacinglead_apply);
		applyButton.setOnClickListener(new FinacingLeadActivity.LeadNextListener());
		rateText = (TextView)findViewById(R.id.tv_finacinglead_rate);
		
		String profits = dayProfit;
		
		// A missing extra or the literal text "null" both show "0.00%"; any other value must parse
		// as a float.
		if(StringUtils.isEmpty(profits) || profits.equals("null")){
        	rateText.setText("0.00%");
        }else{
        	DecimalFormat df = new DecimalFormat("0.000");
        	// The rate is scaled to percent and kept to three decimals, e.g. "0.0123" becomes 1.23
        	// and shows as "1.230%".
        	String value=df.format(Float.parseFloat(profits)*100);
        	rateText.setText(value + "%");
        }
		
		backImage = (ImageView)findViewById(R.id.img_finacinglead_back);
		backImage.setOnClickListener(new FinacingLeadActivity.LeadCloseListener());
		
		
	}

	
	
	protected class LeadCloseListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			finish();
		}
		
	}
	
	protected class LeadNextListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			openApplyPage();
		}
		
	}

	protected void openApplyPage(){
		Intent intent = new Intent(this,FinacingApplyActivity.class);
		// Finishing first drops this screen from the back stack, so leaving the apply screen does
		// not come back here.
		this.finish();
		startActivity(intent);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.screen_finacing_lead_new);
		
		initViews();
	}
	
}
