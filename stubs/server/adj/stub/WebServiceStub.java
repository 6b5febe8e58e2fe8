// Replacement of the app's web service (with its media, notify and suggestions hosts), for tests and
// local runs: an HTTP server on 127.0.0.1:80 that answers every path the uri_* templates of
// src/main/res/values/strings.xml name, computed from stubs/catalogue.json and per-token state kept
// in memory. Host names reach it through stubs/hosts. It also answers twitter4j's status update
// (POST 1.1/statuses/update.json), which -Dtwitter4j.restBaseURL points here.
package adj.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.ToIntFunction;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class WebServiceStub {

	/** What one device token did on the server; tests read it, only the server changes it. */
	public static final class Device {
		public String email;
		public String c2dmRegistrationId;
		public Boolean notificationsActive;
		public final Set<Integer> favorites = new LinkedHashSet<>();
		public final Set<Integer> downloads = new LinkedHashSet<>();
		public final Set<Integer> notificationPlatforms = new LinkedHashSet<>();
	}

	static final int PAGE_SIZE = 6;
	private static final String[] ROUTES = {"GET json/register", "GET json/all", "GET json/platform",
			"GET json/page", "GET json/category", "POST json/download/*/*/*", "POST json/share/*/*",
			"GET json/favorite/*/*/*", "GET json/view/*", "POST json/economy/*", "POST json/favorites/*",
			"POST json/downloaded/*", "POST json/user/register", "POST json/user/update",
			"GET json/notifications/platform/*/*/*", "GET json/notifications/all/*/*", "GET json/widget/*",
			"GET fr/json/register/*/*", "GET common/suggestions.php", "POST 1.1/statuses/update.json"};
	private static WebServiceStub instance;

	private final HttpServer server;
	private final List<Map<String, Object>> platforms;
	private final List<Map<String, Object>> apps; // newest first
	private final Map<String, Device> devices = new HashMap<>();
	private final List<Integer> views = new ArrayList<>();
	private final Map<Integer, List<String>> shares = new HashMap<>();
	private final List<Map<String, String>> suggestions = new ArrayList<>();
	private final List<String> statuses = new ArrayList<>();
	/** Id of the app json/widget answers with; null (as after reset) = the platform's newest. */
	public volatile Integer appOfTheDay;

	/** Starts the server once per class loader and returns the running one. */
	public static synchronized WebServiceStub start() {
		if (instance == null) {
			try {
				instance = new WebServiceStub();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return instance;
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("adj.stub.WebServiceStub listening on 127.0.0.1:80");
		Thread.currentThread().join();
	}

	@SuppressWarnings("unchecked")
	private WebServiceStub() throws IOException {
		Path file = Path.of(System.getProperty("adj.stub.catalogue", "stubs/catalogue.json"));
		Map<String, Object> catalogue = (Map<String, Object>) Json.parse(Files.readString(file));
		platforms = (List<Map<String, Object>>) catalogue.get("platforms");
		apps = new ArrayList<>((List<Map<String, Object>>) catalogue.get("apps"));
		apps.sort(Comparator.comparing((Map<String, Object> a) -> (String) a.get("added"))
				.thenComparing(WebServiceStub::id).reversed());
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "adj-stub");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	public void stop() {
		synchronized (WebServiceStub.class) {
			server.stop(0);
			instance = null;
		}
	}

	/** Forgets every token and everything recorded, so a test starts fresh. */
	public synchronized void reset() {
		devices.clear();
		views.clear();
		shares.clear();
		suggestions.clear();
		statuses.clear();
		appOfTheDay = null;
	}

	/** A new registered token, as GET json/register gives. */
	public synchronized String register() {
		String token = UUID.randomUUID().toString().replace("-", "");
		devices.put(token, new Device());
		return token;
	}

	/** The token's state, or null when the token is not registered. */
	public synchronized Device device(String token) {
		return devices.get(token);
	}

	/** Viewed app ids, in order (json/view carries no token). */
	public synchronized List<Integer> views() {
		return new ArrayList<>(views);
	}

	/** Emails an app was shared with (json/share carries no token). */
	public synchronized List<String> shares(int appId) {
		return new ArrayList<>(shares.getOrDefault(appId, Collections.emptyList()));
	}

	/** Accepted suggestions: their parameters (android_version, android_model, package_name, message). */
	public synchronized List<Map<String, String>> suggestions() {
		return new ArrayList<>(suggestions);
	}

	/** Texts posted to Twitter's status update, in order. */
	public synchronized List<String> statuses() {
		return new ArrayList<>(statuses);
	}

	private void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
			String[] p = path.split("/");
			if (p[0].equals("media")) {
				reply(ex, HttpURLConnection.HTTP_OK, "image/png", png(path));
				return;
			}
			String route = null;
			for (String r : ROUTES)
				if (matches(r.substring(r.indexOf(' ') + 1).split("/"), p)) route = r;
			if (route == null) {
				reply(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else if (!route.startsWith(ex.getRequestMethod() + " ")) {
				reply(ex, HttpURLConnection.HTTP_BAD_METHOD, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
			} else {
				Map<String, String> q = form(ex.getRequestURI().getRawQuery());
				q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				Object answer;
				synchronized (this) {
					try {
						answer = answer(route, p, q);
					} catch (RuntimeException e) {
						answer = map("status", "error", "message", String.valueOf(e.getMessage()));
					}
				}
				boolean text = answer instanceof String;
				reply(ex, HttpURLConnection.HTTP_OK, text ? "text/plain; charset=utf-8" : "application/json; charset=utf-8",
						(text ? (String) answer : Json.write(answer)).getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	private Object answer(String route, String[] p, Map<String, String> q) {
		switch (route) {
		case "GET json/register":
			if (q.getOrDefault("uuid", "").isBlank()) throw new IllegalArgumentException("missing uuid");
			return ok(map("token", register()));
		case "GET json/all":
		case "GET json/platform": {
			Device d = dev(q.get("token"));
			Map<String, Object> selected = platform(q.get("platform"));
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> pl : platforms) {
				boolean fill = pl == selected;
				int id = id(pl);
				list.add(map("id", id, "name", pl.get("name"),
						"latestApplications", fill ? page(section(id, "news"), 0, d) : List.of(),
						"lovedApps", fill ? page(section(id, "loved"), 0, d) : List.of(),
						"popularApps", fill ? page(section(id, "popular"), 0, d) : List.of(),
						"categories", fill ? pl.get("categories") : List.of()));
			}
			return ok(map("economy", economy(d), "selectedPlatformId", id(selected), "platforms", list));
		}
		case "GET json/page": {
			String section = q.getOrDefault("section", "");
			String key = Map.of("news", "latestApplications", "loved", "lovedApps", "popular", "popularApps")
					.get(section);
			if (key == null) throw new IllegalArgumentException("unknown section");
			int platformId = id(platform(Integer.parseInt(q.get("platform"))));
			return ok(map(key, page(section(platformId, section), Integer.parseInt(q.get("page")), null)));
		}
		case "GET json/category": {
			Device d = dev(q.get("token"));
			int platformId = id(platform(q.get("platform")));
			int category = Integer.parseInt(q.get("category"));
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> a : section(platformId, "news"))
				if (((Number) a.get("category_id")).intValue() == category) list.add(out(a, d));
			return ok(map("applications", list));
		}
		case "POST json/download/*/*/*": {
			Map<String, Object> a = app(p[3], platform(p[2]));
			dev(p[4]).downloads.add(id(a));
			return ok(null);
		}
		case "POST json/share/*/*": {
			Map<String, Object> a = app(p[3], platform(p[2]));
			shares.computeIfAbsent(id(a), k -> new ArrayList<>()).add(email(q.get("email")));
			return ok(null);
		}
		case "GET json/favorite/*/*/*": {
			Device d = dev(p[2]);
			int id = id(app(p[4], null));
			if (p[3].equals("set")) d.favorites.add(id);
			else if (p[3].equals("unset")) d.favorites.remove(id);
			else throw new IllegalArgumentException("unknown action");
			return ok(null);
		}
		case "GET json/view/*":
			views.add(id(app(p[2], null)));
			return ok(null);
		case "POST json/economy/*":
			return ok(map("economies", economy(dev(p[2]))));
		case "POST json/favorites/*": {
			Device d = dev(p[2]);
			List<Object> list = new ArrayList<>();
			for (int id : d.favorites) list.add(out(app(String.valueOf(id), null), d));
			return ok(map("favorites", list));
		}
		case "POST json/downloaded/*": {
			Device d = dev(p[2]);
			List<Object> free = new ArrayList<>(), discount = new ArrayList<>(), normal = new ArrayList<>();
			for (int id : d.downloads) {
				Map<String, Object> a = app(String.valueOf(id), null);
				double current = price(a, "current_price");
				(current == 0 ? free : current < price(a, "original_price") ? discount : normal).add(out(a, d));
			}
			return ok(map("freeApps", free, "discountApps", discount, "normalApps", normal));
		}
		case "POST json/user/register":
			dev(q.get("token")).email = email(q.get("email"));
			return ok(null);
		case "POST json/user/update": {
			Device d = dev(q.get("token"));
			if (d.email == null || !d.email.equalsIgnoreCase(q.getOrDefault("email", "")))
				throw new IllegalArgumentException("wrong email");
			d.email = email(q.get("new_email"));
			return ok(null);
		}
		case "GET json/notifications/platform/*/*/*": {
			Device d = dev(p[4]);
			int platformId = id(platform(Integer.parseInt(p[5])));
			if (p[3].equals("set")) d.notificationPlatforms.add(platformId);
			else if (p[3].equals("unset")) d.notificationPlatforms.remove(platformId);
			else throw new IllegalArgumentException("unknown action");
			return ok(null);
		}
		case "GET json/notifications/all/*/*": {
			Device d = dev(p[4]);
			if (!p[3].equals("activate") && !p[3].equals("desactivate"))
				throw new IllegalArgumentException("unknown action");
			d.notificationsActive = p[3].equals("activate");
			return ok(null);
		}
		case "GET json/widget/*": {
			List<Map<String, Object>> news = section(id(platform(p[2])), "news");
			if (news.isEmpty()) throw new IllegalArgumentException("no app");
			return ok(map("appofday", out(appOfTheDay != null ? app(String.valueOf(appOfTheDay), null) : news.get(0), null)));
		}
		case "GET fr/json/register/*/*":
			dev(p[3]).c2dmRegistrationId = p[4];
			return ok(null);
		case "POST 1.1/statuses/update.json": {
			// Every status is posted by the one account the replacement has.
			statuses.add(q.get("status"));
			// Twitter returns a unique 64-bit id for each status and the full user object; here
			// the id is the count of statuses recorded since the last reset, so ids repeat after a
			// reset, and only a fixed id, name and screen_name are given for the user.
			return map("id", statuses.size(), "text", q.get("status"), "created_at",
					DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(ZonedDateTime.now()),
					"user", map("id", 1, "name", "Application du jour", "screen_name", "applidujour"));
		}
		default: // GET common/suggestions.php
			if (q.getOrDefault("message", "").isBlank()) return "0";
			suggestions.add(q);
			return "1";
		}
	}

	/** A platform's apps: news newest first, loved by favourites, popular by downloads + views. */
	private List<Map<String, Object>> section(int platformId, String section) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> a : apps)
			if (((Number) a.get("platform_id")).intValue() == platformId) list.add(a);
		ToIntFunction<Map<String, Object>> score;
		if (section.equals("loved")) {
			score = a -> (int) devices.values().stream().filter(d -> d.favorites.contains(id(a))).count();
		} else if (section.equals("popular")) {
			score = a -> (int) (devices.values().stream().filter(d -> d.downloads.contains(id(a))).count()
					+ views.stream().filter(v -> v == id(a)).count());
		} else {
			return list;
		}
		list.sort(Comparator.comparingInt(score).reversed()); // stable: newest first among equals
		return list;
	}

	private List<Object> page(List<Map<String, Object>> list, int page, Device d) {
		List<Object> out = new ArrayList<>();
		for (int i = page * PAGE_SIZE; i >= 0 && i < Math.min(list.size(), (page + 1) * PAGE_SIZE); i++)
			out.add(out(list.get(i), d));
		return out;
	}

	/** An app as the app reads it: catalogue fields, media paths from its id, isFavorite for d. */
	private static Map<String, Object> out(Map<String, Object> a, Device d) {
		Map<String, Object> m = new LinkedHashMap<>(a);
		String media = "media/app" + id(a) + "/";
		m.put("isFavorite", d != null && d.favorites.contains(id(a)));
		m.put("icon", media + "icon.png");
		m.put("iconSmall", media + "icon_small.png");
		for (int n = 1; n <= 4; n++) m.put("screenshot" + n, media + "screenshot" + n + ".png");
		return m;
	}

	private double economy(Device d) {
		double sum = 0;
		for (int id : d.downloads) {
			Map<String, Object> a = app(String.valueOf(id), null);
			sum += price(a, "original_price") - price(a, "current_price");
		}
		return Math.round(sum * 100) / 100.0;
	}

	private Device dev(String token) {
		Device d = token == null ? null : devices.get(token);
		if (d == null) throw new IllegalArgumentException("unknown token");
		return d;
	}

	private Map<String, Object> platform(Object nameOrId) {
		for (Map<String, Object> pl : platforms)
			if (nameOrId instanceof Integer ? id(pl) == (Integer) nameOrId
					: ((String) pl.get("name")).equalsIgnoreCase((String) nameOrId)) return pl;
		throw new IllegalArgumentException("unknown platform");
	}

	/** The app with that id, on that platform when one is given. */
	private Map<String, Object> app(String id, Map<String, Object> platform) {
		for (Map<String, Object> a : apps)
			if (String.valueOf(id(a)).equals(id)
					&& (platform == null || ((Number) a.get("platform_id")).intValue() == id(platform))) return a;
		throw new IllegalArgumentException("unknown application");
	}

	private static String email(String email) {
		if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
			throw new IllegalArgumentException("invalid email");
		return email;
	}

	private static int id(Map<String, Object> o) {
		return ((Number) o.get("id")).intValue();
	}

	private static double price(Map<String, Object> a, String key) {
		return ((Number) a.get(key)).doubleValue();
	}

	private static Map<String, Object> ok(Object data) {
		return data == null ? map("status", "ok") : map("status", "ok", "data", data);
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static boolean matches(String[] pattern, String[] p) {
		if (pattern.length != p.length) return false;
		for (int i = 0; i < p.length; i++)
			if (!pattern[i].equals("*") && !pattern[i].equals(p[i])) return false;
		return true;
	}

	private static Map<String, String> form(String s) {
		Map<String, String> m = new LinkedHashMap<>();
		if (s != null && !s.isEmpty())
			for (String kv : s.split("&")) {
				int eq = kv.indexOf('=');
				m.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return m;
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		ex.getResponseBody().write(body);
	}

	/** A 64x64 PNG of one colour taken from the path's hash. */
	private static byte[] png(String path) throws IOException {
		int size = 64, rgb = path.hashCode(), row = 1 + 3 * size;
		byte[] raw = new byte[size * row];
		for (int i = 0; i < raw.length; i++) {
			int x = i % row;
			raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
		}
		ByteArrayOutputStream deflated = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
		try (DeflaterOutputStream d = new DeflaterOutputStream(deflated)) {
			d.write(raw);
		}
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
		chunk(out, "IDAT", deflated.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		CRC32 crc = new CRC32();
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		crc.update(t);
		crc.update(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		out.writeBytes(t);
		out.writeBytes(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
