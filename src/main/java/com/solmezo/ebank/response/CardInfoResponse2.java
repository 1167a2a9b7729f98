/*
 * Bank-card details reply: parse hands the whole JSON object to a CardInfo, which callers read
 * through getCardInfo.
 */
package com.solmezo.ebank.response;

import android.util.Log;

import com.solmezo.ebank.model.CardInfo;

import org.json.JSONObject;

/**
 * 银行卡信息
 *
 */
public class CardInfoResponse2 extends BaseResponse{

	private CardInfo cardInfo=new CardInfo();
	
	@Override
	public void parse(JSONObject json){
		Log.i("solmezo","querycardinforesponse");
		this.cardInfo.parseJson(json);
		
	}

	public CardInfo getCardInfo() {
		return cardInfo;
	}
	
	
}
