/*
 * Builds ACTION_SEND intents and sends each through a chooser titled by the caller, so the user
 * picks the target app. share passes the body as given under text/html, while shareApplication
 * first renders an HTML message plus a market link into plain text.
 */
package com.renvibex.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;

public class AndroidShare
{
	public static void share(final Activity context, final String subjet, final String body, final String intentTitle) { 
		final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/html");
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subjet);
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(shareIntent, intentTitle));
	}
	
	public static void shareApplication(final Activity context, final String appName, final String appPackage, final String shareMessage, final String intentTitle){
		// Html.fromHtml drops the tags, so the link survives only as its URL text after the
		// message and the blank line made by the two line breaks; for package "a.b" the body ends
		// with the details URL carrying id=a.b.
		String shareBody = Html.fromHtml(shareMessage.concat("<br><br>").concat("<a href=\"https://market.android.com/details?id=").concat(appPackage).concat("\">").concat("https://market.android.com/details?id=").concat(appPackage).concat("</a>")).toString();
		final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);   
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		context.startActivity(Intent.createChooser(shareIntent, intentTitle));
	}
}
