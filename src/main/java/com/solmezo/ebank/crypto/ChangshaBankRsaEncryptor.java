/*
 * Encrypts text with the RSA public key of an X.509 certificate bundled as a raw resource, and
 * returns the result through Base64Codec. getInstance builds the single instance and its cipher on
 * first use, and encrypt reuses that cipher on every later call. The UTF-8 bytes are cut into
 * 100-byte chunks, and each chunk is encrypted on its own with PKCS#1 padding, so the output holds
 * one RSA block per chunk.
 */
package com.solmezo.ebank.crypto;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.com.solmezo.R;

import org.apache.commons.lang3.ArrayUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ChangshaBankRsaEncryptor {
	private static ChangshaBankRsaEncryptor instance = null;
	private Cipher cipher;
	
	/**
	 * If initCipher throws, the error is only logged and the instance keeps no cipher; later calls
	 * return that same instance without trying to initialize again.
	 */
	public static ChangshaBankRsaEncryptor getInstance(Application app) {
		if (instance == null) {
			instance = new ChangshaBankRsaEncryptor();
			try {
				instance.initCipher(app);
			} catch (Exception e) {
				Log.e("TAG", "init the cer ERROR!", e);
			}
		}
		return instance;
	}
	private ChangshaBankRsaEncryptor() {}
	
	private void initCipher(Application app) throws InvalidKeyException, NoSuchAlgorithmException, CertificateException, NoSuchPaddingException {
		Context context = app.getBaseContext();
		InputStream cerStream = context.getResources().openRawResource(R.raw.bankofchangsha);
		PublicKey pubKey = CertificateFactory.getInstance("X.509").generateCertificate(cerStream).getPublicKey();
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
	}
	
	public String encrypt(String jsonText) throws UnsupportedEncodingException, CloneNotSupportedException, BadPaddingException, IllegalBlockSizeException {
		byte[] sourceByte = jsonText.getBytes("UTF-8");
        byte[] b = null;
        int offset = 0;
        // 每 100 字节分块加密后拼接
        while (offset < sourceByte.length) {
        	// subarray clamps the end index to the array length, so 250 bytes give the chunks
        	// 0–100, 100–200 and 200–250, which makes three RSA blocks; empty text skips the loop,
        	// and null is passed to encode.
        	byte[] b1 = cipher.doFinal(ArrayUtils.subarray(sourceByte, offset, offset + 100));
			b = ArrayUtils.addAll(b, b1);
			offset += 100;
        }
        return new Base64Codec().encode(b);
	}
}
