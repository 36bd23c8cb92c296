/*
 * Web view client for Custompage323011 that sets the page's showProgress flag and spinner on each
 * load start and finish.
 */
package com.mivorio.dev111812.app551637;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the action bar spinner of its Custompage323011 while a page loads.
 */
public class WebViewClient323011 extends WebViewClient {

	private final Custompage323011 page;

	public WebViewClient323011(Custompage323011 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag keeps the state for a load that starts before the page is visible.
		page.showProgress = true;
		page.showActionProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		page.showProgress = false;
		page.hideActionProgress();
	}
}
