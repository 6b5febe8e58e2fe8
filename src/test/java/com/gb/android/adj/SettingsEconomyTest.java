/*
 * Opens My economy from the settings hub after seeding downloads on the inherited server, then
 * checks the counts, the list each row opens, and the toasts for empty rows. hub() posts each
 * download under the device token before clicking settings, so the server holds them when the hub
 * loads. economy() then opens the economy screen and waits until its first count is filled.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.gb.android.adj.models.TypeOfAppsToShow;
import com.gb.android.adj.views.SettingsDownloaded_;
import com.gb.android.adj.views.SettingsEconomy_;
import com.gb.android.adj.views.SettingsMain_;
import com.renvibex.utils.request.AndroidRequest;

/** My economy, reached from the settings hub. */
public class SettingsEconomyTest extends AppTest {

	/** Starts the app, records the downloads on the server with its token, opens the hub. */
	private static Activity hub(int... downloads) throws Exception {
		Activity main = open(launch()).get();
		String token = RuntimeEnvironment.getApplication()
				.getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE).getString("device_id", "");
		// Each id is posted as an Android download under the stored token.
		for (int id : downloads)
			new AndroidRequest("http://staging.sample.example/json/download/Android/" + id + "/" + token).post();
		main.findViewById(R.id.btnSettings).performClick();
		return open(shadowOf(main).getNextStartedActivity()).get();
	}

	private static Activity economy(Activity hub) {
		hub.findViewById(R.id.layMyEconomy).performClick();
		Intent intent = shadowOf(hub).getNextStartedActivity();
		assertEquals(SettingsEconomy_.class.getName(), intent.getComponent().getClassName());
		Activity screen = open(intent).get();
		// The counts arrive from the server after the screen starts, and an empty free-apps count
		// means they have not loaded yet.
		waitUntil(() -> !text(screen, R.id.txtFreeAppsNumber).isEmpty());
		return screen;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theCountsComeFromTheServerAndARowOpensItsList() throws Exception {
		// Puzzle Zen is free, Course Folle reduced, Notes Express at full price.
		Activity hub = hub(2, 1, 3);
		// Waits for the hub's total so the economy screen opens on the same server state.
		waitUntil(() -> text(hub, R.id.txtEconomy).equals("3.99 €"));
		Activity screen = economy(hub);

		assertEquals("3.99 €", text(screen, R.id.txtEconomies));
		assertEquals("1", text(screen, R.id.txtFreeAppsNumber));
		assertEquals("1", text(screen, R.id.txtDiscountAppsNumber));
		assertEquals("1", text(screen, R.id.txtNormalAppsNumber));

		// A non-empty row starts the downloaded list, with the row's type in the type_to_show
		// extra.
		screen.findViewById(R.id.layDiscountApps).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(SettingsDownloaded_.class.getName(), intent.getComponent().getClassName());
		assertEquals(TypeOfAppsToShow.DOWNLOADED_DISCOUNT, intent.getSerializableExtra("type_to_show"));
		assertEquals("Course Folle", text(open(intent).get(), R.id.txtTitle));
	}

	@Test
	public void emptyRowsShowTheirToastAndTitleButtonAndBackReturnToTheHub() throws Exception {
		// Only Puzzle Zen, a free app, is downloaded, so the reduced and full-price rows are
		// empty.
		Activity screen = economy(hub(2));
		assertEquals("0", text(screen, R.id.txtNormalAppsNumber));

		screen.findViewById(R.id.layFreeApps).performClick();
		assertEquals(TypeOfAppsToShow.DOWNLOADED_FREE,
				shadowOf(screen).getNextStartedActivity().getSerializableExtra("type_to_show"));
		// An empty row shows its toast and starts nothing, as the null intent below confirms.
		screen.findViewById(R.id.layDiscountApps).performClick();
		assertEquals("Vous n'avez téléchargé aucune application en réduction", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.layNormalApps).performClick();
		assertEquals("Vous n'avez téléchargé aucune application payante", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());

		// Both the title button and back start the settings screen.
		screen.findViewById(R.id.btnSettingsTitleRight).performClick();
		assertEquals(SettingsMain_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.onBackPressed();
		assertEquals(SettingsMain_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
