// Stand-in for the Twitter login widget's TwitterButton (sign-in service not available here).
package com.android.twitter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.jalreza.socialtoolbox.common.manager.SessionEventManager;
import com.jalreza.socialtoolbox.utils.ApiKeyTools;

/**
 * The first click logs in at once (auth begin, then login success); later clicks start posting.
 */
public class TwitterButton extends Button {

	private boolean mLoggedIn = false;

	public TwitterButton(Context context) {
		super(context);
	}

	public TwitterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(Activity activity, TwitterAuth auth) {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mLoggedIn) {
					SessionEventManager.onPostingMessage(ApiKeyTools.TYPE_SERVICE_TWITTER);
				} else {
					SessionEventManager.onAuthBegin(ApiKeyTools.TYPE_SERVICE_TWITTER);
					mLoggedIn = true;
					SessionEventManager.onLoginSuccess(ApiKeyTools.TYPE_SERVICE_TWITTER);
				}
			}
		});
	}
}
