/*
 * Looks up a display name for a seven-digit product type code in a fixed table that the
 * constructor fills. Each instance builds its own copy of the table, and getProductName only reads
 * it.
 */
package com.solmezo.ebank.totalamt;

import java.util.HashMap;

public class ProductNameMap {
	private HashMap productNames;
	
	public ProductNameMap()
	{
		productNames = new HashMap();
		// Keys must match the code strings exactly. Two codes, 0510401 and 0510402, map to the
		// same name, so a name does not identify a single code.
		productNames.put("0100002", "掌钱电子账户"); 
		 productNames.put("0100003", "e钱庄电子账户");
		 productNames.put("0300001", "金芙蓉理财");

		 productNames.put("0595105","车商贷");
		 productNames.put("0510308","长湘贷");
		 productNames.put("0510306","个人经营贷款(三农)");
		 productNames.put("0510702","个人委托贷款");
		 productNames.put("0510309","长湘汇");
		 productNames.put("0595101","楼宇开发商");
		 productNames.put("0510102","二手住房按揭贷款");
		 productNames.put("0510501","长银易贷");
		 productNames.put("0510402","个人消费贷款");
		 productNames.put("0510403","心意通贷");
		 productNames.put("0510303","个人经营贷款(就业贷款)");
		 productNames.put("0595108","保险公司");
		 productNames.put("0510307","个人经营贷款(商贷快)");
		 productNames.put("0595104","联保");
		 productNames.put("0510101","一手住房按揭贷款");
		 productNames.put("0595102","优质集团客户");
		 productNames.put("0510304","个人经营贷款(存量贷款)");
		 productNames.put("0510201","汽车按揭贷款");
		 productNames.put("0510601","出国留学贷款");
		 productNames.put("0590101","个人授信额度");
		 productNames.put("0510302","个人经营贷款");
		 productNames.put("0510301","个人经营贷款(工程机械)");
		 productNames.put("0510701","个人甲类委托贷款");
		 productNames.put("0595107","专业担保公司");
		 productNames.put("0510401","个人消费贷款");
		 productNames.put("0510103","一手房商业按揭贷款");
		 productNames.put("0595103","助学贷款");
		 productNames.put("0510104","二手房商业按揭贷款");
		 productNames.put("0595106","工程机械贷款");
		 productNames.put("0510305","个人经营贷款(联保)");
		 productNames.put("0595109","耐用品销售商");
		 productNames.put("0410101","添现宝");
	 }
	public String getProductName(String ptype)
	{
		// Returns null for any code not in the table, including a null code, since a HashMap
		// lookup accepts a null key.
		return (String)productNames.get(ptype);
	}
}
