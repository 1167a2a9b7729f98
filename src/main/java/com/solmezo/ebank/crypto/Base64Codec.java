/*
 * Encodes bytes with Android's standard Base64 alphabet; NO_WRAP leaves out the line breaks that
 * DEFAULT would insert.
 */
package com.solmezo.ebank.crypto;

import android.util.Base64;

/**
 * Base64 text of binary data (cipher output), on one line.
 */
public class Base64Codec {

	public String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
