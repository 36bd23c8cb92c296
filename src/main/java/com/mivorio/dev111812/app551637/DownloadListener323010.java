/*
 * Same as the 323009 listener, but for Custompage323010: ACTION_VIEW on the URL with the reported
 * MIME type, other arguments ignored.
 */
package com.mivorio.dev111812.app551637;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started in Custompage323010 to the system as a view intent.
 */
public class DownloadListener323010 implements DownloadListener {

	private final Custompage323010 page;

	public DownloadListener323010(Custompage323010 page) {
		this.page = page;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Data and type go in one call because setting either alone clears the other.
		intent.setDataAndType(Uri.parse(url), mimetype);
		// The page starts the intent; if no app handles the type, startActivity throws.
		page.startActivity(intent);
	}
}
