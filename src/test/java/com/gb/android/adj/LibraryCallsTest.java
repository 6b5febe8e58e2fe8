/*
 * Calls the bundled utility libraries the way the app's screens do and checks what the user would
 * see or what reaches the stub server. The covered calls are dialogs and their callbacks, the soft
 * keyboard, the apps list, sharing intents, suggestions, release notes, and shake and turn
 * detection from fed accelerometer readings. It also covers the Facebook feed and key hash, and an
 * ADJData JSON round trip. Most tests share a plain Activity built before each test and a click
 * listener that records the button or item index into the clicked field. Dialog checks go through
 * shown() and press(), which idle the main looper so click handlers have run before anything is
 * asserted.
 */
package com.gb.android.adj;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.renvibex.utils.listener.ShakeListener.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import adj.stub.WebServiceStub;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.Application;
import com.gb.android.adj.models.Category;
import com.gb.android.adj.models.Platform;
import com.gb.android.adj.models.parsers.JSONParser;
import com.gb.android.adj.views.GlobalADJData;
import com.jalreza.socialtoolbox.common.manager.SessionEventManager;
import com.jalreza.socialtoolbox.facebook.FacebookInteraction;
import com.jalreza.socialtoolbox.facebook.FacebookLoginButton;
import com.jalreza.socialtoolbox.facebook.FacebookSessionStore;
import com.jalreza.socialtoolbox.service.SocialService;
import com.jalreza.socialtoolbox.utils.ApiKeyTools;
import com.renvibex.utils.AndroidAppsDialog;
import com.renvibex.utils.AndroidDialog;
import com.renvibex.utils.AndroidNumberPicker;
import com.renvibex.utils.AndroidShare;
import com.renvibex.utils.AndroidSuggestions;
import com.renvibex.utils.AndroidVersionUpdate;
import com.renvibex.utils.listener.ShakeListener;
import com.renvibex.utils.listener.TurnListener;

/** The bundled libraries' public calls (and ADJData.toJSON), made as other code makes them. */
public class LibraryCallsTest extends AppTest {

	/**
	 * A bare Activity, rebuilt before each test, used only as the context and host for dialogs and
	 * started intents.
	 */
	private Activity activity;
	/**
	 * Set by the listener to the "which" value of the last click: a negative button constant, or
	 * the row index for a chooser.
	 */
	private int clicked;
	private final DialogInterface.OnClickListener listener = (dialog, which) -> clicked = which;

	@Before
	public void openAScreen() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static AlertDialog shown() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Button clicks are handled through the main looper, so it is idled before the dialog's
		// state or clicked is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The latest dialog's OK button calls the listener back. */
	private void okCallsBack() {
		// Reset first so a value left by an earlier dialog cannot make the assertion pass; 0
		// differs from both button constants.
		clicked = 0;
		press(shown(), BUTTON_POSITIVE);
		assertEquals(BUTTON_POSITIVE, clicked);
	}

