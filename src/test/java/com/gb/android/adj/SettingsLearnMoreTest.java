/*
 * Opens Learn more from the main screen through the settings hub, clicks each of its four rows and
 * checks that each one starts an ACTION_VIEW intent for its page under the site's /fr/ path. Rows
 * and page names are paired by index, so the two arrays must stay in the same order.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;

/** Learn more, each row opens its web page. */
public class SettingsLearnMoreTest extends AppTest {

	@Test
	public void eachRowOpensItsPage() {
		Activity main = open(launch()).get();
		main.findViewById(R.id.btnSettings).performClick();
		Activity hub = open(shadowOf(main).getNextStartedActivity()).get();
		hub.findViewById(R.id.layLearnMore).performClick();
		Activity a = open(shadowOf(hub).getNextStartedActivity()).get();

		int[] rows = {R.id.layHowItWorks, R.id.layWhoAreWe, R.id.layContact, R.id.layGeneralConditions};
		String[] pages = {"commentcamarche", "quisommesnous", "contact", "cgu"};
		for (int i = 0; i < rows.length; i++) {
			a.findViewById(rows[i]).performClick();
			Intent page = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals("http://dev.daily-pick.example/fr/" + pages[i], page.getDataString());
		}
	}
}
