/*
 * Empty static hooks, one per lifecycle step, that pages call from their matching callbacks. The
 * page argument is never read, so calling them in any order or more than once has no effect.
 */
package com.mivorio.dev111812.app551637;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Lifecycle hooks that every page calls. The pages do their own WebView and cookie sync work around
 * these calls; the app has no further work of its own, so the hooks do nothing.
 */
public class PageLifecycleHelper {

	/** Called before the page's own back handling closes it. */
	public static void handleBackPressed(Activity page) {
	}

	/** LayoutMode.NONE, the only mode, leaves the content layout as its layout file has it. */
	public static void setupContentLayout(Activity page, LinearLayout contentLayout, LayoutMode mode) {
	}

	/**
	 * These five bodies are empty. Any work placed in one would run for every page that calls it.
	 */
	public static void handlePause(Activity page) {
	}

	public static void handleResume(Activity page) {
	}

	public static void handleStart(Activity page) {
	}

	public static void handleStop(Activity page) {
	}

	public static void handleDestroy(Activity page) {
	}
}
