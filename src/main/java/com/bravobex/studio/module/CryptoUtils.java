/*
 * digest throws on failure while encrypt prints the trace and returns null; hash is another name
 * for digest.
 */
package com.bravobex.studio.module;

import com.solmezo.ebank.crypto.AesUtil;
import com.solmezo.ebank.crypto.HexStringUtil;
import com.solmezo.ebank.util.AppUtils;

import java.security.MessageDigest;

/**
 * Values shared with the server. digest: SHA-256 of the UTF-8 text as upper-case hex (one way).
 * encrypt/decrypt: AesUtil (AES/CBC/PKCS5Padding, AesUtil's IV) under the fixed app key APP_KEY,
 * cipher text as upper-case hex; decrypt reads hex of either case.
 */
public class CryptoUtils {

	private static final String APP_KEY = "APP_KEY_16_BYTES";

	public static String digest(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			// SHA-256 is always 32 bytes, so the hex is always 64 characters; the catch only turns
			// checked exceptions into an unchecked one.
			return HexStringUtil.toHexString(md.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String hash(String text) {
		return digest(text);
	}

	public static String encrypt(String text) {
		try {
			// With PKCS5 padding the cipher text is whole 16-byte blocks: a 5-byte text gives one
			// block, 32 hex characters, and a 16-byte text gives two, 64.
			return HexStringUtil.toHexString(AesUtil.encrypt(text.getBytes("UTF-8"), APP_KEY.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String decrypt(String text) {
		return AppUtils.decrypt(text, APP_KEY);
	}
}
