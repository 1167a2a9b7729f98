/*
 * Builds and sends the app's HTTP requests to the bank server, one public method per server
 * operation, all through BankClient. Each method appends a fixed endpoint path to the static
 * baseUrl, most often puts a string under the "body" parameter with request type 12, and hands the
 * request to sendRequest with a numeric request code and the caller's RequestCallback. Some
 * methods build their own JSON. Others encrypt that JSON with a caller-held key through
 * AppUtils.encryptRequest, or turn it into a token with AppUtils.buildSignedToken, and then send
 * {"data": result}. Both send paths attach the shared MessageDecoder as parser. Only sendRequest
 * also reuses one lazily built HttpClient, which clearHttpClient discards.
 */
package com.solmezo.ebank.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lib.net.client.BaseClient;
import com.lib.net.parser.ResponseParser;
import com.lib.net.request.HttpRequest;
import com.lib.net.request.RequestCallback;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.HttpClientFactory;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.Base64Util;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.CryptoUtils;
import com.bravobex.studio.module.StringUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseClient and overrides sendRequest. Every request sent through that override gets this
 * client's parser, a 45000 timeout and the shared HttpClient before the base class sends it.
 * sendWithTimeout is the one path that skips the shared client.
 */
public class BankClient extends BaseClient{

	/**
	 * Public, static and not final. Every method reads it at the moment it builds its URL, so
	 * reassigning it redirects all later requests from every instance. Paths are appended straight
	 * after it, so the value has to end with a slash.
	 */
	public static String baseUrl = "https://mobile.bank.example/directBank/"; 

	/**
	 * Created lazily by getInstance. The constructor is also public, so code that calls new
	 * BankClient() gets a separate client with its own decoder and its own HttpClient.
	 */
	private static BankClient instance;
	/**
	 * Response parser set once in the constructor. Both sendRequest and sendWithTimeout attach it
	 * to every outgoing request, so all endpoints share one MessageDecoder per client.
	 */
	private ResponseParser requestHandler = null;
	/**
	 * Connection client shared by all requests that go through sendRequest. It is null until the
	 * first such request and again after clearHttpClient; in either case the next sendRequest asks
	 * HttpClientFactory for a new one.
	 */
	private HttpClient httpClient;
	
	public static BankClient getInstance() {
		// Creates the instance on the first call and returns that same object afterwards.
		// sendDeviceInfo sends through this instance even when it is called on a different
		// BankClient.
		if(instance == null) {
			instance = new BankClient();
		}
		return instance;
	}
	
	/**
	 * Only sets up the response parser. The HttpClient is not built here; it is built on the first
	 * sendRequest call.
	 */
	public BankClient() {
		requestHandler = new MessageDecoder();
	}

	public static List<Cookie> pendingList = null;

	/**
	 * Sends accNo unchanged as the entire body parameter, so the caller must already have
	 * formatted it the way the server expects. No JSON is built or encrypted here.
	 */
	public void  queryAccountList(String accNo,boolean isLogin,RequestCallback callback){

		HttpRequest request = new HttpRequest();
		// As in every method below, the URL is baseUrl read at call time plus a fixed path.
		// String.valueOf turns a null baseUrl into the text "null" rather than throwing.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("CNT90046Service.do").toString());
		request.addParam("body", accNo);
		// Request type 12 is the value almost every method here uses together with a "body"
		// parameter. The form-map calls applyReset and examSafeCard use 30 instead, and the GET
		// calls set no type.
		request.setRequestType(12);
		// isLogin is forwarded as given. Several of the encrypted methods further down always pass
		// true, whatever their own isLogin argument says.
		sendRequest(request, 5005, isLogin, callback);

	}

	/**
	 * 查询卡号列表
	 */
	public void getCardNumberByCustId(String custno, boolean flag,RequestCallback callback) {
		// Builds {CUST_ID, CHANNELTYPE:"02"} itself, so callers pass only the customer number.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(BankClient.baseUrl)).append("getCardNumberByCustID.do").toString());
		// If building the JSON throws, the empty catch hides it and the request is still sent
		// below, with no body parameter at all.
		try {
			JSONObject param = new JSONObject();
			param.put("CUST_ID", custno);
			param.put("CHANNELTYPE", "02");
			request.addParam("body", param.toString());
		} catch (Exception localException1) {
		}
		request.setRequestType(12);
		sendRequest(request, 6012,flag, callback);
	}
	
	/**
	 * 修改交易密码
	 */
	public void reworkTradePassword(String option, boolean flag,RequestCallback callback) {
		HttpRequest request = new HttpRequest();
		// option is forwarded unchanged as the body. updateTradePassword carries the same title
		// but posts an encrypted JSON to card/v0/updatetpwd.do, so the two methods are not
		// interchangeable.
		request.setUrl(new StringBuilder(String.valueOf(BankClient.baseUrl)).append("biz05/toReworkTradePassword2.do").toString());
		request.addParam("body", option);
		request.setRequestType(12);
		sendRequest(request, 2060,flag, callback);
	}
	
	/**
	 * 查询账户信息
	 */
	public void queryCardInfo(String cardno,boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// cardno is sent unchanged as the body string. Compare queryCardInfos and
		// queryCardInfosByAccount, which build their own JSON for the cardInfo paths.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("CNT00019Service.do").toString());
		request.addParam("body", cardno);
		request.setRequestType(12);
		sendRequest(request, 7000, flag, callback); 
	}
	/**
	 * 查询活期账户明细
	 */
	public void queryAccountDetail(String body,boolean flag,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// The body string is forwarded untouched, so any query fields must already be inside the
		// caller's string.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("CNT90020Service.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);
		sendRequest(request, 7010, flag, callback);
	}
	
