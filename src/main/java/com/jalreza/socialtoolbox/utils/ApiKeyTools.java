/*
 * Holds the app keys and service type tags used across the toolbox, and computes the Facebook key
 * hash from the app's signing certificates.
 */
package com.jalreza.socialtoolbox.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApiKeyTools {

	public static String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	public static String TWITTER_OAUTH_ACCESS_TOKEN = "YOUR_TWITTER_OAUTH_ACCESS_TOKEN";
	public static String TWITTER_OAUTH_ACCESS_TOKEN_SECRET = "YOUR_TWITTER_OAUTH_ACCESS_TOKEN_SECRET";

	/**
	 * TYPE_SERVICE_FB and TYPE_SERVICE_TWITTER are the service tags passed to SessionEventManager
	 * listeners.
	 */
	public static final String TYPE_SERVICE_KEY = "TYPE_SERVICE";
	public static final String TYPE_SERVICE_FB = "FB";
	public static final String TYPE_SERVICE_TWITTER = "TW";

	/**
	 * Hashes each signing certificate with a SHA digest, Base64-encodes the result and logs it.
	 * Returns null when the package lookup fails or the digest algorithm is unavailable.
	 */
	public static String getRealFacebookApiKeyHash(Activity act) {
		String keyHash = null;
		PackageInfo info;
		try {
			info = act.getPackageManager().getPackageInfo(act.getPackageName(), PackageManager.GET_SIGNATURES);
			// With several signatures, each hash is logged, but keyHash is overwritten each time,
			// so only the last one is returned.
			for (Signature signature : info.signatures) {
				MessageDigest md;
				md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				Log.i("HASH", keyHash);
			}
		} catch (PackageManager.NameNotFoundException e) {
			keyHash = null;
		} catch (NoSuchAlgorithmException e) {
			keyHash = null;
		}

		return keyHash;
	}
}
