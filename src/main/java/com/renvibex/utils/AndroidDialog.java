/*
 * Static helpers that build and show AlertDialogs: a plain message, an OK/cancel confirm, and
 * dialogs that stack a title above a view the caller supplies, such as an EditText, SeekBar,
 * Spinner or AndroidNumberPicker. Each helper builds and shows its dialog in one call and returns
 * nothing, so the caller reads the outcome from its own listener or from the view it passed in.
 * Cancel buttons only cancel the dialog; the caller's listener is reached only through the
 * positive button or a chooser item. The input variant forces the soft keyboard up when the dialog
 * shows and hides it on either button.
 */
package com.renvibex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

public class AndroidDialog {
	AlertDialog androidDialogue;
	
	/**
	 * The message goes through Html.fromHtml, so markup such as <b> renders as formatting. With a
	 * null listener, Ok just closes the dialog.
	 */
	public static void create(Activity activity, String dlgTitle, String dlgMessage) {
		// Construction du dialogue
		AlertDialog androidDialogue = new AlertDialog.Builder(activity)
				.setPositiveButton("Ok", null).
				setTitle(dlgTitle).
				setMessage(Html.fromHtml(dlgMessage)).
				create();
		androidDialogue.show();
	}
	
	/**
	 * Unlike the overload above, this message is set as plain text, so markup shows exactly as
	 * typed.
	 */
	public static void create(Activity activity, String dlgTitle, String dlgMessage, String okMessage, String cancelMessage, DialogInterface.OnClickListener onClickListener) {
		// Construction du dialogue
		AlertDialog androidDialogue = new AlertDialog.Builder(activity)
				.setPositiveButton(okMessage, onClickListener)
				.setNegativeButton(cancelMessage, new DialogInterface.OnClickListener() {
	        		public void onClick(DialogInterface dialog, int whichButton) {
	        			dialog.cancel();
	        		}
				})
				.setTitle(dlgTitle)
				.setMessage(dlgMessage)
				.create();
		androidDialogue.show();
	}
	
