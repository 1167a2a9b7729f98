package com.solmezo.ebank.model;

import org.json.JSONObject;

/**
 * One investment record. TransactionPage builds one from each element of its decrypted array.
 */
public class InvestRecord extends BaseModel{
	public String investRecordNo;//投资记录编号
	public String projNo;//项目编号
	public String projName;//项目名称
	public String investAccount;//投资金额
	public String investAmount;
	public String investTime;//投资时间
	public String incomeRate;//收益率
	public String investIncome;//投资累计收益
	public String investState;//投资状态码
	public String investStateName;//投资状态名称
	public String borrDate;//起息日
	public String dueDate;//到期日
	public String projState;//项目状态
	public String projStateName;//投资状态名称
	public String leftDay;//剩余天数
	@Override
	public void fromJson(JSONObject jsonObj) {
		 investRecordNo=jsonObj.optString("investRecordNo",null);//投资记录编号
		 projNo=jsonObj.optString("projNo",null);//项目编号
		 projName=jsonObj.optString("projName",null);//项目名称
		 investAccount=jsonObj.optString("investAccount",null);//投资金额
		 investAmount=jsonObj.optString("investAmount",null);
		 investTime=jsonObj.optString("investTime",null);//投资时间
		 incomeRate=jsonObj.optString("incomeRate",null);//收益率
		 investIncome=jsonObj.optString("investIncome",null);//投资累计收益
		 investState=jsonObj.optString("investState",null);//投资状态码
		 investStateName=jsonObj.optString("investStateName",null);//投资状态名称
		 borrDate=jsonObj.optString("borrDate",null);//起息日
		 dueDate=jsonObj.optString("dueDate",null);//到期日
		 projState=jsonObj.optString("projState",null);//项目状态
		 projStateName=jsonObj.optString("projStateName",null);//投资状态名称
		 leftDay=jsonObj.optString("leftDay",null);//剩余天数
	}

}
