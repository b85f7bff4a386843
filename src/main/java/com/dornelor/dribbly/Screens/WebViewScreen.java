/*
 * Shows one of three documents in a WebView under a back-arrow header, chosen by the integer extra
 * mComingFrom. onCreate picks the header title and the page address, builds the header, then loads
 * the page. The chrome client reports load progress to setValue, which fills the progress bar and
 * hides it at 100.
 */
package com.dornelor.dribbly.Screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dribbly.R;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;

public class WebViewScreen extends BaseActivity implements View.OnClickListener {

	private WebviewViewHolder webviewViewHolder;
	private Context context;
	private int mComingFrom;
	private String webUrl;
	private ProgressBar progress;
	private HeaderNavigationLayout mHeaderLayout;
	/**
	 * Stays 0 when mComingFrom is not 1, 2 or 3; webUrl then stays null.
	 */
	private int headerString = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		this.context = this;
		this.webviewViewHolder = new WebviewViewHolder(
				findViewById(R.id.container_rl), this);
		// getIntent adds no extra, so callers must put mComingFrom themselves. Without it the
		// value is 0 and no page loads.
		this.mComingFrom = getIntent().getIntExtra("mComingFrom", 0);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		progress.setMax(100);
		if (mComingFrom == 1) {
			headerString = R.string.Term_Conditions;
			webUrl = "https://app.example/terms";

		} else if (mComingFrom == 2) {
			headerString = R.string.legal;
			webUrl = "file:///android_asset/Legal.html";

		} else if (mComingFrom == 3) {
			headerString = R.string.privacypolicy;
			webUrl = "file:///android_asset/Privacy.html";

		}
		setHeader();
		setWebView(webUrl);
	}

	/**
	 * Example: a value of 40 moves the bar to 40. A value of 100 hides the bar and still sets it
	 * to 100.
	 */
	public void setValue(int progress) {
		if (progress >= 100)

			this.progress.setVisibility(View.GONE);

		this.progress.setProgress(progress);
	}



	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView(String url) {
		// A null address skips loading, but the settings below are still applied.
		if (url != null) {
			webviewViewHolder.mWebView.loadUrl(url);
		}
		webviewViewHolder.mWebView.getSettings().setJavaScriptEnabled(true);
		webviewViewHolder.mWebView.getSettings().setCacheMode(
				WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webviewViewHolder.mWebView.getSettings().setLoadWithOverviewMode(true);
		webviewViewHolder.mWebView.getSettings().setUseWideViewPort(false);
	}

	public static Intent getIntent(Context context) {
		Intent intent = new Intent(context, WebViewScreen.class);
		return intent;
	}

	private void setHeader() {

		mHeaderLayout = new HeaderNavigationLayout(
				findViewById(R.id.header_rl));
		mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow,
				headerString, 0);
		// The first listener finishes this screen when the back arrow is tapped; the second is
		// null.
		mHeaderLayout.setListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				WebViewScreen.this.finish();
			}
		}, null);

	}

	/**
	 * A WebChromeClient whose only job is to forward each progress change to setValue before the
	 * default handling.
	 */
	private class MyWebViewClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			WebViewScreen.this.setValue(newProgress);
			super.onProgressChanged(view, newProgress);
		}


	}

	public class WebviewViewHolder {
		
		private WebView mWebView;


		public WebviewViewHolder(View view, View.OnClickListener onClickListener) {
			
			
			this.mWebView = (WebView) view.findViewById(R.id.webView1);
			mWebView.setWebChromeClient(new MyWebViewClient());

		}

	}

}
