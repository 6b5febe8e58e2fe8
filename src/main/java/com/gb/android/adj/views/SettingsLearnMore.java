/*
 * Shows an information screen inside a window with no title bar. The screen has a bottom bar of
 * section buttons and four rows that open web pages in an external browser. Each section button
 * starts its target activity with a fade and then finishes this one, so screens replace each other
 * instead of stacking. Back and the title-bar right button both return to SettingsMain_. The
 * SettingsLearnMore_ subclass does the annotation wiring: it injects the window manager and calls
 * init before onCreate, then binds views and click listeners after the layout is set, then calls
 * initViews.
 */
package com.gb.android.adj.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.gb.android.adj.models.ADJData;
import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.SystemService;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

@EActivity(R.layout.settings_learn_more)
public class SettingsLearnMore extends Activity{
	
	/**
	 * Assigned by the subclass before this onCreate runs, so onCreate can dereference it.
	 */
	@SystemService protected WindowManager windowManager;
	
	/**
	 * Set to this in onCreate; every intent and the leave-hint finish go through it, so no handler
	 * may run before onCreate.
	 */
	private Activity context;
	/**
	 * Model object taken from the application instance; this screen only loads it and does not
	 * read it afterwards.
	 */
	protected ADJData adjData;
	
	@ViewById protected TextView txtSettingsTitle;
	@ViewById(R.id.btnSettings) protected ImageButton btn_settings;
	@ViewById protected ImageButton btnNew;
	@ViewById protected ImageButton btnCategory;
	
	@AfterInject
	void init() {
		// Runs before onCreate through the subclass; the cast needs the application object to be a
		// GlobalADJData, otherwise it throws ClassCastException.
		GlobalADJData globalAdjData = ((GlobalADJData) getApplicationContext());
		adjData = globalAdjData.getAdjData();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		windowManager.getDefaultDisplay();
		context = this;
		// requestWindowFeature must come before any content is set; the subclass sets the layout
		// only after this onCreate returns, which keeps that order.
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
		// Marks the settings tab as the current one in the bottom bar; it depends on the subclass
		// having bound btn_settings first.
		btn_settings.setBackgroundResource(R.drawable.btn_settings_selected);
	}
	
	@Click
	void btnNew(View v){
		try {
			// Main_ is told which section to show through the section_type extra; finish then
			// drops this screen, so back from Main_ does not come here.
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
	@Click
	void btnSettings(View v){
		try {
			startActivity(new Intent(context, SettingsMain_.class));
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	}
	/**
	 * Same destination as the settings tab and the back key, bound by explicit id because the
	 * method name differs from the view id.
	 */
	@Click(R.id.btnSettingsTitleRight)
	void btnBack(View v){
		try {
			startActivity(new Intent(context, SettingsMain_.class));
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
	@Override
	public void onBackPressed() {
		try {
			// Back starts SettingsMain_ explicitly instead of just finishing, because SettingsMain
			// finishes itself when it opens this screen.
			startActivity(new Intent(context, SettingsMain_.class));
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	}
	/**
	 * The body is empty, so a caught navigation exception has no visible effect; the subclass
	 * posts the call to the UI thread.
	 */
	@UiThread 
	public void showError(Exception e) {
	}
	@Click(R.id.layHowItWorks)
	void btnHowItWorks(View v) {
		try {
			// The page opens through ACTION_VIEW. If no app handles it, startActivity throws and
			// the exception goes to showError. This screen is not finished, so back from the
			// browser returns here.
			String howItWorksUrl = "http://dev.daily-pick.example/fr/commentcamarche";
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(howItWorksUrl));
            startActivity(browser);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } catch (Exception e) {
            showError(e);
        }
	}
	@Click(R.id.layWhoAreWe)
	void btnWhoAreWe(View v) {
		try {
			String whoAreWeUrl = "http://dev.daily-pick.example/fr/quisommesnous";
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(whoAreWeUrl));
            startActivity(browser);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } catch (Exception e) {
            showError(e);
        }
	}
	@Click(R.id.layContact)
	void btnContact(View v) {
		try {
			String contactUrl = "http://dev.daily-pick.example/fr/contact";
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(contactUrl));
            startActivity(browser);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } catch (Exception e) {
            showError(e);
        }
	}
	@Click(R.id.layGeneralConditions)
	void btnGeneralConditions(View v) {
		try {
			String generalConditionsUrl = "http://dev.daily-pick.example/fr/cgu";
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(generalConditionsUrl));
            startActivity(browser);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } catch (Exception e) {
            showError(e);
        }
	}
}
