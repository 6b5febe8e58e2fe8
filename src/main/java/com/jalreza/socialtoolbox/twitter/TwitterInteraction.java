/*
 * Twitter implementation of the social interaction contract, using the asynchronous twitter4j
 * client. The constructor configures the client with the consumer key and a fixed access token
 * from ApiKeyTools. Status updates are therefore made with those credentials, with no login step
 * here. Posting returns at once. Later, TwitterListener broadcasts a posted event for the TW
 * service type on success, or only logs the error on failure.
 */
package com.jalreza.socialtoolbox.twitter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.twitter.TwitterAuth;
import com.jalreza.socialtoolbox.common.manager.SessionEventManager;
import com.jalreza.socialtoolbox.service.AbstractSocialInteraction;
import com.jalreza.socialtoolbox.service.SocialInteractionInterface;
import com.jalreza.socialtoolbox.utils.ApiKeyTools;

import twitter4j.AsyncTwitter;
import twitter4j.AsyncTwitterFactory;
import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.TwitterAdapter;
import twitter4j.TwitterException;
import twitter4j.TwitterMethod;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterInteraction extends AbstractSocialInteraction implements SocialInteractionInterface {

	private AsyncTwitter twitter;
	/**
	 * This listener is attached to the client in the constructor, and results of calls made
	 * through twitter arrive here.
	 */
	TwitterListener listener = new TwitterListener();
	private TwitterAuth twitterAuth;

	public TwitterInteraction(Activity mActivity) {
		super(mActivity);
		ConfigurationBuilder cb = new ConfigurationBuilder();
		cb.setDebugEnabled(true).setOAuthConsumerKey(ApiKeyTools.TWITTER_CONSUMER_KEY)
				.setOAuthConsumerSecret(ApiKeyTools.TWITTER_CONSUMER_SECRET)
				.setOAuthAccessToken(ApiKeyTools.TWITTER_OAUTH_ACCESS_TOKEN)
				.setOAuthAccessTokenSecret(ApiKeyTools.TWITTER_OAUTH_ACCESS_TOKEN_SECRET);
		twitter = new AsyncTwitterFactory(cb.build()).getInstance();
		twitter.addListener(listener);
		twitterAuth = new TwitterAuth(ApiKeyTools.TWITTER_CONSUMER_KEY, ApiKeyTools.TWITTER_CONSUMER_SECRET);
	}
	
	public AsyncTwitter getTwitter() {
		return twitter;
	}

	/**
	 * A client passed here does not get the listener attached by this method, so its results do
	 * not reach TwitterListener unless the caller adds it.
	 */
	public void setTwitter(AsyncTwitter twitter) {
		this.twitter = twitter;
	}
	
	public TwitterAuth getTwitterAuth() {
		return twitterAuth;
	}

	public void setTwitterAuth(TwitterAuth twitterAuth) {
		this.twitterAuth = twitterAuth;
	}

	@Override
	public void postOnWallDialog() {

	}

	@Override
	public void postOnWall(String from, String message, byte[] picture) {
		Log.d("MDBLOG", "Posting on twitter");
		// Only message is sent, as the status text; from and picture are ignored.
		twitter.updateStatus(new StatusUpdate(message));
	}

	/**
	 * Does nothing, and the client already carries an access token from the constructor.
	 */
	@Override
	public void login(int requestCode, int resultCode, Intent data) {

	}
	
	public class TwitterListener extends TwitterAdapter {
		@Override
		public void updatedStatus(Status status) {
	        Log.d("MDBLOG","Posted on twitter");
	        SessionEventManager.onPostedMessage(ApiKeyTools.TYPE_SERVICE_TWITTER);
	    }
		@Override
		public void onException(TwitterException ex, TwitterMethod method) {
			Log.e("MDBLOG", "ERROR on twitter :"+ex.getMessage());

			// Failures broadcast nothing through SessionEventManager, so listeners waiting for a
			// posted event get no signal.
			super.onException(ex, method);
		}

	}

}
