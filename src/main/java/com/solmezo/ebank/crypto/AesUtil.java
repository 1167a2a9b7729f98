/*
 * Encrypts and decrypts byte arrays with AES through javax.crypto, defaulting to
 * AES/CBC/PKCS5Padding. Each byte[] key overload wraps the raw key with toAesKey and forwards to
 * the Key overload, and each overload without a transformation forwards with the default, so all
 * calls end in the two methods that build a Cipher. Both of those take their IV from the same
 * static iv, which is what lets decrypt reverse encrypt without the IV being passed along.
 */
package com.solmezo.ebank.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES 对称加解密算法 */
public class AesUtil {
	/**
	 * Its 16 characters give 16 UTF-8 bytes, the AES block size a CBC IV must match; a different
	 * length makes Cipher.init throw InvalidAlgorithmParameterException, and a different value
	 * stops earlier ciphertext from decrypting.
	 */
	static String iv = "PCNXSJYHJSNXSJYH";

	/**
	 * Wraps the raw bytes without checking their length; a key that is not 16, 24 or 32 bytes is
	 * rejected later by Cipher.init with InvalidKeyException.
	 */
	public static Key toAesKey(byte[] key) {
		return new SecretKeySpec(key, "AES");
	}

	public static byte[] encrypt(byte[] data, Key publicKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return encrypt(data, publicKey, "AES/CBC/PKCS5Padding");
	}

	/**
	 * A fresh Cipher is built on every call, so no cipher state carries between calls; because
	 * init always passes an IV, the transformation must be one that accepts an IV.
	 */
	public static byte[] encrypt(byte[] data, Key publicKey, String cipherAlgorithm) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher eCipher = Cipher.getInstance(cipherAlgorithm);
		eCipher.init(Cipher.ENCRYPT_MODE, publicKey, new IvParameterSpec(iv.getBytes("UTF-8")));
		return eCipher.doFinal(data);
	}

	public static byte[] encrypt(byte[] data, byte[] key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,NoSuchPaddingException {
		return encrypt(data, key, "AES/CBC/PKCS5Padding");
	}
	
	public static byte[] encrypt(byte[] data, byte[] key, String cipherAlgorithm) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return encrypt(data, AesUtil.toAesKey(key), cipherAlgorithm);
	}

	public static byte[] decrypt(byte[] data, Key key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return decrypt(data, key, "AES/CBC/PKCS5Padding");
	}

	/**
	 * Mirrors the encrypting path with the same IV and transformation; under PKCS5 padding a wrong
	 * key or damaged data usually shows up as BadPaddingException from doFinal.
	 */
	public static byte[] decrypt(byte[] data, Key key, String cipherAlgorithm) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher eCipher = Cipher.getInstance(cipherAlgorithm);
		eCipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv.getBytes("UTF-8")));
		return eCipher.doFinal(data);
	}

	public static byte[] decrypt(byte[] data, byte[] key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,NoSuchPaddingException {
		return decrypt(data, key, "AES/CBC/PKCS5Padding");
	}
	
	public static byte[] decrypt(byte[] data, byte[] key, String cipherAlgorithm) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return decrypt(data, AesUtil.toAesKey(key), cipherAlgorithm);
	}
}
