/*
 * Walks from the main screen to the lists reached from the settings and from the categories. Each
 * test first seeds the inherited server with direct requests made under the device token the app
 * stored at launch. Screens are chained: a click records an intent on the current activity's
 * shadow, and open() builds the next screen from it, so each step depends on the one before. Hub
 * and economy counts are polled before clicking, because they fill from server answers that arrive
 * after the screen starts.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.views.CategoryMain_;
import com.gb.android.adj.views.GlobalADJData;
import com.gb.android.adj.views.SettingsEconomy_;
import com.gb.android.adj.views.SettingsMain_;
import com.renvibex.utils.request.AndroidRequest;

/** The app lists opened from the settings and the categories. */
public class SettingsDownloadedTest extends AppTest {

	/**
	 * Callers read this only after launch().
	 */
	private static String token() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE)
				.getString("device_id", "");
	}

	/** The favourite list of Saut Royal (iPhone) and Course Folle (Android), opened from the hub. */
	private static Activity favourites() throws Exception {
		// Ids 11 and 1 are set in that order, giving the iPhone row and then the Android row that
		// the tests check.
		return favourites(11, 1).get();
	}

	/** The favourite list of these apps, opened from the hub. */
	private static ActivityController<Activity> favourites(int... ids) throws Exception {
		Activity main = open(launch()).get();
		// Favourites are set on the server before the hub opens, so the hub can load them.
		for (int id : ids)
			new AndroidRequest("http://staging.sample.example/json/favorite/" + token() + "/set/" + id).get();
		main.findViewById(R.id.btnSettings).performClick();
		Activity hub = open(shadowOf(main).getNextStartedActivity()).get();
		// Waits until the hub counts as many favourites as ids were set, so the list opens with
		// all of them.
		waitUntil(() -> text(hub, R.id.txtfavoriteAppsNumber).equals("" + ids.length));
		hub.findViewById(R.id.layMyFavoriteApps).performClick();
		return open(shadowOf(hub).getNextStartedActivity());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static View row(Activity screen, int position) {
		ListView list = screen.findViewById(R.id.lstApplications);
		// Builds a row straight from the adapter, so a row can be checked without laying out the
		// list.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Consumes the next started intent, so a second call sees the one after it.
	 */
	private static String started(Activity screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theFavouriteListShowsItsAppsAndLeadsBackToTheSettings() throws Exception {
		Activity list = favourites();

		assertEquals("Vos Apps Favorites", text(list, R.id.txtGalPlatformRightTitle));
		assertEquals("Mes réglages", text(list, R.id.txtGalPlatformsLeft));
		assertEquals("iPhone", text(row(list, 0), R.id.platform));
		assertEquals("Android", text(row(list, 1), R.id.platform));
		// The detail pane first shows the first row's app, and its old price is drawn struck
		// through.
		assertEquals("Saut Royal", text(list, R.id.txtTitle));
		assertEquals("1.99 €", text(list, R.id.txtOldPrice));
		assertTrue((((TextView) list.findViewById(R.id.txtOldPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("0.99 €", text(list, R.id.txtNewPrice));

		// An Android app: the dialog opens its link.
		shadowOf((ListView) list.findViewById(R.id.lstApplications)).performItemClick(1);
		assertEquals("Course Folle", text(list, R.id.txtTitle));
		list.findViewById(R.id.btnDownload).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Course Folle"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		Intent view = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().startsWith("market://"));

		// The left title leads back to the settings screen.
		list.findViewById(R.id.txtGalPlatformsLeft).performClick();
		assertEquals(SettingsMain_.class.getName(), started(list));
	}

	@Test
	public void theEmailFormSendsADownloadOrAShareAndTheFavouriteIsUnsetOnTheServer() throws Exception {
		Activity list = favourites();
		// The download and email buttons share this one form layout.
		View form = list.findViewById(R.id.layoutDownload);

		// Saut Royal is an iPhone app: downloading asks for an email.
		list.findViewById(R.id.btnDownload).performClick();
		assertEquals(View.VISIBLE, form.getVisibility());
		// Sending hides the form and records a download of app 11 on the server. The same send
		// after the email button shares the app to the typed address instead.
		list.findViewById(R.id.btnDownloadSend).performClick();
		assertEquals(View.GONE, form.getVisibility());
		waitUntil(() -> server.device(token()).downloads.contains(11));

		list.findViewById(R.id.btnEmail).performClick();
		assertEquals(View.VISIBLE, form.getVisibility());
		((EditText) list.findViewById(R.id.inpDownloadEmail)).setText("ami@example.org");
		list.findViewById(R.id.btnDownloadSend).performClick();
		waitUntil(() -> server.shares(11).contains("ami@example.org"));

		// On an app that is already a favourite, this button unsets it on the server.
		list.findViewById(R.id.btnFavorite).performClick();
		waitUntil(() -> !server.device(token()).favorites.contains(11));
	}

	@Test
	public void theLoadingFooterUnderSixAppsIsNoApp() throws Exception {
		// With six apps the list ends in a loading footer, and tapping that footer is expected to
		// leave the pane on the app it already showed.
		Activity list = favourites(1, 2, 3, 4, 5, 6).get();
		String shown = text(list, R.id.txtTitle);
		tapFooter((ListView) list.findViewById(R.id.lstApplications));
		assertEquals(shown, text(list, R.id.txtTitle));
	}

	@Test
	public void aClosedListNoLongerPosts() throws Exception {
		// The controller is passed rather than the activity, so the helper can drive the screen's
		// lifecycle.
		assertAClosedScreenNoLongerPosts(favourites(11, 1));
	}

	@Test
	public void backClosesTheScreenshotThenTheFormThenGoesToTheSettings() throws Exception {
		Activity list = favourites();
		View overlay = list.findViewById(R.id.layoutScreenshot);

		// The third thumbnail opens the overlay with the pager at index 2.
		list.findViewById(R.id.imgScreenshot3).performClick();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(2, ((ViewPager) list.findViewById(R.id.vpgScreenshots)).getCurrentItem());
		// The looper is advanced two seconds so that work delayed by back has run before the
		// overlay is checked.
		list.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, overlay.getVisibility());

		// With the form open, back only closes the form. The next back then starts the settings
		// screen.
		list.findViewById(R.id.btnEmail).performClick();
		list.onBackPressed();
		assertEquals(View.GONE, list.findViewById(R.id.layoutDownload).getVisibility());
		assertNull(shadowOf(list).getNextStartedActivity());

		list.onBackPressed();
		assertEquals(SettingsMain_.class.getName(), started(list));
	}

	@Test
	public void theDownloadedListsHaveTheirTitleAndLeadBackToMyEconomy() throws Exception {
		Activity main = open(launch()).get();
		// Three Android downloads are posted: one free, one reduced and one at full price, as the
		// expected titles show.
		for (int id : new int[] {2, 1, 3})
			new AndroidRequest("http://staging.sample.example/json/download/Android/" + id + "/" + token()).post();
		main.findViewById(R.id.btnSettings).performClick();
		Activity hub = open(shadowOf(main).getNextStartedActivity()).get();
		hub.findViewById(R.id.layMyEconomy).performClick();
		Activity economy = open(shadowOf(hub).getNextStartedActivity()).get();
		// Waits for the last count so that all three rows reflect the server before any is
		// clicked.
		waitUntil(() -> text(economy, R.id.txtNormalAppsNumber).equals("1"));

		// Rows and expected title pairs match by index: free, reduced, full price.
		int[] rows = {R.id.layFreeApps, R.id.layDiscountApps, R.id.layNormalApps};
		String[][] expected = {{"Vos Apps Gratuites", "Puzzle Zen"}, {"Vos Apps Réduites", "Course Folle"},
				{"Vos Apps Payantes", "Notes Express"}};
		for (int n = 0; n < rows.length; n++) {
			economy.findViewById(rows[n]).performClick();
			Activity list = open(shadowOf(economy).getNextStartedActivity()).get();
			assertEquals(expected[n][0], text(list, R.id.txtGalPlatformRightTitle));
			assertEquals(expected[n][1], text(list, R.id.txtTitle));
			assertEquals("Android", text(row(list, 0), R.id.platform));
			// From each of these lists, the left title leads back to the economy screen, not the
			// settings hub.
			list.findViewById(R.id.txtGalPlatformsLeft).performClick();
			assertEquals(SettingsEconomy_.class.getName(), started(list));
		}
	}

	@Test
	public void aCategoryListShowsReductionsAndItsPlatformPagerLoadsAnotherPlatform() {
		Activity main = open(launch()).get();
		main.findViewById(R.id.btnCategory).performClick();
		Activity categories = open(shadowOf(main).getNextStartedActivity()).get();
		shadowOf((ListView) categories.findViewById(R.id.lstCategories)).performItemClick(0);
		// The category screen starts the list only once its data arrives. peek waits for the
		// intent without consuming it, leaving it for getNext.
		waitUntil(() -> shadowOf(categories).peekNextStartedActivity() != null);
		Activity list = open(shadowOf(categories).getNextStartedActivity()).get();

		// A category list hides the right title, and the platform pager's right label shows the
		// next platform.
		assertEquals(View.GONE, list.findViewById(R.id.txtGalPlatformRightTitle).getVisibility());
		assertEquals("iPhone", text(list, R.id.txtGalPlatformsRight));
		// Tour de Garde 5.99 € -> 2.99 €, Echecs Malins free, Course Folle 2.99 € -> 0.99 €.
		assertEquals("-50 %", text(row(list, 0), R.id.percentDown));
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.percentDown).getVisibility());
		assertEquals("-67 %", text(row(list, 3), R.id.percentDown));

		((ViewPager) list.findViewById(R.id.galPlatforms)).setCurrentItem(2);
		assertEquals(View.VISIBLE, list.findViewById(R.id.layoutPleaseWait).getVisibility());
		waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
		assertEquals(CategoryMain_.class.getName(), started(list));
		// The data is held on the application object, so the merge outlives this screen.
		ADJData shared = ((GlobalADJData) list.getApplication()).getAdjData();
		assertEquals(3, shared.getSelectedPlatformId());
		assertEquals(2, shared.getPlatform("iPad").getCategories().size());

		// Back from a category list leads to the settings screen.
		list.onBackPressed();
		assertEquals(SettingsMain_.class.getName(), started(list));
	}
}
