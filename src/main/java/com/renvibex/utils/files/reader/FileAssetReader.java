/*
 * Reads an asset in 4096-byte chunks and decodes all the bytes as UTF-8 only at the end, so
 * multi-byte characters split across chunks stay whole.
 */
package com.renvibex.utils.files.reader;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileAssetReader {

	/**
	 * The asset's whole text, read as UTF-8.
	 */
	public static String read(AssetManager assets, String fileName) throws IOException {
		InputStream in = assets.open(fileName);
		try {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				text.write(buffer, 0, n);
			return text.toString("UTF-8");
		} finally {
			// Runs even when a read fails, so the stream is always closed.
			in.close();
		}
	}
}
