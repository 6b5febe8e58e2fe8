/*
 * Turns a list of downloaded applications into list rows showing title, editor, platform name and
 * an icon that is fetched off the UI thread. getView inflates a fresh row on each call and fills
 * its text from the Application and from the platform table held by the application-wide
 * GlobalADJData. It then starts loadImageInBackGround, which downloads the icon on a new thread
 * and posts the bitmap back through the activity's runOnUiThread. The activity given to the
 * constructor serves both as the inflater source and as the UI-thread handle.
 */
package com.gb.android.adj.views.lists;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.Application;
import com.gb.android.adj.utils.DrawableUtils;
import com.gb.android.adj.views.GlobalADJData;

import java.util.List;

/**
 * The adapter displaying a list of downloaded applications with their platform.
 *
 * The adapter take in parameter the list of applications to display.
 *
 */
public class ApplicationDownloadedListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
    private List<Application> apps;
    private Activity myContext;
    
    /**
     * The list is held as given, not copied; getCount and getView read it again on each call.
     */
    public ApplicationDownloadedListAdapter(Activity c, List<Application> apps) {
    	myContext = c;
    	this.apps = apps;
        inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
 
    public int getCount() {
        return apps.size();
    }
 
    /**
     * Returns the boxed position rather than the Application, so a caller that wants the app must
     * index the list itself.
     */
    public Object getItem(int position) {
        return position;
    }
 
    public long getItemId(int position) {
        return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Initialize the current app
    	final Application app = apps.get(position);
    	// The application context must be a GlobalADJData or this cast throws; it supplies the
    	// platform lookup used for the platform label.
    	final GlobalADJData globalAdjData = (GlobalADJData) myContext.getApplicationContext();
    	final ADJData adjData = globalAdjData.getAdjData();
 
        // convertView is never reused, so every call inflates a new row and starts a new download.
        View layout = inflater.inflate(R.layout.list_applications_downloaded_item, parent, false);
 
        TextView title = (TextView) layout.findViewById(R.id.title);
        TextView editor = (TextView) layout.findViewById(R.id.editor);
        TextView platform = (TextView) layout.findViewById(R.id.platform);
        ImageView icon = (ImageView) layout.findViewById(R.id.icon);
 
        // Set values
        title.setText(Html.fromHtml(app.getTitleWrapped(18)));
        editor.setText(Html.fromHtml(app.getEditorWrapped(18)));
        platform.setText(adjData.getPlatform(app.getPlatformId()).getName());
        
        // The icon starts empty and is filled later, whenever the download returns, on whichever
        // ImageView was passed here.
        loadImageInBackGround(icon, app.getIconSmallLink());
        
        return layout;
    }
    
    private void loadImageInBackGround(final ImageView icon, final String url) {
        new Thread(new Runnable() {
        	public void run() {
        		// Load the image
        		final Bitmap imageBitmap = DrawableUtils.loadImageFromNetwork(url);
        		
        		// Views must be updated in the UI thread
        		myContext.runOnUiThread(new Runnable() {
        			public void run() {
        				icon.setImageBitmap(imageBitmap);
        			}
	            });
    		}
        }).start();
	}

	/**
	 * It returns the scale of the item, halved for each step of offset
	 */
	public float getScale(boolean focused, int offset) {
		// The result depends only on the size of offset: 0 gives 1, ±1 gives 0.5, ±3 gives 0.125;
		// the focused flag does not change it.
		return Math.max(0, 1.0f / (float)Math.pow(2, Math.abs(offset)));
	}
}
