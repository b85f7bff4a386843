/*
 * Starts the process-wide services once, when the application is created: a Segment Analytics
 * singleton, a static application context, Volley, a Mint session and Intercom. The three
 * overrides only delegate to the superclass.
 */
package com.dornelor.dribbly.Screens;

import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;

import com.segment.analytics.Analytics;
import com.splunk.mint.Mint;
import com.dornelor.server.MyVolley;

import io.intercom.android.sdk.Intercom;

public class DribblyApplication extends Application {
	private static final String ANALYTICS_WRITE_KEY = "YOUR_SEGMENT_WRITE_KEY";
	/**
	 * Set only in onCreate, so getAppContext returns null if called before the application has
	 * been created.
	 */
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();

		Analytics.Builder builder = new Analytics.Builder(this, ANALYTICS_WRITE_KEY);
		Analytics analytics = builder.build();
		// The Segment library lets this singleton be set only once per process, and onCreate
		// guarantees that.
		Analytics.setSingletonInstance(analytics);
		// Must come before the Mint call, which reads the context back through getAppContext.
		DribblyApplication.context = getApplicationContext();
		MyVolley.init(this);
		Mint.initAndStartSession(DribblyApplication.getAppContext(), "YOUR_MINT_API_KEY");
		Intercom.initialize(this,"YOUR_INTERCOM_API_KEY","YOUR_INTERCOM_APP_ID");

	}

	public static Context getAppContext() {
		return DribblyApplication.context;
	}

	@Override
	public Context getApplicationContext() {
		return super.getApplicationContext();
	}

	@Override
	public Context getBaseContext() {
		return super.getBaseContext();
	}

	@Override
	public void unbindService(ServiceConnection conn) {
		super.unbindService(conn);
	}

}
