/*
 * Full-screen, untitled activity that initialises ADJPreferences and stores true under
 * "explanation_showed" when created; a tap routed to clickOnScreen finishes it and opens Main_
 * with a fade transition.
 */
package com.gb.android.adj.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.gb.android.adj.R;
import com.gb.android.adj.preferences.ADJPreferences;
import com.renvibex.utils.AndroidPreferences;

public class Explanation extends Activity {

	private Activity context;

	protected boolean _active = true;
	protected int _splashTime = 5000;

	protected WindowManager windowManager;

	// set once the screen has been tapped, so Main is only started once
	private boolean isFinishing = false;

	// Called when the activity is first created.
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// windowManager is dereferenced here, so it has to be assigned before this method runs;
		// Explanation_ does that in beforeCreate_.
		windowManager.getDefaultDisplay();

		this.context = this;
		// This must run before any content view is set; Explanation_ calls setContentView only
		// after this method returns.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ADJPreferences.init(context);

		AndroidPreferences.editBoolean(context, "explanation_showed", true);
	}

	public void clickOnScreen() {
		if (!isFinishing) {
			isFinishing = true;
			finish();

			Intent main = new Intent(context, Main_.class);
			startActivity(main);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
		}
	}

}
