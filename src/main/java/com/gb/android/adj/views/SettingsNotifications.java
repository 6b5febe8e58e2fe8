/*
 * Shows the notification settings screen: a master checkbox for receiving notifications and one
 * checkbox per platform held in the shared ADJData. Each change is saved to local preferences and
 * sent to the server as a GET request built from URI templates. The subclass must assign
 * windowManager and run init() before onCreate, then bind the views and call initViews(), which
 * fills the platform list through addPlatforms(). Platform checkboxes carry the platform name as
 * their tag, which checkBoxListener uses to find the Platform again. Each navigation method opens
 * another screen with a fade transition and finishes this one.
 */
package com.gb.android.adj.views;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.Platform;
import com.gb.android.adj.preferences.ADJPreferences;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.request.AndroidRequest;

public class SettingsNotifications extends Activity {
	
	protected WindowManager windowManager;
	
	/* Views */
	protected ImageButton btn_settings, btnCategory, btnNew;
	protected TextView txtSettingsTitle;
	protected ViewGroup scrollNotifications, layNotificationsContent;
	protected CheckBox ckbReceiveNotifications;
	
	
	private Activity context;
	/* Variables globales */
	protected ADJData adjData;

	/**
	 * Initialize all datas and variables (ADJdata, ...)
	 */
	void init() {
		// The application object is cast to GlobalADJData, so the app's Application class must be
		// that type or this cast throws.
		GlobalADJData globalAdjData = (GlobalADJData)getApplicationContext();
		adjData = globalAdjData.getAdjData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// windowManager must already be assigned by the subclass before this line runs; the
		// returned display is not kept.
		windowManager.getDefaultDisplay();
		
		context = this;
				
		// Must come before setContentView, which the subclass calls only after this method
		// returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
	
	@Override
	public void onAttachedToWindow() {
	    super.onAttachedToWindow();
	    Window window = getWindow();
	    window.setFormat(PixelFormat.RGBA_8888);
	}

	public void initViews() {
		btn_settings.setBackgroundResource(R.drawable.btn_settings_selected);
		// The master checkbox starts from the stored receive_notifications flag, which
		// btnReceiveNotifications keeps up to date.
		ckbReceiveNotifications.setChecked(AndroidPreferences.getBoolean(context, "receive_notifications"));
		scrollNotifications.setVerticalScrollBarEnabled (false);
		scrollNotifications.setHorizontalScrollBarEnabled (false);
		
		// Needs adjData and layNotificationsContent to be set, so initViews must run after init()
		// and view binding.
		addPlatforms();
	}

	public void addPlatforms() {
		// Adds one row per platform in the order getPlatforms() returns them; rows are appended,
		// so a second call would add duplicates.
		for(Platform platform: adjData.getPlatforms()) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View aPlatformView = inflater.inflate(R.layout.settings_notification, null);

			CheckBox checkbox = (CheckBox) aPlatformView.findViewById(R.id.ckbPlatform);
			checkbox.setOnClickListener(checkBoxListener);
			// The tag is the platform name as a String, and string concatenation turns a null name
			// into the text null; checkBoxListener casts the tag back to String.
			checkbox.setTag(platform.getName()+"");
			if(ADJPreferences.isNotificationPlatform(context, platform.getName()))
				checkbox.setChecked(true);
			else
				checkbox.setChecked(false);
			
			TextView label = (TextView) aPlatformView.findViewById(R.id.lblPlatform);
			label.setText(platform.getName()+"");
			
			layNotificationsContent.addView(aPlatformView);
		}
	}
	
	/**
	 * Android toggles the checkbox before calling this listener, so isChecked() already gives the
	 * new state: checked sends set to the server and adds the platform locally, unchecked sends
	 * unset and removes it.
	 */
	public View.OnClickListener checkBoxListener = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				CheckBox clickedCheckBox = (CheckBox)v;
				String platformName = (String)v.getTag();
				Platform platform = adjData.getPlatform(platformName);
				
