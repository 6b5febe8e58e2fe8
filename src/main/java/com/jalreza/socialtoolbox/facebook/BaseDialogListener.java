package com.jalreza.socialtoolbox.facebook;

import android.util.Log;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * Dialog listener whose errors and cancel are only logged; subclasses give onComplete.
 */
public abstract class BaseDialogListener implements Facebook.DialogListener {

	@Override
	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", "Dialog error: " + e.getMessage());
	}

	@Override
	public void onError(DialogError e) {
		Log.e("Facebook", "Dialog error: " + e.getMessage());
	}

	@Override
	public void onCancel() {
	}
}
