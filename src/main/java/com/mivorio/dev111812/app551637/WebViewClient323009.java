/*
 * Web view client that ties its page's showProgress flag and action bar spinner to load start and
 * finish. The flag is always set before the spinner call.
 */
package com.mivorio.dev111812.app551637;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the action bar spinner of its Custompage323009 while a page loads.
 */
public class WebViewClient323009 extends WebViewClient {

	private final Custompage323009 page;

	public WebViewClient323009(Custompage323009 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag is stored as well as shown because a load can start before the page is visible;
		// PagesTest expects the spinner once the page appears.
		page.showProgress = true;
		page.showActionProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		page.showProgress = false;
		page.hideActionProgress();
	}
}
