/*
 * Holds static service settings and builds request signatures by digesting the request number,
 * request time, an optional suffix and a fixed salt.
 */
package com.solmezo.ebank.network;

import com.bravobex.studio.module.CryptoUtils;

public class ApiConfig {

	public static boolean enabled = false;
	public static String servicePhone = "4000000000";
	public static String userName = "USER_NAME_PLACEHOLDER";
	public static String password = "PASSWORD_PLACEHOLDER";
	public static String customerId = "CUSTOMER_ID_PLACEHOLDER";
	public static boolean testMode = false;
	
	public static String buildSignature(String reqno, String reqTime){
		return CryptoUtils.digest(reqno + reqTime + "SIGN_SALT_PLACEHOLDER");
	}
	
	public static String buildSignatureWithSuffix(String reqno, String reqTime, String suffix){
		// The suffix goes between reqTime and the salt, and the digest changes with the order of
		// its inputs.
		return CryptoUtils.digest(reqno + reqTime + suffix + "SIGN_SALT_PLACEHOLDER");
	}
}
