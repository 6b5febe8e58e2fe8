/*
 * Five constants naming which list of applications to show.
 */
package com.gb.android.adj.models;

public enum TypeOfAppsToShow {
	FAVORITE,
	CATEGORY,
	DOWNLOADED_FREE,
	DOWNLOADED_DISCOUNT,
	DOWNLOADED_NORMAL,
}
