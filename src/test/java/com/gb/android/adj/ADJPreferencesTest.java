/*
 * Robolectric tests of ADJPreferences against a real activity's preferences. Each test starts from
 * init, then writes raw values through AndroidPreferences. It checks the reminder decisions and
 * the semicolon-joined platform list that ADJPreferences derives from them. daysAgo measures past
 * dates from the real clock.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.gb.android.adj.preferences.ADJPreferences;
import com.renvibex.utils.AndroidPreferences;

/** The reminder dates and the notification list kept in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class ADJPreferencesTest {

	private Activity activity;

	@Before
	public void init() {
		// setup takes the activity through create, start and resume, giving a Context whose
		// SharedPreferences the test and the code under test share.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ADJPreferences.init(activity);
	}

	private void daysAgo(String preference, int days) {
		// The 1000L makes the product a long; eight days gives 691200 seconds, multiplied to
		// 691200000 milliseconds as a long.
		ADJPreferences.editDate(activity, preference, new Date(System.currentTimeMillis() - days * 24 * 3600 * 1000L));
	}

	@Test
	public void theRegisterFormComesBackAfterAWeekWhileNoUserIsKnown() {
		// The explanation screen has not been seen yet.
		assertFalse(ADJPreferences.shouldShowRegister(activity));

		// Clears FIRST_LAUNCH, without which the form was not due, as the assertion above shows.
		AndroidPreferences.editBoolean(activity, ADJPreferences.FIRST_LAUNCH, false);
		// init dates it a week back: due at once.
		assertTrue(ADJPreferences.shouldShowRegister(activity));
		// Six days since the last showing is under a week, so the form is not due; eight days is
		// over it, so it is due.
		daysAgo(ADJPreferences.SHOW_REGISTER_LAST_DATE, 6);
		assertFalse(ADJPreferences.shouldShowRegister(activity));
		daysAgo(ADJPreferences.SHOW_REGISTER_LAST_DATE, 8);
		assertTrue(ADJPreferences.shouldShowRegister(activity));

		// Once a user email is stored, the form is no longer due, whatever the date.
		AndroidPreferences.editString(activity, ADJPreferences.USER_EMAIL, "a@b.fr");
		assertFalse(ADJPreferences.shouldShowRegister(activity));

		// A second init keeps what is stored.
		ADJPreferences.init(activity);
		// The stored email survives the second init and becomes the current user's.
		assertEquals("a@b.fr", ADJPreferences.getCurrentUser(activity).getEmail());
	}

	@Test
	public void theEconomyReminderNeedsAUserAndARiseOfMoreThanFiveOrAWeek() {
		// With no user stored, even 100 is refused.
		assertFalse(ADJPreferences.shouldShowEconomy(activity, 100));

		AndroidPreferences.editString(activity, ADJPreferences.USER_EMAIL, "a@b.fr");
		// Still refused with a user stored, while FIRST_LAUNCH is set and no last economy or date
		// has been written.
		assertFalse(ADJPreferences.shouldShowEconomy(activity, 100));

		AndroidPreferences.editBoolean(activity, ADJPreferences.FIRST_LAUNCH, false);
		AndroidPreferences.editFloat(activity, ADJPreferences.SHOW_ECONOMIES_LAST_ECONOMY, 10);
		daysAgo(ADJPreferences.SHOW_ECONOMIES_LAST_DATE, 2);
		// Last economy 10, two days ago: 15 is a rise of exactly 5, not more than 5, so it is
		// refused; 15.5 passes.
		assertFalse(ADJPreferences.shouldShowEconomy(activity, 15));
		assertTrue(ADJPreferences.shouldShowEconomy(activity, 15.5f));
		daysAgo(ADJPreferences.SHOW_ECONOMIES_LAST_DATE, 8);
		// After eight days the week rule alone is enough, even with no rise (10 against 10).
		assertTrue(ADJPreferences.shouldShowEconomy(activity, 10));
	}

	@Test
	public void notificationPlatformsAreASemicolonList() {
		String key = ADJPreferences.RECEIVE_NOTIFICATIONS_PLATFORMS;
		ADJPreferences.addNotificationPlatform(activity, "Android");
		ADJPreferences.addNotificationPlatform(activity, "iPhone");
		ADJPreferences.addNotificationPlatform(activity, "iPad");
		// The second iPhone is a duplicate and changes nothing.
		ADJPreferences.addNotificationPlatform(activity, "iPhone");
		assertEquals("Android;iPhone;iPad", AndroidPreferences.getString(activity, key));

		ADJPreferences.removeNotificationPlatform(activity, "iPhone");
		// Removing a middle entry leaves a single separator.
		assertEquals("Android;iPad", AndroidPreferences.getString(activity, key));
		assertFalse(ADJPreferences.isNotificationPlatform(activity, "iPhone"));
		assertTrue(ADJPreferences.isNotificationPlatform(activity, "iPad"));
		ADJPreferences.removeNotificationPlatform(activity, "Android");
		// Removing the first entry drops its separator too, and adding to an emptied list gives a
		// bare entry with no leading semicolon.
		assertEquals("iPad", AndroidPreferences.getString(activity, key));
		ADJPreferences.removeNotificationPlatform(activity, "iPad");
		ADJPreferences.addNotificationPlatform(activity, "iPhone");
		assertEquals("iPhone", AndroidPreferences.getString(activity, key));

		// Entries are whole: 1 is not part of 12.
		AndroidPreferences.editString(activity, key, "12;5");
		// Hence adding 1 appends a third entry, and removing it leaves 12 untouched.
		assertFalse(ADJPreferences.isNotificationPlatform(activity, "1"));
		ADJPreferences.addNotificationPlatform(activity, "1");
		assertEquals("12;5;1", AndroidPreferences.getString(activity, key));
		ADJPreferences.removeNotificationPlatform(activity, "1");
		assertEquals("12;5", AndroidPreferences.getString(activity, key));
	}
}
