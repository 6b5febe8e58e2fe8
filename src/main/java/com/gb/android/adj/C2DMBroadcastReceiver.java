/*
 * Turns the C2DM broadcasts into calls on the subclass's four hooks. onReceive is final, so
 * subclasses cannot change how intents are routed. It reads the intent's action and extras and
 * calls at most one hook. Intents whose action or extras match no case are ignored.
 */
package com.gb.android.adj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reads the C2DM intents and hands them to the subclass: REGISTRATION gives a registration id,
 * an unregistration or an error; RECEIVE gives a message.
 */
public abstract class C2DMBroadcastReceiver extends BroadcastReceiver {

	public static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (REGISTRATION.equals(intent.getAction())) {
			String registrationId = intent.getStringExtra("registration_id");
			// The error extra is checked first, so an intent carrying both an error and a
			// registration id reports only the error.
			if (intent.getStringExtra("error") != null) {
				onError(context, intent.getStringExtra("error"));
			} else if (intent.getStringExtra("unregistered") != null) {
				onUnregistration(context);
			} else if (registrationId != null) {
				onRegistration(context, registrationId);
			}
		} else if (RECEIVE.equals(intent.getAction())) {
			onMessageReceived(context, intent);
		}
	}

	protected abstract void onRegistration(Context context, String registrationId);

	protected abstract void onUnregistration(Context context);

	protected abstract void onError(Context context, String error);

	protected abstract void onMessageReceived(Context context, Intent intent);
}
