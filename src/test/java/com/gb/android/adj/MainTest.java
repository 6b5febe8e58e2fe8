package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.Application;
import com.gb.android.adj.models.Platform;
import com.gb.android.adj.views.GlobalADJData;
import com.gb.android.adj.views.Main_;
import com.renvibex.utils.request.AndroidRequest;

/** Browsing today's apps on Main_. */
public class MainTest extends AppTest {

	private Main_ main;

	private Main_ start() {
		main = (Main_) open(launch()).get();
		return main;
	}

	private View v(int id) {
		return main.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) v(id)).getText().toString();
	}

	private ADJData data() {
		return ((GlobalADJData) main.getApplication()).getAdjData();
	}

	private SharedPreferences prefs() {
		return main.getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE);
	}

	private ListView list() {
		return (ListView) v(R.id.lstApplications);
	}

	/** Taps a row of the drawer's list, opening the drawer first as a user does. */
	private void pick(int row) {
		SlidingDrawer drawer = (SlidingDrawer) v(R.id.sldAppList);
		if (!drawer.isOpened()) {
			drawer.open();
		}
		list().performItemClick(null, row, row);
		idle(1000);
	}

	/** Runs the main looper's clock on, so the fade animations end. */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	/** True when the view shows the one-colour PNG the media host serves for one of these paths. */
	private static boolean fromMediaHost(ImageView view, String... paths) {
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// A scaled copy (rotateAndScale) is checked through the bitmap it was made from.
		if (shadowOf(bitmap).getCreatedFromBitmap() != null) {
			bitmap = shadowOf(bitmap).getCreatedFromBitmap();
		}
		int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF;
		for (String path : paths) {
			if (pixel == (path.hashCode() & 0xFFFFFF)) {
				return true;
			}
		}
		return false;
	}

	/** Drags a finger across the pager, then runs its settling scroll a frame at a time, as drawing does. */
	private static void swipeRight(ViewPager pager) {
		idle(100); // lays the pager out
		long time = SystemClock.uptimeMillis();
		float y = pager.getHeight() / 2f;
		pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int step = 1; step <= 10; step++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 10 + step * 30, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 310, y, 0));
		for (int frame = 0; frame < 60; frame++) {
			idle(16);
			pager.computeScroll();
		}
	}

	private String webData(ViewGroup holder) {
		View view = holder.getChildAt(0);
		WebView web = (WebView) (view instanceof WebView ? view : ((ViewGroup) view).getChildAt(0));
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void browseTodaysApps() throws Exception {
		// Another device has loved app 3 and viewed app 5: they lead the loved and popular sections.
		String other = server.register();
		new AndroidRequest("http://staging.sample.example/json/favorite/" + other + "/set/3").get();
		new AndroidRequest("http://staging.sample.example/json/view/5").get();
		start();

		// The first news app fills the panel, its images come from the media host, and it is reported.
		assertEquals("Tour de Garde", text(R.id.txtTitle));
		assertEquals("Studio Rapide", text(R.id.txtEditor));
		assertEquals("Jeux", text(R.id.txtCategory));
		assertEquals(0xFFE74C3C, ((TextView) v(R.id.txtCategory)).getCurrentTextColor());
		assertEquals("Prix garanti jusqu'au 18/12/2026", text(R.id.txtGuarantee));
		assertTrue(webData((ViewGroup) v(R.id.layDescriptionWebview)).contains("Tour de Garde, une application de Studio Rapide."));
		assertTrue(webData((ViewGroup) v(R.id.layDescriptionEditorWebview)).contains("le choix de la rédaction"));
		waitUntil(() -> fromMediaHost((ImageView) v(R.id.imgScreenshot4), "media/app10/screenshot4.png")
				&& fromMediaHost((ImageView) v(R.id.imgScreenshot1), "media/app10/screenshot1.png")
				&& fromMediaHost((ImageView) v(R.id.imgIcon), "media/app10/icon.png", "media/app10/icon_small.png"));
		waitUntil(() -> server.views().equals(Arrays.asList(5, 10)));

		// The explanation shows on the first launch, and a tap fades it away.
		assertEquals(View.VISIBLE, v(R.id.imgExplanations).getVisibility());
		v(R.id.imgExplanations).performClick();
		idle(1000);
		assertEquals(View.GONE, v(R.id.imgExplanations).getVisibility());

		// Each section opens on its first app; loved and popular leave the drawer open, news closes it.
		SlidingDrawer drawer = (SlidingDrawer) v(R.id.sldAppList);
		v(R.id.btnLoved).performClick();
		idle(1000);
		assertTrue(drawer.isOpened());
		assertEquals("Notes Express", text(R.id.txtTitle));
		assertEquals(6, list().getAdapter().getCount() - list().getFooterViewsCount());
		v(R.id.btnPopular).performClick();
		idle(1000);
		assertTrue(drawer.isOpened());
		assertEquals("Photo Retro", text(R.id.txtTitle));
		v(R.id.btnNew).performClick();
		idle(1000);
		assertFalse(drawer.isOpened());
		assertEquals("Tour de Garde", text(R.id.txtTitle));
		// A row picked in the drawer shows that app and closes it.
		v(R.id.btnLoved).performClick();
		idle(1000);
		pick(2);
		assertFalse(drawer.isOpened());
		assertEquals("Collage Vite", text(R.id.txtTitle));
		waitUntil(() -> server.views().size() == 7);
		assertEquals(Arrays.asList(3, 3, 5, 5, 9, 10, 10), sorted(server.views()));
	}

	private static List<Integer> sorted(List<Integer> list) {
		Collections.sort(list);
		return list;
	}

	@Test
	public void thePanelShowsOldPriceAndArrowOnlyForAReduction() {
		start();
		// News rows: 10 (5.99 -> 2.99), 9 (free), 8, 7 (0.99 -> free), 6 (4.99, unchanged).
		TextView oldPrice = (TextView) v(R.id.txtOldPrice), newPrice = (TextView) v(R.id.txtNewPrice);
		Object[][] rows = {{0, "5.99 €", "2.99 €"}, {1, "", "GRATUIT"}, {3, "0.99 €", "GRATUIT"}, {4, "", "4.99 €"}};
		for (Object[] row : rows) {
			pick((Integer) row[0]);
			boolean reduced = !row[1].equals("");
			assertEquals(row[1], oldPrice.getText().toString());
			assertEquals(row[2], newPrice.getText().toString());
			assertEquals(reduced ? View.VISIBLE : View.GONE, oldPrice.getVisibility());
			assertEquals(reduced ? View.VISIBLE : View.GONE, v(R.id.imgPriceArrow).getVisibility());
			assertEquals(reduced ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL,
					newPrice.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
			assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		}
		// App 6 has no guarantee text; its category is shown in its own colour.
		assertEquals("", text(R.id.txtGuarantee));
		assertEquals("Photo", text(R.id.txtCategory));
		assertEquals(0xFF27AE60, ((TextView) v(R.id.txtCategory)).getCurrentTextColor());
	}

	@Test
	public void readAllScreenshotPagerAndBackOrder() {
		start();
		v(R.id.imgReadAll).performClick();
		assertEquals(View.GONE, v(R.id.imgReadAll).getVisibility());
		assertEquals(View.VISIBLE, v(R.id.tbrShare).getVisibility());
		assertEquals(View.VISIBLE, v(R.id.layDescriptionEditorWebview).getVisibility());
		assertTrue(((ViewGroup) v(R.id.layDescriptionWebview)).getChildAt(0) instanceof WebView);
		// Another app brings the short description back.
		pick(1);
		assertEquals(View.VISIBLE, v(R.id.imgReadAll).getVisibility());
		assertEquals(View.GONE, v(R.id.tbrShare).getVisibility());
		v(R.id.imgReadAll).performClick();

		// The third thumbnail opens the pager on it; paging moves the counter.
		v(R.id.imgScreenshot3).performClick();
		ViewPager pager = (ViewPager) v(R.id.vpgScreenshots);
		ImageView counter = (ImageView) v(R.id.imgScreenshotCounter);
		assertEquals(View.VISIBLE, v(R.id.layoutScreenshot).getVisibility());
		assertEquals(2, pager.getCurrentItem());
		assertEquals(R.drawable.screenshot3, shadowOf(counter.getDrawable()).getCreatedFromResId());
		pager.setCurrentItem(3);
		assertEquals(R.drawable.screenshot4, shadowOf(counter.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, v(R.id.pgbScreenshotsWaiter).getVisibility());
		// A finger swipe back to the third: once the page settles, the spinner is hidden.
		swipeRight(pager);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(R.drawable.screenshot3, shadowOf(counter.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, v(R.id.pgbScreenshotsWaiter).getVisibility());

		// Back closes the pager, then the email form, then asks to quit.
		v(R.id.btnEmail).performClick();
		main.onBackPressed();
		idle(1000);
		assertEquals(View.GONE, v(R.id.layoutScreenshot).getVisibility());
		assertEquals(View.VISIBLE, v(R.id.layoutDownload).getVisibility());
		main.onBackPressed();
		assertEquals(View.GONE, v(R.id.layoutDownload).getVisibility());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(main.isFinishing());
	}

	@Test
	public void theEndOfTheListLoadsTheNextPageOfTheShownSection() {
		Intent intent = launch();
		// A server whose popular section is shorter than a page (5 apps): the news list still loads on.
		List<Application> popular = ((GlobalADJData) RuntimeEnvironment.getApplication())
				.getAdjData().getPlatform("Android").getPopularApps();
		popular.subList(5, popular.size()).clear();
		main = (Main_) open(intent).get();
		Platform android = data().getPlatform("Android");

		scrollToEnd(list());
		waitUntil(() -> android.getLatestApps().size() == 10);
		assertEquals(2, android.getLatestAppsPage());
		assertEquals(10, list().getAdapter().getCount() - list().getFooterViewsCount());

		// Page 2 is empty: the list is rebuilt, the counter stays.
		ListAdapter before = list().getAdapter();
		scrollToEnd(list());
		waitUntil(() -> list().getAdapter() != before);
		assertEquals(10, android.getLatestApps().size());
		assertEquals(2, android.getLatestAppsPage());
		assertEquals(1, android.getPopularAppsPage());

		// The loading footer is no app: a tap on it leaves the panel as it is. The server holds the
		// page it asks for meanwhile, so the list stays as it was tapped.
		String shown = text(R.id.txtTitle);
		synchronized (server) {
			tapFooter(list());
		}
		assertEquals(shown, text(R.id.txtTitle));
	}

	@Test
	public void platformSwitchDownloadsLocksAndRollsBackOnFailure() {
		start();
		// iPhone has no apps yet: its data is downloaded while the screen is locked.
		v(R.id.txtGalPlatformsArrowRight).performClick();
		assertEquals(View.VISIBLE, v(R.id.layoutPleaseWait).getVisibility());
		assertFalse(v(R.id.btnNew).isClickable());
		waitUntil(() -> v(R.id.layoutPleaseWait).getVisibility() == View.GONE);
		assertTrue(v(R.id.btnNew).isClickable());
		assertEquals("Scanner Doc", text(R.id.txtTitle));
		assertEquals(2, data().getSelectedPlatformId());
		assertEquals("Android", text(R.id.txtGalPlatformsLeft));
		assertEquals("iPad", text(R.id.txtGalPlatformsRight));

		// Android has its apps: no download.
		v(R.id.txtGalPlatformsArrowLeft).performClick();
		assertEquals(View.GONE, v(R.id.layoutPleaseWait).getVisibility());
		assertEquals("Tour de Garde", text(R.id.txtTitle));
		assertEquals(1, data().getSelectedPlatformId());
		assertEquals(View.INVISIBLE, v(R.id.txtGalPlatformsArrowLeft).getVisibility());

		// The server refuses the iPad download: back to Android, unlocked.
		prefs().edit().putString("device_id", "unknown").commit();
		ViewPager pager = (ViewPager) v(R.id.galPlatforms);
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, v(R.id.layoutPleaseWait).getVisibility());
		waitUntil(() -> v(R.id.layoutPleaseWait).getVisibility() == View.GONE);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(1, data().getSelectedPlatformId());
		assertEquals("iPhone", text(R.id.txtGalPlatformsRight));
		assertEquals("Tour de Garde", text(R.id.txtTitle));
		assertTrue(data().getPlatform("iPad").getLatestApps().isEmpty());
		assertTrue(v(R.id.btnNew).isClickable());
	}

	@Test
	public void favouriteDownloadAndShare() {
		start();
		String token = prefs().getString("device_id", "");
		v(R.id.btnFavorite).performClick();
		waitUntil(() -> server.device(token).favorites.contains(10));
		v(R.id.btnFavorite).performClick();
		waitUntil(() -> server.device(token).favorites.isEmpty());

		// Android: recorded at once, the dialog's OK opens the app's link.
		v(R.id.btnDownload).performClick();
		waitUntil(() -> server.device(token).downloads.contains(10));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Tour de Garde"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		Intent link = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("market://details?id=com.example.app10", link.getDataString());

		// Share by email: the server records the address.
		v(R.id.imgReadAll).performClick();
		v(R.id.btnEmail).performClick();
		assertEquals(View.VISIBLE, v(R.id.layoutDownload).getVisibility());
		((EditText) v(R.id.inpDownloadEmail)).setText("ami@example.fr");
		v(R.id.btnDownloadSend).performClick();
		assertEquals(View.GONE, v(R.id.layoutDownload).getVisibility());
		waitUntil(() -> server.shares(10).equals(Arrays.asList("ami@example.fr")));

		// Another platform: the email form sends the download.
		v(R.id.txtGalPlatformsArrowRight).performClick();
		waitUntil(() -> v(R.id.layoutPleaseWait).getVisibility() == View.GONE);
		v(R.id.btnDownload).performClick();
		assertEquals(View.VISIBLE, v(R.id.layoutDownload).getVisibility());
		assertEquals(R.drawable.download, shadowOf(((ImageView) v(R.id.imgShareThisApp)).getDrawable()).getCreatedFromResId());
		v(R.id.btnDownloadSend).performClick();
		waitUntil(() -> server.device(token).downloads.contains(13));
	}
}
