/*
 * Encrypts a short text with raw RSA under a key built from a hex modulus. The text is first laid
 * out as a fixed 128-byte message, and the result is returned through HexEncoder.
 */
package com.solmezo.ebank.crypto;

import android.app.Activity;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaPadEncryptor {
	/** rsa exponent */
	private static String PUBLIC_EXPONENT = "65537"; 
	
	public static String encrypt(String plainText, String publicKeyModulus, Activity activity) throws CloneNotSupportedException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException  {
		RSAPublicKey publicKey = RsaKeyUtil.toPublicKey(publicKeyModulus);
		// 填充由下面手动完成
		Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);

		// 两位长度前缀 + 明文，再用 F 补足 128 位
		char[] amount = "0123456789ABCDEFG".toCharArray();
		// The length becomes one character from the table, left-padded to two: "123456" gives
		// "06", and 120 F's then fill the message to 128 bytes, a single RSA block. A text longer
		// than 16 characters indexes past the table and throws ArrayIndexOutOfBoundsException.
		String msg = StringUtils.padLeft("" + amount[plainText.length()], 2, "0") + plainText;
		int padLength = 128 - msg.length(); 
		for (int i = 0; i < padLength; i++) {
			msg += "F";
		}
		
		byte[] doFinal =
			RsaKeyUtil.doFinalInBlocks(msg.getBytes(), cipher);
		String encodedString = HexEncoder.encode(doFinal);
		
		return encodedString;
	}
}
