/*
 * Chrome client that answers every geolocation prompt from its page's current flag.
 */
package com.mivorio.dev111812.app551637;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers geolocation prompts in Custompage323009 with its geolocationEnabled flag, not retained.
 */
public class WebChromeClient323009 extends WebChromeClient {

	private final Custompage323009 page;

	public WebChromeClient323009(Custompage323009 page) {
		this.page = page;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// The flag is read at prompt time, not at construction. Passing false for retain means
		// WebView asks again on the origin's next request.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
