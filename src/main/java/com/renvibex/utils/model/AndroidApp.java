/*
 * Holds one app's title, description, icon drawable id and package name. They are set once by the
 * constructor and only read back through getters.
 */
package com.renvibex.utils.model;

/**
 * One app listed by AndroidAppsDialog: resource is its icon's drawable id.
 */
public class AndroidApp {

	private String title;
	private String description;
	private int resource;
	private String packageName;

	public AndroidApp(String title, String description, int resource, String packageName) {
		this.title = title;
		this.description = description;
		this.resource = resource;
		this.packageName = packageName;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getResource() {
		return resource;
	}

	public String getPackageName() {
		return packageName;
	}
}
