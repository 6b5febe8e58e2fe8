/*
 * Sends real broadcasts to the receiver on the Robolectric application and checks what they
 * change: stored preferences, the registration sent to the inherited server, and posted
 * notifications. broadcast() drains the main looper after sending, so the receiver has finished
 * before any assertion. Each test first writes what the receiver reads into the same private
 * preference file the app uses.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

/** Push notifications, sent as the C2DM service sends them, to the manifest's receiver. */
public class NotificationsReceiverTest extends AppTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app
			.getSystemService(Context.NOTIFICATION_SERVICE);

	private SharedPreferences prefs() {
		return app.getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE);
	}

	private void broadcast(Intent intent) {
		// The intent is tagged with the app's package name as its category, and idling the main
		// looper runs the receiver before the caller continues.
		app.sendBroadcast(intent.addCategory(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent message(String platform) {
		return new Intent(C2DMBroadcastReceiver.RECEIVE).putExtra("message", "Puzzle Zen est gratuite")
				.putExtra("title", "Application du jour").putExtra("platform_name", platform)
				.putExtra("link", "market://details?id=com.example.app2");
	}

	@Test
	public void registrationStoresTheIdAndRegistersItWithTheNotifyHost() {
		// The device token is stored before the broadcast because the server records the
		// registration id under it. That record arrives after the broadcast returns, so it is
		// polled.
		String token = server.register();
		prefs().edit().putString("device_id", token).commit();

		broadcast(new Intent(C2DMBroadcastReceiver.REGISTRATION).putExtra("registration_id", "reg-42"));

		assertEquals("reg-42", prefs().getString("receive_notifications_id", ""));
		waitUntil(() -> server.device(token).c2dmRegistrationId != null);
		assertEquals("reg-42", server.device(token).c2dmRegistrationId);
	}

	@Test
	public void aMessageForASubscribedPlatformPostsTheNotification() {
		// Subscribed platforms form a semicolon-separated list, and Android is in it, so the
		// message is shown.
		prefs().edit().putString("receive_notifications_platforms", "iPhone;Android").commit();

		broadcast(message("Android"));

		assertEquals(1, shadowOf(notifications).size());
		// The notification is posted under id 1.
		Notification n = shadowOf(notifications).getNotification(1);
		assertEquals("Application du jour", shadowOf(n).getContentTitle());
		assertEquals("Puzzle Zen est gratuite", shadowOf(n).getContentText());
		assertEquals("Puzzle Zen est gratuite", n.tickerText);
		assertEquals(R.drawable.icon_adj, n.icon);
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// Tapping the notification opens the message's link with ACTION_VIEW.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=com.example.app2", open.getDataString());
	}

	@Test
	public void messagesForOtherPlatformsAndRegistrationErrorsPostAndStoreNothing() {
		// Only iPhone is subscribed, so the Android message is dropped. The registration that
		// carries an error is ignored even though it also has an id.
		prefs().edit().putString("receive_notifications_platforms", "iPhone").commit();

		broadcast(message("Android"));
		broadcast(new Intent(C2DMBroadcastReceiver.REGISTRATION).putExtra("error", "SERVICE_NOT_AVAILABLE")
				.putExtra("registration_id", "reg-43"));

		assertEquals(0, shadowOf(notifications).size());
		assertEquals("", prefs().getString("receive_notifications_id", ""));
	}
}