	private static String firstText(AlertDialog dialog) {
		// Dialogs built with a custom view put their prompt in a TextView as the view's first
		// child; this reads that prompt.
		return ((TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getText().toString();
	}

	@Test
	public void eachDialogShowsAndItsButtonsCallBack() {
		AndroidDialog.create(activity, "Info", "<b>Texte</b>");
		AlertDialog message = shown();
		assertEquals("Info", shadowOf(message).getTitle());
		// The message was given as HTML, and the dialog shows it rendered, without the tags.
		assertEquals("Texte", shadowOf(message).getMessage().toString());
		press(message, BUTTON_POSITIVE);
		assertFalse(message.isShowing());

		AndroidDialog.create(activity, "Quitter", "Sûr ?", "Oui", "Non", listener);
		assertEquals("Sûr ?", shadowOf(shown()).getMessage());
		okCallsBack();

		AndroidDialog.createAsker(activity, "Voulez-vous vraiment quitter l'application ?", "Oui", "Non", listener);
		assertEquals("Voulez-vous vraiment quitter l'application ?", firstText(shown()));
		okCallsBack();

		SeekBar seekBar = new SeekBar(activity);
		AndroidDialog.createSeekBar(activity, seekBar, "Volume", "OK", "Annuler", listener);
		assertEquals("Volume", firstText(shown()));
		// The caller's own widget must be placed inside the dialog's view, so its value can be
		// read back after OK.
		assertSame(shadowOf(shown()).getView(), seekBar.getParent());
		okCallsBack();

		Spinner spinner = new Spinner(activity);
		AndroidDialog.createSpinner(activity, spinner, "Plateforme", "OK", "Annuler", listener);
		assertSame(shadowOf(shown()).getView(), spinner.getParent());
		okCallsBack();

		AndroidNumberPicker picker = new AndroidNumberPicker(activity);
		picker.setRange(1, 3);
		AndroidDialog.createNumberPicker(activity, picker, "Nombre", "OK", "Annuler", listener);
		assertSame(shadowOf(shown()).getView(), picker.getParent());
		// Child 2 is the "+" button, child 1 the value text and child 0 the "-" button, as used
		// below. With the range 1 to 3, four presses end at 3 and one "-" press gives 2.
		for (int i = 0; i < 4; i++) picker.getChildAt(2).performClick(); // "+" stops at the end of the range
		assertEquals(3, picker.getCurrent());
		picker.getChildAt(0).performClick();
		assertEquals("2", ((TextView) picker.getChildAt(1)).getText().toString());
		okCallsBack();

		AndroidDialog.createChooser(activity, new String[] {"Android", "iPhone"}, "Choisir", listener);
		assertEquals("iPhone", shadowOf(shown()).getItems()[1]);
		shadowOf(shown()).clickOnItem(1);
		// A chooser passes the tapped row's index, 1 for "iPhone", as "which".
		assertEquals(1, clicked);
	}

	@Test
	public void theInputDialogOpensTheKeyboardAndCancelButtonsCallNothing() {
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		EditText input = new EditText(activity);
		AndroidDialog.createInput(activity, input, "E-mail", "Valider", "Annuler", listener);
		assertEquals("E-mail", firstText(shown()));
		// Opening the input dialog shows the soft keyboard, and OK hides it again.
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		okCallsBack();
		assertFalse(shadowOf(keyboard).isSoftInputVisible());

		// Reset so the two negative presses below can be seen to leave the listener uncalled:
		// clicked must still be 0 at the end.
		clicked = 0;
		AndroidDialog.createInput(activity, new EditText(activity), "E-mail", "Valider", "Annuler", listener);
		AlertDialog dialog = shown();
		press(dialog, BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		// Cancel also hides the keyboard that the input dialog opened.
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		AndroidDialog.create(activity, "Quitter", "Sûr ?", "Oui", "Non", listener);
		press(dialog = shown(), BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertEquals(0, clicked);
	}

	@Test
	public void theAppsDialogListsTheAppsAndATapOpensTheirMarketPage() {
		new AndroidAppsDialog(activity, "Fermer").withAirHorn().withCoinToss().show();

		ListView list = (ListView) ((ViewGroup) shadowOf(shown()).getView()).getChildAt(0);
		// Each with...() call adds one row, so two calls give two rows.
		assertEquals(2, list.getAdapter().getCount());
		ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
		// In a row, child 1 is a group whose first child holds the app's name.
		assertEquals("Coin Flip", ((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).getText().toString());
		shadowOf(list).performItemClick(1);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.renvibex.android.cointoss", market.getDataString());
	}

	@Test
	public void sharingOpensAChooserWithASendIntent() {
		AndroidShare.share(activity, "Sujet", "<b>Corps</b>", "Partager avec");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Partager avec", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/html", send.getType());
		assertEquals("Sujet", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("<b>Corps</b>", send.getStringExtra(Intent.EXTRA_TEXT));

		AndroidShare.shareApplication(activity, "ADJ", "com.gb.android.adj", "Essayez-la", "Partager avec");
		send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("ADJ", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The application's text is the given line, a blank line, then the store link built from
		// the package name.
		assertEquals("Essayez-la\n\nhttps://market.android.com/details?id=com.gb.android.adj",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aSuggestionIsAcceptedOnlyWhenTheHostAnswersOneAndABlankOneIsNotSent() {
		// True only because the stub answered; the server must have received exactly these four
		// fields.
		assertTrue(AndroidSuggestions.send("15", "Pixel", "com.gb.android.adj", "Bravo"));
		assertEquals(List.of(Map.of("android_version", "15", "android_model", "Pixel", "package_name",
				"com.gb.android.adj", "message", "Bravo")), server.suggestions());

		// A message of only spaces is refused before sending: false, and the server still holds
		// one suggestion.
		assertFalse(AndroidSuggestions.send("15", "Pixel", "com.gb.android.adj", "  "));
		assertEquals(1, server.suggestions().size());

		server.stop(); // no answer at all
		try {
			assertFalse(AndroidSuggestions.send("15", "Pixel", "com.gb.android.adj", "Encore"));
		} finally {
			// Restarted in finally so the inherited server field points at a running stub for
			// whatever runs after this test, even when the assertion fails.
			server = WebServiceStub.start();
		}
	}

	@Test
	public void releaseNotesShowOncePerVersionAndNotOnFirstInstall() {
		AndroidVersionUpdate.showVersionUpdate(activity, "1.0", "Première version");
		// The first version seen counts as a fresh install: no dialog, but 1.0 is recorded, so 1.1
		// counts as an update.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		AndroidVersionUpdate.showVersionUpdate(activity, "1.1", "Favoris plus rapides");
		AlertDialog notes = shown();
		assertEquals("1.1", shadowOf(notes).getTitle());
		assertEquals("Favoris plus rapides", shadowOf(notes).getMessage());
		AndroidVersionUpdate.showVersionUpdate(activity, "1.1", "Favoris plus rapides");
		AndroidVersionUpdate.showVersionUpdate(activity, "1.2", ""); // no notes: nothing, and 1.2 counts as seen
		AndroidVersionUpdate.showVersionUpdate(activity, "1.2", "Notes tardives");
		// The same dialog object is still the latest, so none of the three calls after it showed
		// anything: 1.1 was seen, 1.2 had empty notes, and 1.2 was then already marked seen.
		assertSame(notes, ShadowAlertDialog.getLatestAlertDialog());
	}

	private SensorManager sensors() {
		SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's sensor manager has no accelerometer until one is added, and listeners
		// register against this default sensor.
		shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return manager;
	}

	/**
	 * Delivers one reading straight to the registered listeners, in call order, without any real
	 * sensor timing.
	 */
	private static void feed(SensorManager manager, float x, float y, float z) {
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, y, z}).build());
	}

	@Test
	public void shakesReportTheirDirections() {
		SensorManager manager = sensors();
		List<Integer> shakes = new ArrayList<>();
		new ShakeListener(activity).setOnShakeListener(shakes::add);

		// Each axis goes from 0 to 40 and back. In the order fed, y then x then z, the six moves
		// give the six directions below, one per move.
		float[][] readings = {{0, 0, 0}, {0, 40, 0}, {0, 0, 0}, {40, 0, 0}, {0, 0, 0}, {0, 0, 40}, {0, 0, 0}};
		for (float[] r : readings) feed(manager, r[0], r[1], r[2]);

		assertEquals(List.of(DIRECTION_UP, DIRECTION_DOWN, DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_HIGH,
				DIRECTION_BACK), shakes);
	}

	@Test
	public void aShakeNeedsTheForceAndTheLevelOnAnAxis() {
		SensorManager manager = sensors();
		List<Integer> shakes = new ArrayList<>();
		ShakeListener shake = new ShakeListener(activity);
		shake.setOnShakeListener(shakes::add);

		feed(manager, 0, 34, 0); // force 340 passes, 34 is under the level 35
		feed(manager, 0, 0, 0);
		feed(manager, 40, -40, 0); // both axes pass the level, but the changes cancel out: no force
		feed(manager, 0, 0, 0);
		assertTrue(shakes.isEmpty());

		// From (0, 0, 0), x and y both change by 40, past the level 35 on each axis, so this one
		// reading reports UP and then LEFT.
		feed(manager, 40, 40, 0); // one reading, two directions
		shake.setShakeLevel(30);
		// With the level lowered to 30, y changes 40 to 74 = 34 and now passes, while x does not
		// change: only UP is added.
		feed(manager, 40, 74, 0);
		assertEquals(List.of(DIRECTION_UP, DIRECTION_LEFT, DIRECTION_UP), shakes);
		// After unregister the listener receives nothing, so a further reading leaves three
		// shakes.
		shake.unregister();
		feed(manager, 0, 0, 0);
		assertEquals(3, shakes.size());
	}

	@Test
	public void turnsReportUpAndDownOncePerFlip() {
		SensorManager manager = sensors();
		List<String> turns = new ArrayList<>();
		TurnListener turn = new TurnListener(activity);
		turn.setOnTurnListener(new TurnListener.OnTurnListener() {
			public void onTurnUp() {
				turns.add("up");
			}

			public void onTurnDown() {
				turns.add("down");
			}
		});

		// Only the flips count: 9.8 after 9.5 reports nothing, the fall to -9.5 reports down, -9.6
		// after 5 is not a second down, 9.6 reports up, and 9.7 after 0 is not a second up.
		float[] z = {9.5f, 9.8f, -9.5f, -9.8f, 5, -9.6f, 9.6f, 0, 9.7f};
		for (float value : z) feed(manager, 0, 0, value);

		assertEquals(List.of("down", "up"), turns);
		// The screen that made it lets the sensor go.
		turn.unregister();
		feed(manager, 0, 0, -9.7f);
		assertEquals(List.of("down", "up"), turns);
	}

	/** The data the screens show; descriptions are left out, their getters wrap them for display. */
	private static String summary(ADJData data) {
		// Builds one string from every field compared, so a single assertEquals shows any field
		// that differs after the round trip.
		StringBuilder s = new StringBuilder(data.getEconomy() + " " + data.getSelectedPlatformId());
		for (Platform p : data.getPlatforms()) {
			s.append('\n').append(p.getId()).append(p.getName());
			// All three app lists of each platform are included, each on its own line, so a list
			// lost or swapped in the JSON changes the summary.
			for (List<Application> apps : List.of(p.getLatestApps(), p.getLovedApps(), p.getPopularApps())) {
				s.append("\n ");
				for (Application a : apps)
					s.append(List.of(a.getId(), a.getCategoryId(), a.getPlatformId(), a.getTitle(), a.getEditor(),
							a.getOriginalPrice(), a.getCurrentPrice(), a.isFavorite(), a.getIconLink(),
							a.getIconSmallLink(), a.getDownload(), a.getScreenshot1Link(), a.getScreenshot4Link(),
							a.getGuaranteeStart(), a.getGuaranteeEnd(), a.getGuaranteeString()));
			}
			for (Category c : p.getCategories())
				s.append(List.of(c.getId(), c.getName(), c.getColor()));
		}
		return s.toString();
	}

	@Test
	public void theDownloadedCatalogueAsJsonReadsBackTheSame() {
		// Launching fills the application's ADJData with the catalogue from the stub server; the
		// returned intent is not needed.
		launch();
		ADJData data = ((GlobalADJData) RuntimeEnvironment.getApplication()).getAdjData();

		// The data goes through toJSON and back through the app's own parser; the summaries must
		// match field for field.
		ADJData back = JSONParser.parse(data.toJSON());

		assertEquals(summary(data), summary(back));
	}

	@Test
	public void theFacebookFeedDialogPostsForTheSignedInUser() {
		List<String> posted = new ArrayList<>();
		SessionEventManager.PostMessageListener events = new SessionEventManager.PostMessageListener() {
			public void onPostedMessage(String typeService) {
				posted.add(typeService);
			}

			public void onPostingMessage(String typeService) {
			}
		};
		// The listener registry is static, so it is removed in finally to keep this listener out
		// of later tests.
		SessionEventManager.addPostMessageListener(events);
		try {
			FacebookLoginButton login = new FacebookLoginButton(activity);
			login.init(activity, FacebookSessionStore.getFacebook());
			// The click signs a user in, which the wall dialog below needs before it can post.
			login.performClick();

			new SocialService(new FacebookInteraction(activity)).publishOnWallDialog();

			// Exactly one post is reported, of the Facebook service type.
			assertEquals(List.of(ApiKeyTools.TYPE_SERVICE_FB), posted);
		} finally {
			SessionEventManager.removePostMessageListener(events);
		}
	}

	@Test
	public void theFacebookKeyHashIsTheLastSignaturesSha1() throws Exception {
		// The package is given two signatures, and the key hash must come from the second one
		// only.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.gb.android.adj").signatures =
				new Signature[] {new Signature("0102"), new Signature("cafe")};

		// The expected value is the SHA-1 of the second signature's bytes, Base64 encoded; the
		// library's result ends with a newline, which the expected string adds.
		byte[] sha = MessageDigest.getInstance("SHA").digest(new byte[] {(byte) 0xca, (byte) 0xfe});
		assertEquals(Base64.getEncoder().encodeToString(sha) + "\n", ApiKeyTools.getRealFacebookApiKeyHash(activity));
	}
}
