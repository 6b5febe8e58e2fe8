// Stand-in for the Facebook Android SDK's DialogError (sign-in service not available here).
package com.facebook.android;

public class DialogError extends Throwable {

	public DialogError(String message) {
		super(message);
	}
}
