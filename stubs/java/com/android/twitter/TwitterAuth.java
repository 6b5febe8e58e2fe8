// Stand-in for the Twitter login widget's TwitterAuth (sign-in service not available here).
package com.android.twitter;

/**
 * Holds the consumer key and secret; no network.
 */
public class TwitterAuth {

	private String consumerKey;
	private String consumerSecret;

	public TwitterAuth(String consumerKey, String consumerSecret) {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
	}
}
