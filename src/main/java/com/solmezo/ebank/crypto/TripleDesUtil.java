/*
 * Encrypts a string with Triple DES (DESede) and returns the ciphertext as uppercase hex.
 * encryptToHex registers the BouncyCastle provider, encodes the text in the platform default
 * charset and hands it to desEncrypt. The plain "DESede" transformation leaves the mode and
 * padding to the provider.
 */
package com.solmezo.ebank.crypto;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesUtil {
	/**
	 * des 三重
	 */
	public static String encryptToHex(String des, byte[] key) {
		// This runs on every call; once BouncyCastle is installed, addProvider returns -1 and
		// changes nothing.
		Security.addProvider(new BouncyCastleProvider());
		byte[] BCcolor = des.getBytes();
		return toHex(desEncrypt(key, BCcolor));
		
	}
	public static String toHex(byte[] in) {
		String result = "";
		for (int i = 0; i < in.length; i++) {
			// Masking with 0xff keeps negative bytes from turning into eight hex digits, and a
			// single digit gets a leading zero.
			String hex = Integer.toHexString(in[i] & 0xff);
			if (hex.length() == 1) {
				result += "0"+hex;
			} else {
				result += hex;
			}
			
		}
		return result.toUpperCase();
	}
	public static byte[] desEncrypt(byte[] keyData, byte[] inputData) {
		try {
			SecretKeySpec key = new SecretKeySpec(keyData, "DESede");
			Cipher cipher = Cipher.getInstance("DESede");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			
			byte[] outputData = cipher.doFinal(inputData);
			return outputData;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure is printed and comes back as null rather than as an exception.
		return null;
	}
	
}
