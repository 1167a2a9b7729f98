/*
 * Reads a whole asset file into a String, returning null when it cannot be opened or read.
 */
package com.solmezo.ebank.city;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ChildItem {

	// 读取 assets 中的文件内容，失败时返回 null
	public static String readAssetFile(Context context, String file) {

		InputStream in = null;
		String result = null;
		try {
			in = context.getAssets().open(file);
			if (in != null) {
				// Copies in 1 KB chunks until read returns -1, so a 2500-byte file takes reads of
				// 1024, 1024 and 452 bytes.
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				int count = 0;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				in.close();
				out.close();
				// Decodes with the platform default charset, which is UTF-8 on Android.
				result = new String(out.toByteArray());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;

	}

}