	/**
	 * 查询消息列表
	 */
	public void getObjectMessageList(String body,boolean flag,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Pairs with getObjectMessageShow: the list goes out under request code 80001 and the
		// details under 80002. Both use the login/ path prefix and both forward the caller's body.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/getObjectMessageListService.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);
		sendRequest(request, 80001, flag, callback);
	}
	/**
	 * 查询消息详情
	 */
	public void getObjectMessageShow(String body,boolean flag,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/getObjectMessageShowService.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);
		sendRequest(request, 80002, flag, callback);
	}
	/**
	 * 判断是否是限行区域
	 */
	public void isTrafficPermitted(String custno,boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Builds the same {CUST_ID, CHANNELTYPE:"02"} JSON as getCardNumberByCustId. A JSON
		// failure is swallowed and the request still goes out without a body.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/isPermited.do").toString()); 
		try {
			JSONObject param = new JSONObject();
			param.put("CUST_ID", custno);
			param.put("CHANNELTYPE", "02");
			request.addParam("body", param.toString());
		} catch (Exception localException1) {
		}
		request.setRequestType(12);
		sendRequest(request, 90100, flag, callback);	
	}
	
	/**
	 * 查询交通罚单
	 */
	public void queryTrafficBill(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// First of the traffic/ endpoints. Most of them just forward a body built by the caller.
		// queryIllegalityByPenaltyNo, queryUserPaymentRecords, queryDriverLicenseInfo,
		// removeHistoryCarInfo and queryUserBoundCarsInfo instead encrypt their own JSON with a
		// key.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/queryBill.do").toString()); 
		request.addParam("body",body);
		request.setRequestType(12);
		sendRequest(request, 90200, flag, callback);
	}
	
	/**
	 * 交通罚单的缴纳
	 */
	public void payTrafficBill(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Three separate payment paths exist under traffic/: payBill.do here,
		// payBillWithOrderId.do and payTrafficPunishment.do. Each has its own request code, 90300,
		// 91800 and 13603.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/payBill.do").toString()); 
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 90300, flag, callback);	
	}
	
	/**
	 * 根据罚单号查询罚款
	 */
	public void getFineByBillNo(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/getFineByBillNo.do").toString());
		request.addParam("body", body);
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 90400, flag, callback);
	}
	
	/**
	 * 交通罚单的缴费记录
	 */
	public void getTrafficPaymentHistory(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/getTrafficPaymentHis.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);		 
		sendRequest(request, 91700, flag, callback);
	}
	
	
	/**查询交通违章
	 */
	public void getIllegalBehaviorOfCar(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// getIllegalBehaviorOfCar, registerLicenseInfo, getCarsOfLicense, generateTrafficPayOrder,
		// bindCarToLicense and payBillWithOrderId all forward a caller-built body to traffic/.
		// Their distinct codes run between 90700 and 91800.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/getIllegalBehaviorOfCar.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);	
		sendRequest(request, 91000, flag, callback);
	}
	
	/**
	 * 登记驾驶证信息
	 */
	public void registerLicenseInfo(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/registerLicenseInfo.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);	
		sendRequest(request, 90700, flag, callback);
	}
	
	/**
	 *  查询注册车辆信息
	 */
	public void getCarsOfLicense(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/getCarsOfLicense.do").toString()); 
		 
		request.addParam("body", body);
		request.setRequestType(12);	
		sendRequest(request, 90900, flag, callback);
	}
	
	/**生成交通罚款缴纳订单
	 */
	public void generateTrafficPayOrder(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/generatePayOrder.do").toString()); 
		request.addParam("body", body);
		request.setRequestType(12);	
		sendRequest(request, 91300, flag, callback);
	}
	
	/**车辆与驾驶证信息绑定
	 */
	public void bindCarToLicense(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/bindCarToLicense.do").toString()); 
		request.addParam("body", body);
		request.setRequestType(12);	
		sendRequest(request, 91400, flag, callback);
	}
	/**根据缴费订单编号进行收费
	 */
	public void payBillWithOrderId(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/payBillWithOrderId.do").toString()); 
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 91800, flag, callback);
	}
	
	
	
	/**
	 * 	养老保险申报(企业养老保险查询)
	 */
	public void endowEnt(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Social insurance summaries live under socialins/v0/. Each has a matching ...Detail
		// method further down whose request code is this one plus one. The exception is
		// birthInsDetail, which uses 92042 because birthInsType already holds 92041.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("socialins/v0/endowEnt.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);		 
		sendRequest(request, 92020, flag, callback);
	}
	
	
	/**
	 * 	养老保险申报（城镇居民养老保险查询）
	 */
	public void endowCity(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("socialins/v0/endowCity.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);		 
		sendRequest(request, 92030, flag, callback);
	}
	
	
	/**
	 * 	生育保险申报（查询生育保险）
	 */
	public void birthIns(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("socialins/v0/birthIns.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);		 
		sendRequest(request, 92040, flag, callback);
	}

		
	/**
	 * 	生育保险申报（查询险种）
	 */
	public void birthInsType(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Shares the birthIns prefix of the path. Its code 92041 sits between the summary's 92040
		// and the detail's 92042.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("socialins/v0/birthInsType.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);		 
		sendRequest(request, 92041, flag, callback);
	}

	
	/**
	 * 	失业保险申报（查询失业保险）
	 */
	public void noJob(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("socialins/v0/nojob.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);		 
		sendRequest(request, 92050, flag, callback);
	}
	
	
	/**
	 * 	工伤保险申报（查询工伤保险）
	 */
	public void jobInjury(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("socialins/v0/jobInjury.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);		 
		sendRequest(request, 92060, flag, callback);
	}
	
	/**
	 * 	获取协议信息
	 */
	public void getFmProtocolInfo(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("fm/getFMProtocolInfo.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		 
		sendRequest(request, 3070, flag, callback);
	}
	
	/**
	 * 本行转账（同行转账）
	 */
	public void transferCard(String body, boolean flag, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Uses the same card/v1/transfer.do path as transferMoney, with three differences. The
		// caller supplies the finished body, the caller's isLogin is honoured, and the request
		// code is 93010 rather than 888884.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v1/transfer.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);	
		sendRequest(request, 93010, flag, callback);
	}
	
	
	/**
	 * Collects device identifiers itself and reports them through saveMobileInfo. Unlike
	 * maintainSignDevice, only the context and operationType come from the caller.
	 */
	public void sendDeviceInfo( Context context,RequestCallback back,String operationType){

		// Every step is inside one try with an empty catch. If any identifier lookup or put
		// throws, nothing is sent and this method never invokes the callback.
		try {

			JSONObject param = new JSONObject();
			param.put("operationType", operationType);
			// ip and IDFA are always empty and location is the fixed "0-0". transferMoney fills
			// the same three fields the same way.
			param.put("ip", "");
			param.put("location", "0-0");
			// systemVersion is "ADR--" followed by Build.MODEL. transferMoney builds it in the
			// same form.
			param.put("phoneModel", Build.MODEL);
			param.put("systemVersion", "ADR--"+ Build.MODEL);

			// AppUtil supplies the device identifiers. getAndroidId is called here without a
			// context, unlike the overload with a context used in transferMoney.
			param.put("androidId", AppUtil.getAndroidId());
			param.put("IMEI", AppUtil.getImei(context));
			param.put("MAC", AppUtil.getMacAddress(context));
			param.put("IDFA", "");
			param.put("clientVersion", AppUtil.getClientVersion(context));
			// phoneUniqueKey is "ADR" followed by the IMEI; for example, an IMEI of 123 gives
			// "ADR123". sendSmsCode's phoneId and syncDeviceInfo's uniKey are built the same way,
			// so these calls share one key format.
			param.put("phoneUniqueKey", "ADR" + AppUtil.getImei(context));
			// Sends through the singleton rather than this, with isLogin false, as
			// saveMobileInfo's request code 2031. The JSON string becomes the whole body and is
			// not encrypted.
			BankClient.getInstance().saveMobileInfo(param.toString(),false,back);


		}catch (Exception e){

		}

	}

	
	
	/**
	 * Asks for one page of sign plans. The JSON is encrypted with secretKey and wrapped as
	 * {"data": cipher}. The page size is the fixed string "10", while Current_page is sent as a
	 * number.
	 */
	public void querySignPlan(Context context, final CSApplication application,
							  String termNo,String idNumber,
							  int Current_page,
							  final String secretKey,
							  boolean isLogin,
							  RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("signPay/v1/queryPlan.do").toString());
		
		try {
			JSONObject param = new JSONObject();
			param.put("channelCode", "EBANK");
			param.put("osType", "ADR");
			param.put("appVersion", AppUtil.getAppVersion(context));
			param.put("TermNo", termNo);
			param.put("Custinfo_type", "01");
			param.put("Custinfo_num", idNumber);
			param.put("Current_page", Current_page);
			param.put("Count", "10");
			// rocket comes from AppUtils.buildRequestId(application, "U", "01"). Every method here
			// that sets rocket builds it with those same arguments, except transferIn, which takes
			// rocket from its caller.
			param.put("rocket", AppUtils.buildRequestId(application, "U","01"));
			
			// encryptRequest takes the JSONObject and the key. Only the string it returns is
			// placed in the request, under "data".
			String encStr = AppUtils.encryptRequest(param, secretKey);
			
			JSONObject Request = new JSONObject();
			Request.put("data", encStr);
			
			request.addParam("body", Request.toString());
			// If anything above throws, the stack trace is printed. The request below then goes
			// out with neither a body nor a request type set.
			request.setRequestType(12);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Called outside the try, so sendRequest runs even after a failed build. isLogin comes
		// from the caller.
		sendRequest(request, 74185, isLogin, callback);
	}

	/**
	 *  转账接口
	 * @param pin          加密后的密码
	 * @param aesPin		AES加密后的密码
	 * @param k			加密密钥
	 */
	public void transferMoney(
			Context context,
			final CSApplication application,
			String transferType,
			String srcCardNo,
			String desCardNo,
			String outletCode,
			String outletName,
			String pin,
			String aesPin,
			String phoneNo,
			String amt,
			String transferName,
			String flag,
			final String k,
			boolean isLogin,
			RequestCallback callback){
		
		// Builds the full transfer JSON, then encrypts it with k. The JSON includes the pin and
		// AESpin exactly as the caller supplied them, plus device data read from AppUtil.
		JSONObject objParam;
		try {
			objParam = new JSONObject();
			objParam.put("transferType", transferType);
			objParam.put("toAcc", desCardNo);
			objParam.put("fromAcc", srcCardNo);
			objParam.put("toBankId", outletCode);
			objParam.put("toBankName", outletName);
			objParam.put("pin", pin);
			objParam.put("AESpin", aesPin);
			objParam.put("mobileNo", phoneNo);
			objParam.put("amt", amt);
			objParam.put("recvName", transferName);
			objParam.put("rocket", AppUtils.buildRequestId(application, "U", "01"));
			objParam.put("flag", flag);
			
			// 设备信息
			objParam.put("ip", "");
			objParam.put("location", "0-0");
			objParam.put("phoneModel", "0");
			objParam.put("systemVersion", "ADR--"+ Build.MODEL);
			objParam.put("androidId", AppUtil.getAndroidId(context));
			objParam.put("IMEI", AppUtil.getImei(context));
			objParam.put("MAC", AppUtil.getMacAddress(context));
			objParam.put("IDFA", "");
			objParam.put("clientVersion", AppUtil.getClientVersion(context));
			objParam.put("phoneUniqueKey", "ADR" + AppUtil.getImei(context));
			
			JSONObject body=new JSONObject();
			// k is used only here, to encrypt the whole objParam into the string sent under
			// "data".
			String encStr = AppUtils.encryptRequest(objParam, k);
			System.out.println("---"+encStr);
			body.put("data", encStr);
			
			
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v1/transfer.do").toString());
			request.setRequestType(12);
			// Always passes true for isLogin, whatever the caller gave, under request code 888884.
			sendRequest(request, 888884, true, callback);

		} catch (Exception e1) {
			// Any exception while building or sending lands here. The stack trace is printed and
			// this method does not call the callback.
			e1.printStackTrace();
		}

	}

	/**
	 * 修改交易密码
	 */
	public void updateTradePassword(
			Context context,final CSApplication application,
			String cardNo,String intoType,String opwd,String npwd,
			String aesPin,final String k,String voucherType,boolean isLogin,RequestCallback callback){
		
		// Builds the password-change JSON, encrypts it with k and posts it to
		// card/v0/updatetpwd.do. The JSON holds the old and new passwords, an integrity value m
		// and AESpin.
		JSONObject objParam;
		try {
			objParam = new JSONObject();
			objParam.put("channelCode", "EBANK");
			objParam.put("osType", "ADR");
			// appVersion here comes from getClientVersion. Most other methods use getAppVersion
			// for the same key.
			objParam.put("appVersion", AppUtil.getClientVersion(context));
			objParam.put("cardInfo", cardNo);
			objParam.put("intoType", intoType);
			objParam.put("opwd", opwd);
			objParam.put("npwd", npwd);
			objParam.put("voucherType", voucherType);
			// m is a hash of cardNo, opwd and npwd joined with "#", followed by a fixed trailing
			// part. For example, cardNo "C", opwd "o" and npwd "n" give the input "C#o#n#" and
			// then that fixed text. A change in any of the three values changes m, so m must be
			// computed from exactly the values put above.
			objParam.put("m",CryptoUtils.hash(cardNo + "#"+ opwd + "#" + npwd + "#" + "SALT_PLACEHOLDER"));
			objParam.put("AESpin", aesPin);
			objParam.put("rocket",AppUtils.buildRequestId(application, "U","01"));
			
			String encStr = AppUtils.encryptRequest(objParam, k);
			
			JSONObject body=new JSONObject();
			body.put("data", encStr);
			
			
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v0/updatetpwd.do").toString());
			request.setRequestType(12);
			// Like transferMoney, always sends with isLogin true.
			sendRequest(request, 999983, true, callback);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}
	
	/**
	 * 发送短信验证码
	 * @param phoneNo 手机号
	 * @param loginState 登录状态
	 */
	public void sendSmsCode(
			Context context,
			final CSApplication application,
			String phoneNo,
			String phoneId,
			String type,
			String msgType,
			String ext,
			String loginState,
			boolean isLogin,
			RequestCallback callback){
		// Requests an SMS code. Unlike the key-encrypted methods, the JSON is turned into a token
		// by AppUtils.buildSignedToken with the application and 16, so no session key is passed
		// in.
		JSONObject objParam;
		try{
			objParam = new JSONObject();
			objParam.put("channelCode", "EBANK");
			objParam.put("osType", "ADR");
			objParam.put("appVersion", AppUtil.getAppVersion(context));
			objParam.put("phoneNo", phoneNo);
			// The phoneId key carries "ADR" plus the IMEI, while the phoneId argument is sent
			// under cellid. Keep this mapping when editing.
			objParam.put("phoneId", "ADR" + AppUtil.getImei(context));
			objParam.put("cellid", phoneId);
			objParam.put("verType", type);
			objParam.put("chType", "EBK");
			// utdid is a hash of an ApiConfig signature whose second part is phoneId. When
			// StringUtils.isEmpty(phoneNo) holds, the first part is "KK" plus type; otherwise it
			// is phoneNo plus type. For type "1", an empty phoneNo gives buildSignature("KK1",
			// phoneId), and phoneNo "555" gives buildSignature("5551", phoneId).
			objParam.put("utdid", (StringUtils.isEmpty(phoneNo)) ? CryptoUtils.hash(ApiConfig.buildSignature("KK" + type,phoneId)) : CryptoUtils.hash(ApiConfig.buildSignature(phoneNo + type,phoneId)));
			objParam.put("smsTmp", msgType);
			objParam.put("smsData", ext);
			// original is fixed at "00". The JSON field isLogin carries the loginState string,
			// which is separate from the boolean isLogin parameter; the request itself always goes
			// out with true.
			objParam.put("original", "00");
			objParam.put("isLogin", loginState);
			objParam.put("rocket",AppUtils.buildRequestId(application, "U","01"));
			System.out.println("--"+objParam.toString());
			JSONObject body=new JSONObject();
			// verifySmsCode and syncDeviceInfo make the same buildSignedToken(application, 16,
			// json) call.
			String encStr = AppUtils.buildSignedToken(application, 16, objParam.toString());
			body.put("data", encStr);
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("sms/v2/sendSMSCode.do").toString());
			request.setRequestType(12);
			sendRequest(request, 999992, true, callback);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	
	
	public void queryCardInfos(Context context,
			final CSApplication application,
			String acctNo,
			String dcmtType,
			String reserved,
			String crcyCode,
			final String k,
			boolean isLogin,
			RequestCallback callback){
		// Sends acctno, dcmttp and crcycd, encrypted with k, to cardInfo/v1/.
		// queryCardInfosByAccount instead posts to the unversioned cardInfo/ path, with a Base64
		// account number and no encryption.
		JSONObject objParam;
		try {
			objParam = new JSONObject();
			objParam.put("channelCode", "EBANK");
			objParam.put("osType", String.valueOf("ADR"));
			objParam.put("appVersion", AppUtil.getAppVersion(context));
			objParam.put("acctno", acctNo);
			objParam.put("dcmttp", dcmtType);
			objParam.put("crcycd", crcyCode);
			objParam.put("rocket",AppUtils.buildRequestId(application, "U","01"));
			
			String encStr = AppUtils.encryptRequest(objParam, k);
			JSONObject body=new JSONObject();
			body.put("data", encStr);
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("cardInfo/v1/queryCardInfos.do").toString());
			request.setRequestType(12);
			sendRequest(request, 888870, true, callback);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}
	/**
	 * 短信验证码校验
	 */
	public void verifySmsCode(
			Context context,
			final CSApplication application,
			String phoneNo,
			String smsCode,
			String smsType,
			String phoneId,
			boolean isLogin,
			RequestCallback callback){
		// Checks an SMS code. The JSON carries the code in plain fields plus a utdid hash that
		// ties phone, code, type and cell id together. It is then turned into a token by
		// buildSignedToken.
		JSONObject objParam;
		try{
			objParam = new JSONObject();
			
			objParam.put("channelCode", "EBANK");
			objParam.put("osType", "ADR");
			objParam.put("appVersion", AppUtil.getAppVersion(context));
			objParam.put("phoneNo", phoneNo);
			objParam.put("smsCode", smsCode);
			objParam.put("verType", smsType);
			objParam.put("chType", "EBK");
			objParam.put("cellid", phoneId);
			// utdid = hash(buildSignature(phoneNo + smsCode, smsType + phoneId)). For phone "555",
			// code "1234", type "2" and id "X", the two inputs are "5551234" and "2X". Changing
			// any of the four values, or the order of concatenation, changes utdid.
			objParam.put("utdid",CryptoUtils.hash(ApiConfig.buildSignature(phoneNo + smsCode,smsType + phoneId)));
			objParam.put("rocket",AppUtils.buildRequestId(application,"U", "01"));
			
			JSONObject body=new JSONObject();
			String encStr = AppUtils.buildSignedToken(application, 16, objParam.toString());
			body.put("data", encStr);
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("sms/v2/verifySMSCode.do").toString());
			request.setRequestType(12);
			sendRequest(request, 999993, true, callback);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Verifies the PIN: pin and AESpin are sent as given, encrypted with k. The URL is set before
	 * the try but the send is inside it, so a build failure sends nothing.
	 */
	public void verifyEpin(Context context, final CSApplication application, String pin,
			String aesPin, String k, boolean isLogin, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v0/verifyepin.do").toString());
		
		try {
			JSONObject param = new JSONObject();
			
			param.put("channelCode", "EBANK");
			param.put("osType", "ADR");
			param.put("appVersion", AppUtil.getAppVersion(context));
			param.put("pin", pin);
			param.put("AESpin", aesPin);
			param.put("rocket", AppUtils.buildRequestId(application, "U","01")); 
			
			JSONObject body=new JSONObject();
			String encStr = AppUtils.encryptRequest(param, k);
			body.put("data", encStr);
			request.addParam("body", body.toString());
			request.setRequestType(12);
			sendRequest(request, 999962, true, callback);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
     * 同步设备信息
     */
	
	public void syncDeviceInfo(Context context, final CSApplication application, String deviceType, String deviceNo,
			boolean isLogin, RequestCallback callback) {

		HttpRequest request = new HttpRequest();
		// deviceType and deviceNo are sent as qtype and ak, together with uniKey ("ADR" plus the
		// IMEI) and the device model. The JSON is turned into a token by buildSignedToken, not
		// encrypted with a caller key.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("public/sys/v0/synio.do").toString());

		try {

			JSONObject param = new JSONObject();

			param.put("qtype", deviceType);
			param.put("ak", deviceNo);
			param.put("uniKey", "ADR" + AppUtil.getImei(context));
			param.put("devInfo", Build.MODEL);

			String encStr = AppUtils.buildSignedToken(application, 16, param.toString());

			JSONObject Request = new JSONObject();
			Request.put("data", encStr);

			request.addParam("body", Request.toString());
			request.setRequestType(12);
		} catch (Exception e) {
			// A failure while building is printed, and the request below is still sent without a
			// body.
			e.printStackTrace();
		}

		sendRequest(request, 74184, isLogin, callback);
	}
	
	/**
     * 查询设备是否处于签约状态。
     */
	
	public void queryDeviceSign(Context context, String idNumber,
			String operationType, String kKey,
			final CSApplication application, boolean isLogin, RequestCallback callback){
		// IdType is fixed at "01" and IdNumber is the caller's identifier. The JSON is encrypted
		// with kKey and always sent with isLogin true.
		JSONObject objParam;
		try {
			objParam = new JSONObject();
			objParam.put("channelCode", "EBANK");
			objParam.put("osType", "ADR");
			objParam.put("appVersion", AppUtil.getAppVersion(context));
			objParam.put("IdType", "01");
			objParam.put("IdNumber", idNumber);
			objParam.put("OperationType", operationType);
			objParam.put("rocket", AppUtils.buildRequestId(application,"U", "01"));
			
			String encStr = AppUtils.encryptRequest(objParam, kKey);
			
			JSONObject body=new JSONObject();
			body.put("data", encStr);
			
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("transferSign/v0/signDeviceQuery.do").toString());
			request.setRequestType(12);
			sendRequest(request, 77660, true, callback);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
     * 维护签约设备
     */
	public void maintainSignDevice(Context context, String IdNumber,
			String OperationType, String Ip, String Location,
			String PhoneModel, String SystemVersion, String AndroidId, String Imei,
			String Mac, String Idfa,String PhoneUniqueKey, String ClientVersion, String CustDailyLimit,
			String CustPerLimit,String k, final CSApplication application, boolean isLogin, RequestCallback callback){
		// Unlike sendDeviceInfo, every device field here comes from the caller, together with the
		// two limit strings CustDailyLimit and CustPerLimit, so the caller has to collect them
		// all. The JSON is encrypted with k.
		JSONObject objParam;
		try {
			objParam = new JSONObject();
			objParam.put("channelCode", "EBANK");
			objParam.put("osType", "ADR");
			objParam.put("appVersion", AppUtil.getAppVersion(context));
			objParam.put("IdType", "01");
			objParam.put("IdNumber", IdNumber);
			objParam.put("OperationType", OperationType);
			objParam.put("Ip", Ip);
			objParam.put("Location", Location);
			objParam.put("PhoneModel", PhoneModel);
			objParam.put("SystemVersion", SystemVersion);
			objParam.put("AndroidId", AndroidId);
			objParam.put("Imei", Imei);
			objParam.put("Mac", Mac);
			objParam.put("Idfa", Idfa);
			objParam.put("PhoneUniqueKey", PhoneUniqueKey);
			objParam.put("ClientVersion", ClientVersion);
			objParam.put("CustDailyLimit", CustDailyLimit);
			objParam.put("CustPerLimit", CustPerLimit);
			objParam.put("rocket", AppUtils.buildRequestId(application,"U", "01"));
			
			
			String encStr = AppUtils.encryptRequest(objParam, k);
			
			JSONObject body=new JSONObject();
			body.put("data", encStr);
			
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("transferSign/v0/signDeviceMaintain.do").toString());
			request.setRequestType(12);
			sendRequest(request, 77661, true, callback); 

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	
	/**
	 * 申请充值
	 * @param inCard 转入卡号
	 * @param outCard 转出卡号
	 * @param amt 转账金额
	 * @param AESpin pin密码使用aesKey加密后的串
	 * @param k	aes加密key
	 * @param isLogin 是否登录
	 */
	public void transferIn(Context context,String inCard,String outCard,String amt,
			String AESpin,String pin,String rocket,String k,String smsCode,
			String reserved1,String reserved2,String reserved3,boolean isLogin,RequestCallback callback){
		// The only method here that takes rocket from its caller instead of building it. It also
		// honours isLogin and sends under code 4040. Only JSONException is caught.
		try {
			JSONObject objParam = new JSONObject();
			objParam.put("channelCode", "EBANK");
			objParam.put("osType", "ADR");
			objParam.put("appVersion", AppUtil.getAppVersion(context));
			objParam.put("incard", inCard);
			objParam.put("outcard", outCard);
			objParam.put("amt", amt);
			objParam.put("AESpin", AESpin);
			objParam.put("pin", pin);
			objParam.put("rocket", rocket);
			objParam.put("smsCode", smsCode); 
			
			String encStr = AppUtils.encryptRequest(objParam, k);
			JSONObject body=new JSONObject();
			body.put("data",encStr);
			
			HttpRequest request = new HttpRequest();
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("txb/v0/transferin.do").toString());
			request.addParam("body",body.toString());
			request.setRequestType(12);
			sendRequest(request, 4040, isLogin, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void queryCardBinList(Context context,String currentVer,boolean isLogin,RequestCallback callback){
		// Goes through sendWithTimeout, so it gets the 30000 timeout and does not take the shared
		// HttpClient. queryBankInfo builds the same JSON for a sibling path.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("public/transfer/v0/cardbinlist.do").toString()); 
		JSONObject param =null;
		try {
			param = new JSONObject();
			param.put("currentVer", currentVer);
			param.put("channelCode", "EBANK");
			param.put("osType", "ADR");
			param.put("appVersion", AppUtil.getClientVersion(context));
			request.addParam("body", param.toString());
			request.setRequestType(12);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Called after the try, so a JSON failure still sends the request, without a body.
		sendWithTimeout(request, 90444, isLogin, callback);
	}
	/**
	 * 开通手势登录
	 */
	public void openHandPin(Context context,boolean isLogin,RequestCallback callback){
		// The send happens inside the try and the catch is empty, so a failure while building
		// leaves no trace and sends no request. closeHandPin has the same shape, with close.do and
		// code 2036.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("ebank/handpin/open.do").toString());
		JSONObject param =null;
		try {
			param = new JSONObject();
			param.put("channelCode", "EBANK");
			param.put("osType", "ADR");
			param.put("appVersion", AppUtil.getAppVersion(context));
			request.addParam("body",param.toString());
			request.setRequestType(12);
			sendRequest(request, 2035, isLogin, callback);
		} catch (Exception e) {
			 
		}
		
	}
	
	/**
	 * 检查交易是否开通
	 */
	public void checkTransOpen(String custId,String transCode,Context context,RequestCallback callback){
		// Has no isLogin parameter and always sends true. recheckTransOpen posts the identical
		// JSON to the same path and differs only in request code, 1003 instead of 1001.
		try {
			JSONObject param = new JSONObject();
			param.put("channelCode", "EBANK");
			param.put("osType", "ADR");
			param.put("appVersion", AppUtil.getAppVersion(context));
			param.put("transCode", transCode);
			param.put("custId", custId);
			HttpRequest request = new HttpRequest();
			request.addParam("body", param.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("permission/v0/checktransopen.do").toString());
			request.setRequestType(12);
			sendRequest(request, 1001, true, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 检查交易是否开通（另一请求码）
	 */
	public void recheckTransOpen(String custId,String transCode,Context context,RequestCallback callback){
		// Identical to checkTransOpen except for the request code.
		try {
			JSONObject param = new JSONObject();
			param.put("channelCode", "EBANK");
			param.put("osType", "ADR");
			param.put("appVersion", AppUtil.getAppVersion(context));
			param.put("transCode", transCode);
			param.put("custId", custId);
			HttpRequest request = new HttpRequest();
			request.addParam("body", param.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("permission/v0/checktransopen.do").toString());
			request.setRequestType(12);
			sendRequest(request, 1003, true, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置卡信息显示或隐藏
	 */
	public void showOrHideCardInfo(String cardNo,String status,Context context,final String k,
			boolean isLogin,RequestCallback callback){
		// skey is ApiConfig.buildSignature(cardNo, status) and goes inside the encrypted JSON, so
		// cardNo and status must be the same values the signature was built from. Sent with
		// isLogin true under 899992.
		try {
			JSONObject param = new JSONObject();
			param.put("channelCode", "EBANK");
			param.put("osType", "ADR");
			param.put("appVersion", AppUtil.getAppVersion(context));
			param.put("cardNo", cardNo);
			param.put("status", status);
			param.put("skey", ApiConfig.buildSignature(cardNo, status));
			String encStr = AppUtils.encryptRequest(param, k);
			JSONObject body = new JSONObject();
			body.put("data", encStr);
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("asset/getShowOrHideAddCardInfo.do").toString());
			request.setRequestType(12);
			sendRequest(request, 899992, true, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 激活虚拟账户
	 */
	public void activateVirtualAccount(String cardNo,String tradPwd,String idNumber,String customerMobile,
			String cardName,final String k,String aesPin,boolean isLogin,RequestCallback callback){
		// Unlike most encrypted calls, this JSON has no channelCode, osType, appVersion or rocket.
		// skey signs cardNo together with idNumber, and the whole object is encrypted with k.
		try {
			JSONObject param = new JSONObject();
			param.put("cardNo", cardNo);
			param.put("tradPwd", tradPwd);
			param.put("idNumber", idNumber);
			param.put("skey", ApiConfig.buildSignature(cardNo, idNumber));
			param.put("customerMobile", customerMobile);
			param.put("cardName", cardName);
			param.put("aesPin", aesPin);
			String encStr = AppUtils.encryptRequest(param, k);
			JSONObject body = new JSONObject();
			body.put("data", encStr);
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("cardActivate/virtualAccount.do").toString());
			request.setRequestType(12);
			sendRequest(request, 999981, true, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询卡的新手机号
	 */
	public void getNewMobileNoOfCard(String acctId,String pin,String custId,final String k,
			String aesPin,boolean isLogin,RequestCallback callback){
		// The URL is set before the try. If building or encryption throws, the empty catch hides
		// it and the request is still sent without a body, with the caller's isLogin.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v1/getNewMobileNoOfCard.do").toString());
		try {
			JSONObject param = new JSONObject();
			param.put("trans_src_acct_id", acctId);
			param.put("pin", pin);
			param.put("CUST_ID", custId);
			param.put("AESpin", aesPin);
			param.put("CHANNELTYPE", "02");
			String encStr = AppUtils.encryptRequest(param, k);
			JSONObject body = new JSONObject();
			body.put("data", encStr);
			request.addParam("body", body.toString());
		} catch (Exception e) {
		}
		request.setRequestType(12);
		sendRequest(request, 999963, isLogin, callback);
	}
	
	/**
	 * 更新客户手机号
	 */
	public void updateCustomerMobile(String accNo,String customerId,String customerName,String customerMobile,
			boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Plain JSON, not encrypted, posted to OP7201Service.do. Failures are swallowed and the
		// request still goes out.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("OP7201Service.do").toString());
		try {
			JSONObject param = new JSONObject();
			param.put("customerMobile", customerMobile);
			param.put("customerId", customerId);
			param.put("customerName", customerName);
			param.put("accNo", accNo);
			param.put("CHANNELTYPE", "02");
			request.addParam("body", param.toString());
		} catch (Exception e) {
		}
		request.setRequestType(12);
		sendRequest(request, 1040, isLogin, callback);
	}
	
	/**
	 * 交易短信验证码校验
	 */
	public void validateSmsCodeTrans(String valiCode,String deviceNo,String custNo,
			boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Request code 1024 is shared with validateLoginSmsCode, which posts to a different path.
		// The code alone therefore does not identify which endpoint was called.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("sms/validateSmsCodeTrans.do").toString());
		try {
			JSONObject param = new JSONObject();
			param.put("DEVICENO", deviceNo);
			param.put("VALICODE", valiCode);
			param.put("CUSTNO", custNo);
			param.put("CHANNELTYPE", "02");
			request.addParam("body", param.toString());
		} catch (Exception e) {
		}
		request.setRequestType(12);
		sendRequest(request, 1024, isLogin, callback);
	}
	
	/**
	 * 发送交易短信验证码
	 */
	public void sendTransSmsCode(String mobile,String custId,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// OPTYPE is fixed at "0000", and the phone number goes under the capitalised key Mobile.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("data/sendSmsCode.do").toString());
		try {
			JSONObject param = new JSONObject();
			param.put("Mobile", mobile);
			param.put("OPTYPE", "0000");
			param.put("CUST_ID", custId);
			param.put("CHANNELTYPE", "02");
			request.addParam("body", param.toString());
		} catch (Exception e) {
		}
		request.setRequestType(12);
		sendRequest(request, 1020, isLogin, callback);
	}
	
	/**
	 * 申请重置
	 */
	public void applyReset(String cookie,HashMap map,boolean isLogin,RequestCallback callback){
		// Form-style request: the caller's map becomes the parameters, the cookie string becomes
		// the Cookie header, and the request type is 30 instead of 12. examSafeCard uses the same
		// shape.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("security/v0/applyreset.do").toString());
		request.setParamMap(map);
		request.setHeaderName("Cookie");
		request.setHeaderValue(cookie);
		request.setRequestType(30);
		sendRequest(request, 2063, isLogin, callback);
	}
	
	/**
	 * 版本检查
	 */
	public void checkVersion(String custVer,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// A GET request. custVer is appended to the query string unchanged, so it must already be
		// safe in a URL; for example, custVer "2.1" makes the URL end in CustVer=2.1. It goes
		// through sendWithTimeout and sets no request type.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/verSionCheck.do?OsType=android&CustVer=").append(custVer)
				.toString());
		request.setPost(false);
		sendWithTimeout(request, 1000, isLogin, callback);
	}
	
	/**
	 * 从核心系统查询预留手机号
	 */
	public void getTelephoneNumberFromCore(String acctNum,boolean encode,boolean isLogin,RequestCallback callback){
		// encode decides whether primary_acct_num is Base64-encoded first or sent raw.
		// certificate_type is fixed at "01", and the request always uses true in place of isLogin.
		try {
			JSONObject param = new JSONObject();
			if (encode) {
				param.put("primary_acct_num", Base64Util.encode(acctNum));
			} else {
				param.put("primary_acct_num", acctNum);
			}
			param.put("certificate_type", "01");
			HttpRequest request = new HttpRequest();
			request.addParam("body", param.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("reservedphone/getTelephoneNumberFromCore.do").toString());
			request.setRequestType(12);
			sendRequest(request, 999980, true, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取会话密钥
	 */
	public void getMcryptKey(boolean isLogin,RequestCallback callback){
		// Sends an empty string as the body. getMcryptKey16 does the same against
		// getMcryptKeyService16.do, with code 2222.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/getMcryptKeyService.do").toString());
	    request.setRequestType(12);
	    request.addParam("body", "");
		sendRequest(request, 2020, isLogin, callback);	
	}
	
	/**
	 * 查询理财产品
	 */
	public void queryWealthProduct(String body,boolean isLogin,RequestCallback callback){
		// Uses sendWithTimeout, so the 30000 timeout applies and the shared HttpClient is not
		// attached.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/CPREWealthLX_C00036Service.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);		
		sendWithTimeout(request, 3030, isLogin, callback);	
	}
	
	/**
	 * 查询无卡取现
	 */
	public void queryWithdrawNoCard(String body,boolean isLogin,RequestCallback callback){
		// The withdraw/ calls share the code range 289 to 293. withdrawNoCardOrder uses 289,
		// cancelWithdrawNoCardOrder 290, this method 291, resendOrderVerificationCode 292 and
		// getTelephoneAndResidueAmts 293.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("withdraw/queryWithdrawNoCard.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 291, isLogin, callback);	
	}
	
	/**
	 * 登录初始化绑定
	 */
	
	public void mobileLogin(String body,boolean isLogin,RequestCallback callback){
		// These login and setup methods forward caller-built bodies with no JSON or encryption
		// done here. The codes are mobileLogin 50000, loginCku 309, verifyBcsCard 308,
		// mobileRegister 305, setTransPassword 306, updateLpd 310 and updateCustInfo 311.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/mobile/v0/login.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 50000, isLogin, callback);	
	}
	
	/**
	 * 初始化绑定
	 */
	
	public void loginCku(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/v0/cku.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 309, isLogin, callback);	
	}
	
	/**
	 * 验证BSC卡和手机银行卡
	 */
	
	public void verifyBcsCard(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/card/v0/verifybcscard.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 308, isLogin, callback);	
	}
	
	/**
	 * 客户维度信息注册
	 */
	public void mobileRegister(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/mobile/v0/register.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 305, isLogin, callback);	 
	}
	
	/**设置交易密码
	 */
	public void setTransPassword(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("ebank/v0/setTransPassword.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 306, isLogin, callback);	 
	}
	

	
	/**
	 * 修改登录密码
	 */
	
	public void updateLpd(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("security/v0/updatelpd.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 310, isLogin, callback);	
	}
	
	/** 修改客户信息
	 */
	public void updateCustInfo(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("ebank/v0/updatecinfo.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 311, isLogin, callback);	
	}
	
	/**查询绑定手机
	 */
	public void searchBindMobile(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/searchBindMobile.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 93011, isLogin, callback);	
	}
	
	
	/**本行转账初始化
	 */
	public void transferNewJudge(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v1/transferNewJudge.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 93022, isLogin, callback);	
	}
	
	/**绑定会话手机号
	 */
	public void bindSessionMobile(String body,boolean isLogin,RequestCallback callback){
		// Same path as rebindSessionMobile; only the request code differs, 93012 here and 1025
		// there.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("transfer/bindSessionMobile.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 93012, isLogin, callback);	
	}
	
	/**卡信息展示
	 */
	public void creditNoBillSelect(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("credit/creditNoBillSelect.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 100001, isLogin, callback);	
	}
	
	/**查询理财收益
	 */
	public void queryFundProfit(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// The finance endpoints under finance/v0/ use codes 999901 to 999908, with 999905 not
		// among them. openFinanceCard sits under finance/v1/ and uses 4060.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("finance/v0/queryFundProfit.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 999901, isLogin, callback);
	}
	/**申请理财专属主卡信息
	 */
	public void applyFinanceCard(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("finance/v0/applyFinanceCard.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 999902, isLogin, callback);
	}
	/**查询开卡进度
	 */
	public void queryCardProcess(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("finance/v0/queryCardProcess.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 999903, isLogin, callback);
	}
	/**激活理财卡
	 */
	public void activateFundCard(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("finance/v0/activateFundCard.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 999904, isLogin, callback);
	}
	
	/**查询理财专属账户信息
	 */
	public void queryFundAccnInfo(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("finance/v0/queryFundAccnInfo.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 999906, isLogin, callback);
	}
	/**查询累计收益记录
	 */
	public void queryAddupBenefit(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("finance/v0/queryAddupBenefit.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 999907, isLogin, callback);
	}
	/**查询万份收益
	 */
	public void queryThousBenefit(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("finance/v0/queryThousBenefit.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 999908, isLogin, callback);
	}
	/**多张信息展示
	 */
	public void multipleSelectCredit(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("credit/multipleSelectCredit.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 100002, isLogin, callback);	
	}
	
	/**单张卡信息显示
	 */
	public void selectSomeOneCredit(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("credit/selectSomeOneCredit.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 100004, isLogin, callback);	
	}
	
	/**绑卡
	 */
	public void bindCreditCard(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("credit/bindCreditCard.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 100005, isLogin, callback);	
	}
	
	/**当期账单及积分显示
	 */
	public void creditNoBillShow(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("credit/creditNoBillshow.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 100006, isLogin, callback);	
	}
	
	/**获取临时积分年度积分
	 */
	public void queryCreditCardPoint(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("credit/queryCreditCardPoint.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 100007, isLogin, callback);	
	}
	
	/**历史账单及积分显示
	 */
	public void creditHistoryPointShow(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("credit/creditHistoryPointshow.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 100008, isLogin, callback);	
	}
	
	/**账单返回
	 */
	public void creditBillReturnMessage(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("credit/creditBillReturnMessage.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 100009, isLogin, callback);	
	}
	
	/**欠款还款只转入账户
	 */
	public void returnCreditToBill(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// The only credit endpoint under a versioned path, credit/v1/. The other credit calls post
		// to credit/ directly.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("credit/v1/returnCreditToBill.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 100010, isLogin, callback);	
	}
	
	/**查询参考额度信息
	 */
	public void referenceCreditMessage(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("credit/referenceCreditMessage.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 100011, isLogin, callback);	
	}
	
	/**
	 * 拉取客户信息
	 */
	public void pullCustInfo(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("pservice/v0/pullCustInfo.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 278, isLogin, callback);	
	}
	
	/**
	 * 查询话费账单并生成订单
	 */
	public void queryTeleFareBillAndGenerateOrder(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// The phone-fare query uses the telephone/v1/ prefix, while payTeleFareBill uses
		// telephoneFare/v1/. Their codes, 90514 and 90513, sit inside the life-payment 905xx
		// block.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("telephone/v1/queryTeleFareBillAndGenerateOrder.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90514, isLogin, callback);	
	}
	
	/**
	 * 缴纳话费
	 */
	public void payTeleFareBill(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("telephoneFare/v1/payTeleFareBill.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90513, isLogin, callback);	
	}
	
	/**
	 * 查询手机号及剩余额度
	 */
	public void getTelephoneAndResidueAmts(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("withdraw/getTelephoneAndResidueAmts.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 293, isLogin, callback);	
	}
	
	/**
	 * 无卡取现下单
	 */
	public void withdrawNoCardOrder(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("withdraw/withdrawNoCardOrder.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 289, isLogin, callback);	
	}
	
	/**
	 * 取消无卡取现订单
	 */
	public void cancelWithdrawNoCardOrder(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("withdraw/cancleWithdrawNoCardOrder.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 290, isLogin, callback);	
	}
	
	
	/**
	 * 开通手势登录（客户确认）
	 */
	public void handPinLogin(String body, boolean isLogin,RequestCallback callback) {
		HttpRequest request = new HttpRequest();
		// The gesture endpoints are split across prefixes. handPinLogin (2015) sits under
		// login/handpin/. verifyHandPin (2037) and setHandPwd (2030) sit under ebank/handpin/, as
		// do openHandPin (2035) and closeHandPin (2036), which build their own JSON.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/handpin/login.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 2015, isLogin, callback);
	}
	/**
	 * 验证手势登录请求者身份
	 */
	public void verifyHandPin(String body, boolean isLogin,RequestCallback callback) {
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("ebank/handpin/verify.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 2037, isLogin, callback);
	}
	
	/**保存移动端设备信息
	 */
	public void saveMobileInfo(String body, boolean isLogin,RequestCallback callback) {
		HttpRequest request = new HttpRequest();
		// Also receives the device JSON from sendDeviceInfo, which calls it with isLogin false.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/saveMobileInfo.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 2031, isLogin, callback);
	}
	
	/**
	 * 修改手势密钥
	 */
	public void setHandPwd(String body, boolean isLogin,RequestCallback callback) {
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("ebank/handpin/v0/sethandpwd.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 2030, isLogin, callback);
	}
	
	/**
     * 查看卡账户状态 
     */
	public void queryAccountStatus(String accno,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// The argument named accno is the whole body. Like most of the CNT...Service.do calls, it
		// is sent without JSON wrapping; queryAccountRecords is the one that builds its own.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("CNT00007Service.do").toString());
		request.addParam("body",accno);
		request.setRequestType(12);		
		sendRequest(request, 4090, isLogin, callback);	
	}
	
	
	public void getTransDetails(String body, boolean isLogin, RequestCallback callback){
		// The trans/ calls are getTransDetails (4998), getAllTransTypeInfos (4999) and
		// getTransReceipt (66666). Each forwards the caller's body.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("trans/getTransDetails.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 4998, isLogin, callback);	
	}
	
	/**交易分类信息查询 
     */
	public void getAllTransTypeInfos(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("trans/getAllTransTypeInfos.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 4999, isLogin, callback);	
	}
	
	/**查询限额
     */
	public void queryLimitInfo(String accno,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Posts to OP9200Service.do under 6020. queryAccountLimit posts to CNT90038Service.do
		// under 4080, so the two limit queries reach different services with different codes.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("OP9200Service.do").toString());
		request.addParam("body",accno);
		request.setRequestType(12);		
		sendRequest(request, 6020, isLogin, callback);	
	}
	
	/**
	 * CNT90034交易
	 */
	public void queryCnt90034(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// queryCnt90034 and queryCnt90035 differ only in service path and code, 3040 and 3045.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("CNT90034Service.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 3040, isLogin, callback);	
	}
	
	/**
	 * CNT90035交易
	 */
	public void queryCnt90035(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("CNT90035Service.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 3045, isLogin, callback);	
	}
	
	/**客户理财产品列表查询
     */
	public void queryWealthDetail(String accno,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Service C00038 here versus C00036 in queryWealthProduct. This one uses the normal
		// sendRequest path with the 45000 timeout.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("CPREWealthLX_C00038Service.do").toString());
		request.addParam("body",accno);
		request.setRequestType(12);		
		sendRequest(request, 3050, isLogin, callback);	
	}
	
	
	/**
     * 风险测评
     */
	public void riskExam(String accno,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// riskExam (769) and isWealthCust (768) both forward the caller's string under ebank/
		// paths.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("ebank/v0/ql/riskexam.do").toString());
		request.addParam("body",accno);
		request.setRequestType(12);		
		sendRequest(request, 769, isLogin, callback);	
	}
	
	/**
     * 查询是否理财客户
     */
	public void isWealthCust(String accno,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("ebank/cust/v0/isWealthCust.do").toString());
		request.addParam("body",accno);
		request.setRequestType(12);		
		sendRequest(request, 768, isLogin, callback);	
	}
	
	
	//查询投标账户余额
	public void queryPersonBalance(String accno,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Posts to LTTS9020Service.do with the caller's string. queryPersonInfo posts to
		// LTTS0041Service.do but builds its own JSON.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("LTTS9020Service.do").toString());
		request.addParam("body",accno);
		request.setRequestType(12);		
		sendRequest(request, 3060, isLogin, callback);	
	}
	
	
	
	/**电子理财账户开立
     */
	public void openFinanceCard(String accno,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("finance/v1/openFinanceCard.do").toString());
		request.addParam("body",accno);
		request.setRequestType(12);		
		sendRequest(request, 4060, isLogin, callback);	
	}
	
	/**查询账户限额
     */
	public void queryAccountLimit(String accno,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("CNT90038Service.do").toString());
		request.addParam("body",accno);
		request.setRequestType(12);		
		sendRequest(request, 4080, isLogin, callback);	
	}
	
	/**转账转出客户提交
     */
	public void transferOut(String accno,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// transferIn builds and encrypts its own JSON, while transferOut only forwards the
		// caller's string. Both live under txb/v0/.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("txb/v0/transferout.do").toString());
		request.addParam("body",accno);
		request.setRequestType(12);		
		sendRequest(request, 4050, isLogin, callback);	
	}
	
	/**删除卡
     */
	public void removeCards(String accno,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v0/removeCards.do").toString());
		request.addParam("body",accno);
		request.setRequestType(12);		
		sendRequest(request, 90007, isLogin, callback);	
	} 
	
	/**
	 * 生成理财持有凭证
	 */
	public void genFinanceHoldReceipt(String itemId,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// A GET request with itemid appended unescaped to the query string. Unlike the other GET
		// calls, checkVersion and getBannerList, it uses sendRequest, with the 45000 timeout and
		// the shared client.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("finance/v0/genFinanceHoldRcp.do?itemid=").append(itemId).toString());
		request.setPost(false);
		sendRequest(request, 3046, isLogin, callback);
	}
	
	/**
	 * 查询账户交易记录
	 */
	public void queryAccountRecords(String accNo,HashMap map,boolean isLogin,RequestCallback callback){
		// Builds a CNT90045 JSON whose paging fields are copied from the caller's map. The account
		// number, fixed codes and a date window are added here.
		Log.i("Tag", "发送请求了没");
		// Any exception inside, including a null map, is swallowed. Nothing is sent and the
		// callback is not called.
		try{
			HttpRequest postModel=new HttpRequest();
			postModel.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("CNT90045Service.do").toString());
			JSONObject jsonObj=new JSONObject();
			jsonObj.put("TRXCODE", "CNT90045");
			// map.get returns null for a missing key. org.json's put with a null value removes the
			// key instead of storing it, so missing paging fields are simply left out of the JSON.
			jsonObj.put("NX_INPD", map.get("NX_INPD"));
			jsonObj.put("NX_RELD", map.get("NX_RELD"));
			jsonObj.put("NX_INPT", map.get("NX_INPT"));
			jsonObj.put("NX_TRNN", map.get("NX_TRNN"));
			jsonObj.put("RTN_IND", map.get("RTN_IND"));
			jsonObj.put("TRANTYPE", "");
			jsonObj.put("PINFLAG", "000");
			jsonObj.put("accNo", accNo);
			jsonObj.put("CHANNELTYPE", "02"); 
			
			// In test mode fixed start and end dates are sent. Otherwise the window runs from 89
			// days before today to one day after: with today as day 100 of the year, STARTDATE is
			// day 11 and ENDDATE is day 101, 91 calendar days inclusive, in whatever format
			// CalendarUtils.addDays yields.
			if(ApiConfig.testMode){
				jsonObj.put("STARTDATE", "20150629");
				jsonObj.put("ENDDATE", "20150729");
			}else{
				// Each bound gets its own Calendar.getInstance, so a call that crosses midnight
				// can compute the two bounds from different days.
				jsonObj.put("STARTDATE", CalendarUtils.addDays(Calendar.getInstance(), -89));
				jsonObj.put("ENDDATE", CalendarUtils.addDays(Calendar.getInstance(), 1));
			}
			System.out.println(jsonObj.toString());
			postModel.addParam("body", jsonObj.toString());
			postModel.setRequestType(12);
			sendRequest(postModel, 4030, isLogin, callback);
		}catch(Exception e){
		}	
	}
	
	/**短信登录验证密码
     */
	public void validateLoginSmsCode(String accno,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Shares request code 1024 with validateSmsCodeTrans.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("sms/v2/validateLoginSmsCode.do").toString());
		request.addParam("body",accno);
		request.setRequestType(12);		
		sendRequest(request, 1024, isLogin, callback);	
	}
	
	/**
	 * 获取会话密钥
	 */
	public void getMcryptKey16(boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/getMcryptKeyService16.do").toString());
	    request.setRequestType(12);
	    request.addParam("body", "");
		sendRequest(request, 2222, isLogin, callback);	
	}
	
	/**
	 * 查询养机宝账户信息(首页刷新)*/
	
	public void queryBaoInfo(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// queryBaoInfo posts under txb/v0/, but queryBaoList posts under mlogin/txb/v0/. Their
		// codes are 77777 and 77778.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("txb/v0/queryBaoInfo.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 77777, isLogin, callback);	
	}
	
	
	
	/**
	 * 查询养机宝账户信息(养机宝明细)*/
	
	public void queryBaoList(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("mlogin/txb/v0/queryBaoList.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 77778, isLogin, callback);	
	}
	
	/**
	 * 设置安全卡*/
	
	public void changeSafeCard(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v1/changeSafeCard.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 77780, isLogin, callback);	
	}
	
	
	/**
	 * 设置安全卡界面查询*/
	
	public void examSafeCard(String body,HashMap map,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// The String argument named body is not the request body here; it is the Cookie header
		// value. The parameters come only from map, with type 30 as in applyReset.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v1/examSafeCard.do").toString());
		   request.setParamMap(map);
		   request.setHeaderName("Cookie");
		   request.setHeaderValue(body);
		   request.setRequestType(30);
		sendRequest(request, 77779, isLogin, callback);
	}
	
	/**
     * 查询可用额度
     */
	public void queryBalance(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v1/queryBalance.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 77781, isLogin, callback);	
	}
	
	/*** 获取生活缴费绑定列表*/
	public void getLifePayCustBindList(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// The life-payment endpoints use the lifePay/, water/, electric/ and coal/ prefixes and
		// codes between 90502 and 90516. Each forwards the caller's body.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("lifePay/v1/getLifePayCustBindList.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90515, isLogin, callback);
	}

	
	/**
	 * 获取全城缴费业务代码列表     */
	public void getAreaBizCodeList(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("lifePay/v1/getAreaBizCodeList.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90512, isLogin, callback);
	}
	
	/**解绑生活缴费账号   */
	public void removeLifePayCustBind(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("lifePay/v1/removeLifePayCustBind.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90516, isLogin, callback);
	}
	
	/**
	 * 查询生活缴费缴费历史*/
	
	public void searchPayHistory(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("lifePay/v1/searchPayHis.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90502, isLogin, callback);
	}
	
	/**
	 * 查询电费账单*/
	
	public void queryElectricBill(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Each utility has three methods with consecutive codes. Electric uses 90506 for the
		// query, 90507 for the order and 90508 for the payment; water uses 90503, 90504 and 90505;
		// coal uses 90509, 90510 and 90511.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("electric/v1/queryElectricBill.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90506, isLogin, callback);
	}
	
	/**
	 * 查询水费账单*/
	
	public void queryWaterBill(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("water/v1/queryWaterBill.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90503, isLogin, callback);
	}
	
	/**
	 * 获取煤气费账单信息*/
	
	public void getCoalFareInfo(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("coal/v1/getCoalFareInfo.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90509, isLogin, callback);
	}
	
	/**
	 * 产生水费账单缴纳订单*/
	
	public void generateWaterPayOrder(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("water/v1/generateWaterPayOrder.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90504, isLogin, callback);
	}
	
	/**
	 * 产生电费账单缴纳订单*/
	
	public void generateElectricPayOrder(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("electric/v1/generateElectricPayOrder.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90507, isLogin, callback);
	}
	
	/**
	 * 产生煤气缴费订单*/
	
	public void generateCoalPayOrder(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("coal/v1/generateCoalPayOrder.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90510, isLogin, callback);
	}

	
	/**
	 * 电费账单的缴纳（根据订单编号缴费）*/
	
	public void payElectricBillWithOrderId(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("electric/v1/payElectricBillWithOrderId.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90508, isLogin, callback);
	}
	
	/**
	 * 水费账单的缴纳（根据订单编号缴费）*/
	
	public void payWaterBillWithOrderId(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("water/v1/payWaterBillWithOrderId.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90505, isLogin, callback);
	}
	
	/**
	 * 煤气费账单缴纳*/
	
	public void payCoalBill(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("coal/v1/payCoalBill.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 90511, isLogin, callback);
	}
	
	/**
	 * 根据卡号在后台查询预留手机号*/
	
	public void getReservedTelephone(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Posts to reservedphone/v1/. getTelephoneNumberFromCore uses the unversioned
		// reservedphone/ prefix and builds its own JSON.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("reservedphone/v1/getTelephoneNumber.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 1021, isLogin, callback);
	}
	
	/**
	 * 查询账户信息（CNT90043）*/
	
	public void queryServiceInfo(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("/v1/CNT90043Service.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 5020, isLogin, callback);
	}
	

	/**
     * 验证二维码是否有效
     */
	public void validateQvid(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("public/v0/qvid.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 999964, isLogin, callback);	
	}
	
	/**
     * 解约计划
     */
	public void cancelPlan(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// The signPay/v1/ plan endpoints are cancelPlan 999000, modifyPlan 999001, selectPlanName
		// 999002 and signPlan 74186. querySignPlan, under 74185, is the one that builds and
		// encrypts its own JSON.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("signPay/v1/cancelPlan.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 999000, isLogin, callback);	
	}
	
	/**
     * 修改计划信息
     */
	public void modifyPlan(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("/signPay/v1/modifyPlan.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 999001, isLogin, callback);	
	}
	
	/**
     * 定期签约计划
     */
	public void signPlan(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("signPay/v1/signPlan.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 74186, isLogin, callback);	
	}
	

	
	/**
     * 新增常用收款方账户
     */
	public void addNewCommonAccount(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Pairs with deleteCommonAccount (74192), which encrypts its own JSON, while this call
		// forwards the caller's body under 74191.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("transfer/v1/addNewCommonAccount.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 74191, isLogin, callback);	
	}
	
	
	
	/**
     * 选择计划类型
     */
	public void selectPlanName(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("/signPay/v1/selectPlanName.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 999002, isLogin, callback);	
	}
	
	/**
	 * 选择跨行汇路
     */
	public void selectRouter(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Sits in the 7418x code group with queryCardBin (74187) and queryAccount (74189), but
		// unlike them it forwards a ready-made body.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("transfer/v2/selectRouter.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 74188, isLogin, callback);
	}
	/**
     * 查询卡资产列表
     */
	public void queryCardAssetList(Context context,
			final String k,
			boolean isLogin,
			RequestCallback callback){
		// The encrypted JSON carries only channelCode, osType and appVersion. It is always sent
		// with isLogin true under 899991, next to queryAssetDetail's 899990 and
		// showOrHideCardInfo's 899992.
		JSONObject objParam;
		try {
			objParam = new JSONObject();
			objParam.put("channelCode", "EBANK");
			objParam.put("osType", "ADR");
			objParam.put("appVersion", AppUtil.getAppVersion(context));
			
			String encStr = AppUtils.encryptRequest(objParam, k);
			JSONObject body=new JSONObject();
			body.put("data", encStr);
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("asset/getUserAddCardListInfo.do").toString());
			request.setRequestType(12);
			sendRequest(request, 899991, true, callback);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}
	
	/**
     * ATE验证
     */
	public void queryAte(Context context,boolean isLogin,RequestCallback callback){
		// Plain JSON, not encrypted. queryQp builds the identical JSON for card/v0/qp.do under
		// 999960.
		JSONObject objParam;
		try {
			objParam = new JSONObject();
			objParam.put("channelCode", "EBANK");
			objParam.put("osType", "ADR");
			objParam.put("appVersion", AppUtil.getClientVersion(context));
			HttpRequest request = new HttpRequest();
			request.addParam("body", objParam.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v0/ate.do").toString());
			request.setRequestType(12);
			sendRequest(request, 888862, true, callback);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}
	/**
	 * 查询分期业务列表
	 */
	public void queryProductInfo(
			String identifcationNo,
			String queryType,
			String channelCode,
			String projNo,
			boolean isLogin,
			RequestCallback callback){
		
		// identifcationNo is Base64-encoded in the JSON but signed raw: sKey is buildSignature
		// over the unencoded value and queryType. The channelCode key is fixed at "0002" and
		// pageSize at the string "10".
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("billAsserts/queryProductInfo.do").toString());
		JSONObject param = new JSONObject();
		try {
			param.put("identifcationNo", Base64Util.encode(identifcationNo)); // 身份证
			param.put("queryType", queryType); 
			param.put("channelCode", "0002");
			param.put("pageSize","10");
			param.put("projNo",projNo);  //场景区分
			param.put("pageNo", channelCode);
			// A JSONException is swallowed without a trace and other exceptions are printed. In
			// both cases the request below is still sent with whatever fields were put before the
			// failure.
			param.put("sKey", ApiConfig.buildSignature(identifcationNo, queryType));
		} catch (JSONException e) {
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.addParam("body", param.toString());
		request.setRequestType(12);
		sendRequest(request, 320, isLogin, callback);
	}
	
	/**
	 * 城镇养老保险详细查询
	 */
	public void endowCityDetail(String body, String kKey_local,
			String invokeId, boolean isLogin, RequestCallback callback) {

		// Detail query for endowCity. Its code 92031 is the summary's 92030 plus one, and the
		// caller's body is forwarded unchanged.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("socialins/v0/endowCityDetail.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);

		sendRequest(request, 92031, isLogin, callback);
	}
	
	/**
	 *  根据决定书号查询违章信息
	 * @param decisionNo 决定书号
	 * @param k 加密密钥
	 */
	public void queryIllegalityByPenaltyNo(
			String decisionNo,
			final String k,
			boolean isLogin,
			RequestCallback callback){
		// tpstype is fixed at "1" and skey signs decisionNo with that same "1", inside JSON
		// encrypted with k. queryUserPaymentRecords, queryDriverLicenseInfo and
		// queryUserBoundCarsInfo build their skey the same way, from the driving licence number.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/queryIllegalityByPenaltyNo.do").toString()); 
		try{
			
			JSONObject objParam = new JSONObject();
			objParam.put("decisionNo", decisionNo);
			objParam.put("tpstype", "1");
			objParam.put("skey", ApiConfig.buildSignature(decisionNo, "1")); 
			System.out.println("request:" + objParam.toString());
			
			String encStr = AppUtils.encryptRequest(objParam, k);
			JSONObject body=new JSONObject();
			body.put("data", encStr);
			request.addParam("body", body.toString());
			request.setRequestType(12);
			sendRequest(request,13605, isLogin, callback);	
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	/**
	 * 生育保险详细查询
	 */
	public void birthInsDetail(String body, String kKey_local,
			String invokeId, boolean isLogin, RequestCallback callback) {

		// Detail query for birthIns under 92042, because 92041 belongs to birthInsType.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("socialins/v0/birthInsDetail.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 92042, isLogin, callback);
	}
	
	/**
	 * 查询卡缴费信息
	 */
	public void queryPayAmountForSecondPays(
			String identifcationNo,
			String projNo,
			String queryType,
			String pageNo,
			boolean isLogin,
			RequestCallback callback){
		// Sends the same Base64 identifcationNo as queryProductInfo, with two differences. sKey
		// here is buildSignatureWithSuffix over the raw number, "0002" and queryType. pageSize is
		// the integer 10 rather than the string "10".
		JSONObject param = new JSONObject();
		try {
			param.put("identifcationNo", Base64Util.encode(identifcationNo)); // 身份证
			param.put("projNo", projNo); 
			param.put("channelCode", "0002");
			param.put("queryType",queryType);
			param.put("pageSize",10);
			param.put("pageNo", pageNo);
			param.put("sKey", ApiConfig.buildSignatureWithSuffix(identifcationNo, "0002", queryType));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The request is built and sent even if the JSON build failed, carrying the fields put so
		// far.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("billAsserts/queryPayAmountForSecondPays.do").toString());
		request.addParam("body", param.toString());
		request.setRequestType(12);
		sendRequest(request, 321, isLogin, callback);	
		}
	
	/**
	 *  验证卡号密码
	 * @param body 请求内容
	 */
	public void validCardPin(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("public/v0/validCardPin.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 200001, isLogin, callback);	
	}
	/**
     * 查询卡列表
     */
	public void queryCardList(Context context,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// operType "0" and addTag "1" are fixed. The JSON is plain, and the request always goes
		// out with isLogin true under 77782.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v0/queryCardList.do").toString());
		try {
			JSONObject param = new JSONObject();
			param.put("channelCode", "EBANK");
			param.put("osType", "ADR");
			param.put("appVersion", AppUtil.getAppVersion(context));
			param.put("operType", "0");
			param.put("addTag", "1");
			request.addParam("body", param.toString());
			request.setRequestType(12);
			sendRequest(request, 77782, true, callback);
		} catch (Exception e) {
		e.printStackTrace();
		}
	}
	
	/**
     * 查询账户信息
     */
	public void queryCardInfosByAccount(String acctNo,
			String custNo,
			String dcmtType,
			String crcyCode,
			boolean isLogin,
			RequestCallback callback){
		// acctno is Base64-encoded but the JSON is not encrypted and needs no key. It is always
		// sent with isLogin true under 999984.
		JSONObject objParam;
		try {
			objParam = new JSONObject();
			objParam.put("acctno", Base64Util.encode(acctNo));
			objParam.put("custno", custNo);
			objParam.put("dcmttp", dcmtType);
			objParam.put("crcycd", crcyCode);
			HttpRequest request = new HttpRequest();
			request.addParam("body", objParam.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("cardInfo/queryCardInfos.do").toString());
			request.setRequestType(12);
			sendRequest(request, 999984, true, callback);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}
	
	
	/**
	 * 失业保险详细查询
	 */
	public void noJobDetail(String body, String kKey_local,
			String invokeId, boolean isLogin, RequestCallback callback) {
		HttpRequest request = new HttpRequest();
		// Detail query for noJob, whose code 92051 is the summary's 92050 plus one.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("socialins/v0/nojobDetail.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 92051, isLogin, callback);
	}
	
	
	/**
	 * 重置登录密码
	 */
	public void resetLpd(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Reset uses login/v0/resetlpd.do with code 1065, while updateLpd uses
		// security/v0/updatelpd.do with code 310.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/v0/resetlpd.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 1065, isLogin, callback);	
	}
	
	/**
	 * 工伤保险详细查询
	 */
	public void jobInjuryDetail(String body, String kKey_local,
			String invokeId, boolean isLogin, RequestCallback callback) {
		HttpRequest request = new HttpRequest();
		// Detail query for jobInjury, whose code 92061 is the summary's 92060 plus one.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("socialins/v0/jobInjuryDetail.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 92061, isLogin, callback);
	}

 	
    /**
     * 查询可清算银行信息
     */
	public void queryBankInfo(Context context,String currentVer,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Same JSON and same sendWithTimeout path as queryCardBinList, sent to bankinfo.do under
		// 90442. A build failure still sends the request without a body.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("public/transfer/v0/bankinfo.do").toString()); 
		JSONObject param =null;
		try {
			param = new JSONObject();
			param.put("currentVer", currentVer);
			param.put("channelCode", "EBANK");
			param.put("osType", "ADR");
			param.put("appVersion", AppUtil.getClientVersion(context));
			request.addParam("body", param.toString());
			request.setRequestType(12);
		} catch (Exception e) {
			 e.printStackTrace();
		}
		sendWithTimeout(request, 90442, isLogin, callback);
	}
	
	/**
	 * 关闭手势登录
	 */
	public void closeHandPin(Context context,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("ebank/handpin/close.do").toString());
		JSONObject param =null;
		try {
			param = new JSONObject();
			param.put("channelCode", "EBANK");
			param.put("osType", "ADR");
			param.put("appVersion", AppUtil.getAppVersion(context));
			request.addParam("body",param.toString());
			request.setRequestType(12);
			sendRequest(request, 2036, isLogin, callback);
		} catch (Exception e) {
			 
		}
		
	}
	 
	/**
	 * 以30秒超时发送请求，不设置共享的HttpClient
	 */
	public void sendWithTimeout(HttpRequest request, int requestCode, boolean isLogin, RequestCallback callback) {
		// Used by queryCardBinList, checkVersion, queryWealthProduct, queryBankInfo and
		// getBannerList. It sets the parser and the timeout but leaves the request's client as it
		// is.
		request.setParser(requestHandler);
		// 30000 here is shorter than the 45000 set in sendRequest, in the same unit.
		request.setTimeout(30000);
		// super.sendRequest is called explicitly so that the override below is bypassed; that
		// override would attach the shared HttpClient and reset the timeout to 45000.
		super.sendRequest(request, requestCode, isLogin, callback);
	}
	
	
	/**
	 * Drops the shared client. Requests already sent keep the client object they were given, and
	 * the next sendRequest builds a fresh one from HttpClientFactory.
	 */
	public void clearHttpClient() {
		httpClient = null;
	}

	/**
	 * Every endpoint method except the five that use sendWithTimeout ends here, including the ones
	 * reached through postToUrl and postToUrlWithTag.
	 */
	@Override	
	public void sendRequest(HttpRequest request, int requestCode, boolean isLogin, RequestCallback callback) {
		// The parser and timeout are set on each request right before sending, replacing anything
		// the caller had put on it.
		request.setParser(requestHandler);
		request.setTimeout(45000);
		
		// Lazy creation: the first request after construction, or after clearHttpClient, builds
		// the client, and all later ones reuse it.
		if (httpClient == null) {
			httpClient = HttpClientFactory.getInstance().createClient();
		}
		
		// Attached to each request so that BaseClient sends it with the shared connection client.
		request.setHttpClient(httpClient);
		super.sendRequest(request, requestCode, isLogin, callback);
	}

	/**
	 * 保存卡
	 */
	public void addCard(Context context,final CSApplication application,
			String opType,
			String cardNo,
			String cardType,
			String cardTag,
			String bankNo,
			String mobileNo,
			String smsCode,
			String cvv2,
			String expiredate,
			final String k,
			String bankName,
			String nickName,
			boolean isLogin,
			RequestCallback callback){
		// The card details, including cvv2 and the expiry date, are sent only inside the data
		// encrypted with k. Always sent with isLogin true under 888871.
		JSONObject objParam;
		try {
			objParam = new JSONObject();
			objParam.put("channelCode", "EBANK");
			objParam.put("osType", String.valueOf("ADR"));
			objParam.put("appVersion", AppUtil.getAppVersion(context));
			objParam.put("opType", opType);
			objParam.put("cardNo", cardNo);
			objParam.put("cardType", cardType);
			objParam.put("cardTag", cardTag);
			objParam.put("bankNo", bankNo);
			objParam.put("mobileNo", mobileNo);
			objParam.put("smsCode", smsCode);
			objParam.put("cvv2", cvv2);
			objParam.put("expiredate", expiredate);
			objParam.put("bankName", bankName);
			objParam.put("nickName", nickName);
			objParam.put("rocket",AppUtils.buildRequestId(application, "U","01"));
			
			JSONObject body=new JSONObject();
			String encStr = AppUtils.encryptRequest(objParam, k);
			body.put("data", encStr);
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v0/addCard.do").toString());
			request.setRequestType(12);
			sendRequest(request, 888871, true, callback);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}
	
	/**
	 * 重置交易密码
	 * @param cardNo
	 *            卡号
	 * @param pwd
	 *            加密后的密码
	 * @param aesPin
	 *            AES加密后的密码
	 * @param msgNo
	 *            短信交易流水号
	 * @param k
	 *            安全密钥
	 */
	public void resetTransPassword(Context context,
			final CSApplication application, String cardNo,
			String pwd, String aesPin, String msgNo, final String k,String NO,boolean isLogin,
			RequestCallback callback) {
		// voucherType is fixed at "799" here, whereas updateTradePassword takes it from its
		// caller. msgNo is sent as sv and NO as idNo, all encrypted with k.
		try {
			JSONObject param = new JSONObject();
			param.put("channelCode", "EBANK");
			param.put("osType", "ADR");
			param.put("appVersion", AppUtil.getClientVersion(context));
			param.put("cardNo", cardNo);
			param.put("npwd", pwd);
			param.put("AESpin", aesPin);
			param.put("voucherType", "799");
			param.put("sv", msgNo);
			param.put("idNo", NO);
			param.put("rocket",
					AppUtils.buildRequestId(application, "U", "01"));
			String encStr = AppUtils.encryptRequest(param, k);
			JSONObject body = new JSONObject();
			body.put("data", encStr);
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v0/resetTranspwd.do").toString());
			request.setRequestType(12);
			sendRequest(request, 999961, true, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * skey signs tBankId together with tCardNo and is placed inside the JSON before encryption
	 * with k. Sent with isLogin true under 899990; only JSONException is caught.
	 */
	public void queryAssetDetail(final CSApplication application,String tBankId,String tCardNo,
			String tProdId,String assetId,final String k,final Context context,String amtBody,String amntBound,boolean isLogin,final RequestCallback callback) {
		JSONObject param;
		try {
			param = new JSONObject();
			param.put("channelCode", "EBANK");
			param.put("osType", "ADR");
			param.put("appVersion", AppUtil.getAppVersion(context));
			param.put("idNo", tBankId);
			param.put("idType",tCardNo);
			param.put("assetCate",tProdId);
			param.put("assetId", assetId);
			param.put("balType", amtBody);
			param.put("tbalType", amntBound);
			param.put("rocket",AppUtils.buildRequestId(application, "U","01"));
			
			param.put("skey", ApiConfig.buildSignature(tBankId,tCardNo)); // 签名
			JSONObject body = new JSONObject();
			String encStr = AppUtils.encryptRequest(param, k);
			body.put("data", encStr);
			HttpRequest request = new HttpRequest();
			request.addParam("body", body.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("asset/getUserAssetDetials.do").toString());
			request.setRequestType(12);
			sendRequest(request, 899990, true, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除常用账户
	 * @param k
	 *            安全密钥
	 */
	public void deleteCommonAccount(final CSApplication application,
			final String k, String receiverName, String cardNo, String id,
			boolean isLogin, RequestCallback callback) {
		// Encrypted with k and sent with the caller's isLogin under 74192. Any exception is
		// printed and nothing is sent.
		try {
			JSONObject param = new JSONObject();
			param.put("receiverName", receiverName);/* 账户名称 */
			param.put("cardNo", cardNo);/* 卡号 */
			param.put("id", id);/* id */
			param.put("rocket",
					AppUtils.buildRequestId(application, "U", "01"));
			JSONObject body = new JSONObject();
			String encStr = AppUtils.encryptRequest(param, k);
			body.put("data", encStr);
			// 请求数据
			HttpRequest request = new HttpRequest();
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("transfer/v1/delNewCommonAccount.do").toString());
			request.addParam("body", body.toString());
			request.setRequestType(12);
			sendRequest(request, 74192, isLogin,callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据卡号查询开户行
	 */
	public void queryCardBin(final CSApplication application,String cardNo,
			String findModle,final String k,boolean isLogin,final RequestCallback callback) {
		// The build and the encryption sit in a try that only prints failures.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("transfer/v2/getCardBin.do").toString());
		try{
			JSONObject objparam = new JSONObject();
			objparam.put("cardNo", cardNo);
			objparam.put("findModle", findModle);
			objparam.put("rocket",
					AppUtils.buildRequestId(application, "U", "01"));

			String encStr5 = AppUtils.encryptRequest(objparam, k);
			JSONObject booooody = new JSONObject();
			booooody.put("data", encStr5);
			request.addParam("body", booooody.toString());
			request.setRequestType(12);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Runs in every case, so a failed build sends a request with neither a body nor a request
		// type.
		sendRequest(request, 74187, isLogin,callback);
	}
	
	/**
	 * 查询开户行账户
	 */
	public void queryAccount(final CSApplication application,String bankCode,
			String cityCode,String reserved,boolean isLogin,RequestCallback callback) {
		// Plain JSON with search_name always empty. As in queryCardBin, the send is outside the
		// try.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("transfer/v2/queryAccount.do").toString());
		try{
			JSONObject param = new JSONObject();
			param.put("bank_code", bankCode);
			param.put("city_code", cityCode);
			param.put("search_name", "");
			param.put("rocket",
					AppUtils.buildRequestId(application, "U", "01"));
			request.addParam("body", param.toString());
			request.setRequestType(12);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		sendRequest(request, 74189, isLogin,callback);
	}
	
	
	
	/**
	 * 交管罚单缴费记录查询
	 * 
	 * */
	public void queryUserPaymentRecords(String licenceno,int startIndex,
			String decidecode, String k, boolean isLogin,
			final RequestCallback callback) {

		
		// StartIndex is sent as a string made with + "", so 20 becomes "20", and PageSize is the
		// string "10". The JSON is encrypted with k.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/queryUserPaymentRecodes.do").toString());

		try {
			JSONObject objParam = new JSONObject();
			objParam.put("StartIndex", startIndex + "");
			objParam.put("PageSize", "10");
			objParam.put("driveLicenseNo", licenceno);
			objParam.put("decisionNo", decidecode);
			objParam.put("tpstype", "1");
			// skey signs the driving licence number with "1", not the decision number, even though
			// decisionNo is also sent.
			objParam.put("skey", ApiConfig.buildSignature(licenceno, "1"));
			System.out.println("request:" + objParam.toString());
			String encStr = AppUtils.encryptRequest(objParam, k);
			JSONObject body = new JSONObject();
			body.put("data", encStr);

			request.addParam("body", body.toString());
			request.setRequestType(12);

			sendRequest(request, 13606, isLogin,
					callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询驾驶证信息
	 */
	public void queryDriverLicenseInfo(String driveLicenseNo,String realName,String areaMark,
			String queryMark,String k,boolean isLogin,final RequestCallback callback) {
		// The four caller fields plus tpstype "1" and skey over the licence number are encrypted
		// with k. The send is inside the try, so a JSONException sends nothing.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/queryDriverLicenseInfo.do").toString());
		try {
			JSONObject objParam = new JSONObject();
			objParam.put("driveLicenseNo", driveLicenseNo);
			objParam.put("realName", realName);
			objParam.put("areaMark", areaMark);
			objParam.put("queryMark", queryMark);
			objParam.put("tpstype", "1");
			objParam.put("skey", ApiConfig.buildSignature(driveLicenseNo, "1"));
			System.out.println("request:" + objParam.toString());
			String encStr = AppUtils.encryptRequest(objParam, k);
			JSONObject body = new JSONObject();
			body.put("data", encStr);
			request.addParam("body", body.toString());
			request.setRequestType(12);
			sendRequest(request, 13608, isLogin, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除历史车辆信息
	 */
	public void removeHistoryCarInfo(String id,String carNo,String engineNo,String k,
			boolean isLogin,final RequestCallback callback) {
		// There is no tpstype or skey here, unlike the other encrypted traffic calls; only id,
		// carNo and engineNo are encrypted with k.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/removeHistoryCarInfo.do").toString());
		try {
			JSONObject objParam = new JSONObject();
			objParam.put("id", id);
			objParam.put("carNo", carNo);
			objParam.put("engineNo", engineNo);
			System.out.println("request:" + objParam.toString());
			String encStr = AppUtils.encryptRequest(objParam, k);
			JSONObject body = new JSONObject();
			body.put("data", encStr);
			request.addParam("body", body.toString());
			request.setRequestType(12);
			sendRequest(request, 13611, isLogin, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 企业养老保险详细查询
	 */
	public void endowEntDetail(String body, String kKey_local,
			String invokeId, boolean isLogin, RequestCallback callback) {
		// Detail query for endowEnt, whose code 92021 is the summary's 92020 plus one.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("socialins/v0/endowEntDetail.do").toString());
		request.addParam("body", body);
		request.setRequestType(12);
		sendRequest(request, 92021, isLogin, callback);
	}
	
	/**
	 * 查询用户绑定的车辆信息
	 */
	public void queryUserBoundCarsInfo(String driveLicenseNo,String k,boolean isLogin,
			final RequestCallback callback) {
		// Encrypts the licence number with tpstype "1" and the same skey form as
		// queryDriverLicenseInfo, under 13601.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/queryUserBoundCarsInfo.do").toString());
		try {
			JSONObject objParam = new JSONObject();
			objParam.put("driveLicenseNo", driveLicenseNo);
			objParam.put("tpstype", "1");
			objParam.put("skey", ApiConfig.buildSignature(driveLicenseNo, "1"));
			System.out.println("request:" + objParam.toString());
			String encStr = AppUtils.encryptRequest(objParam, k);
			JSONObject body = new JSONObject();
			body.put("data", encStr);
			request.addParam("body", body.toString());
			request.setRequestType(12);
			sendRequest(request, 13601, isLogin, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 查询S卡账户信息
	 */
	public void queryPersonInfo(String cardNo,
			Object obj,
			boolean isLogin,
			RequestCallback callback){
		// idtftp is fixed at "A" and the card number goes in idtfno. obj is attached with setTag
		// so that it travels with the request.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("LTTS0041Service.do").toString());
		try {
			JSONObject param = new JSONObject();
			param.put("idtftp", "A");
			param.put("idtfno", cardNo);
			param.put("CHANNELTYPE", "02");
			request.addParam("body", param.toString());
			// setTag sits inside the try, so if the JSON build fails the tag is not set either,
			// while the request is still sent.
			request.setTag(obj);
		} catch (Exception e) {
			
		} 
		request.setRequestType(12);
		sendRequest(request, 3035, isLogin, callback);
	}
	
	/**
	 * 查询S卡账户信息
	 */
	public void queryPersonInfoSimple(String cardNo,
			boolean isLogin,
			RequestCallback callback){
		// Delegates with a null tag, so the request carries no tag object.
		queryPersonInfo(cardNo,null, isLogin, callback);
	}
	
	/**
	 * 向指定地址发送请求
	 */
	public void postToUrl(String body,
			String url,
			int transcode,
			boolean isLogin,
			RequestCallback callback){
		// url is appended to baseUrl, so it must be a relative path; an absolute URL would be
		// joined onto the base. transcode becomes the request code.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append(url).toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, transcode, isLogin, callback);	
	}
	
	/**
	 * 向指定地址发送请求，请求码放入标记
	 */
	public void postToUrlWithTag(String body,
			String url,
			int tag,
			boolean isLogin,
			RequestCallback callback){
		// Every call uses request code 900001. The caller's tag integer is boxed and attached with
		// setTag, so the tag, not the code, tells these requests apart.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append(url).toString());
		request.addParam("body",body);
		request.setRequestType(12);
		request.setTag(Integer.valueOf(tag));
		sendRequest(request, 900001, isLogin, callback);	
	}
	
	/**
	 * 获取支付验证码接口
	 */
	public void getOrCancelPaymentSignal(String body,
			boolean isLogin,
			RequestCallback callback){
		// getOrCancelPaymentSignal (295) forwards the caller's body. queryPaymentSignalInfo (296)
		// builds its own signed JSON.
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("signal/getOrCancelpaymentSignal.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);
		sendRequest(request, 295, isLogin, callback);	
	}
	
	/**
     * 查询信号器信息接口
     */
	public void queryPaymentSignalInfo(String accNo,
			boolean isLogin,
			RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("signal/queryPaymentSignalInfo.do").toString());
		try {
			JSONObject param = new JSONObject();
			param.put("jyzh", accNo);
			// accNo + "" turns a null accNo into the string "null" for the signature. jyzh itself
			// is stored as null, which org.json removes from the object.
			param.put("sKey", ApiConfig.buildSignature(accNo+"", ""));
			request.addParam("body", param.toString());
			request.setRequestType(12);
			sendRequest(request, 296, isLogin, callback);	
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 交管用户登录并注册
	 * 
	 * */
	public void userLoadAndRegister(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		// The traffic calls with 136xx codes run from userLoadAndRegister 13600 through
		// removeHistoryCarInfo 13611. Some, such as this one, forward the caller's body; others,
		// such as queryUserBoundCarsInfo 13601 and queryIllegalityByPenaltyNo 13605, build
		// encrypted JSON.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/userLoadAndRegister.do").toString());
		request.addParam("body", body); 
		request.setRequestType(12);
		sendRequest(request, 13600, isLogin,callback);
	}
	
	/**
	 * 根据车辆信息查询违章
	 * 
	 * */
	public void queryIllegalityByCarInfo(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/queryIllegalityByCarInfo.do").toString());
		request.addParam("body", body); 
		request.setRequestType(12);
		sendRequest(request, 13602, isLogin,callback);
	}
	
	
	

	/**
	 * 交管罚单缴纳
	 * 
	 * */
	public void payTrafficPunishment(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/payTrafficPunishment.do").toString());
		request.addParam("body", body); 
		request.setRequestType(12);
		sendRequest(request, 13603, isLogin,callback);
	}
	

	/**
	 * 查询或添加车辆信息
	 * 
	 * */
	public void queryOrAddCarInfo(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/queryOrAddCarInfo.do").toString());
		request.addParam("body", body); 
		request.setRequestType(12);
		sendRequest(request, 13604, isLogin,callback);
	}
	
	
	/**
	 * 解除绑定的车辆
	 * 
	 * */
	public void removeBoundCars(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/removeBoundCars.do").toString());
		request.addParam("body",body);  
		request.setRequestType(12);
		sendRequest(request, 13607, isLogin,callback);
	}
	
	/**
	 * 查询历史车辆信息
	 * 
	 * */
	public void getHistoryCarInfo(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/getHistoryCarInfo.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);
		sendRequest(request, 13609, isLogin,callback);
	}
	
	
	
	/**
	 * 查询历史车主信息
	 * 
	 * */
	public void getHistoryLicenseNoInfo(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("traffic/getHistoryLicenseNoInfo.do").toString());
		request.addParam("body",body); 
		request.setRequestType(12);
		sendRequest(request, 13610, isLogin,callback);
	}

	/**
	 * 重新发送订单确认码
	 * 
	 * */
	public void resendOrderVerificationCode(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		// Posts to withdraw/reSendOrdeVerificationCode.do under 292, within the withdraw code
		// range 289 to 293.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("withdraw/reSendOrdeVerificationCode.do").toString());
		request.addParam("body",body);
		 
		request.setRequestType(12);
		sendRequest(request, 292, isLogin,callback);
	}

	/**
	 * 卡号查询
	 * 
	 **/
	public void searchCardNo(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		// The etc/search/ calls are searchCardNo (90447), searchCardInfoByCardNo (90445) and
		// searchCardDetail (90448). Each forwards the caller's body.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("etc/search/searchCardNo.do").toString());
		request.addParam("body",body);
		 
		request.setRequestType(12);
		sendRequest(request,90447, isLogin,callback);
	}
	
	
	/**
	 * 根据卡号查询卡信息
	 * 
	 * **/
	public void searchCardInfoByCardNo(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("etc/search/searchCardInforByCardNo.do").toString());
		request.addParam("body",body);
		 
		request.setRequestType(12);
		sendRequest(request, 90445, isLogin,callback);
	}
	
	
	/**
	 * 储值历史记录查询
	 * 
	 * **/
	public void searchCardDetail(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("etc/search/searchCardDetail.do").toString());
		request.addParam("body",body);
		 
		request.setRequestType(12);
		sendRequest(request, 90448, isLogin,callback);
	}
	
	
	/**
	 * 截留额度
	 * 
	 * **/
	public void bidCutPaymentApply(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		// The billAsserts/ calls use codes 320 to 323: queryProductInfo 320,
		// queryPayAmountForSecondPays 321, bidCutPaymentApply 322 and recordAndUpdateCustInfo 323.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("billAsserts/bidCutPaymentApply.do").toString());
		request.addParam("body",body);
		 
		request.setRequestType(12);
		sendRequest(request, 322, isLogin,callback);
	}
	
	/**
	 * 记录信息
	 * 
	 * **/
	public void recordAndUpdateCustInfo(String body,boolean isLogin,
			 final RequestCallback callback) { 
		
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("billAsserts/recodeAndUpdateCustInfo.do").toString());
		request.addParam("body",body);
		 
		request.setRequestType(12);
		sendRequest(request, 323, isLogin,callback);
	}
	
	
	/**
	 * 获取电子回单接口
	 */
	public void getTransReceipt(String body,boolean isLogin, RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Receipt request under trans/ with code 66666, forwarding the caller's body.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("trans/getTransReceipt.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);
		sendRequest(request, 66666, isLogin, callback);
	}
	
	/**
     * 扫码登录
     */
	public void scanCodeLogin(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// scanCodeLogin (2061) and commitScanCodeLogin (2062) both sit under loginv1/v0/ and
		// forward the caller's body.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("loginv1/v0/scanCodeLogin.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 2061, isLogin, callback);
	}
	/**
     * 提交扫码登录
     */
	public void commitScanCodeLogin(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("loginv1/v0/comitScanCodeLogin.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 2062, isLogin, callback);
	}
	
	/**
	 * 绑定会话手机号（短信验证）
	 */
	public void rebindSessionMobile(String body,boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// Same path as bindSessionMobile but with request code 1025 instead of 93012.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("transfer/bindSessionMobile.do").toString());
		request.addParam("body",body);
		request.setRequestType(12);		
		sendRequest(request, 1025, isLogin, callback);
	}
	
	/**
	 * 获取首页横幅列表
	 */
	public void getBannerList(boolean isLogin,RequestCallback callback){
		HttpRequest request = new HttpRequest();
		// A GET request with no body and no request type, sent through sendWithTimeout, so it gets
		// the 30000 timeout and not the shared client.
		request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("login/ToBannerList.do").toString());
		request.setPost(false);
		sendWithTimeout(request, 3010, isLogin, callback);
	}
	
	/**
	 * qp查询
	 */
	public void queryQp(Context context,boolean isLogin,RequestCallback callback){
		// Plain JSON identical to queryAte's, sent with isLogin true under 999960. Any exception
		// is printed and nothing is sent.
		try {
			JSONObject objParam = new JSONObject();
			objParam.put("channelCode", "EBANK");
			objParam.put("osType", "ADR");
			objParam.put("appVersion", AppUtil.getClientVersion(context));
			HttpRequest request = new HttpRequest();
			request.addParam("body", objParam.toString());
			request.setUrl(new StringBuilder(String.valueOf(baseUrl)).append("card/v0/qp.do").toString());
			request.setRequestType(12);
			sendRequest(request, 999960, true, callback);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
