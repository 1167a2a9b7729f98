/*
 * Encodes the content into a bit matrix, copies it row by row into an ARGB pixel array, builds a
 * bitmap from that array, optionally paints the logo over the centre, then saves the bitmap. Any
 * exception along the way, from encoding, bitmap creation or file writing, is printed and turns
 * into false.
 */
package com.solmezo.ebank.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws a QR code image, with an optional logo in its centre, and writes it to a file.
 */
public class QrCodeUtil {

	// 内容编成 width x height 的二维码，logo 居中占五分之一宽，写入 filePath；成功返回 true
	public static boolean createQrCode(String content, int width, int height, Bitmap logo, String filePath) {
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			// High error correction keeps the code readable under the logo.
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			// Row-major: the pixel at (x, y) sits at y * width + x, and only the requested width
			// by height is read from the matrix.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			if (logo != null) {
				// For a 500 x 500 code the logo fills 100 x 100 starting at (200, 200); the null
				// source rect scales the whole logo into that square.
				int logoSize = width / 5;
				int left = (width - logoSize) / 2;
				int top = (height - logoSize) / 2;
				new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
			}
			File file = new File(filePath);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			FileOutputStream out = new FileOutputStream(file);
			try {
				// Saved as JPEG at full quality whatever the file name says; the stream is closed
				// even when compress fails.
				return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
