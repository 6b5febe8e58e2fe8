/*
 * Drives a home-screen widget that shows a daily featured app. Each onUpdate starts UpdateService,
 * which downloads the widget JSON on a worker thread and parses it into an Application. It then
 * fills a RemoteViews with the title, prices and icon and pushes it to every instance of this
 * provider. Tapping the widget opens the Splash_ activity.
 */
package com.gb.android.adj;

import android.app.PendingIntent;
import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import com.gb.android.adj.models.Application;
import com.gb.android.adj.models.parsers.JSONAppOfTheDayParser;
import com.gb.android.adj.utils.InternetUtils;
import com.gb.android.adj.views.Splash_;
import com.renvibex.utils.AndroidInternet;

import java.io.InputStream;
import java.net.URL;

public class Widget extends AppWidgetProvider {
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) { // Update the widgets via the service
		// The given widget ids are not used; the service updates all instances through the
		// provider's ComponentName.
		context.startService(new Intent(context, UpdateService.class));
	}

	/**
	 * An IntentService runs each update on its own thread, off the main thread, and stops once
	 * the update is pushed.
	 */
	public static class UpdateService extends IntentService {

		public UpdateService() {
			// This name labels the service's worker thread.
			super("UpdateService");
		}

		@Override
		protected void onHandleIntent(Intent intent) {
			// Any failure is swallowed, so the widget keeps its last content.
			try {
				// Build the widget update for today
				RemoteViews updateViews = buildUpdate(this);

				if (updateViews != null) { // Push update for this widget to the
											// home
											// screen
					ComponentName thisWidget = new ComponentName(this,
							Widget.class);
					AppWidgetManager manager = AppWidgetManager
							.getInstance(this);
					// Passing a ComponentName rather than ids applies the same views to every
					// placed instance of this widget.
					manager.updateAppWidget(thisWidget, updateViews);
				}
			} catch (Exception e) {
			}
		}

		/**
		 * Downloads the JSON, parses it and fills the layout; on an exception it still returns the
		 * views built so far, possibly without the click handler.
		 */
		public RemoteViews buildUpdate(Context context) {
			RemoteViews updateViews = new RemoteViews(context.getPackageName(),
					R.layout.widget);

			try {
				// The address joins the host and widget-path string resources, then replaces the
				// {platformName} placeholder with "Android".
				String widgetUriString = getResources().getString(
						R.string.uri_host)
						+ getResources().getString(R.string.uri_widget);
				widgetUriString = widgetUriString.replace("{platformName}",
						"Android");

				String json = InternetUtils.downloadJSON(widgetUriString,
						new AndroidInternet.OnDownloadUpdateListener() {
							@Override
							public void downloadBegin() {
							}

							@Override
							public void downloadProgress(int actual, int total) {
							}

							@Override
							public void downloadError(Exception ex) {
							}

							@Override
							public void downloadEnd() {
							}
						});
				Application app = JSONAppOfTheDayParser.parse(json);

				// When parsing yields null, text and visibility are left at the layout's defaults
				// and only the click handler is attached.
				if (app != null) {
					String title = app.getTitleWrapped(13);
					String oldPrice = app.getOriginalPriceText();
					String newPrice = app.getCurrentPriceText();
					String urlIcon = app.getIconSmallLink();

					updateViews.setTextViewText(R.id.txtTitle, title);
					// Prices go through Html.fromHtml, so markup in the price text is rendered
					// rather than shown raw.
					updateViews.setTextViewText(R.id.txtOldPrice,
							Html.fromHtml(oldPrice));
					updateViews.setTextViewText(R.id.txtNewPrice,
							Html.fromHtml(newPrice));
					// The icon is fetched synchronously on this worker thread; loadBitmap returns
					// null if the download fails.
					updateViews
							.setImageViewBitmap(R.id.imgIcon, loadBitmap(urlIcon));

					// A zero original price hides the old-price text and its arrow. Both branches
					// set visibility explicitly, so each pushed update fully fixes their state.
					if (app.getOriginalPrice() == 0) {
						updateViews.setViewVisibility(R.id.txtOldPrice,
								View.INVISIBLE);
						updateViews.setViewVisibility(R.id.imgPriceArrow,
								View.INVISIBLE);
					} else {
						updateViews.setViewVisibility(R.id.txtOldPrice,
								View.VISIBLE);
						updateViews.setViewVisibility(R.id.imgPriceArrow,
								View.VISIBLE);
					}

					// The arrow is made visible only once an app has been parsed.
					updateViews.setViewVisibility(R.id.imgArrow, View.VISIBLE);
				}

				Intent intent = new Intent(context, Splash_.class);
				PendingIntent pendingIntent = PendingIntent.getActivity(
						context, 0, intent, 0);
				updateViews.setOnClickPendingIntent(R.id.layWidget,
						pendingIntent);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return updateViews;
		}

		/**
		 * Opens a connection, decodes the stream and closes it; any failure is printed and yields
		 * null. If decoding throws, the stream is not closed.
		 */
		public static Bitmap loadBitmap(String url) {
			Bitmap bitmap = null;

			try {
				URL imageUrl = new URL(url);
				InputStream input = imageUrl.openConnection().getInputStream();
				bitmap = BitmapFactory.decodeStream(input);
				input.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return bitmap;
		}

		@Override
		public IBinder onBind(Intent intent) {
			// Returning null means clients cannot bind to this service; it is only started.
			return null;
		}
	}
}
