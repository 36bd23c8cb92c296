/*
 * Chrome client for Custompage323011 that answers geolocation prompts from the page's flag.
 */
package com.mivorio.dev111812.app551637;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers geolocation prompts in Custompage323011 with its geolocationEnabled flag, not retained.
 */
public class WebChromeClient323011 extends WebChromeClient {

	private final Custompage323011 page;

	public WebChromeClient323011(Custompage323011 page) {
		this.page = page;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// The flag is read when the prompt arrives, and retain is false, so no answer is
		// remembered.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
