/*
 * Computes an MD5 digest and writes its 16 bytes as 32 uppercase hex characters; the String
 * overload hashes the text's UTF-8 bytes.
 */
package com.solmezo.ebank.crypto;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String md5Hex(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		return md5Hex(str.getBytes("utf-8"));
	}

	public static String md5Hex(byte[] bytes) throws NoSuchAlgorithmException {
	    char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8','9', 'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			MessageDigest md = MessageDigest.getInstance("MD5"); 
			md.update(bytes);
			byte tmp[] = md.digest(); 
			char str[] = new char[16 * 2];
			int k = 0; 
			for (int i = 0; i < 16; i++) { 
				byte byte0 = tmp[i]; 
				// The byte is sign-extended to int, and the mask keeps only the high nibble: 0xAB
				// becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA, and masks to 0xA.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf]; 
				str[k++] = hexDigits[byte0 & 0xf]; 
			} 
			return new String(str);
		} catch (Exception e) {
			Log.e("com.example.Util.MD5", "get md5 str error!");
			// This rethrows the same exception after logging it, so callers still receive
			// NoSuchAlgorithmException.
			throw e;
		}
	}
}
