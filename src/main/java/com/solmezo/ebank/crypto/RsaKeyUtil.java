/*
 * Builds RSA public keys from a modulus and an exponent, and runs a cipher over input in
 * fixed-size blocks. toPublicKey reads a hex modulus and pairs it with exponent 0x10001 (65537).
 * createPublicKey wraps any failure in IllegalStateException.
 */
package com.solmezo.ebank.crypto;

import org.apache.commons.lang3.ArrayUtils;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/** 创建RSA公钥 */
public class RsaKeyUtil {
	/** 根据Modulus 生成RSA公钥 */
	public static RSAPublicKey toPublicKey(String publicKeyModulus) {
		return createPublicKey(new BigInteger(publicKeyModulus, 16), new BigInteger("10001", 16));
	}

	/** 根据Modulus和exponent生成RSA公钥 */
	public static RSAPublicKey createPublicKey(BigInteger modulus, BigInteger exponent) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			RSAPublicKeySpec pubKeySpec = new RSAPublicKeySpec(modulus, exponent);
			return (RSAPublicKey) keyFactory.generatePublic(pubKeySpec);
		} catch (Exception e) {
			throw new IllegalStateException("cannot build public key by modulus and exponent", e);
		}
	}

	/** 分块加密 */
	public static byte[] doFinalInBlocks(byte[] sourceByte, Cipher cipher) throws CloneNotSupportedException, BadPaddingException, IllegalBlockSizeException {
		// Every 128-byte slice gets its own doFinal, and the outputs are concatenated, so 300
		// bytes give slices of 128, 128 and 44. Each ciphertext block is also printed as hex to
		// standard output. Empty input returns null.
		int blockSize =  128;
        byte[] doFinal = null;
        int offset = 0;
        while (offset < sourceByte.length) {
        	byte[] b1 = cipher.doFinal(ArrayUtils.subarray(sourceByte, offset, Math.min(sourceByte.length, offset + blockSize)));
        	System.out.println(HexStringUtil.toHexString(b1));
			doFinal = ArrayUtils.addAll(doFinal, b1);
			offset += blockSize;
        }
        return doFinal;
	}
}
