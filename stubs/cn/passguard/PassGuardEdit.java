// Stands in for the PassGuard secure keyboard widget (cn.passguard.PassGuardEdit): an EditText that keeps the typed text.
package cn.passguard;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * What the field sends and compares (a bank-server stand-in recomputes or inverts these):
 * <ul>
 * <li>getOutput1() = lowercase hex of AES/ECB/PKCS5Padding(key, UTF-8 bytes of the text), where
 * key = SHA-256(UTF-8 bytes of the cipher key given to setCipherKey; "" when none was given), a
 * 32-byte AES-256 key. The text is what was typed (getText()).</li>
 * <li>getOutput2() = lowercase hex of SHA-256(UTF-8 bytes of the text); it does not depend on the
 * cipher key.</li>
 * <li>getOutput3() = number of characters typed.</li>
 * <li>getPassLevel()[0] = 0 under 6 characters; otherwise the number of character classes present
 * (digits, letters, others), but 1 at most when there is no letter.</li>
 * </ul>
 * The public key, encrypt flag, key reorder mode and numeric-pad choice are only kept.
 */
public class PassGuardEdit extends EditText {

	/** Keys in their usual order. */
	public static int a = 0;
	/** Keys shuffled. */
	public static int b = 1;

	private String cipherKey = "";
	private String publicKey;
	private boolean encrypt;
	private boolean buttonPress;
	private int reorder = a;
	private int maxLength;
	private boolean numberPad;
	private boolean keyboardShown;

	public PassGuardEdit(Context context) {
		super(context);
	}

	public PassGuardEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PassGuardEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setCipherKey(String cipherKey) {
		this.cipherKey = cipherKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public void setEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
	}

	public void setButtonPress(boolean buttonPress) {
		this.buttonPress = buttonPress;
	}

	public void setReorder(int reorder) {
		this.reorder = reorder;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	/** Numeric pad (true) or full keyboard. */
	public void a(boolean numberPad) {
		this.numberPad = numberPad;
	}

	/** Sets the keyboard up once the field is configured; there is no keyboard to build here. */
	public void c() {
	}

	/** Whether the keyboard is shown: it shows while the field has focus. */
	public boolean d() {
		return keyboardShown;
	}

	/** Hides the keyboard. */
	public void b() {
		keyboardShown = false;
	}

	public void hideKeyboard() {
		b();
	}

	/** Clears what was typed. */
	public void e() {
		setText("");
	}

	public void clear() {
		e();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		keyboardShown = focused;
	}

	public String getOutput1() {
		try {
			byte[] key = sha256((cipherKey == null ? "" : cipherKey).getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			return hex(cipher.doFinal(plainText().getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String getOutput2() {
		return hex(sha256(plainText().getBytes(StandardCharsets.UTF_8)));
	}

	public int getOutput3() {
		return plainText().length();
	}

	public int[] getPassLevel() {
		String text = plainText();
		if (text.length() < 6) {
			return new int[] { 0 };
		}
		boolean digit = false, letter = false, other = false;
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch >= '0' && ch <= '9') {
				digit = true;
			} else if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
				letter = true;
			} else {
				other = true;
			}
		}
		int classes = (digit ? 1 : 0) + (letter ? 1 : 0) + (other ? 1 : 0);
		return new int[] { letter ? classes : Math.min(classes, 1) };
	}

	private String plainText() {
		return getText() == null ? "" : getText().toString();
	}

	private static byte[] sha256(byte[] data) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte x : bytes) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}
}
