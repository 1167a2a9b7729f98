package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.ParamInfo;

/**
 * 计划备注参数 (999002): the parameters of "List".
 */
public class Msg999002Handler extends BaseResponse2 {

	public ArrayList paramList = new ArrayList();

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("List");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				ParamInfo param = new ParamInfo();
				param.parseJson(array.getJSONObject(i));
				paramList.add(param);
			}
		}
	}
}
