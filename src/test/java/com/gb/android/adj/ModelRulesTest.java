/*
 * Checks the model layer's rules that need no server: each JSON parser's result for a good answer,
 * a refused answer and malformed input, then Application's price and text formatting, merging into
 * Platform and ADJData, and the platform menu and section helpers. Fixtures are built in code.
 * app() writes one entry holding every field the entry parser reads, apps() puts several in an
 * array, ok() wraps a data object in a success envelope, and application() builds a model directly
 * for the display and merge rules. Tests share no state. Only the menu test needs a Robolectric
 * activity, as a context.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.ADJData.SectionType;
import com.gb.android.adj.models.Application;
import com.gb.android.adj.models.Category;
import com.gb.android.adj.models.DownloadedApplications;
import com.gb.android.adj.models.Platform;
import com.gb.android.adj.models.parsers.CategoryAppsParser;
import com.gb.android.adj.models.parsers.JSONAppOfTheDayParser;
import com.gb.android.adj.models.parsers.JSONApplicationParser;
import com.gb.android.adj.models.parsers.JSONDeviceRegisterParser;
import com.gb.android.adj.models.parsers.JSONDownloadedApplicationsParser;
import com.gb.android.adj.models.parsers.JSONEconomyParser;
import com.gb.android.adj.models.parsers.JSONFavoriteApplicationsParser;
import com.gb.android.adj.models.parsers.JSONParser;
import com.gb.android.adj.models.parsers.JSONUserRegisterParser;
import com.gb.android.adj.models.parsers.PaginationParser;
import com.gb.android.adj.views.utils.PlatformMenuUtils;
import com.gb.android.adj.views.utils.SectionUtils;

/** Rules of the model layer: the parsers' answers, prices and texts, merges, menu and sections. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

	/**
	 * An answer whose status is not ok. Each status-checking parser given it below returns its
	 * empty result: null, false, 0 or an empty list, depending on the parser.
	 */
	private static final String REFUSED = "{\"status\":\"error\",\"message\":\"unknown token\"}";

	/** An app entry as the web service sends it. */
	private static JSONObject app(int id) throws JSONException {
		// The guarantee dates use a slash-separated year/month/day form, and a value outside that
		// form makes the parser return null. The entry has no guarantee_string, so the parsed text
		// falls back to empty.
		JSONObject a = new JSONObject().put("id", id).put("category_id", 4).put("platform_id", 2)
				.put("title", "App " + id).put("editor", "Ed").put("description", "D").put("description_editor", "E")
				.put("original_price", 2.99).put("current_price", 0).put("isFavorite", true).put("icon", "i.png")
				.put("iconSmall", "s.png").put("link", "market://x").put("guarantee_start", "2026/12/18")
				.put("guarantee_end", "2026/12/19");
		// Adds the four keys screenshot1 to screenshot4, so the entry is complete for the parser.
		for (int n = 1; n <= 4; n++) {
			a.put("screenshot" + n, n + ".png");
		}
		return a;
	}

	private static JSONArray apps(int... ids) throws JSONException {
		JSONArray list = new JSONArray();
		for (int id : ids) {
			list.put(app(id));
		}
		return list;
	}

	/**
	 * Puts data under "data" next to status "ok", which is the envelope the status-checking
	 * parsers accept.
	 */
	private static String ok(JSONObject data) throws JSONException {
		return new JSONObject().put("status", "ok").put("data", data).toString();
	}

	/**
	 * Bypasses the parsers. Only id, title, prices and description vary. The editor is fixed so
	 * the editor-wrapping rule has a known input, and the editor's description is fixed to one
	 * paragraph.
	 */
	private static Application application(int id, String title, float original, float current, String description) {
		return new Application(id, 1, 1, title, "Editeur Magnifique", description, "<p>E</p>", original, current,
				false, null, null, "", "http://h/", "i", "s", "d", "1", "2", "3", "4");
	}

	/**
	 * Reduces a list to its ids in order, so assertions check order and duplicates without
	 * comparing whole objects.
	 */
	private static List<Integer> ids(List<Application> apps) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Application a : apps) {
			ids.add(a.getId());
		}
		return ids;
	}

	@Test
	public void anAppEntryNeedsEveryFieldButTheGuaranteeText() throws JSONException {
		// Passing platform 1 overrides the entry's own platform_id of 2, and the icon name is
		// appended to a fixed base URL.
		Application a = JSONApplicationParser.parse(1, app(7));
		assertEquals("App 7", a.getTitle());
		assertEquals(1, a.getPlatformId());
		assertEquals(2.99f, a.getOriginalPrice(), 0);
		// guarantee_string is optional: when it is missing the result is an empty string, not
		// null.
		assertEquals("", a.getGuaranteeString());
		assertEquals("http://staging.sample.example/i.png", a.getIconLink());
		// -1: the entry's own platform_id.
		assertEquals(2, JSONApplicationParser.parse(-1, app(7)).getPlatformId());
		assertEquals("3 jours", JSONApplicationParser.parse(1, app(7).put("guarantee_string", "3 jours")).getGuaranteeString());

		// A missing title, a missing platform_id when the entry's own one is needed, or an
		// unreadable guarantee date each make the whole entry null rather than partly filled.
		assertNull(JSONApplicationParser.parse(1, withoutKey(app(7), "title")));
		assertNull(JSONApplicationParser.parse(-1, withoutKey(app(7), "platform_id")));
		assertNull(JSONApplicationParser.parse(1, app(7).put("guarantee_end", "jamais")));
	}

	/**
	 * Removes the key in place and returns the same object, so the call can wrap app() inline.
	 */
	private static JSONObject withoutKey(JSONObject o, String key) {
		o.remove(key);
		return o;
	}

	@Test
	public void answersWithAStatusGiveNothingWhenRefused() throws JSONException {
		assertEquals("t1", JSONDeviceRegisterParser.parse(ok(new JSONObject().put("token", "t1"))));
		// The status check ignores case: both "ok" and "OK" succeed.
		assertEquals("t2", JSONDeviceRegisterParser.parse("{\"status\":\"OK\",\"data\":{\"token\":\"t2\"}}"));
		assertNull(JSONDeviceRegisterParser.parse(REFUSED));
		// Text that is not JSON gives the same null as a refusal instead of throwing.
		assertNull(JSONDeviceRegisterParser.parse("<html>"));

		// A user registration answer needs only the status, with no data object.
		assertTrue(JSONUserRegisterParser.parse("{\"status\":\"ok\"}"));
		assertFalse(JSONUserRegisterParser.parse(REFUSED));
		assertFalse(JSONUserRegisterParser.parse(""));

		assertEquals(12.5f, JSONEconomyParser.parse(ok(new JSONObject().put("economies", 12.5))), 0);
		// A refused economy answer reads as 0, the same value as no savings at all.
		assertEquals(0f, JSONEconomyParser.parse(REFUSED), 0);

		Application ofTheDay = JSONAppOfTheDayParser.parse(ok(new JSONObject().put("appofday", app(3))));
		// The app of the day keeps its own platform_id, 2, because no platform is passed in.
		assertEquals(2, ofTheDay.getPlatformId());
		assertNull(JSONAppOfTheDayParser.parse(REFUSED));

		assertEquals(Arrays.asList(3, 4), ids(JSONFavoriteApplicationsParser.parse(ok(new JSONObject().put("favorites", apps(3, 4))))));
		// A missing favorites key gives an empty list while a refusal gives null, so callers can
		// tell the two apart.
		assertTrue(JSONFavoriteApplicationsParser.parse(ok(new JSONObject())).isEmpty());
		assertNull(JSONFavoriteApplicationsParser.parse(REFUSED));

		// discountApps sent as JSON null becomes an empty list, not null.
		DownloadedApplications d = JSONDownloadedApplicationsParser.parse(ok(new JSONObject()
				.put("freeApps", apps(1, 2)).put("normalApps", apps(5)).put("discountApps", JSONObject.NULL)));
		assertEquals(Arrays.asList(1, 2), ids(d.getFreeApps()));
		assertTrue(d.getDiscountApps().isEmpty());
		assertEquals(Arrays.asList(5), ids(d.getNormalApps()));
		assertNull(JSONDownloadedApplicationsParser.parse(REFUSED));
	}

	@Test
	public void catalogueAndPagesReadWhatIsThere() throws JSONException {
		// The second platform has only an id and no name. The catalogue must also carry an economy
		// value, as the later parse without one shows.
		JSONObject android = new JSONObject().put("id", 1).put("name", "Android").put("latestApplications", apps(7, 8))
				.put("categories", new JSONArray().put(new JSONObject().put("id", 4).put("name", "Jeux").put("color", "ff8800")));
		JSONArray platforms = new JSONArray().put(android).put(new JSONObject().put("id", 2));
		ADJData data = JSONParser.parse(ok(new JSONObject().put("economy", 3.5).put("platforms", platforms)));

		assertEquals(3.5f, data.getEconomy(), 0);
		// A freshly parsed catalogue has no selected platform, marked as -1.
		assertEquals(-1, data.getSelectedPlatformId());
		Platform p = data.getPlatforms().get(0);
		assertEquals(Arrays.asList(7, 8), ids(p.getLatestApps()));
		// Latest apps take their platform's id, 1, not their own platform_id of 2.
		assertEquals(1, p.getLatestApps().get(0).getPlatformId());
		// lovedApps is absent from the JSON, giving an empty list.
		assertTrue(p.getLovedApps().isEmpty());
		// Category lookup by name ignores case, and the stored colour gains a leading # sign.
		assertEquals("#ff8800", p.getCategory("jeux").getColor());
		// A platform without a name is kept as null.
		assertNull(data.getPlatforms().get(1));
		// Without economy the whole catalogue is rejected, not just that field.
		assertNull(JSONParser.parse(ok(new JSONObject().put("platforms", platforms))));

		// One page holds all three section keys, and the section type picks which key is read.
		String page = ok(new JSONObject().put("latestApplications", apps(1)).put("lovedApps", apps(2)).put("popularApps", apps(3)));
		assertEquals(Arrays.asList(1), ids(PaginationParser.parse(page, 1, SectionType.NEWS)));
		assertEquals(Arrays.asList(2), ids(PaginationParser.parse(page, 1, SectionType.LOVED)));
		assertEquals(Arrays.asList(3), ids(PaginationParser.parse(page, 1, SectionType.POPULAR)));
		// Empty input gives an empty list rather than null.
		assertTrue(PaginationParser.parse("", 1, SectionType.NEWS).isEmpty());

		List<Application> inCategory = CategoryAppsParser.parse(ok(new JSONObject().put("applications", apps(9))), 3);
		// Category entries take the platform id passed in, 3, over their own.
		assertEquals(3, inCategory.get(0).getPlatformId());
		assertTrue(CategoryAppsParser.parse(REFUSED, 3).isEmpty());
	}

	@Test
	public void pricesAndTextsFollowTheDisplayRules() {
		Application free = application(1, "Solitaire Deluxe", 0, 0, "<p>A</p><p>&nbsp;</p><p>B</p>");
		// With both prices at zero there is no struck original price and the current price reads
		// GRATUIT. getPriceFromTo then shows only that word.
		assertEquals("", free.getOriginalPriceText());
		assertEquals("GRATUIT", free.getCurrentPriceText());
		assertEquals("GRATUIT", free.getPriceFromTo());

		Application reduced = application(2, "Solitaire", 2.99f, 0.99f, "x");
		// A reduction puts the original price in strike tags, and getPriceFromTo joins original
		// and current with a bold arrow between non-breaking spaces.
		assertEquals("<strike>2.99 &euro;</strike>", reduced.getOriginalPriceText());
		assertEquals("0.99 &euro;", reduced.getCurrentPriceText());
		assertEquals("<strike>2.99 &euro;</strike>&nbsp;<b>&rarr;</b>&nbsp;0.99 &euro;", reduced.getPriceFromTo());
		// Equal non-zero prices also hide the original price, since nothing was reduced.
		assertEquals("", application(3, "T", 1.99f, 1.99f, "x").getOriginalPriceText());

		// Texts longer than the limit are cut at it and get three dots. "Solitaire Deluxe" at 9
		// gives "Solitaire...", while "Solitaire" is exactly 9 characters and stays whole.
		// "Editeur Magnifique" at 7 gives "Editeur...".
		assertEquals("Solitaire...", free.getTitleWrapped(9));
		assertEquals("Solitaire", reduced.getTitleWrapped(9));
		assertEquals("Editeur...", free.getEditorWrapped(7));

		// Every description getter wraps its HTML in this justified, transparent div.
		String div = "<div id=\"content\" style=\"background-color:transparent;text-align:justify;\">";
		// getDescription drops the paragraph holding only a non-breaking space and turns each
		// remaining paragraph into text followed by a br tag, so A, blank, B becomes A and B.
		assertEquals(div + "A<br />B<br /></div>", free.getDescription());
		// The wrapped form drops the blank paragraph first, then cuts the raw HTML: the first 12
		// characters, "<p>A</p><p>B", get three dots before the div closes.
		assertEquals(div + "<p>A</p><p>B...</div>", free.getDescriptionWrapped(12));
		// The editor's description is wrapped in the same div but otherwise unchanged.
		assertEquals(div + "<p>E</p></div>", free.getDescriptionFromEditor());
	}

	@Test
	public void mergesAddOnlyUnknownItems() {
		List<Application> latest = new ArrayList<Application>(Arrays.asList(application(7, "a", 0, 0, "")));
		List<Category> categories = new ArrayList<Category>(Arrays.asList(new Category(1, "A", "#000000")));
		Platform android = new Platform(1, "Android", latest, new ArrayList<Application>(), null, categories);

		// Of three candidates, the repeated 5 and the new copy of 7 are skipped by id, so only one
		// is added. The method returns the number added.
		assertEquals(1, android.addListToLatestApps(Arrays.asList(application(5, "b", 0, 0, ""),
				application(5, "b", 0, 0, ""), application(7, "new copy", 0, 0, ""))));
		assertEquals(Arrays.asList(7, 5), ids(android.getLatestApps()));
		// A known id is not replaced, so app 7 keeps its first title.
		assertEquals("a", android.getLatestApps().get(0).getTitle());
		// The popular list was given as null at construction, and adding to it returns 0.
		assertEquals(0, android.addListToPopularApps(Arrays.asList(application(5, "b", 0, 0, ""))));
		// Category 1 is already known, so only category 2 counts as added.
		assertEquals(1, android.addListToCategories(Arrays.asList(new Category(1, "A", "#000000"), new Category(2, "B", "#000000"))));
		// An unknown category id returns the shared UNKNOWN instance, not null.
		assertSame(Category.UNKNOWN, android.getCategory(9));
		assertEquals("B", android.getCategory(2).getName());

		ADJData data = new ADJData(1, 1, new ArrayList<Platform>(Arrays.asList(android)));
		Platform update = new Platform(1, "Android", Arrays.asList(application(8, "c", 0, 0, "")),
				Arrays.asList(application(9, "d", 0, 0, "")), new ArrayList<Application>(), Arrays.asList(new Category(3, "C", "#000000")));
		Platform iphone = new Platform(2, "iPhone", null, null, null, null);
		// update copies the economy, 4, but keeps the selected id, 1. It merges the Android
		// platform by id into the existing object and adds iPhone, which was unknown.
		data.update(new ADJData(4, 2, Arrays.asList(update, iphone)));

		assertEquals(4f, data.getEconomy(), 0);
		assertEquals(1, data.getSelectedPlatformId());
		// The original android instance itself changes: 8 is appended after 7 and 5, 9 goes into
		// the loved list, and category 3 joins the two already there.
		assertEquals(Arrays.asList(7, 5, 8), ids(android.getLatestApps()));
		assertEquals(Arrays.asList(9), ids(android.getLovedApps()));
		assertEquals(3, android.getCategories().size());
		// Lookup by name ignores case and returns the added instance itself.
		assertSame(iphone, data.getPlatform("IPHONE"));
		// A null update is ignored, leaving both platforms.
		data.update(null);
		assertEquals(2, data.getPlatforms().size());
	}

	@Test
	public void platformMenuAndSectionsFollowThePlatformList() {
		Platform iphone = new Platform(2, "iPhone", null, null, null, null);
		Platform android = new Platform(1, "Android", new ArrayList<Application>(), new ArrayList<Application>(),
				new ArrayList<Application>(), null);
		List<Platform> platforms = Arrays.asList(iphone, android);
		// The activity serves only as the context for building the menu's text views.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// One text view per platform, in list order, showing the platform name.
		View[] views = PlatformMenuUtils.getPlatformsViews(activity, new ADJData(0, 1, platforms));
		assertEquals("iPhone", ((TextView) views[0]).getText().toString());
		assertEquals("Android", ((TextView) views[1]).getText().toString());
		// Position lookups return -1 when nothing matches, and the name lookup ignores case.
		assertEquals(1, PlatformMenuUtils.getAndroidPosition(platforms));
		assertEquals(-1, PlatformMenuUtils.getAndroidPosition(Arrays.asList(iphone)));
		assertEquals(0, PlatformMenuUtils.getPositionFromName(platforms, "IPHONE"));
		assertEquals(1, PlatformMenuUtils.getPositionFromId(platforms, 1));
		assertEquals(-1, PlatformMenuUtils.getPositionFromId(platforms, 3));

		// Each section type returns the platform's own list instance, not a copy, and a null type
		// gives null.
		assertSame(android.getLatestApps(), SectionUtils.getAppsFromSection(android, SectionType.NEWS));
		assertSame(android.getLovedApps(), SectionUtils.getAppsFromSection(android, SectionType.LOVED));
		assertSame(android.getPopularApps(), SectionUtils.getAppsFromSection(android, SectionType.POPULAR));
		assertNull(SectionUtils.getAppsFromSection(android, null));
	}
}
