/*
 * Holds the detail of one financial product from JSON. fromJson maps seventeen keys to string
 * fields, then recomputes termDays as the whole number of days between the begin and maturity
 * dates.
 */
package com.solmezo.ebank.model;

import java.util.Date;

import org.json.JSONObject;

import com.bravobex.studio.module.CalendarUtils;

public class FinancialProductDetail extends BaseModel {

	/**
	 * These empty-string defaults last only until fromJson runs. Every read there falls back to
	 * null, so after parsing a missing key leaves its field null, not "".
	 */
	public String loanAmount = "";
	public String instrumentRate = "";
	public String saleAmount = "";
	public String onlineBalance = "";
	public String financeName = "";
	public String accountNo = "";
	public String maturityDate = "";
	public String beginDate = "";
	public String accrualRate = ""; // 应计年利率
	public String currencyCode = "";
	public String saleDate = "";
	public String financeAccount = "";
	public String financeCode = "";
	public String termDays = "";
	public String itemId = "";
	public String totalQuota;
	public String financeType;

	@Override
	public void fromJson(JSONObject jsonObj) {

		loanAmount = jsonObj.optString("prloam", null);
		instrumentRate = jsonObj.optString("instrt", null);
		saleAmount = jsonObj.optString("saleam", null);
		onlineBalance = jsonObj.optString("onlnbl", null);
		financeName = jsonObj.optString("finanm", null);
		accountNo = jsonObj.optString("acctno", null);
		// The maturity key here is matudt, whereas the product-list model reads matutd.
		maturityDate = jsonObj.optString("matudt", null);
		beginDate = jsonObj.optString("bgindt", null);
		accrualRate = jsonObj.optString("acinrt", null);
		currencyCode = jsonObj.optString("crcycd", null);
		saleDate = jsonObj.optString("saledt", null);
		financeAccount = jsonObj.optString("finaac", null);
		financeCode = jsonObj.optString("finacd", null);
		termDays = jsonObj.optString("termcd", null);
		itemId = jsonObj.optString("_item_id", null);
		totalQuota = jsonObj.optString("totlcu", null);
		financeType = jsonObj.optString("finatp", null);

		// This follows the same derivation as the product list: the milliseconds between the two
		// parsed dates are divided by 86,400,000 and truncated. The result replaces the termcd
		// value, and both dates must parse.
		Date dtBegin = CalendarUtils.parseDate(beginDate);
		Date dtEnd = CalendarUtils.parseDate(maturityDate);
		long termTime = dtEnd.getTime() - dtBegin.getTime();
		termDays = String.valueOf(termTime / (1000 * 60 * 60 * 24));
	}
}
