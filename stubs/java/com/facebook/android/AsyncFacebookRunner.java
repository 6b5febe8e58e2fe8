// Stand-in for the Facebook Android SDK's AsyncFacebookRunner (sign-in service not available here).
package com.facebook.android;

import android.os.Bundle;

/**
 * Answers every request at once with {"id":"…"}; no network. Keeps what the last request sent.
 */
public class AsyncFacebookRunner {

	public static String lastGraphPath;
	public static Bundle lastParameters;

	public interface RequestListener {
		public void onComplete(String response, Object state);
		public void onFacebookError(FacebookError e, Object state);
	}

	private Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	public void request(String graphPath, RequestListener listener) {
		request(graphPath, new Bundle(), "GET", listener, null);
	}

	public void request(String graphPath, Bundle parameters, String httpMethod, RequestListener listener, Object state) {
		if (!fb.isSessionValid()) {
			listener.onFacebookError(new FacebookError("No valid session"), state);
			return;
		}
		lastGraphPath = graphPath;
		lastParameters = parameters;
		listener.onComplete("{\"id\":\"" + graphPath.replace('/', '-') + "-" + System.currentTimeMillis() + "\"}", state);
	}
}