				if(clickedCheckBox.isChecked()) {
					upadteNotificationListOnADJ(platform, true);
					ADJPreferences.addNotificationPlatform(context, platformName);
				} else {
					upadteNotificationListOnADJ(platform, false);
					ADJPreferences.removeNotificationPlatform(context, platformName);					
				}
			} catch(Exception e) {
				showError(e);
			}
		}		
	};
	
	/**
	 * Joins uri_host and uri_notifications, then fills {action} with set or unset, {token} with
	 * the stored device_id and {platformId} with the platform id, and issues a GET whose response
	 * is ignored. Any exception, including a null platform, is swallowed, so the caller's local
	 * preference change still goes ahead.
	 */
	public void upadteNotificationListOnADJ(Platform platform, boolean receive) {		
		try {
			String uri = getResources().getString(R.string.uri_host) 
					+ getResources().getString(R.string.uri_notifications);
			uri = uri.replace("{action}", receive?"set":"unset");
			uri = uri.replace("{token}", AndroidPreferences.getString(context, "device_id"));
			uri = uri.replace("{platformId}", platform.getId()+"");
			AndroidRequest request = new AndroidRequest(uri);
			request.get();
		} catch (Exception e) { }
	}
	
	/**
	 * Same pattern without a platform: {action} becomes activate or desactivate and {token} the
	 * stored device_id, and failures stay silent.
	 */
	public void upadteNotificationActivationOnADJ(boolean activate) {		
		try {
			String uri = getResources().getString(R.string.uri_host) 
					+ getResources().getString(R.string.uri_notifications_active);
			uri = uri.replace("{action}", activate?"activate":"desactivate");
			uri = uri.replace("{token}", AndroidPreferences.getString(context, "device_id"));
			AndroidRequest request = new AndroidRequest(uri);
			request.get();
		} catch (Exception e) { }
	}
	
    void btnNew(View v) {
		try {
			Intent intent = new Intent(context, Main_.class);
			// btnLoved and btnPopular differ from this method only in the section_type value
			// passed to Main_.
			intent.putExtra("section_type", ADJData.SectionType.NEWS);
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
		} catch(Exception e) {
			showError(e);
		}
    }
	
    void btnLoved(View v) {
		try {
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.LOVED);
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
		} catch(Exception e) {
			showError(e);
		}
    }
	
    void btnPopular(View v) {
		try {
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.POPULAR);
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
		} catch(Exception e) {
			showError(e);
		}
    }
	
    void btnCategory(View v) {
		try {
			Intent intent = new Intent(context, CategoryMain_.class);
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
		} catch(Exception e) {
			showError(e);
		}
    }
	
    void btnSettings(View v) {
		try {
			Intent intent = new Intent(context, SettingsMain_.class);
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
		} catch(Exception e) {
			showError(e);
		}
    }
	
    void btnBack(View v) {
		try {
			Intent intent = new Intent(context, SettingsMain_.class);
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
		} catch(Exception e) {
			showError(e);
		}
    }
	
    public void showError(Exception e){
	}
    	
	@Override
	protected void onUserLeaveHint() {
		// Finishing when the user leaves the app means a later return does not resume this screen.
		context.finish();
	}
	
	@Override
    public void onBackPressed() {
		try {
			Intent intent = new Intent(context, SettingsMain_.class);
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
		} catch(Exception e) {
			showError(e);
		}
    }
	
	void btnReceiveNotifications(View v) {
		try {
			boolean receiveNotifications = ckbReceiveNotifications.isChecked();
			AndroidPreferences.editBoolean(context, "receive_notifications", receiveNotifications);
			// The server is told first, and the C2DM change below does not depend on its outcome.
			upadteNotificationActivationOnADJ(receiveNotifications);
			
			// C2DM registration is only touched on API level 8 or higher; below that only the
			// preference and server flag change.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				if (receiveNotifications) {
					// Register the device with C2DM
					Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
					// The C2DM service's package (Google Services Framework): a service intent must be explicit.
					registrationIntent.setPackage("com.google.android.gsf");
					// The PendingIntent over an empty broadcast intent lets the C2DM service
					// identify this application's package.
					registrationIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
					registrationIntent.putExtra("sender", getResources().getString(R.string.c2dm_email));
					context.startService(registrationIntent);
				} else {
					Intent unregIntent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
					unregIntent.setPackage("com.google.android.gsf");
					unregIntent.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(), 0));
					startService(unregIntent);
				}
			}
		} catch(Exception e) {
			showError(e);
		}
	}
}
