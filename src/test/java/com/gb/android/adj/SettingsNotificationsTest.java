/*
 * Exercises the notification settings screen reached through the settings hub. prefs() and
 * device() read the same state from two sides: the ApplicationDuJour preferences and the stubbed
 * server's record for the stored device_id. The first test turns the master switch on, checks the
 * C2DM REGISTER service intent and the server flag, then ticks the Android row. The second test
 * turns the switch on and then off, checks UNREGISTER, toggles platform rows in mixed order and
 * reopens the screen to see that it shows what was stored.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import adj.stub.WebServiceStub;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

/** Notification settings (master switch with C2DM, one subscription per platform). */
public class SettingsNotificationsTest extends AppTest {

	private static Activity notifications(Activity main) {
		main.findViewById(R.id.btnSettings).performClick();
		Activity hub = open(shadowOf(main).getNextStartedActivity()).get();
		hub.findViewById(R.id.layMyNotifications).performClick();
		return open(shadowOf(hub).getNextStartedActivity()).get();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE);
	}

	private WebServiceStub.Device device() {
		return server.device(prefs().getString("device_id", ""));
	}

	/** The checkbox of the platform row at that position. */
	private static CheckBox row(Activity a, int position) {
		// Rows are children of layNotificationsContent in display order; the assertions fix them
		// as 0 Android, 1 iPhone and 2 iPad.
		return (CheckBox) ((ViewGroup) a.findViewById(R.id.layNotificationsContent)).getChildAt(position)
				.findViewById(R.id.ckbPlatform);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	@Test
	public void theMasterSwitchRegistersAndAPlatformRowSubscribes() {
		Activity a = notifications(open(launch()).get());
		ViewGroup rows = a.findViewById(R.id.layNotificationsContent);
		// One row per platform of the catalogue.
		assertEquals(3, rows.getChildCount());
		assertEquals("iPhone", ((TextView) rows.getChildAt(1).findViewById(R.id.lblPlatform)).getText().toString());
		assertFalse(((CheckBox) a.findViewById(R.id.ckbReceiveNotifications)).isChecked());

		click(a, R.id.ckbReceiveNotifications);
		assertTrue(prefs().getBoolean("receive_notifications", false));
		// The switch starts the C2DM registration as a service, which Robolectric queues on the
		// application.
		Intent c2dm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", c2dm.getAction());
		assertEquals(a.getString(R.string.c2dm_email), c2dm.getStringExtra("sender"));
		assertTrue(c2dm.getParcelableExtra("app") instanceof PendingIntent);
		waitUntil(() -> Boolean.TRUE.equals(device().notificationsActive));

		row(a, 0).performClick();
		assertEquals("Android", prefs().getString("receive_notifications_platforms", ""));
		// Android is platform id 1 on the server.
		waitUntil(() -> device().notificationPlatforms.equals(Set.of(1)));
	}

	@Test
	public void switchingOffUnregistersAndRowsKeepTheListOfPlatforms() {
		Activity main = open(launch()).get();
		Activity a = notifications(main);
		click(a, R.id.ckbReceiveNotifications);
		waitUntil(() -> Boolean.TRUE.equals(device().notificationsActive)); // the calls run in parallel
		click(a, R.id.ckbReceiveNotifications);
		assertFalse(prefs().getBoolean("receive_notifications", true));
		// The first queued start is the REGISTER from the earlier click; it is dropped so that the
		// next one read is the UNREGISTER.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Intent c2dm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.UNREGISTER", c2dm.getAction());
		assertNotNull(c2dm.getParcelableExtra("app"));
		waitUntil(() -> Boolean.FALSE.equals(device().notificationsActive));

		row(a, 0).performClick();
		row(a, 2).performClick();
		row(a, 1).performClick();
		// Clicking rows 0, 2 and then 1 stores Android;iPad;iPhone and gives the server {1, 2, 3},
		// so iPad is id 3.
		assertEquals("Android;iPad;iPhone", prefs().getString("receive_notifications_platforms", ""));
		waitUntil(() -> device().notificationPlatforms.equals(Set.of(1, 2, 3)));
		row(a, 2).performClick();
		row(a, 0).performClick();
		// Unticking rows 2 and 0 leaves only iPhone, which is id 2 on the server.
		assertEquals("iPhone", prefs().getString("receive_notifications_platforms", ""));
		waitUntil(() -> device().notificationPlatforms.equals(Set.of(2)));

		// Opened again, the screen shows what is stored.
		Activity again = notifications(main);
		// The master switch stays off while a platform row is ticked: the two are stored
		// separately.
		assertFalse(((CheckBox) again.findViewById(R.id.ckbReceiveNotifications)).isChecked());
		assertFalse(row(again, 0).isChecked());
		assertTrue(row(again, 1).isChecked());
		assertFalse(row(again, 2).isChecked());
	}
}
