/*
 * Handles push-messaging callbacks: it registers the device with a notification server and shows
 * notifications for incoming messages. On registration it stores the registration id in private
 * shared preferences and sends it, together with the stored device id, in a GET request on a new
 * thread. On each message it reads a semicolon-separated platform list from the same preferences
 * file and shows a notification only when the message's platform is in that list. Error and
 * unregistration callbacks do nothing.
 */
package com.gb.android.adj;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.renvibex.utils.request.AndroidRequest;

import java.net.MalformedURLException;
import java.util.Arrays;

public class NotificationsReceiver extends C2DMBroadcastReceiver {

	@Override
	protected void onError(Context context, String error) {

	}

	@Override
	protected void onRegistration(Context context, final String registrationId) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ApplicationDuJour",
				Context.MODE_PRIVATE).edit();
		// Stored under "receive_notifications_id" so later code can read it; commit writes
		// synchronously before the network call starts.
		editor.putString("receive_notifications_id", registrationId);
		editor.commit();

		final String deviceId = context.getSharedPreferences("ApplicationDuJour",
				Context.MODE_PRIVATE).getString("device_id", "");

		// Register the device with the server off the main thread
		Thread registrationThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String uri = "http://dev.notify-service.example/fr/json/register/{token}/{registrationId}";
					uri = uri.replace("{token}", deviceId);
					uri = uri.replace("{registrationId}", registrationId);

					AndroidRequest request = new AndroidRequest(uri);
					// Only the request matters here; the response is never read.
					request.get();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		});
		registrationThread.start();
	}

	@Override
	protected void onUnregistration(Context context) {

	}

	@Override
	protected void onMessageReceived(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		String title = intent.getStringExtra("title");
		String platformName = intent.getStringExtra("platform_name");
		String link = intent.getStringExtra("link");

		// Are we interested?
		SharedPreferences prefs = context.getSharedPreferences(
				"ApplicationDuJour", Context.MODE_PRIVATE);
		String platforms = prefs.getString(
				"receive_notifications_platforms", "");
		// The preference holds names joined by ';', so "Android;iPhone" splits to
		// ["Android","iPhone"]; the match is exact and case-sensitive, and a missing platform_name
		// extra never matches.
		if (Arrays.asList(platforms.split(";")).contains(platformName)) {
			int icon = R.drawable.icon_adj;
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The ticker shows the message text, timestamped with the current time.
			Notification notification = new Notification(icon, message,
					System.currentTimeMillis());

			// Tapping the notification opens the link from the message with whatever app handles
			// that URI.
			Intent notificationIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(link));
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					notificationIntent, 0);

			notification.setLatestEventInfo(context, title, message,
					contentIntent);
			// Auto-cancel removes the notification once the user taps it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// The fixed id 1 makes each new notification replace the previous one instead of
			// stacking.
			mNotificationManager.notify(1, notification);
		}
	}
}