	/**
	 * The message is shown in a 20 sp TextView inside the dialog's view rather than in a title
	 * bar, so the dialog has no title.
	 */
	public static void createAsker(Activity activity, String dlgMessage, String okMessage, String cancelMessage, DialogInterface.OnClickListener onClickListener) {
		// Construction du dialogue
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// Add a top title
		TextView titleView = new TextView(activity);
		titleView.setText(dlgMessage);
		titleView.setTextSize(20);
		layout.addView(titleView);
		
		// Display this
    	alert.setView(layout);
    	
    	// OK button text
    	alert.setPositiveButton(okMessage, onClickListener);
	
    	// OK button text
    	alert.setPositiveButton(okMessage, onClickListener);
    	
    	// Cancel button text
    	alert.setNegativeButton(cancelMessage, new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    			dialog.cancel();
    		}
    	});
    	
    	alert.show();
	}
	
	/**
	 * The caller creates the EditText and keeps the reference, so it can read the text inside
	 * onClickListener. Adding the field here gives it a parent, so the same field cannot be passed
	 * in while it is still attached elsewhere.
	 */
	public static void createInput(final Activity activity, final EditText input, String title, String okMessage, String cancelMessage, DialogInterface.OnClickListener onClickListener) {
		// Construction du dialogue
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// Add a top title
		TextView titleView = new TextView(activity);
		titleView.setText(title);
		titleView.setTextSize(20);
		layout.addView(titleView);
    	
		// Add the input
    	layout.addView(input);

    	// Display this
    	alert.setView(layout);
    	
    	// OK button text
    	alert.setPositiveButton(okMessage, onClickListener);
	
    	// OK button text, hiding the keyboard before calling the listener
    	alert.setPositiveButton(okMessage, new DialogInterface.OnClickListener() {
    		// The builder keeps the last positive button that was set, so this wrapper is the one
    		// used: it hides the keyboard and then forwards the same dialog and button to the
    		// caller's listener.
    		public void onClick(DialogInterface dialog, int whichButton) {
    			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
    			// Both calls work to close the keyboard that was opened by the forced show at the
    			// end; the second one uses the field's window token.
    			imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,InputMethodManager.HIDE_NOT_ALWAYS);  
				imm.hideSoftInputFromWindow(input.getApplicationWindowToken(), 0);
				onClickListener.onClick(dialog, whichButton);
    		}
    	});
    	
    	// Cancel button text
    	alert.setNegativeButton(cancelMessage, new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    			// The same keyboard hiding runs before cancel, so the keyboard does not stay up
    			// after the dialog closes.
    			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
    			imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,InputMethodManager.HIDE_NOT_ALWAYS);  
    			imm.hideSoftInputFromWindow(input.getApplicationWindowToken(), 0);
    			dialog.cancel();
    		}
    	});
    	
    	alert.show();
    	// Runs after show so the keyboard opens together with the dialog; SHOW_FORCED keeps it up
    	// until it is closed explicitly, which is why both buttons hide it.
    	InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);  
	}
	
	/**
	 * Same title-over-view layout with a SeekBar; the caller reads its progress from its own
	 * reference inside onClickListener.
	 */
	public static void createSeekBar(final Activity activity, final SeekBar input, String title, String okMessage, String cancelMessage, DialogInterface.OnClickListener onClickListener) {
		// Construction du dialogue
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// Add a top title
		TextView titleView = new TextView(activity);
		titleView.setText(title);
		titleView.setTextSize(20);
		layout.addView(titleView);
    	
		// Add the input
    	layout.addView(input);

    	// Display this
    	alert.setView(layout);
    	
    	// OK button text
    	alert.setPositiveButton(okMessage, onClickListener);
    	
    	// Cancel button text
    	alert.setNegativeButton(cancelMessage, new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    			dialog.cancel();
    		}
    	});
    	
    	alert.show();
	}
	
	/**
	 * Spinner variant; the selection is read from the spinner in the listener, and the spinner
	 * must not already have a parent.
	 */
	public static void createSpinner(Activity activity, Spinner spinner, String title, String okMessage, String cancelMessage, DialogInterface.OnClickListener onClickListener) {
		// Construction du dialogue
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// Add a top title
		TextView titleView = new TextView(activity);
		titleView.setText(title);
		titleView.setTextSize(20);
		layout.addView(titleView);
    	
		// Add the input
    	layout.addView(spinner);

    	// Display this
    	alert.setView(layout);
    	
    	// OK button text
    	alert.setPositiveButton(okMessage, onClickListener);
    	
    	// Cancel button text
    	alert.setNegativeButton(cancelMessage, new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    			dialog.cancel();
    		}
    	});
    	
    	alert.show();
	}
	
	/**
	 * The AndroidNumberPicker is only added as a view; the dialog reads nothing from it, so any
	 * value must be read by the caller's listener.
	 */
	public static void createNumberPicker(Activity activity, AndroidNumberPicker picker, String title, String okMessage, String cancelMessage, DialogInterface.OnClickListener onClickListener) {
		// Construction du dialogue
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// Add a top title
		TextView titleView = new TextView(activity);
		titleView.setText(title);
		titleView.setTextSize(20);
		layout.addView(titleView);
    	
		// Add the input
    	layout.addView(picker);

    	// Display this
    	alert.setView(layout);
    	
    	// OK button text
    	alert.setPositiveButton(okMessage, onClickListener);
    	
    	// Cancel button text
    	alert.setNegativeButton(cancelMessage, new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    			dialog.cancel();
    		}
    	});
    	
    	alert.show();
	}
	
	/**
	 * No buttons are added. The listener gets the tapped index as which, and the dialog stays open
	 * after a tap unless the listener dismisses it.
	 */
	public static void createChooser(Activity activity, String[] options, String title, DialogInterface.OnClickListener onClickListener) {
		// Construction du dialogue
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle(title);
	
	    // Single choice list of the options, none checked at first
		alert.setSingleChoiceItems(options, -1, onClickListener);
		alert.show();
	}
}
