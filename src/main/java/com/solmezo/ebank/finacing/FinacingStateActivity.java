/*
 * Shows the progress of a card application from two intent extras: "progressCode" chooses the
 * layout state and "msg" supplies the detail text. showState compares the code as a string. "0"
 * means pending, "1" approved with an activate button, "2" or "4" rejected with a reapply button,
 * "3" under review, "5" not applied and "6" activated. Each branch sets the status text and
 * colour, the card image, whether the card-number view is visible, and the action button. A code
 * outside these values leaves every view as the layout defines it.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class FinacingStateActivity extends BankBaseActivity{
	/**
	 * The initial "2" is overwritten by the intent extra in showState before any comparison reads
	 * it.
	 */
	private String progressCode = "2";
	private TextView stateView,detailView;
	private TextView cardNumView;
	private Button actionButton;
	private ImageView cardImage;
	private String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finacing_applystate_new);
		registerHeadComponent();
		setHeadTitle("申请进度查询");
		showState();
	}
	
	private void showState() {
		Intent intent = getIntent();
		progressCode = intent.getStringExtra("progressCode");
		message = intent.getStringExtra("msg");
		stateView = (TextView)findViewById(R.id.tv_apply_state);
		detailView = (TextView)findViewById(R.id.tv_finacingstate_detail);
		cardNumView = (TextView)findViewById(R.id.tv_finacingstate_cardnum);
		actionButton = (Button)findViewById(R.id.btn_finacingstate);
		cardImage = (ImageView)findViewById(R.id.img_finacingstate_card);
		
		// Codes are compared with equals on strings, so "00" or " 0" would match no branch.
		if(progressCode.equals("0")){
			//待审批
			stateView.setText("待审核");
			stateView.setTextColor(Color.parseColor("#96ADCD"));
			cardImage.setImageDrawable(getResources().getDrawable(R.drawable.finacingcard_applystate));
			cardNumView.setVisibility(View.INVISIBLE);
			actionButton.setVisibility(View.INVISIBLE);
		}else if(progressCode.equals("1")){
			//审批成功
			stateView.setText("审核通过");
			stateView.setTextColor(Color.parseColor("#8AC84B"));
			detailView.setText(message);
			detailView.setTextColor(Color.parseColor("#8AC84B"));
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText("我已经收到卡片，进行激活");
			actionButton.setOnClickListener(new StateActivationListener(this));
		}else if(progressCode.equals("2") ||progressCode.equals("4")){
			//审批失败
			stateView.setText("审核未通过");
			stateView.setTextColor(Color.parseColor("#FC4549"));
			detailView.setText(message);
			detailView.setTextColor(Color.parseColor("#FC4549"));
			detailView.setVisibility(View.VISIBLE);
			cardImage.setImageDrawable(getResources().getDrawable(R.drawable.finacingcard_applystate));
			cardNumView.setVisibility(View.INVISIBLE);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText("重新申请");
			actionButton.setOnClickListener(new StateApplyListener(this));
		}else if(progressCode.equals("3")){
			//审批中
			stateView.setText("审核中");
			cardImage.setImageDrawable(getResources().getDrawable(R.drawable.finacingcard_applystate));
			cardNumView.setVisibility(View.INVISIBLE);
			stateView.setTextColor(Color.parseColor("#96ADCD"));
			actionButton.setVisibility(View.INVISIBLE);
		}else if(progressCode.equals("5")){
			//未申请
			stateView.setText("未申请");
			cardImage.setImageDrawable(getResources().getDrawable(R.drawable.finacingcard_applystate));
			cardNumView.setVisibility(View.INVISIBLE);
			stateView.setTextColor(Color.parseColor("#96ADCD"));
			actionButton.setVisibility(View.INVISIBLE);
		}else if(progressCode.equals("6")){
			//已激活
			stateView.setText("已激活");
			cardImage.setImageDrawable(getResources().getDrawable(R.drawable.finacingcard_bg));
			cardNumView.setVisibility(View.VISIBLE);
			stateView.setTextColor(Color.parseColor("#8AC84B"));
			actionButton.setVisibility(View.INVISIBLE);
		}
	}
}
