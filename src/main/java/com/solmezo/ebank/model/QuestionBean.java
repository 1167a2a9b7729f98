package com.solmezo.ebank.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风险测评题目: the title and its answers; selectedIndex is the chosen answer, -1 until one is picked.
 */
public class QuestionBean extends BaseModel {

	public String title;
	public List<QuizAnswer> answers = new ArrayList<QuizAnswer>();
	public int selectedIndex = -1;

	@Override
	public void parseJson(JSONObject jsonObj) throws JSONException {
		this.title = jsonObj.optString("title", "");
		JSONArray array = jsonObj.optJSONArray("answers");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				QuizAnswer answer = new QuizAnswer();
				answer.parseJson(array.getJSONObject(i));
				answers.add(answer);
			}
		}
	}
}
