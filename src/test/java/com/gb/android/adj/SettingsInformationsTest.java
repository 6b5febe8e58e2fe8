/*
 * Drives the My informations screen with Robolectric: informations() walks from the launched main
 * screen through the settings hub to it, and enterEmail() answers the email input dialog. The
 * first test checks that the id and email are cut for display, that tapping the id shows the whole
 * stored token, and that a first email registers it while a second one updates it, both on the
 * stubbed server and in the ApplicationDuJour preferences. The second test checks that a blank
 * entry changes none of them and closes the dialog.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/** My informations (device id, email registered or updated on the server). */
public class SettingsInformationsTest extends AppTest {

	/**
	 * Each hop clicks a row and opens the activity that the click queued, so every call builds a
	 * fresh screen from a new launch.
	 */
	private static Activity informations() {
		Activity main = open(launch()).get();
		main.findViewById(R.id.btnSettings).performClick();
		Activity hub = open(shadowOf(main).getNextStartedActivity()).get();
		hub.findViewById(R.id.layMyInformations).performClick();
		return open(shadowOf(hub).getNextStartedActivity()).get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String stored(Activity a, String key) {
		return a.getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE).getString(key, "");
	}

	/** Taps the email row, types into the input dialog and confirms; returns what it was prefilled with. */
	private static String enterEmail(Activity a, String email) {
		a.findViewById(R.id.layMyEmail).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The input is read as the second child of the dialog's custom view, so this depends on
		// that layout order.
		EditText input = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1);
		String before = input.getText().toString();
		input.setText(email);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the positive button posted before the caller reads
		// the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return before;
	}

	@Test
	public void showsTheIdAndRegistersThenUpdatesTheEmail() {
		Activity a = informations();
		String token = stored(a, "device_id");
		assertEquals(token.substring(0, 10) + "...", text(a, R.id.txtMyId));
		assertEquals("", text(a, R.id.txtEmail));
		a.findViewById(R.id.txtMyId).performClick();
		assertEquals(token, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// No user yet: the register call.
		assertEquals("", enterEmail(a, " alice@mail.example "));
		// The typed value had spaces around it, and the server and preference checks below expect
		// it trimmed.
		assertEquals("alice@mail...", text(a, R.id.txtEmail));
		// The server call finishes later, so the test waits for the stubbed record rather than
		// asserting at once.
		waitUntil(() -> "alice@mail.example".equals(server.device(token).email));
		waitUntil(() -> stored(a, "user_mail").equals("alice@mail.example"));

		// A user now: the update call, with the old and the new email.
		assertEquals("alice@mail.example", enterEmail(a, "bob@mail.ex"));
		assertEquals("bob@mail.e...", text(a, R.id.txtEmail));
		waitUntil(() -> "bob@mail.ex".equals(server.device(token).email));
		waitUntil(() -> stored(a, "user_mail").equals("bob@mail.ex"));
	}

	@Test
	public void anEmptyInputChangesNothing() {
		Activity a = informations();
		String token = stored(a, "device_id");
		enterEmail(a, "alice@mail.example");
		waitUntil(() -> stored(a, "user_mail").equals("alice@mail.example"));

		enterEmail(a, "   ");
		// There is no condition to wait for when nothing should change, so settle() runs before
		// the old values are checked.
		settle();
		assertEquals("alice@mail...", text(a, R.id.txtEmail));
		assertEquals("alice@mail.example", stored(a, "user_mail"));
		assertEquals("alice@mail.example", server.device(token).email);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
