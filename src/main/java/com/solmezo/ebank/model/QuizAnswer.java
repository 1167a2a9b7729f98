/*
 * Holds one answer option's text, score and code read from JSON, then prints them.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class QuizAnswer extends BaseModel {

	/**
	 * 选项值
	 */
	public String name;
	
	/**
	 * 分值
	 */
	public int score;
	
	/**
	 * 答案编号
	 */
	public String answerCode;
	
	@Override
	public void parseJson(JSONObject jsonObj) {
		this.name = jsonObj.optString("name", "");
		// A missing or non-numeric score gives 0; a numeric string such as "5" is converted to 5.
		this.score = jsonObj.optInt("score", 0);
		this.answerCode = jsonObj.optString("answerCode", "");	
		System.out.println(name+" /"+score+" /"+answerCode);
	}
}
