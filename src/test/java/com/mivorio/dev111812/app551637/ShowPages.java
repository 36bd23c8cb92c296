/*
 * Asks the package manager, as Robolectric loads it from the manifest, for this package's
 * MAIN/LAUNCHER activities. Each one is built with a matching launcher intent, and its class,
 * action bar title, loaded URL and options menu titles are printed. Nothing is asserted, so a run
 * fails only if a launcher class cannot be loaded, is not a SherlockActivity, or its setup throws.
 */
package com.mivorio.dev111812.app551637;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app under Robolectric as Android would: finds the manifest's launcher entries, starts
 * each page and prints what its screen shows. An example, not a test: the default test run leaves
 * it out, and the README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPages {

	@Test
	public void show() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// setPackage limits the query to this app's own activities.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(launcher, 0)) {
			// The launcher intent is copied and given the entry's class, so each page starts with
			// the intent a launcher would send.
			Intent intent = new Intent(launcher).setClassName(context, entry.activityInfo.name);
			// asSubclass throws ClassCastException for a launcher activity that is not a
			// SherlockActivity, which getSupportActionBar below needs.
			Class<? extends SherlockActivity> pageClass = Class.forName(entry.activityInfo.name).asSubclass(SherlockActivity.class);
			SherlockActivity page = Robolectric.buildActivity(pageClass, intent).setup().get();
			Menu menu = new RoboMenu(page);
			// The window's panel entry point lets the page fill the menu by its own path.
			page.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
			StringBuilder items = new StringBuilder();
			for (int i = 0; i < menu.size(); i++) {
				// The separator is skipped before the first item, so items A and B print as A, B.
				items.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
			}
			System.out.println(entry.activityInfo.name + "\n  title: " + page.getSupportActionBar().getTitle()
					+ "\n  page:  " + shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl()
					+ "\n  menu:  " + items);
		}
	}
}
