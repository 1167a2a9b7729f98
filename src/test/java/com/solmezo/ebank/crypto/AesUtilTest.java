/*
 * Checks AesUtil's round trip. Data encrypted with a key comes back unchanged from decrypt with
 * toAesKey of that key, and the sealed bytes differ from the plain ones. Decrypting with another
 * sixteen-byte key must throw BadPaddingException.
 */
package com.solmezo.ebank.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.Arrays;

import javax.crypto.BadPaddingException;

import org.junit.Test;

public class AesUtilTest {
	private static final byte[] KEY = "0123456789abcdef".getBytes();

	@Test
	public void encryptThenDecryptGivesTheDataBack() throws Exception {
		byte[] data = "{\"custNo\":\"1001\",\"amount\":\"12.50\"}".getBytes("UTF-8");
		byte[] sealed = AesUtil.encrypt(data, KEY);
		assertFalse(Arrays.equals(data, sealed));
		assertArrayEquals(data, AesUtil.decrypt(sealed, AesUtil.toAesKey(KEY)));
	}

	@Test
	public void anotherKeyDoesNotOpenIt() throws Exception {
		byte[] sealed = AesUtil.encrypt("secret payload".getBytes("UTF-8"), KEY);
		try {
			AesUtil.decrypt(sealed, "fedcba9876543210".getBytes());
			// Runs only when decrypt returns normally with the other key.
			fail("a wrong key must not decrypt");
		} catch (BadPaddingException expected) {
		}
	}
}
