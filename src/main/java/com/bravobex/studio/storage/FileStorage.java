/*
 * One instance resolves every path against the external storage root; getFile readies the folder
 * for writing, the exists checks tell folders from files, and readBytes loads a whole file into
 * memory.
 */
package com.bravobex.studio.storage;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Files under the external storage root, named by paths such as "/solmezo/img/qr.jpg".
 */
public class FileStorage {

	private static final FileStorage instance = new FileStorage();

	public static FileStorage getInstance() {
		return instance;
	}

	/** The file at path; its folder is created if missing, so the file can be written. */
	public File getFile(String path) {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		// mkdirs creates every missing folder on the way; its result is not checked, so an
		// existing folder is fine.
		file.getParentFile().mkdirs();
		return file;
	}

	public boolean dirExists(String path) {
		return new File(Environment.getExternalStorageDirectory(), path).isDirectory();
	}

	public boolean fileExists(String path) {
		return new File(Environment.getExternalStorageDirectory(), path).isFile();
	}

	/** The whole content of file; null when it cannot be read. */
	public byte[] readBytes(File file) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read gives -1 at end of file; only n bytes of each chunk are copied, so a short last
			// chunk adds no stray bytes.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			// A missing file throws FileNotFoundException, an IOException, so it also ends here as
			// null.
			return null;
		} finally {
			// Closed on every path; a failure to close is only printed and does not change the
			// result.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
