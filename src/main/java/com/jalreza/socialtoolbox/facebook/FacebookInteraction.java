/*
 * Facebook implementation of the social interaction contract, posting through the Facebook SDK.
 * The constructor reuses the Facebook object kept by FacebookSessionStore if there is one;
 * otherwise it builds a new one from the app id. It then wraps that object in an async runner.
 * Both posting paths end in WallPostRequestListener, which broadcasts a posted event for the FB
 * service type through SessionEventManager.
 */
package com.jalreza.socialtoolbox.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.jalreza.socialtoolbox.common.manager.SessionEventManager;
import com.jalreza.socialtoolbox.service.AbstractSocialInteraction;
import com.jalreza.socialtoolbox.service.SocialInteractionInterface;
import com.jalreza.socialtoolbox.utils.ApiKeyTools;

public class FacebookInteraction extends AbstractSocialInteraction implements SocialInteractionInterface {

	private Facebook mFacebook;
	private AsyncFacebookRunner mAsyncRunner;

	public FacebookInteraction(Activity activity) {
		super(activity);
		this.mFacebook = FacebookSessionStore.getFacebook();
		if (this.mFacebook == null){
			this.mFacebook = new Facebook(ApiKeyTools.FACEBOOK_APP_ID);
		}
		// The runner keeps this Facebook instance, and setFacebook later replaces only mFacebook,
		// not the instance the runner uses.
		mAsyncRunner = new AsyncFacebookRunner(mFacebook);
	}

	public Facebook getFacebook() {
		return mFacebook;
	}

	public void setFacebook(Facebook mFacebook) {
		this.mFacebook = mFacebook;
	}

	@Override
	public void postOnWallDialog() {
		mFacebook.dialog(getmActivity(), "feed", new PostDialogListener());
	}

	@Override
	public void postOnWall(String from, String message, byte[] picture) {
		Bundle params = new Bundle();
		params.putString("from", from);
		params.putString("message", message);
		params.putByteArray("picture", picture);
		// Sends from, message and picture as a POST to me/photos, and the outcome arrives
		// asynchronously in WallPostRequestListener.
		mAsyncRunner.request("me/photos", params, "POST", new WallPostRequestListener(),
				"auto");
	}

	@Override
	public void login(int requestCode, int resultCode, Intent data) {
		// Passes an activity result to the SDK so it can finish an authorize flow, so call it from
		// the host activity's onActivityResult.
		mFacebook.authorizeCallback(requestCode, resultCode, data);
	}

	public class PostDialogListener extends BaseDialogListener {
		@Override
		public void onComplete(Bundle values) {
			String postId = values.getString("post_id");
			// A missing post_id means no post was made, so no posted event is broadcast.
			if (postId != null) {
				Log.d("Facebook-Example", "Dialog Success! post_id=" + postId);
				 // Fetches the new post by its id, and the posted event is broadcast only once
				 // that request completes.
				 mAsyncRunner.request(postId, new WallPostRequestListener());
			} else {
				Log.d("Facebook-Example", "No wall post made");
			}
		}
	}

	public class WallPostRequestListener extends BaseRequestListener {
		@Override
		public void onComplete(final String response, final Object state) {
			SessionEventManager.onPostedMessage(ApiKeyTools.TYPE_SERVICE_FB);
		}
	}

}
