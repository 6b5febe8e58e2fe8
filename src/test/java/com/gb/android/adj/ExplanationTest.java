/*
 * Checks that creating the explanation screen records in preferences that the explanation was
 * shown, and that a tap on its background opens Main_ and finishes it. The test presets the flags
 * in the "ApplicationDuJour" preferences before building the activity, so the flag can only have
 * been set by the screen itself.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.gb.android.adj.views.Explanation_;
import com.gb.android.adj.views.Main_;

/** The explanation screen, started by the host. */
public class ExplanationTest extends AppTest {

	@Test
	public void marksTheExplanationShownAndOpensMainOnce() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("ApplicationDuJour", Context.MODE_PRIVATE);
		// "explanation_showed" starts false so that the assertion after setup proves the screen
		// set it during creation.
		prefs.edit().putBoolean("preferences_created", true).putBoolean("explanation_showed", false).commit();
		Activity a = Robolectric.buildActivity(Explanation_.class).setup().get();
		assertTrue(prefs.getBoolean("explanation_showed", false));

		a.findViewById(R.id.imgSplashBackground).performClick();
		assertEquals(Main_.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		// The activity is already finishing, so a second tap must start nothing.
		a.findViewById(R.id.imgSplashBackground).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
