/*
 * Image button that drives Facebook login and signals when posting can start. init restores a
 * stored session into the given Facebook object and installs the click handler, so it must run
 * before the first click. A click with a valid session broadcasts a posting event. Otherwise the
 * click broadcasts auth begin and starts authorize, and LoginDialogListener turns its outcome into
 * a success or error broadcast.
 */
package com.jalreza.socialtoolbox.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.jalreza.socialtoolbox.common.manager.SessionEventManager;
import com.jalreza.socialtoolbox.utils.ApiKeyTools;

public class FacebookLoginButton extends ImageButton {

	private Facebook mFb;
	private String[] mPermissions;
	private Activity mActivity;

	public FacebookLoginButton(Context context) {
		super(context);
	}

	public FacebookLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FacebookLoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void init(Activity activity, Facebook fb) {
		// This default permission list is used when the caller gives none.
		String[] permission = { "publish_stream" };
		init(activity, fb, permission);
	}

	public void init(Activity activity, Facebook fb, String[] permissions) {
		mActivity = activity;
		mFb = fb;
		mPermissions = permissions;
		// Restoring here lets the first click find an already valid session and skip
		// authorization.
		FacebookSessionStore.restore(mFb, getContext());
		setOnClickListener(new ButtonOnClickListener());
	}

	private final class ButtonOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (mFb.isSessionValid()) {
				SessionEventManager.onPostingMessage(ApiKeyTools.TYPE_SERVICE_FB);
			} else {
				SessionEventManager.onAuthBegin(ApiKeyTools.TYPE_SERVICE_FB);
				mFb.authorize(mActivity, mPermissions, new LoginDialogListener());
			}
		}
	}

	private final class LoginDialogListener implements Facebook.DialogListener {
		
		@Override
		public void onComplete(Bundle values) {
			// Saving before the broadcast means a listener that reacts to success already finds
			// the session stored.
			FacebookSessionStore.save(mFb, getContext());
			SessionEventManager.onLoginSuccess(ApiKeyTools.TYPE_SERVICE_FB);
		}

		@Override
		public void onFacebookError(FacebookError error) {
			SessionEventManager.onLoginError(error.getMessage());
		}

		@Override
		public void onError(DialogError error) {
			SessionEventManager.onLoginError(error.getMessage());
		}

		@Override
		public void onCancel() {
			// Cancellation is reported as a login error with a fixed text, so listeners see it
			// through onAuthFail.
			SessionEventManager.onLoginError("Action Canceled");
		}
	}
}
