/*
 * Holds the app's cached state: an economy figure, the selected platform id, and per-platform
 * lists of latest, loved and popular apps plus categories. toJSON serialises the platforms into a
 * {"data": {...}} object, with getListJSON encoding each application list. update merges a newer
 * ADJData into this one, adding new platforms and extending existing ones. The downloaded apps,
 * category apps and favorites are kept only in memory and are never serialised.
 */
package com.gb.android.adj.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADJData {
	public static final String SECTION_TYPE_FIELD = "section_type";

	public enum SectionType {
		NEWS, LOVED, POPULAR
	}

	// Data of the platforms
	private List<Platform> platforms;

	// Id of the selected platform
	private int selectedPlatformId;

	// Economy section
	private float economy;

	// Informations of the currently selected platform
	private DownloadedApplications downloadedApps;
	private List<Application> appsOfACategory;
	/**
	 * May stay null; getFavoriteApps replaces null with an empty list.
	 */
	private List<Application> favoriteApps;

	/**
	 * The platforms list is kept by reference, and update adds to it, so it must be mutable.
	 */
	public ADJData(float economy, int selectedPlatformId, List<Platform> platforms) {
		super();

		this.economy = economy;
		this.platforms = platforms;
		this.selectedPlatformId = selectedPlatformId;
	}

	public void setEconomy(float economy) {
		this.economy = economy;
	}

	public float getEconomy() {
		return economy;
	}

	public List<Platform> getPlatforms() {
		return platforms;
	}

	@Override
	public String toString() {
		return "ADJData [" + "economy=" + economy + ", " + " platforms="
				+ platforms.toString() + "]";
	}

	public int getSelectedPlatformId() {
		return selectedPlatformId;
	}

	public void setSelectedPlatformId(int selectedPlatformId) {
		this.selectedPlatformId = selectedPlatformId;
	}

	/**
	 * Applications downloaded for the currently selected platform.
	 */
	public DownloadedApplications getDownloadedApps() {
		return downloadedApps;
	}

	/**
	 * Set the applications downloaded for the currently selected platform.
	 * 
	 * @param downloadedApps Set of applications of the platform that is currently supposed to be selected.
	 */
	public void setDownloadedApps(DownloadedApplications downloadedApps) {
		this.downloadedApps = downloadedApps;
	}

	public List<Application> getAppsOfACategory() {
		return appsOfACategory;
	}

	public void setAppsOfACategory(List<Application> appsOfACategory) {
		this.appsOfACategory = appsOfACategory;
	}

	public List<Application> getFavoriteApps() {
		// When no list is set, each call returns a fresh empty list, so items added to it are not
		// stored.
		return favoriteApps == null ? new ArrayList<Application>()
				: favoriteApps;
	}

	public void setFavoriteApps(List<Application> favoriteApps) {
		this.favoriteApps = favoriteApps;
	}

	/**
	 * Returns null on a JSONException. The selected platform's downloaded, category and favorite
	 * apps are not written.
	 */
	public String toJSON() {
		try {
			JSONObject dataRoot = new JSONObject();

			JSONObject data = new JSONObject();
			data.put("economy", economy);
			data.put("selectedPlatformId", selectedPlatformId);

			JSONArray platformsJSONRoot = new JSONArray();
			for (Platform platform : platforms) {
				JSONObject platformObj = new JSONObject();
				platformObj.put("id", platform.getId());
				platformObj.put("name", platform.getName());

				JSONArray latestAppsJSONRoot = getListJSON(platform
						.getLatestApps());
				platformObj.put("latestApplications", latestAppsJSONRoot);

				JSONArray lovedAppsJSONRoot = getListJSON(platform
						.getLovedApps());
				platformObj.put("lovedApps", lovedAppsJSONRoot);

				JSONArray popularAppsJSONRoot = getListJSON(platform
						.getPopularApps());
				platformObj.put("popularApps", popularAppsJSONRoot);

				JSONArray categoriesJSONRoot = new JSONArray();
				for (Category category : platform.getCategories()) {
					JSONObject categoryObj = new JSONObject();
					categoryObj.put("id", category.getId());
					categoryObj.put("name", category.getName());
					// substring(1) drops the first character, so "#FF0000" is stored as "FF0000";
					// an empty color throws.
					categoryObj.put("color", category.getColor().substring(1));

					categoriesJSONRoot.put(categoryObj);
				}
				platformObj.put("categories", categoriesJSONRoot);

				platformsJSONRoot.put(platformObj);
			}
			data.put("platforms", platformsJSONRoot);

			dataRoot.put("data", data);
			return dataRoot.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Writes each application as one object with fixed keys, in list order; the download link is
	 * written under "link".
	 */
	public JSONArray getListJSON(List<Application> applications) throws JSONException {
		JSONArray appsJSONRoot = new JSONArray();
		for (Application app : applications) {
			JSONObject appObj = new JSONObject();
			appObj.put("id", app.getId());
			appObj.put("category_id", app.getCategoryId());
			appObj.put("platform_id", app.getPlatformId());
			appObj.put("title", app.getTitle());
			appObj.put("editor", app.getEditor());
			appObj.put("description", app.getDescription());
			appObj.put("description_editor", app.getDescriptionFromEditor());
			appObj.put("original_price", app.getOriginalPrice());
			appObj.put("current_price", app.getCurrentPrice());
			appObj.put("isFavorite", app.isFavorite());
			appObj.put("icon", app.getIcon());
			appObj.put("iconSmall", app.getIconSmall());
			appObj.put("link", app.getDownload());
			appObj.put("screenshot1", app.getScreenshot1());
			appObj.put("screenshot2", app.getScreenshot2());
			appObj.put("screenshot3", app.getScreenshot3());
			appObj.put("screenshot4", app.getScreenshot4());

			// Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1. Parts are
			// not zero-padded, so month 9 and day 3 give ".../9/3".
			String guarantee = (app.getGuaranteeStart().getYear() + 1900) + "/"
					+ (app.getGuaranteeStart().getMonth() + 1) + "/"
					+ app.getGuaranteeStart().getDate();
			appObj.put("guarantee_start", guarantee);

			guarantee = (app.getGuaranteeEnd().getYear() + 1900) + "/"
					+ (app.getGuaranteeEnd().getMonth() + 1) + "/"
					+ app.getGuaranteeEnd().getDate();
			appObj.put("guarantee_end", guarantee);

			appObj.put("guarantee_string", app.getGuaranteeString());

			appsJSONRoot.put(appObj);
		}
		return appsJSONRoot;
	}

	/**
	 * Matches names case-insensitively and returns the first match, or null when none matches.
	 */
	public Platform getPlatform(String platformName) {
		for (Platform platform : platforms) {
			if (platform.getName().compareToIgnoreCase(platformName) == 0)
				return platform;
		}
		return null;
	}

	/**
	 * Returns the first platform with this id, or null.
	 */
	public Platform getPlatform(int platformId) {
		for (Platform platform : platforms) {
			if (platform.getId() == platformId)
				return platform;
		}
		return null;
	}

	/**
	 * Ignores null. It overwrites economy but keeps selectedPlatformId. Platforms with unknown ids
	 * are appended by reference, and known ones get the other platform's lists passed to their
	 * addListTo methods.
	 */
	public void update(ADJData updatedData) {
		if (updatedData != null) {
			this.economy = updatedData.economy;
			for (Platform otherPlatform : updatedData.getPlatforms()) {
				Platform ourPlatform = this.getPlatform(otherPlatform.getId());
				if (ourPlatform == null) {
					platforms.add(otherPlatform);
				} else {
					ourPlatform.addListToLatestApps(otherPlatform
							.getLatestApps());
					ourPlatform.addListToLovedApps(otherPlatform.getLovedApps());
					ourPlatform.addListToPopularApps(otherPlatform.getPopularApps());
					ourPlatform.addListToCategories(otherPlatform.getCategories());
				}
			}
		}
	}
}
