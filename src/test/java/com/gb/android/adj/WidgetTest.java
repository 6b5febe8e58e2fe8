/*
 * Checks the home-screen widget by replaying what the widget host does. updateWidget() sends the
 * APPWIDGET_UPDATE broadcast for widget id 1, idles the main looper so the provider reacts, checks
 * that it started Widget.UpdateService, runs that service until it stops itself, and then inflates
 * the service's RemoteViews so they can be read. One test checks title, prices, arrows, the
 * 64-pixel icon and that a click opens the splash screen. The other switches the server to a free
 * app that was already free and checks that the old price and its arrow are hidden.
 */
package com.gb.android.adj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.android.adj.views.Splash_;

/** The home-screen widget, updated as the launcher's widget host asks it. */
public class WidgetTest extends AppTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The widget host's update broadcast, the service it starts, and the views it builds. */
	private View updateWidget() {
		// setPackage limits the broadcast to this app's own receivers.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {1}));
		// Receivers run on the main looper, so it must be idled before the started service can be
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(Widget.UpdateService.class.getName(), start.getComponent().getClassName());
		// Flags 0 and start id 1 play a single ordinary start.
		Widget.UpdateService service = Robolectric.buildService(Widget.UpdateService.class, start).create()
				.startCommand(0, 1).get();
		// The service updates on its own thread and stops once the update is pushed.
		waitUntil(() -> shadowOf(service).isStoppedBySelf());
		// apply inflates the RemoteViews into real views under a throwaway FrameLayout parent, so
		// findViewById and performClick work on them.
		return service.buildUpdate(service).apply(app, new FrameLayout(app));
	}

	private String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	@Test
	public void theWidgetShowsTheAppOfTheDayAndOpensTheApp() {
		View widget = updateWidget();

		assertEquals("Tour de Garde", text(widget, R.id.txtTitle));
		assertEquals("5.99 €", text(widget, R.id.txtOldPrice));
		assertEquals("2.99 €", text(widget, R.id.txtNewPrice));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.txtOldPrice).getVisibility());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.imgPriceArrow).getVisibility());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.imgArrow).getVisibility());
		ImageView icon = (ImageView) widget.findViewById(R.id.imgIcon);
		assertEquals(64, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

		widget.findViewById(R.id.layWidget).performClick();
		assertEquals(Splash_.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFreeOriginalHidesTheOldPriceAndItsArrow() {
		server.appOfTheDay = 9; // Collage Vite: free, was free

		View widget = updateWidget();

		assertEquals("Collage Vite", text(widget, R.id.txtTitle));
		assertEquals("GRATUIT", text(widget, R.id.txtNewPrice));
		// INVISIBLE rather than GONE, so both still keep their space in the layout.
		assertEquals(View.INVISIBLE, widget.findViewById(R.id.txtOldPrice).getVisibility());
		assertEquals(View.INVISIBLE, widget.findViewById(R.id.imgPriceArrow).getVisibility());
	}
}
