/*
 * Shows the settings hub: a bottom bar of section buttons, the savings amount, the favorite-app
 * count and rows leading to the detailed settings screens. initViews first fills both values from
 * the shared ADJData cache. It then starts two background requests, each posting to the server
 * with the device id, parsing the JSON reply, storing the result in ADJData and pushing it to the
 * screen through UI-thread updates. Navigation handlers start the target activity with a fade and
 * finish this one; back asks for confirmation first. SettingsMain_ supplies view binding,
 * threading and listener wiring.
 */
package com.gb.android.adj.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.Application;
import com.gb.android.adj.models.TypeOfAppsToShow;
import com.gb.android.adj.models.parsers.JSONEconomyParser;
import com.gb.android.adj.models.parsers.JSONFavoriteApplicationsParser;
import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.SystemService;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.renvibex.utils.AndroidDialog;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.AndroidToast;
import com.renvibex.utils.request.AndroidRequest;

import java.util.List;

@EActivity(R.layout.settings_main)
public class SettingsMain extends Activity {
	
	@SystemService protected WindowManager windowManager;
	
	private Activity context;
	/**
	 * Cache shared with other screens; the two fetches write to it from worker threads while the
	 * UI thread reads it.
	 */
	protected ADJData adjData;
	
	@ViewById(R.id.btnSettings) protected ImageButton btn_settings;
	@ViewById protected TextView txtEconomy;
	@ViewById protected TextView txtfavoriteAppsNumber;
	
	@AfterInject
	void init() {
		// Runs before onCreate through the subclass; adjData must be set before initViews reads
		// the cached values.
		GlobalADJData globalAdjData = ((GlobalADJData) getApplicationContext());
		adjData = globalAdjData.getAdjData();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		windowManager.getDefaultDisplay();
		context = this;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}
	@AfterViews
	public void initViews() {
		btn_settings.setBackgroundResource(R.drawable.btn_settings_selected);
		// Cached values are shown first, so the screen is filled before any network reply arrives.
		updateEconomy(adjData.getEconomy());
		// A null list means favorites have not been loaded yet, so the count is left blank rather
		// than showing 0.
		if(adjData.getFavoriteApps()==null){
			txtfavoriteAppsNumber.setText("");
		}
		else{
			updateFavoriteAppsNumber(adjData.getFavoriteApps().size());
		}
		// Both fetches run on separate background tasks and may finish in either order; each one
		// touches only its own cache field and text view.
		getEconomyFromWS();
		getFavoriteAppsFromWS();
	}
	@Background
	void getEconomyFromWS(){
		try {
			// The URL is the host resource followed by the path resource; the {token} placeholder
			// in it is then replaced by the device_id preference.
			String uri = getResources().getString(R.string.uri_host)+getResources().getString(R.string.uri_economy);
			uri = uri.replace("{token}", AndroidPreferences.getString(context, "device_id"));
			AndroidRequest economyRequest = new AndroidRequest(uri);
			// Any failure in the request or in parsing is only printed, leaving the cached value
			// and the display unchanged.
			String response = economyRequest.post();
			float economy = JSONEconomyParser.parse(response);
			// The cache is written before the display, so screens opened later see the fresh
			// amount even if the UI update fails.
			adjData.setEconomy(economy);
			updateEconomy(economy);
		}catch (Exception e) {
			e.printStackTrace();
		} 
	}
	@Background
	void getFavoriteAppsFromWS(){
		try {
			String uri = getResources().getString(R.string.uri_host)+getResources().getString(R.string.uri_favorite_apps_list);
			uri = uri.replace("{token}", AndroidPreferences.getString(context, "device_id"));
			AndroidRequest request = new AndroidRequest(uri);
			String response = request.post();
			List<Application> favoriteApps = JSONFavoriteApplicationsParser.parse(response);
			adjData.setFavoriteApps(favoriteApps);
			updateFavoriteAppsNumber(favoriteApps.size());
		}catch (Exception e) {
			e.printStackTrace();
		} 
	}
	@UiThread
	void updateEconomy(float economy){
		// Example: 12.5f gives "12.5 &euro;", which fromHtml renders as "12.5 €". A whole amount
		// like 3f shows as "3.0 €".
		txtEconomy.setText(Html.fromHtml(economy+" &euro;"));
	}
	@UiThread
	void updateFavoriteAppsNumber(int nbApps){
		// Concatenating with an empty string turns the count into text; passing the int directly
		// to setText would be taken as a string resource id.
		txtfavoriteAppsNumber.setText(""+nbApps);
	}
	@Click
	void btnNew(View v){
		try {
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.NEWS);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	}
	@Click
	void btnLoved(View v){
		try {
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.LOVED);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	}
	@Click
	void btnPopular(View v){
		try {
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.POPULAR);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	}
	@Click
	void btnCategory(View v){
		try {
			startActivity(new Intent(context, CategoryMain_.class));
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	}
	@Click(R.id.layMyEconomy)
	void btnMyEconomy(View v){
		try {
			startActivity(new Intent(context, SettingsEconomy_.class));
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	}
	@Click(R.id.layMyFavoriteApps)
	void btnMyFavoriteApps(View v){
		try {
			// Opens the list only when at least one favorite is cached; otherwise a toast is shown
			// and this screen stays. Because the list comes from the cache, a fetch still running
			// can change the outcome.
			if(adjData.getFavoriteApps().size()!=0){
				Intent intent = new Intent(context, SettingsDownloaded_.class);
				// FAVORITE is passed under type_to_show so SettingsDownloaded_ receives which kind
				// of list to build.
				intent.putExtra("type_to_show", TypeOfAppsToShow.FAVORITE);
				startActivity(intent);
				overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				finish();
			}
			else{
				AndroidToast.toast(context, "Vous n'avez aucune application favorite");
			}
			
		} catch (Exception e) {
			showError(e);
		}
	}
	@Click(R.id.layMyNotifications)
	void btnMyNotifications(View v){
		try {
			startActivity(new Intent(context, SettingsNotifications_.class));
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	}
	@Click(R.id.layMyInformations)
	void btnMyInformations(View v){
		try {
			startActivity(new Intent(context, SettingsInformations_.class));
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	}
	@Click(R.id.layLearnMore)
	void btnLearnMore(View v){
		try {
			// This screen finishes here, so the Learn More screen comes back by starting
			// SettingsMain_ again.
			startActivity(new Intent(context, SettingsLearnMore_.class));
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	}
	// Close this screen as soon as the user leaves the app
	@Override
	protected void onUserLeaveHint()
	{
	    context.finish();
	}
	// Ask for confirmation before quitting the application
	@Override
	public void onBackPressed() {
		try {
			// Only the confirming answer gets a listener, and it finishes this screen; nothing is
			// done for the other answer.
			AndroidDialog.createAsker(context, "Voulez-vous vraiment quitter l'application ?", "Oui", "Non", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
			         context.finish();
			    }
			});
		} catch (Exception e) {
			showError(e);
		}
	}
	
	
	/**
	 * The body is empty, so navigation exceptions caught above have no visible effect.
	 */
	@UiThread 
	public void showError(Exception e) {
	}
}
