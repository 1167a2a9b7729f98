/*
 * decode(encode(s)) returns s for any text, since both directions use the same UTF-8 charset.
 */
package com.bravobex.studio.module;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of UTF-8 text on one line (no line breaks), and back.
 */
public class Base64Util {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
	}

	public static String decode(String text) {
		return new String(Base64.decode(text, Base64.DEFAULT), UTF8);
	}
}
