/*
 * Drives the app's register-or-reminder screen through Robolectric across several simulated
 * launches and checks what it stores, what it sends to the stub web service and which screen it
 * opens next. reachConnection makes a first launch and finishes it so that a second launch is
 * routed to Connection_. register and started then fill the form and read the next started
 * activity. Shared state comes from the preferences file the app writes and from the inherited
 * server stub, which the tests query by the device token kept under "device_id".
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gb.android.adj.views.Connection_;
import com.gb.android.adj.views.Main_;
import com.renvibex.utils.request.AndroidRequest;

/** The register form and the economy reminder, reached from Splash_ on a later launch. */
public class ConnectionTest extends AppTest {

	/**
	 * The same private preferences file the app writes: the tests read "device_id" and "user_mail"
	 * from it.
	 */
	private static SharedPreferences prefs(Activity a) {
		return a.getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE);
	}

	/** First launch (Main_ shows its explanation), then the later launch, which opens Connection_. */
	private static Activity reachConnection() {
		// The first launch's activity is finished before launching again, because the routing to
		// Connection_ only happens once a first launch has run.
		open(launch()).get().finish();
		Intent next = launch();
		assertEquals(Connection_.class.getName(), next.getComponent().getClassName());
		return open(next).get();
	}

	/**
	 * Only fills in the form and clicks; it does not wait for the network, so callers wait or
	 * settle themselves. It returns the same activity so calls can be chained.
	 */
	private static Activity register(Activity con, String email) {
		((EditText) con.findViewById(R.id.inpRegister)).setText(email);
		con.findViewById(R.id.btnRegister).performClick();
		return con;
	}

	/**
	 * getNextStartedActivity consumes the intent, so a second call returns null unless another
	 * activity was started; null also means nothing was started at all.
	 */
	private static String started(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void aValidEmailIsRegisteredAndMainOpens() {
		Activity con = reachConnection();
		assertEquals(View.VISIBLE, con.findViewById(R.id.layRegister).getVisibility());
		assertEquals(View.GONE, con.findViewById(R.id.layEconomy).getVisibility());

		register(con, "jean@example.fr");
		// Registration completes asynchronously; peek is used here so the intent is not consumed
		// and started() below can still read it.
		waitUntil(() -> shadowOf(con).peekNextStartedActivity() != null);

		assertEquals(Main_.class.getName(), started(con));
		// The stub server's record for this device token must hold the address sent, and the
		// preferences keep a local copy.
		assertEquals("jean@example.fr", server.device(prefs(con).getString("device_id", "")).email);
		assertEquals("jean@example.fr", prefs(con).getString("user_mail", ""));
	}

	@Test
	public void anInvalidEmailIsRefusedAndSkipOpensMain() {
		Activity con = register(reachConnection(), "jean@example");
		// The toast is posted on the looper, so it is run before the latest toast is read.
		settle();
		assertEquals(con.getString(R.string.connection_email_invalid), ShadowToast.getTextOfLatestToast());
		assertNull(started(con));
		// The refused address never reaches the server: the device's email there is still null.
		assertNull(server.device(prefs(con).getString("device_id", "")).email);

		con.findViewById(R.id.btnSkip).performClick();
		Intent main = shadowOf(con).getNextStartedActivity();
		assertEquals(Main_.class.getName(), main.getComponent().getClassName());
		// The explanation was shown on the first launch only.
		assertEquals(View.GONE, open(main).get().findViewById(R.id.imgExplanations).getVisibility());
		// The form was just shown: the next launch goes straight on to Main_.
		assertEquals(Main_.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void theEconomyReminderShowsTheServersAmountOnceRateOpensTheMarketBackAsks() throws Exception {
		Activity con = register(reachConnection(), "jean@example.fr");
		waitUntil(() -> shadowOf(con).peekNextStartedActivity() != null);
		String token = prefs(con).getString("device_id", "");
		// Downloads with 3.00 + 2.00 + 1.99 of savings: more than 5 over the amount last shown (0).
		for (int app : new int[] {10, 1, 2}) {
			// Each POST records one download of app 10, 1 or 2 for this device, adding that app's
			// savings to the amount the next launch compares.
			new AndroidRequest("http://staging.sample.example/json/download/Android/" + app + "/" + token).post();
		}

		Intent next = launch();
		assertEquals(Connection_.class.getName(), next.getComponent().getClassName());
		Activity reminder = open(next).get();
		assertEquals(View.GONE, reminder.findViewById(R.id.layRegister).getVisibility());
		assertEquals(View.VISIBLE, reminder.findViewById(R.id.layEconomy).getVisibility());
		// The sum 3.00 + 2.00 + 1.99 = 6.99 is shown with two decimals and the euro sign.
		assertEquals("6.99 €", ((TextView) reminder.findViewById(R.id.txtEconomy)).getText().toString());

		reminder.findViewById(R.id.btnRate).performClick();
		Intent market = shadowOf(reminder).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.gb.android.adj", market.getDataString());

		// Back asks first: "Non" stays, "Oui" quits.
		reminder.onBackPressed();
		// The dialog's click handler runs on the main looper, so it is idled before isFinishing is
		// checked; without it the activity would look unfinished either way.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(reminder.isFinishing());
		reminder.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(reminder.isFinishing());

		// Shown now for this amount: not again on the next launch.
		assertEquals(Main_.class.getName(), launch().getComponent().getClassName());
	}
}
