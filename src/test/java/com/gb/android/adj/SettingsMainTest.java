/*
 * Tests the settings hub reached by the main screen's settings button. hub() checks that the click
 * starts SettingsMain_ and then opens it, and opens() clicks a view and returns the class of the
 * activity that click queued. The first test makes today's first app a favourite, downloads it and
 * waits for the server to record both, then checks the hub's economy and favourite count and that
 * the favourites row opens SettingsDownloaded_ in FAVORITE mode. The second test checks the toast
 * shown when there are no favourites and where every other row and menu button leads.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.gb.android.adj.models.ADJData.SectionType;
import com.gb.android.adj.models.TypeOfAppsToShow;
import com.gb.android.adj.views.CategoryMain_;
import com.gb.android.adj.views.Main_;
import com.gb.android.adj.views.SettingsDownloaded_;
import com.gb.android.adj.views.SettingsEconomy_;
import com.gb.android.adj.views.SettingsInformations_;
import com.gb.android.adj.views.SettingsLearnMore_;
import com.gb.android.adj.views.SettingsMain_;
import com.gb.android.adj.views.SettingsNotifications_;

/** The settings hub, reached by the bottom menu of Main_. */
public class SettingsMainTest extends AppTest {

	private static Activity hub(Activity main) {
		main.findViewById(R.id.btnSettings).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingsMain_.class.getName(), intent.getComponent().getClassName());
		return open(intent).get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Clicks a view and returns the class name of the screen it starts. */
	private static String opens(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// getNextStartedActivity takes the intent off the queue, so each call sees only what its
		// own click started.
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theHubShowsTheServersEconomyAndFavouritesAndOpensTheFavouriteList() {
		Activity main = open(launch()).get();
		String token = main.getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE).getString("device_id", "");
		// On today's first app (Tour de Garde, 5.99 € for 2.99 €): favourite, then download.
		main.findViewById(R.id.btnFavorite).performClick();
		main.findViewById(R.id.btnDownload).performClick();
		// Both records must exist on the server before the hub opens, or its figures could miss
		// them.
		waitUntil(() -> !server.device(token).favorites.isEmpty() && !server.device(token).downloads.isEmpty());

		Activity hub = hub(main);
		// The saving from one download at 5.99 € instead of 2.99 € shows as 3.0 €; the hub fills
		// these fields after it opens, so the test waits for both.
		waitUntil(() -> text(hub, R.id.txtEconomy).equals("3.0 €") && text(hub, R.id.txtfavoriteAppsNumber).equals("1"));

		hub.findViewById(R.id.layMyFavoriteApps).performClick();
		Intent intent = shadowOf(hub).getNextStartedActivity();
		assertEquals(SettingsDownloaded_.class.getName(), intent.getComponent().getClassName());
		// The list screen is shared, and this extra is what makes it list favourites.
		assertEquals(TypeOfAppsToShow.FAVORITE, intent.getSerializableExtra("type_to_show"));
		assertEquals("Tour de Garde", text(open(intent).get(), R.id.txtTitle));
	}

	@Test
	public void withoutFavouritesTheToastShowsAndEveryRowAndMenuButtonOpensItsScreen() {
		Activity hub = hub(open(launch()).get());

		hub.findViewById(R.id.layMyFavoriteApps).performClick();
		assertEquals("Vous n'avez aucune application favorite", ShadowToast.getTextOfLatestToast());
		// With no favourites the row only shows a toast, so no intent is queued.
		assertNull(shadowOf(hub).getNextStartedActivity());

		assertEquals(SettingsEconomy_.class.getName(), opens(hub, R.id.layMyEconomy));
		assertEquals(SettingsNotifications_.class.getName(), opens(hub, R.id.layMyNotifications));
		assertEquals(SettingsInformations_.class.getName(), opens(hub, R.id.layMyInformations));
		assertEquals(SettingsLearnMore_.class.getName(), opens(hub, R.id.layLearnMore));
		assertEquals(CategoryMain_.class.getName(), opens(hub, R.id.btnCategory));
		int[] buttons = {R.id.btnNew, R.id.btnLoved, R.id.btnPopular};
		// Button n must lead to SectionType.values()[n], so reordering either the array or the
		// enum breaks this loop.
		for (int n = 0; n < buttons.length; n++) {
			hub.findViewById(buttons[n]).performClick();
			Intent intent = shadowOf(hub).getNextStartedActivity();
			assertEquals(Main_.class.getName(), intent.getComponent().getClassName());
			assertEquals(SectionType.values()[n], intent.getSerializableExtra("section_type"));
		}
	}
}
