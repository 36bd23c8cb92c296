package com.mivorio.dev111812.app551637;

import android.app.Activity;

/**
 * Start-up hook that each page calls once its onCreate has set it up.
 */
public class StartupHelper {

	/** The app has no start-up work of its own; the hook stays for the pages that call it. */
	public static void onPageCreated(Activity page) {
	}
}
