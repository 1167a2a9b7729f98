/*
 * Questionnaire reply. The "questions" string goes through a_2.a for bytes, which are read as
 * UTF-8 JSON. Each element of its inner "questions" array becomes a QuestionBean appended to
 * questions.
 */
package com.solmezo.ebank.response;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.QuestionBean;
import com.tencent.mm.a.a_2;

/**
 * 查询问卷列表
 */
public class QuestionsResponse extends BaseResponse3 {

	public String questionsJson;
	public QuestionBean question;
	public ArrayList questions = new ArrayList();

	@Override
	public void parseBody(JSONObject jsonObject)
			throws UnsupportedEncodingException, JSONException {
		System.out.println("解析前questions============");
		questionsJson = jsonObject.optString("questions", null);
		System.out.println("questions============" + questionsJson);
		byte[] bt = a_2.a(questionsJson);

		// Prints the array reference, not its contents.
		System.out.println("bt============" + bt);
		questionsJson = new String(bt, "utf-8");

		System.out.println("data============" + questionsJson);

		JSONObject data = new JSONObject(questionsJson);
		JSONArray array = data.optJSONArray("questions");

		for (int i = 0; i < array.length(); i++) {

			JSONObject object = (JSONObject) array.get(i);

			// question ends up holding the last bean parsed, while questions holds every one in
			// order.
			question = new QuestionBean();

			question.parseJson(object);
			questions.add(question);
		}
	}
}
