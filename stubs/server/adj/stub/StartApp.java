// The start command (README): does the host's part of starting the app as Android would — Splash_
// in Robolectric, against the web-service replacement — follows the screen Splash_ opens and prints
// what that screen shows.
package adj.stub;

import org.junit.Test;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.gb.android.adj.AppTest;
import com.gb.android.adj.R;
import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.views.GlobalADJData;

public class StartApp extends AppTest {

	@Test
	public void start() {
		Activity screen = open(launch()).get();
		settle();

		ADJData data = ((GlobalADJData) screen.getApplication()).getAdjData();
		System.out.println("Opened: " + screen.getClass().getSimpleName());
		System.out.println("Platform: " + data.getPlatform(data.getSelectedPlatformId()).getName());
		System.out.println("First app: " + text(screen, R.id.txtTitle) + " by " + text(screen, R.id.txtEditor)
				+ ", " + text(screen, R.id.txtOldPrice) + " -> " + text(screen, R.id.txtNewPrice));
		ListView list = (ListView) screen.findViewById(R.id.lstApplications);
		System.out.println("Apps in the list: " + (list == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount()));
	}

	private static String text(Activity screen, int id) {
		TextView view = (TextView) screen.findViewById(id);
		return view == null ? "" : view.getText().toString();
	}
}
