/*
 * Runs the startup screen: it clears the shared ADJData and ensures the device has a
 * server-assigned id. It then fetches the full ADJData JSON, or parses a bundled asset when debug
 * is set, and hands the result to downloadFinished. On success the data goes into GlobalADJData, a
 * platform is selected and the next screen is chosen from stored preferences. On a null or empty
 * result the app's preferences and cache are wiped and the process is ended. The subclass must
 * assign windowManager before onCreate and call downloadInformations once pgbDownload is bound.
 */
package com.gb.android.adj.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.gb.android.adj.R;
import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.Platform;
import com.gb.android.adj.models.parsers.JSONDeviceRegisterParser;
import com.gb.android.adj.models.parsers.JSONParser;
import com.gb.android.adj.preferences.ADJPreferences;
import com.gb.android.adj.tasks.DownloadJSONTask;
import com.gb.android.adj.tasks.DownloadJSONTaskParameter;
import com.renvibex.utils.AndroidInternet;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.AndroidToast;
import com.renvibex.utils.files.reader.FileAssetReader;
import com.renvibex.utils.request.AndroidRequest;

import java.io.File;
import java.util.UUID;

public class Splash extends Activity implements DownloadJSONTask.DownloadFinishedListener {
	
	protected WindowManager windowManager;
	
	/* Views */
	protected ProgressBar pgbDownload;
	
	private Activity context;
	
	protected boolean debug = false;
	
	protected boolean _active = true;
    protected int _splashTime = 5000;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		windowManager.getDefaultDisplay();
		
		context = this;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Preferences are initialised here, before downloadInformations and downloadFinished read
		// them.
		ADJPreferences.init(context);
		
		GlobalADJData globalAdjData = (GlobalADJData)getApplicationContext();
		// Drops any data from a previous run, so later screens only see what this download
		// provides.
		globalAdjData.setAdjData(null);
		System.gc();
    }
	
	@Override
	public void onAttachedToWindow() {
	    super.onAttachedToWindow();
	    Window window = getWindow();
	    window.setFormat(PixelFormat.RGBA_8888);
	}
	
	void downloadInformations() {
		try {
			
			if(AndroidInternet.isAvailable(context)) {
				
				// Registration happens only when the stored device_id is empty: a random UUID is
				// sent through the uri_register template and the parsed id is saved. If parsing
				// yields null, nothing is saved and the JSON URL below is built with the empty id.
				if(AndroidPreferences.getString(context, "device_id").compareToIgnoreCase("") == 0) {
					String getDeviceIdUri = getResources().getString(R.string.uri_host) 
							+ getResources().getString(R.string.uri_register);
					getDeviceIdUri = getDeviceIdUri.replace("{and}", "&");
					String uuid = UUID.randomUUID().toString();
					getDeviceIdUri = getDeviceIdUri.replace("{deviceId}", uuid);
					
					AndroidRequest getDeviceIdRequest = new AndroidRequest(getDeviceIdUri);
					String response = getDeviceIdRequest.get();
					String deviceId = JSONDeviceRegisterParser.parse(response);
					
					if(deviceId != null)
						AndroidPreferences.editString(context, "device_id", deviceId);
				}
				
				if(debug) {
					// The debug path skips the network and calls downloadFinished synchronously
					// with the asset contents.
					String json = FileAssetReader.read(getAssets(), "json.txt");
						
					ADJData allPlateforms = JSONParser.parse(json);
					downloadFinished(allPlateforms);
				} else {
					String jsonUri = 
							getResources().getString(R.string.uri_host)
							+ getResources().getString(R.string.uri_json_all);
					// Placeholders are filled in turn, for example {platformName} becomes Android
					// and each {and} becomes &.
					jsonUri = jsonUri.replace("{platformName}", "Android");
					jsonUri = jsonUri.replace("{and}", "&");
					jsonUri = jsonUri.replace("{deviceId}", AndroidPreferences.getString(context, "device_id"));
					
					DownloadJSONTask task = new DownloadJSONTask();
					DownloadJSONTaskParameter param = 
							new DownloadJSONTaskParameter(this, pgbDownload, jsonUri, this);
					task.execute(param);
				}
		    } else {
		    	// Without a connection only a toast is shown, and the splash screen stays open.
		    	AndroidToast.toast(context, getResources().getString(R.string.error_internet_not_available));
		    }
			
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the progress bar is reset and nothing further happens.
			pgbDownload.setProgress(0);
		}
	}	
	
	@Override
	public void downloadFinished(ADJData adjData) {
		// An empty platform list is handled the same way as a failed download.
		if(adjData == null || adjData.getPlatforms().size() == 0) {
			AndroidToast.toast(context, getResources().getString(R.string.error_adj_update));
			cleanApp(this);
			
		} else {
			GlobalADJData globalAdjData = (GlobalADJData)getApplicationContext();
			globalAdjData.setAdjData(adjData);
			
			Platform currentPlatform;
			// Prefers the platform named android, otherwise the first in the list, which exists
			// because emptiness was ruled out above.
			if(adjData.getPlatform("android") != null) {
				currentPlatform = adjData.getPlatform("android");
			} else {
				currentPlatform = adjData.getPlatforms().get(0);
			}
			adjData.setSelectedPlatformId(currentPlatform.getId());
			
			Intent intent;
			// Once explanation_showed is set the user goes straight to Main_; until then
			// Connection_ is shown if registration or the economy info should be shown.
			if(AndroidPreferences.getBoolean(context, "explanation_showed")) {
				intent = new Intent(context, Main_.class);
			} else {
				if(ADJPreferences.shouldShowRegister(context) || 
						ADJPreferences.shouldShowEconomy(context, adjData.getEconomy())) {
					intent = new Intent(context, Connection_.class);
				} else {
					intent = new Intent(context, Main_.class);
				}
			}
			context.startActivity(intent);
	        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	        // Finishing the splash means Back from the next screen does not return here.
	        context.finish();
		}
	}
	
	public void cleanApp(Context context) {
		// Clears only the preference file named clear_cache; commit writes synchronously, so the
		// change is stored before the process is killed.
		SharedPreferences.Editor edit = context.getSharedPreferences("clear_cache", Context.MODE_PRIVATE).edit();
	    edit.clear();
	    edit.commit();
	    
	    trimCache(context);
	    
	    // Nothing runs after the process is killed, so this must come last
	    android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void trimCache(Context context) {
	   try {
	      File dir = context.getCacheDir();
	      if (dir != null && dir.isDirectory()) {
	         deleteDir(dir);
	      }
	   } catch (Exception e) {
	   }
	}

	/**
	 * Deletes depth first: for cache/a/b.txt it removes b.txt, then a, then cache itself,
	 * returning false at the first entry that cannot be deleted. A plain file skips the loop and
	 * is deleted directly.
	 */
	public static boolean deleteDir(File dir) {
	    if (dir != null && dir.isDirectory()) {
	        String[] children = dir.list();
	        for (int i = 0; i < children.length; i++) {
	            boolean success = deleteDir(new File(dir, children[i]));
	            if (!success) {
	                return false;
	            }
	        }
	    }

	    // The directory is now empty so delete it
	    return dir.delete();
	}
	
	@Override
	protected void onUserLeaveHint() {
		context.finish();
	}
	
	@Override
    public void onBackPressed() {
		context.finish();
    }
}
