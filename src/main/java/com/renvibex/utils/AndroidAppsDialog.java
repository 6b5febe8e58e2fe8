/*
 * Collects a chosen set of apps through chained with... calls, then shows them in a list dialog
 * where tapping an app opens its market page. Each with method appends one AndroidApp and returns
 * this same instance, so the calls can be chained before show. List order follows call order, and
 * a repeated call adds a duplicate row. show builds a ListView backed by AndroidAppAdapter, which
 * draws every row as an AndroidAppView with icon, title and description, and wraps it in an
 * AlertDialog that has a single cancel button.
 */
package com.renvibex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvibex.utils.model.AndroidApp;

import java.util.ArrayList;
import java.util.List;

public class AndroidAppsDialog {
	// List of apps to display
	private List<AndroidApp> apps;
	
	// Text of the cancel button
	private String cancelMessage;
	
	private Activity activity;
	
	/**
	 * The list starts empty; calling show without any with... call gives an empty list and the
	 * cancel button.
	 */
	public AndroidAppsDialog(Activity activity, String cancelMessage) {
		this.activity = activity;
		this.cancelMessage = cancelMessage;
		apps = new ArrayList<AndroidApp>();
	}
	
	public AndroidAppsDialog withAirHorn() {
		// Each entry holds the title, the description, the icon resource and the package name used
		// to build the market link.
		apps.add(new AndroidApp("Air Horn", "Surprise your friends with loud sounds", R.drawable.common_icon_airhorn, "com.renvibex.android.airhorn"));
		return this;
	}
	
	public AndroidAppsDialog withMagic8Ball() {
		apps.add(new AndroidApp("Magic 8 Ball", "The famous soothsayer", R.drawable.common_icon_magic8ball, "com.renvibex.android.magicball"));
		return this;
	}
	
	public AndroidAppsDialog withMagicLoveBall() {
		apps.add(new AndroidApp("Magic Love Ball", "The famous love soothsayer", R.drawable.common_icon_magicloveball, "com.renvibex.android.magicloveball"));
		return this;
	}
	
	public AndroidAppsDialog withLightsaber() {
		apps.add(new AndroidApp("Jedi Light Saber", "The best lightsaber !", R.drawable.common_icon_lightsaber, "com.renvibex.android.lightsaber"));
		return this;
	}
	
	public AndroidAppsDialog withElectricShaver() {
		apps.add(new AndroidApp("Electric shaver", "A funny virtual electric shaver", R.drawable.common_icon_electricshaver, "com.renvibex.android.electricshaver"));
		return this;
	}
	
	public AndroidAppsDialog withCoinToss() {
		apps.add(new AndroidApp("Coin Flip", "Simulate the tossing of a coin ( head ou tail ? )", R.drawable.common_icon_cointoss, "com.renvibex.android.cointoss"));
		return this;
	}
	
	public AndroidAppsDialog withCrackScreen() {
		apps.add(new AndroidApp("Crack Screen", "Simulate a crack on your screen ", R.drawable.common_icon_crackscreen, "com.renvibex.android.crackscreen"));
		return this;
	}
	
	public void show() {
	    ListView listView = new ListView(activity);
        listView.setAdapter(null);
        
        // The adapter shares the apps list, so the click handler's position indexes the same app
        // that the tapped row shows.
        final AndroidAppAdapter adapter = new AndroidAppAdapter(activity, apps);
        listView.setAdapter(adapter);
        
	    // Add a listener on click on an app item
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	// Open the page of the chosen app in the market
	        	AndroidApp app = apps.get(position);
	    		// startActivity throws ActivityNotFoundException when no installed app handles the
	    		// market scheme.
	    		Intent marketBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
	    	    activity.startActivity(marketBrowser);
	        }
	    });
	    
    	// Then show the dialog
    	AlertDialog.Builder alert = new AlertDialog.Builder(activity);
    	// The list is wrapped in a vertical LinearLayout, which becomes the dialog's custom view.
    	LinearLayout layout = new LinearLayout(activity);
    	layout.setOrientation(LinearLayout.VERTICAL);
    	layout.addView(listView);
    	alert.setView(layout);
    	
    	// Cancel button text
    	alert.setNegativeButton(cancelMessage, new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    			dialog.cancel();
    		}
    	});
    	
    	alert.show();
	}
	
	/**
	 * Non-static inner class, so each instance is tied to an AndroidAppsDialog; getItem returns
	 * the AndroidApp itself.
	 */
	public class AndroidAppAdapter extends BaseAdapter {
	    private Context context;
	    private List<AndroidApp> apps;
	 
	    public AndroidAppAdapter(Context context, List<AndroidApp> appList) {
	        this.context = context;
	        this.apps = appList;
	    }
	 
	    public int getCount() {
	    	return apps.size();
	    }
	 
	    public Object getItem(int position) {
	        return apps.get(position);
	    }
	 
	    public long getItemId(int position) {
	        return position;
	    }
	 
	    /**
	     * Builds a new row view on every call and ignores convertView.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	final AndroidApp app = apps.get(position);
	        return new AndroidAppView(context, app);
	    }
	}	

	/**
	 * A horizontal row: the icon on the left, then a vertical stack with the title above the
	 * description.
	 */
	class AndroidAppView extends LinearLayout {
		public AndroidAppView(Context context, AndroidApp app) {
			super(context);

		    this.setOrientation(HORIZONTAL);
		    // Padding and margins are raw pixels, not scaled for density.
		    this.setPadding(0, 6, 0, 6);

		    // The icon keeps its own size; the text panel gets a FILL_PARENT width and takes the
		    // rest of the row.
		    LayoutParams Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    Params.setMargins(6, 0, 6, 0);
		    
		    // Icon
		    ImageView icon = new ImageView(context); 
		    // The resource id comes from the AndroidApp; an id missing from this package's
		    // resources makes getDrawable throw Resources.NotFoundException.
		    icon.setImageDrawable(context.getResources().getDrawable(app.getResource()));
		    this.addView(icon, Params);

		    // Title & description stack
		    Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		    LinearLayout textPanel = new LinearLayout(context);
		    textPanel.setOrientation(VERTICAL);
		    // BOTTOM pins the title and description to the panel's lower edge when the panel is
		    // taller than they are.
		    textPanel.setGravity(Gravity.BOTTOM);

		    // Title
		    TextView textName = new TextView(context);
		    // A bare number passed to setTextSize is read as scaled pixels.
		    textName.setTextSize(16);
		    textName.setTypeface(Typeface.DEFAULT, Typeface.BOLD );
		    textName.setText(app.getTitle());
		    textPanel.addView(textName);

		    // Description
		    TextView textDescription = new TextView(context);
		    textDescription.setTextSize(16);
		    textDescription.setText(app.getDescription());
		    textPanel.addView(textDescription);

		    this.addView(textPanel, Params);
		}
	}	
}
