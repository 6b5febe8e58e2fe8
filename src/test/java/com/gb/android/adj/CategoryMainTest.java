/*
 * Robolectric tests of the categories screen against the stubbed web service. categories()
 * launches the app, opens Main_ and taps its category button to reach CategoryMain_. pick taps a
 * row, checks that the wait layer shows, then waits for and opens the screen that row starts. The
 * tests cover the rows and platform labels, a failing platform switch that rolls back before one
 * that succeeds, and an empty category that only shows a toast. The expected names and counts come
 * from the data WebServiceStub serves.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.TypeOfAppsToShow;
import com.gb.android.adj.views.CategoryMain_;
import com.gb.android.adj.views.GlobalADJData;
import com.gb.android.adj.views.SettingsDownloaded_;

/** The categories screen, reached by the bottom menu of Main_. */
public class CategoryMainTest extends AppTest {

	private Activity categories() {
		Activity main = open(launch()).get();
		main.findViewById(R.id.btnCategory).performClick();
		// getNextStartedActivity consumes the intent, so each start is read once.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(CategoryMain_.class.getName(), intent.getComponent().getClassName());
		return open(intent).get();
	}

	private static List<Object> rows(Activity screen) {
		ListView list = screen.findViewById(R.id.lstCategories);
		List<Object> names = new ArrayList<>();
		for (int n = 0; n < list.getCount(); n++)
			names.add(((Map<?, ?>) list.getItemAtPosition(n)).get("categoryName"));
		return names;
	}

	/** Picks a category row and returns the screen it opens. */
	private static Activity pick(Activity screen, int row) {
		shadowOf((ListView) screen.findViewById(R.id.lstCategories)).performItemClick(row);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutPleaseWait).getVisibility());
		// The next screen starts later, from the main looper, so waitUntil keeps running the
		// looper until an intent is queued.
		waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return open(shadowOf(screen).getNextStartedActivity()).get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void aCategoryOpensItsAppsInTheCategoryList() {
		Activity screen = categories();
		assertEquals(List.of("Jeux", "Productivité", "Photo", "Musique"), rows(screen));
		// While the first platform is selected, the right arrow's label shows iPhone.
		assertEquals("iPhone", text(screen, R.id.txtGalPlatformsRight));

		Activity list = pick(screen, 0);

		Intent intent = list.getIntent();
		assertEquals(SettingsDownloaded_.class.getName(), intent.getComponent().getClassName());
		// The list screen learns what to show from the intent extras: a category listing for
		// platform 1 and category 1.
		assertEquals(TypeOfAppsToShow.CATEGORY, intent.getSerializableExtra("type_to_show"));
		assertEquals(1, intent.getIntExtra("platform_id", 0));
		assertEquals(1, intent.getIntExtra("category_id", 0));
		assertEquals("Tour de Garde", text(list, R.id.txtTitle));
		// The adapter holds one item more than there are apps, the loading footer, hence the minus
		// one.
		assertEquals(4, ((ListView) list.findViewById(R.id.lstApplications)).getAdapter().getCount() - 1);
	}

	@Test
	public void aPlatformSwitchReloadsTheCategoriesAndAFailedOneRollsBack() {
		Activity screen = categories();
		View wait = screen.findViewById(R.id.layoutPleaseWait);
		ADJData shared = ((GlobalADJData) screen.getApplication()).getAdjData();
		// Keeps the device token so it can be put back after the failing switch.
		String token = screen.getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE).getString("device_id", "");

		// A token the server refuses: the download fails and Android comes back.
		screen.getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE).edit().putString("device_id", "unknown").commit();
		// The right arrow asks for the next platform's categories while the server refuses the
		// token.
		screen.findViewById(R.id.txtGalPlatformsArrowRight).performClick();
		assertEquals(View.VISIBLE, wait.getVisibility());
		waitUntil(() -> wait.getVisibility() == View.GONE);
		assertEquals("iPhone", text(screen, R.id.txtGalPlatformsRight));
		// On failure the pager goes back to page 0, the shared data keeps platform 1 and the four
		// earlier rows stay.
		assertEquals(0, ((ViewPager) screen.findViewById(R.id.galPlatforms)).getCurrentItem());
		assertEquals(1, shared.getSelectedPlatformId());
		assertEquals(4, rows(screen).size());

		// With the real token back, the same switch succeeds.
		screen.getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE).edit().putString("device_id", token).commit();
		screen.findViewById(R.id.txtGalPlatformsArrowRight).performClick();
		waitUntil(() -> wait.getVisibility() == View.GONE);
		// iPhone has two categories, Android moves to the left label, and the screen is unlocked
		// again.
		assertEquals(List.of("Jeux", "Utilitaires"), rows(screen));
		assertEquals("Android", text(screen, R.id.txtGalPlatformsLeft));
		assertTrue(screen.findViewById(R.id.btnNew).isClickable());

		// The list opened after the switch finds the new platform's apps in the shared data (it
		// used to fall back to this screen with the "no application" toast).
		Activity list = pick(screen, 1);
		// The shared ADJData now points at platform 2 and holds both platforms' categories: two
		// for iPhone and four for Android.
		assertEquals(2, shared.getSelectedPlatformId());
		assertEquals(2, shared.getPlatform("iPhone").getCategories().size());
		assertEquals(4, shared.getPlatform("Android").getCategories().size());
		assertEquals("Scanner Doc", text(list, R.id.txtTitle));
		// The list stays open: it starts no other screen and no toast is shown.
		assertNull(shadowOf(list).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyCategoryShowsTheToastAndUnlocksTheScreen() {
		Activity screen = categories();
		View wait = screen.findViewById(R.id.layoutPleaseWait);

		// Row 3 is the fourth category, which has no apps in the served data.
		shadowOf((ListView) screen.findViewById(R.id.lstCategories)).performItemClick(3);
		// While the request runs, btnNew is not clickable.
		assertFalse(screen.findViewById(R.id.btnNew).isClickable());
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("Aucune application n'est rattachée à cette catégorie", ShadowToast.getTextOfLatestToast());
		// After the toast, the wait layer is hidden and btnNew works again; the screen stays open
		// and starts nothing.
		assertEquals(View.GONE, wait.getVisibility());
		assertTrue(screen.findViewById(R.id.btnNew).isClickable());
		assertFalse(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
