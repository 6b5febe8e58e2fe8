/*
 * Subclass of Explanation that assigns windowManager before the base onCreate and inflates
 * R.layout.explanation. It wires taps on the splash background to clickOnScreen and forwards the
 * back key on old platforms.
 */
package com.gb.android.adj.views;

import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.gb.android.adj.R;
import com.googlecode.androidannotations.api.SdkVersionHelper;

public final class Explanation_
    extends Explanation
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate because Explanation.onCreate reads windowManager.
        beforeCreate_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The layout is inflated after super.onCreate so that the no-title feature request there
        // comes first.
        setContentView(R.layout.explanation);
        afterSetContentView_(savedInstanceState);
    }

    private void beforeCreate_(Bundle savedInstanceState) {
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
    }

    private void afterSetContentView_(Bundle savedInstanceState) {
        View view_imgSplashBackground = findViewById(R.id.imgSplashBackground);
        view_imgSplashBackground.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Explanation_.this.clickOnScreen();
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below Eclair the platform does not call onBackPressed itself, so the first, non-repeated
        // back key-down is routed to it here; the event still goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
