package com.gb.android.adj.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.renvibex.utils.AndroidInternet;

public class InternetUtils {

	/**
	 * GETs the url and returns its body, reporting the bytes read to the listener. Returns null
	 * after listener.downloadError when the download fails.
	 */
	public static String downloadJSON(String url, AndroidInternet.OnDownloadUpdateListener listener) {
		try {
			listener.downloadBegin();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			int total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
				listener.downloadProgress(body.size(), total);
			}
			in.close();
			listener.downloadEnd();
			return body.toString("UTF-8");
		} catch (Exception e) {
			listener.downloadError(e);
			return null;
		}
	}
}
