/*
 * Shows the user's savings figure and how many free, discount and normal apps they have
 * downloaded, refreshes those counts from a web service, and routes the screen's buttons to other
 * screens. adjData is the application-wide ADJData held by GlobalADJData, so downloaded apps
 * fetched here are stored where other screens can read them. The fields are filled from outside in
 * a fixed order: windowManager and adjData before onCreate, the views before initViews. initViews
 * then paints counts from cached data and asks the service for fresh ones. Navigation handlers
 * open their target with a fade and finish this screen.
 */
package com.gb.android.adj.views;

import android.app.Activity;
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
import com.gb.android.adj.models.DownloadedApplications;
import com.gb.android.adj.models.TypeOfAppsToShow;
import com.gb.android.adj.models.parsers.JSONDownloadedApplicationsParser;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.AndroidToast;
import com.renvibex.utils.request.AndroidRequest;

public class SettingsEconomy extends Activity {
	
	/**
	 * Bound from the layout by SettingsEconomy_ before initViews runs, so they are still null
	 * during onCreate.
	 */
	protected TextView txtEconomies, txtFreeAppsNumber, txtNormalAppsNumber, txtDiscountAppsNumber;
	protected ImageButton btn_settings;

	/**
	 * Shared with other screens through GlobalADJData; set by init and read or replaced by the
	 * counter and fetch methods.
	 */
	protected ADJData adjData;		
	protected WindowManager windowManager;

	/**
	 * Same object as this, used wherever an Activity or Context argument is needed.
	 */
	private Activity context;
	
	/**
	 * Must run before anything that touches adjData; the cast throws ClassCastException unless the
	 * application object is a GlobalADJData.
	 */
	void init(){
		//----------- Globals Variables for Application ---------------
		GlobalADJData globalAdjData=(GlobalADJData)getApplicationContext();
		this.adjData=globalAdjData.getAdjData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// windowManager must already be set here or this throws NullPointerException, which is why
		// SettingsEconomy_ assigns it before calling this method.
		windowManager.getDefaultDisplay(); 
		this.context=this;
		// requestWindowFeature has to come before setContentView, so the layout is set only after
		// this method returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override 
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}
	
	public void initViews(){	
		btn_settings.setBackgroundResource(R.drawable.btn_settings_selected);
		
		// Html.fromHtml turns the &euro; entity into the euro sign, so a savings value of 12 is
		// shown as "12 €".
		txtEconomies.setText(Html.fromHtml(adjData.getEconomy() + " &euro;"));
		
		// Counts are painted first from whatever adjData already holds (blank if nothing), then
		// refreshed by the fetch, which calls updateDownloadedAppsNumber again after parsing.
		updateDownloadedAppsNumber();
		getDownloadedAppsFromWS();
	}
	
	void getDownloadedAppsFromWS(){
		try{
			//Get the downloaded applications from WS
			String uri = getResources().getString(R.string.uri_host) + getResources().getString(R.string.uri_downloaded_apps);
			// The {token} placeholder in the configured path is replaced by the stored device_id
			// preference.
			uri = uri.replace("{token}", AndroidPreferences.getString(context, "device_id"));
			AndroidRequest request=new AndroidRequest(uri);
			String response = request.post();
			DownloadedApplications downloadedApps = JSONDownloadedApplicationsParser.parse(response);
			// Replaces the shared downloaded-apps set, so other screens reading adjData see the
			// new lists too.
			this.adjData.setDownloadedApps(downloadedApps);
			
			//Update the downloaded apps numbers
			updateDownloadedAppsNumber();
		}
		catch(Exception ex){
			// Any network or parse failure is only logged; the counts already on screen stay as
			// they were.
			ex.printStackTrace();
		}	
	}
	
	void updateDownloadedAppsNumber(){
		// With no downloaded-apps data each counter is blanked rather than set to 0; otherwise it
		// shows its list size, e.g. three free apps gives "3".
		if (adjData.getDownloadedApps() == null)
			txtFreeAppsNumber.setText("");
		else
			txtFreeAppsNumber.setText("" + adjData.getDownloadedApps().getFreeApps().size());
		
		if (adjData.getDownloadedApps() == null)
			txtDiscountAppsNumber.setText("");
		else
			txtDiscountAppsNumber.setText("" + adjData.getDownloadedApps().getDiscountApps().size());
		
		if (adjData.getDownloadedApps() == null)
			txtNormalAppsNumber.setText("");
		else
			txtNormalAppsNumber.setText("" + adjData.getDownloadedApps().getNormalApps().size());
	}
	
	public void showError(Exception e){
		
	}
	
	void btnNew(View v){
		try{
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.NEWS);
			startActivity(intent);
			// The fade pair follows startActivity so it replaces the default transition for this
			// switch.
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			// Finishing removes this screen from the back stack, so Back from the new screen does
			// not come here.
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	void btnLoved(View v){
		try{
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.LOVED);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	void btnPopular(View v){
		try{
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.POPULAR);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	void btnCategory(View v){
		try{
			Intent intent = new Intent(context, CategoryMain_.class);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	void btnSettings(View v){
		try{
			Intent intent = new Intent(context, SettingsMain_.class);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	void btnFreeApps(View v) {
		try{
			//Only if they exists free dowloaded applications
			if (adjData.getDownloadedApps().getFreeApps().size() != 0){
				Intent intent = new Intent(context, SettingsDownloaded_.class);
				// The extra carries which of the three lists was tapped.
				intent.putExtra("type_to_show", TypeOfAppsToShow.DOWNLOADED_FREE);
				startActivity(intent);
				overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				finish();
			}
			else
				AndroidToast.toast(context, "Vous n'avez téléchargé aucune application gratuite");
		}
		catch(Exception ex){
			showError(ex);
		}		
	}
	
	void btnDiscountApps(View v) {
		try{
			//Only if they exists discount dowloaded applications
			if (adjData.getDownloadedApps().getDiscountApps().size() != 0){
				Intent intent = new Intent(context, SettingsDownloaded_.class);
				intent.putExtra("type_to_show", TypeOfAppsToShow.DOWNLOADED_DISCOUNT);
				startActivity(intent);
				overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				finish();
			}
			else
				AndroidToast.toast(context, "Vous n'avez téléchargé aucune application en réduction");
		}
		catch(Exception ex){
			showError(ex);
		}	
	}
	
	void btnNormalApps(View v) {
		try{
			//Only if they exists normal dowloaded applications
			if (adjData.getDownloadedApps().getNormalApps().size() != 0){
				Intent intent = new Intent(context, SettingsDownloaded_.class);
				intent.putExtra("type_to_show", TypeOfAppsToShow.DOWNLOADED_NORMAL);
				startActivity(intent);
				overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				finish();
			}
			else
				AndroidToast.toast(context, "Vous n'avez téléchargé aucune application payante");
		}
		catch(Exception ex){
			showError(ex);
		}		
	}
	
	void btnBack(View v) {
		try{
			Intent intent = new Intent(context, SettingsMain_.class);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	@Override
	protected void onUserLeaveHint(){
		// Leaving the app, for example with Home, finishes this screen instead of keeping it in
		// the back stack.
		context.finish();
	}

	@Override 
	public void onBackPressed(){
		try{
			// Back goes explicitly to SettingsMain_, because screens finish themselves when
			// navigating and there may be nothing below this one.
			Intent intent = new Intent(context, SettingsMain_.class);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
}
