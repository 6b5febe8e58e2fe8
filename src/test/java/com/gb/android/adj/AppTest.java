package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import adj.stub.WebServiceStub;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.gb.android.adj.views.Splash_;
import com.jalreza.socialtoolbox.common.manager.SessionEventManager;

/**
 * Shared steps of the app's tests: the web-service replacement, fresh for each test, and the app
 * started the way the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected WebServiceStub server;

	@Before
	public void startServer() {
		server = WebServiceStub.start();
		server.reset();
	}

	/** Each test is a new process: the session listeners the last one's screens left go. */
	@After
	public void endProcess() throws Exception {
		for (String name : new String[] {"mAuthListeners", "mPostListeners"}) {
			Field listeners = SessionEventManager.class.getDeclaredField(name);
			listeners.setAccessible(true);
			((List<?>) listeners.get(null)).clear();
		}
	}

	/**
	 * Runs the main looper, where the app's threads post their results, until the condition holds.
	 */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets the app's pending threads and posts finish. */
	public static void settle() {
		long end = System.currentTimeMillis() + 300;
		waitUntil(() -> System.currentTimeMillis() > end);
	}

	/** Starts Splash_ and returns the intent it opens once the catalogue has arrived. */
	public static Intent launch() {
		// Screens started before (the list is shared and read last first) are not this launch's.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		Activity splash = Robolectric.buildActivity(Splash_.class).setup().get();
		waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}

	/**
	 * Logs in on Facebook from the screen and counts the toasts of one post. Once the screen is
	 * closed and opened again, a post shows as many: the closed one no longer listens.
	 */
	public static void assertAClosedScreenNoLongerPosts(ActivityController<? extends Activity> first) {
		first.get().findViewById(R.id.btnFacebook).performClick();
		int before = ShadowToast.shownToastCount();
		first.get().findViewById(R.id.btnFacebook).performClick();
		int perClick = ShadowToast.shownToastCount() - before;
		first.pause().stop().destroy();
		Activity second = open(first.getIntent()).get();

		before = ShadowToast.shownToastCount();
		second.findViewById(R.id.btnFacebook).performClick();

		assertEquals(perClick, ShadowToast.shownToastCount() - before);
	}

	/** Brings a list's last app into view, with the loading footer under it. */
	public static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls a list to its end and taps its last row, the loading footer, with a finger. */
	public static void tapFooter(ListView list) {
		scrollToEnd(list);
		View footer = list.getChildAt(list.getChildCount() - 1);
		float y = footer.getTop() + footer.getHeight() / 2f;
		long time = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Opens the screen an intent names, as the system does. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> open(Intent intent) {
		try {
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(screen, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
