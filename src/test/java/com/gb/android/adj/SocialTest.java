package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.facebook.android.AsyncFacebookRunner;
import com.gb.android.adj.models.Application;
import com.gb.android.adj.utils.DrawableUtils;
import com.gb.android.adj.views.GlobalADJData;

/** Sharing on Facebook and Twitter from Main_. */
public class SocialTest extends AppTest {

	private static Application firstApp() {
		return ((GlobalADJData) RuntimeEnvironment.getApplication()).getAdjData().getPlatform("Android").getLatestApps().get(0);
	}

	/** Main_ with its icon downloaded (the Facebook picture is kept from it). */
	private static Activity mainWithIcon(Intent toMain) {
		Activity main = open(toMain).get();
		ImageView icon = (ImageView) main.findViewById(R.id.imgIcon);
		// Until then it shows the 1x1 transparent placeholder.
		waitUntil(() -> icon.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() > 1);
		return main;
	}

	@Test
	public void facebookLogsInAndPostsTheDownloadWithTheIcon() {
		Activity main = mainWithIcon(launch());
		Application app = firstApp();

		main.findViewById(R.id.btnFacebook).performClick();

		assertTrue(ShadowToast.showedToast("Connecting on Facebook"));
		assertTrue(ShadowToast.showedToast("Connected and Posting on Facebook"));
		assertEquals("Posted on Facebook", ShadowToast.getTextOfLatestToast());
		assertEquals("me/photos", AsyncFacebookRunner.lastGraphPath);
		assertEquals("a téléchargé l'application " + app.getTitle() + " sur Application Du Jour",
				AsyncFacebookRunner.lastParameters.getString("message"));
		// Both icon links are loaded into the view; the picture is whichever arrived last.
		byte[] icon = DrawableUtils.bitmapToByteArry(DrawableUtils.loadImageFromNetwork(app.getIconLink()));
		byte[] small = DrawableUtils.bitmapToByteArry(DrawableUtils.loadImageFromNetwork(app.getIconSmallLink()));
		byte[] picture = AsyncFacebookRunner.lastParameters.getByteArray("picture");
		assertTrue(Arrays.equals(icon, picture) || Arrays.equals(small, picture));

		// Logged in: the next click posts at once.
		AsyncFacebookRunner.lastParameters = null;
		main.findViewById(R.id.btnFacebook).performClick();
		assertTrue(ShadowToast.showedToast("Posting on Facebook"));
		picture = AsyncFacebookRunner.lastParameters.getByteArray("picture");
		assertTrue(Arrays.equals(icon, picture) || Arrays.equals(small, picture));
	}

	@Test
	public void twitterLogsInAndPostsTheDownloadThroughTwitter4j() {
		Activity main = open(launch()).get();
		String status = "a téléchargé l'application " + firstApp().getTitle() + " sur Application Du Jour";

		main.findViewById(R.id.btnTwitter).performClick();

		assertTrue(ShadowToast.showedToast("Connecting on Twitter"));
		assertTrue(ShadowToast.showedToast("Connected and Posting on Twitter"));
		// twitter4j's AsyncTwitter sends it on its own thread; its listener reports the answer.
		waitUntil(() -> ShadowToast.showedToast("Posted on Twitter"));
		assertEquals(Arrays.asList(status), server.statuses());

		// Logged in: the next click posts at once.
		int before = ShadowToast.shownToastCount();
		main.findViewById(R.id.btnTwitter).performClick();
		assertEquals("Posting on Twitter", ShadowToast.getTextOfLatestToast());
		waitUntil(() -> ShadowToast.shownToastCount() == before + 2);
		assertEquals("Posted on Twitter", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(status, status), server.statuses());
	}

	@Test
	public void aClosedMainNoLongerPosts() {
		// Leaving for the settings finishes Main; coming back opens a new one.
		assertAClosedScreenNoLongerPosts(open(launch()));
	}
}
