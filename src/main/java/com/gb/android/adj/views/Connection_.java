/*
 * Concrete start-up activity. It fetches the window manager and shared data before the base
 * onCreate, sets the connection layout, binds the views and the three buttons, then lets
 * setSelectableAction pick what to show. It also runs registerUser on a background executor, posts
 * showError to the UI thread, and forwards the first back-key press to onBackPressed below Eclair.
 */
package com.gb.android.adj.views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.googlecode.androidannotations.api.SdkVersionHelper;

public final class Connection_
    extends Connection
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // beforeCreate_ must run first because Connection.onCreate dereferences windowManager.
        // setContentView must follow super.onCreate, where the window features are requested.
        beforeCreate_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connection);
        afterSetContentView_(savedInstanceState);
    }

    private void beforeCreate_(Bundle savedInstanceState) {
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        init();
    }

    private void afterSetContentView_(Bundle savedInstanceState) {
        txtEconomy = ((TextView) findViewById(R.id.txtEconomy));
        btnSkip = ((Button) findViewById(R.id.btnSkip));
        layEconomy = findViewById(R.id.layEconomy);
        btnRate = ((Button) findViewById(R.id.btnRate));
        inpRegister = ((EditText) findViewById(R.id.inpRegister));
        btnRegister = ((Button) findViewById(R.id.btnRegister));
        layRegister = findViewById(R.id.layRegister);
        {
            View view = findViewById(R.id.btnRegister);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    Connection_.this.btnRegisterClick();
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnSkip);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    Connection_.this.btnSkipClicked(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnRate);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    Connection_.this.btnRateClick();
                }

            }
            );
        }
        // Called only once the layouts and txtEconomy are bound, because the choice it makes shows
        // or hides them.
        this.setSelectableAction();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(final Exception e) {
        runOnUiThread(new Runnable() {


            public void run() {
                try {
                    Connection_.super.showError(e);
                } catch (RuntimeException e) {
                    Log.e("Connection_", "A runtime exception was thrown while executing code in the ui thread", e);
                }
            }

        }
        );
    }

    @Override
    public void registerUser(final String email) {
        BackgroundExecutor.execute(new Runnable() {


            public void run() {
                try {
                    Connection_.super.registerUser(email);
                } catch (RuntimeException e) {
                    Log.e("Connection_", "A runtime exception was thrown while executing code in a background thread", e);
                }
            }

        }
        );
    }

}
