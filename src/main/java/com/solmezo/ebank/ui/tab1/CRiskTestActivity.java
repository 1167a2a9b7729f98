/*
 * Runs a risk questionnaire and submits the resulting risk level. Tapping start calls riskExam,
 * and a 769 response with code 0 replaces the question list and shows the question at
 * currentIndex. Next and back move currentIndex through the list. After the last answer,
 * computeScore turns the choices into a level from 1 to 5 plus an answer code string, and after
 * confirmation these are sent by queryPersonBalance. A 3060 response with status 1 stores the
 * returned level in GlobalStore under "risklv" and leaves through onBackAction(210).
 */
package com.solmezo.ebank.ui.tab1;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.QuestionBean;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.QuestionsResponse;
import com.solmezo.ebank.response.RiskLevelResponse;
import com.solmezo.ebank.ui.adapter.CheckableGridAdapter;
import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class CRiskTestActivity extends BankBaseActivity {

	private View beforeEvaluationView;
	private View questionLayout;

	private TextView titleText;
	private TextView numInfoText;
	private SharedPreferences prefs;
	private CSApplication app;
	private Button nextButton;

	/**
	 * Replaced wholesale by the 769 response; onNextClick treats a selectedIndex of -1 as no
	 * answer chosen.
	 */
	private ArrayList<QuestionBean> questions = new ArrayList<QuestionBean>();
	/**
	 * Zero-based position of the shown question, moved forward by onNextClick and back by
	 * onBackAction.
	 */
	private int currentIndex = 0;
	/**
	 * Concatenation of every chosen answer's answerCode, rebuilt by computeScore and sent as
	 * "rsault".
	 */
	private String answerCode = "";
    CheckableGridAdapter answerAdapter;

	private void initViews() {
		questionLayout = findViewById(R.id.layout_question);
		beforeEvaluationView = findViewById(R.id.before_evaluation);
		beforeEvaluationView.setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.btn_start)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadQuestions();
			}

		});

        titleText = (TextView) findViewById(R.id.tv_title);
        numInfoText = (TextView) findViewById(R.id.tv_titile_num_info);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onNextClick();
            }

        });
                
        ListView answerList = (ListView) findViewById(R.id.list_question);
        // Option taps go to RiskTestOptionClickListener, which receives this activity.
        answerList.setOnItemClickListener(new RiskTestOptionClickListener(this));
        answerAdapter = new CheckableGridAdapter(this);
        answerList.setAdapter(answerAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
		app = (CSApplication) getApplication();

		setContentView(R.layout.screen_crisk_test1);
		registerHeadComponent();
		setHeadTitle("风险测评");
		initViews();

	}

	
	final void submitLevel(int level) {
		System.out.println("level3" + "====================" + level);
		requestRiskResult(level);
	}

    private void showQuestion(QuestionBean bean){
    	answerAdapter.setModel(bean);
    	titleText.setText(bean.title);
    	// The counter is one-based: currentIndex 0 of 10 questions reads "共10题,第1题".
    	numInfoText.setText("共" + questions.size() + "题,第" + (currentIndex + 1) + "题");
    }
    
	/**
	 * 加载问题
	 */
	final void loadQuestions() {
		BankClient.getInstance().riskExam("", true, this);
	}

	private void requestRiskResult(int level) {
		System.out.println("level4" + "====================" + level);
		// An empty id number stops with a toast; the customer name is sent even if empty.
		String idno = app.getAccountInfo().idNo;
		if (StringUtils.isEmpty(idno)) {
			showToast("身证号不能为空");
			return;
		}
		String custna = app.getAccountInfo().custName;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("idtftp", "A");
			jsonObject.put("idtfno", idno); // 证件号码
			jsonObject.put("rsault", answerCode);// 评估结果
			jsonObject.put("custna", custna);// 客户名称
			jsonObject.put("risklv", String.valueOf(level));// 风险承受能力级别
			// asstdt is today's formatted date, and aseddt is what formatOffsetDate returns for
			// today with an offset of 366.
			jsonObject.put("asstdt",
					CalendarUtils.formatDate(Calendar.getInstance()));
			jsonObject.put("aseddt",
					CalendarUtils.formatOffsetDate(Calendar.getInstance(),
							366));

			BankClient.getInstance().queryPersonBalance(
					jsonObject.toString(), true, this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

    final void onNextClick() {
    	// Each question needs a selection before moving on; on the last question, a selection
    	// triggers scoring instead of advancing.
    	if (currentIndex < questions.size() - 1) {
    		if(questions.get(currentIndex).selectedIndex == -1){
    			showToast("请选择您的答案");
    		}else{
    			showQuestion(questions.get(++currentIndex));
    		}	    	
	   	} else {
	   		if(questions.get(currentIndex).selectedIndex == -1){
    			showToast("请选择您的答案");
    		}else{
    			computeScore();
    		}	    	
	   	}
    }
    
	/**
	 * Precondition: at least six questions, each with selectedIndex set, because the loop indexes
	 * answers by selectedIndex and reads questions 3 to 5 directly.
	 */
	private void computeScore() {
		int scoreEx = 0;
		int score = 0;
    	// Reset so a second scoring pass does not append to the previous codes.
    	answerCode = "";
    	QuestionBean question;
		for (int i = 0; i < questions.size(); i++) {
			question = questions.get(i);
			answerCode += question.answers.get(question.selectedIndex).answerCode;
			// The reset to 0 on each of these iterations makes the three all-or-nothing. Example:
			// other questions total 30 and these score 2, 3 and 4, so the total is 39 and the
			// level is 3; if one of them scored 0, the total would be 30 and the level 2.
			if (i == 3 || i == 4 || i == 5) {
				// questions 4 to 6 only count when none of their answers scores zero
				if (questions.get(3).answers.get(questions.get(3).selectedIndex).score != 0
						&& questions.get(4).answers.get(questions.get(4).selectedIndex).score != 0
						&& questions.get(5).answers.get(questions.get(5).selectedIndex).score != 0) {
					scoreEx += question.answers.get(question.selectedIndex).score;
				} else {
					scoreEx = 0;
					System.out.println("scoreEx= 0" + scoreEx);
				}
				System.out.println("scoreEx" + " ==========" + scoreEx);
			} else {
				score += question.answers.get(question.selectedIndex).score;
				System.out.println("score" + score);
			}
			System.out.println("answerCode" + answerCode);

		}
		System.out.println("answerCode" + "=============" + answerCode);
		score += scoreEx;
		System.out.println("score" + " += scoreEx" + score);
		int level = 0;
		// Bands: up to 15 is level 1, 16 to 35 level 2, 36 to 60 level 3, 61 to 80 level 4, above
		// 80 level 5.
		if (score <= 15) {
			level = 1;
		} else if (score <= 35 && score >= 16) {
			level = 2;
		} else if (score <= 60 && score >= 36) {
			level = 3;
		} else if (score <= 80 && score >= 61) {
			level = 4;
		} else {
			level = 5;
		}
		System.out.println("level1" + "====================" + level);
		showScoreConfirm("确定要新提交风险评估?", level);
	}

	/**
	 * OK submits the computed level; Cancel leaves the last question on screen with the answers
	 * kept.
	 */
	protected void showScoreConfirm(String message, final int level) {
		MessageDialog alert = new MessageDialog(this);
		alert.setMessageGravity(Gravity.CENTER);
		alert.setOkButton("确定", new DialogClickListener() {
			public void onClick(View dialog) {
				submitLevel(level);
			}
		});

		alert.setCancelButton("取消", new DialogClickListener() {
			@Override
			public void onClick(View dialog) {

			}
		});

		alert.setMessage(message);
		alert.setTitle("温馨提示");
		alert.show(this.getWindow().getDecorView(), -1, -1);
	}

    @Override
    protected void onNetworkAction(int tag, BaseResponse response) {
    	if(tag == 3060){
    		RiskLevelResponse riskLevelResponse = (RiskLevelResponse) response;
    		if (riskLevelResponse.getStatus() == 1) {
    			GlobalStore.getInstance().put("risklv", riskLevelResponse.riskLevel);
    			onBackAction(210);
    		} else {
    			showAlertDialog(riskLevelResponse.getMessage());
    		}
    	}else if(tag == 769){
    		QuestionsResponse questionsResponse = (QuestionsResponse) response;
    		// Code 0 hides the intro view; any other code keeps it visible and shows the response
    		// message.
    		if (questionsResponse.getCode() == 0) {
				beforeEvaluationView.setVisibility(View.GONE);
				questions = questionsResponse.questions;
				showQuestion(questions.get(currentIndex));
    		} else {
    			beforeEvaluationView.setVisibility(View.VISIBLE);
				showAlertDialog(questionsResponse.getMessage());
    		}
    	}
    }
    
    /**
     * Back steps to the previous question, and only at the first question closes the screen.
     */
    @Override
	public void onBackAction() {
		if (currentIndex > 0) {
			showQuestion(questions.get(--currentIndex));
    	} else {
    		finish();
    	}
	}

    @Override
	public void onBackPressed() {
		// The hardware back key follows the same step-by-step path as onBackAction.
		onBackAction();
	}
}
