/*
 * Builds, in code, a horizontal row of a minus button, a text showing the value and a plus button.
 * Every change, from a button or a caller, goes through setCurrent, which clamps the value to
 * [start, end] and refreshes the text.
 */
package com.renvibex.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "-" button, the value and a "+" button; the value stays within the range.
 */
public class AndroidNumberPicker extends LinearLayout {

	private int start = 0;
	private int end = 100;
	private int current = 0;
	private TextView text;

	public AndroidNumberPicker(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		Button minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setCurrent(current - 1);
			}
		});
		text = new TextView(context);
		text.setTextSize(20);
		text.setPadding(20, 0, 20, 0);
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setCurrent(current + 1);
			}
		});
		addView(minus);
		addView(text);
		addView(plus);
		// Puts the initial 0 into the text, which would otherwise start empty.
		setCurrent(current);
	}

	public void setRange(int start, int end) {
		this.start = start;
		this.end = end;
		// Re-clamps the kept value to the new range: at 50, a range of 0 to 10 makes it 10.
		setCurrent(current);
	}

	public void setCurrent(int value) {
		// With start 0 and end 100, -1 becomes 0 and 101 becomes 100; if start exceeds end, the
		// result is always start.
		current = Math.max(start, Math.min(end, value));
		text.setText(String.valueOf(current));
	}

	public int getCurrent() {
		return current;
	}
}
