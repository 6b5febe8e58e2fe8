package com.renvibex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AndroidInternet {

	/**
	 * True when the active network is connected.
	 */
	public static boolean isAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = (cm != null) ? cm.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}

	/**
	 * Follows a download: begin, progress (bytes read so far, total), then end or error.
	 */
	public interface OnDownloadUpdateListener {
		public void downloadBegin();
		public void downloadProgress(int actual, int total);
		public void downloadError(Exception e);
		public void downloadEnd();
	}
}
