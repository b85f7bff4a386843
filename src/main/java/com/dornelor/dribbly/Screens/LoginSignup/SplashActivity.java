/*
 * Shows the splash layout and, after a 400 ms delay posted to a handler, opens the login screen
 * and finishes itself. The move is skipped if mSkipOnTouchFlag is true when the delayed task runs.
 */
package com.dornelor.dribbly.Screens.LoginSignup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dribbly.R;
import com.dornelor.Utility.Utility;
import com.dornelor.dribbly.Base.BaseActivity;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    private Handler handler = new Handler();
    private boolean mSkipOnTouchFlag = false;
    public String GCM_Device_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        Utility.showLog("SPLASH Start");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the task runs, not when it is posted, so setting it at any
                // point during the delay stops the navigation.
                if (!mSkipOnTouchFlag) {
                    Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    // Finishing removes the splash, so Back from the login screen does not return
                    // here.
                    finish();
                }
            }
        }, 400);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
