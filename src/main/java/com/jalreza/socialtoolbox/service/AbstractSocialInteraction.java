package com.jalreza.socialtoolbox.service;

import android.app.Activity;

/**
 * Base of the services' interactions: keeps the activity they work for.
 */
public abstract class AbstractSocialInteraction {

	private Activity mActivity;

	public AbstractSocialInteraction(Activity activity) {
		this.mActivity = activity;
	}

	public Activity getmActivity() {
		return mActivity;
	}
}
