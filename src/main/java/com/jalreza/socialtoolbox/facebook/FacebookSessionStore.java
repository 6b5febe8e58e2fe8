/*
 * Persists a Facebook session's access token and expiry in a private SharedPreferences file and
 * later loads them back into a session. getFacebook creates the process's single Facebook client
 * for the app id on first use; it is synchronized, so concurrent first calls build only one. save
 * and restore act on whatever session they are given.
 */
package com.jalreza.socialtoolbox.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;
import com.jalreza.socialtoolbox.utils.ApiKeyTools;

/**
 * Keeps the Facebook session (access token and expiry) in SharedPreferences, and one Facebook
 * client shared by the process.
 */
public class FacebookSessionStore {

	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String KEY = "facebook-session";

	private static Facebook mFacebook;

	public static synchronized Facebook getFacebook() {
		if (mFacebook == null)
			mFacebook = new Facebook(ApiKeyTools.FACEBOOK_APP_ID);
		return mFacebook;
	}

	public static boolean save(Facebook session, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, session.getAccessToken());
		editor.putLong(EXPIRES, session.getAccessExpires());
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}

	/**
	 * True when the restored session is valid.
	 */
	public static boolean restore(Facebook session, Context context) {
		SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		// With nothing saved, the token is null and the expiry 0, so the result then rests on
		// isSessionValid alone.
		session.setAccessToken(savedSession.getString(TOKEN, null));
		session.setAccessExpires(savedSession.getLong(EXPIRES, 0));
		return session.isSessionValid();
	}
}
