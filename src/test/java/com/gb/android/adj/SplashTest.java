/*
 * Starts the app through the splash screen in three cases. On a first launch, launch() returns the
 * intent for Main_, and the test checks that the device is registered on the stubbed server and
 * that the shared GlobalADJData holds three platforms, Android selected and six Android apps.
 * Offline, only the connection error toast shows. With a device_id the server does not know, the
 * catalogue is refused, the update error toast shows and the process is killed. No next screen
 * starts in either failure case.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.views.GlobalADJData;
import com.gb.android.adj.views.Main_;
import com.gb.android.adj.views.Splash_;

/** The app start. */
public class SplashTest extends AppTest {

	private Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private String stored(String key) {
		return app().getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE).getString(key, "");
	}

	@Test
	public void firstLaunchRegistersDownloadsTheCatalogueAndOpensMain() {
		Intent next = launch();

		assertEquals(Main_.class.getName(), next.getComponent().getClassName());
		String token = stored("device_id");
		assertNotNull(server.device(token));
		ADJData data = ((GlobalADJData) app()).getAdjData();
		assertEquals(3, data.getPlatforms().size());
		assertEquals("Android", data.getPlatform(data.getSelectedPlatformId()).getName());
		assertEquals(6, data.getPlatform("Android").getLatestApps().size());
		assertTrue(data.getPlatform("iPhone").getLatestApps().isEmpty());
	}

	@Test
	public void withoutNetworkTheErrorToastShows() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how this test makes the device look offline.
		shadowOf(cm).setActiveNetworkInfo(null);

		Activity splash = Robolectric.buildActivity(Splash_.class).setup().get();

		assertEquals(app().getString(R.string.error_internet_not_available), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void aRefusedCatalogueShowsTheUpdateErrorAndCleansTheApp() {
		// A token the server does not know: the catalogue comes back as an error.
		app().getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE).edit()
				.putBoolean("preferences_created", true).putString("device_id", "unknown").commit();

		Activity splash = Robolectric.buildActivity(Splash_.class).setup().get();
		// The refused catalogue comes back later, so the test waits for any toast before checking
		// which one it is.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals(app().getString(R.string.error_adj_update), ShadowToast.getTextOfLatestToast());
		// Robolectric records killProcess instead of ending the test JVM, so the kill can be
		// asserted.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
