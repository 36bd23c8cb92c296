/*
 * Static helpers through which each page reads its display-flag mode from resources, colours and
 * titles its ActionBarSherlock bar, and adds and handles the app's own options items. A page
 * passes the mode to setupActionBar once and to updateActionBar on later starts. handleMenuItem
 * opens the page's dialog 0, the one DialogFactory builds.
 */
package com.mivorio.dev111812.app551637;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar and options menu work shared by the pages. An action bar mode is a set of
 * ActionBar.DISPLAY_* flags.
 */
public class ActionBarHelper {

	/** The mode configured in the app's resources. */
	public static int getActionBarMode(Context context) {
		return context.getResources().getInteger(R.integer.action_bar_mode);
	}

	/** Gives the bar, or its split bar, the style's colour as background. */
	public static void applyStyle(ActionBar actionBar, boolean split, int style) {
		// ColorDrawable takes an ARGB colour value, so style must be a resolved colour such as
		// ThemeResolver.getStyle returns, not a resource id.
		ColorDrawable background = new ColorDrawable(style);
		if (split) {
			actionBar.setSplitBackgroundDrawable(background);
		} else {
			actionBar.setBackgroundDrawable(background);
		}
	}

	public static void setupActionBar(Activity activity, ActionBar actionBar, int mode) {
		// Unlike updateActionBar, this sets the title without a null check, so actionBar must not
		// be null here.
		actionBar.setTitle(activity.getTitle());
		updateActionBar(actionBar, mode);
	}

	/** The pages call this on each start without checking for a bar. */
	public static void updateActionBar(ActionBar actionBar, int mode) {
		if (actionBar != null) {
			actionBar.setDisplayOptions(mode);
		}
	}

	/** Adds the app's own items after the page's. */
	public static void inflateMenu(MenuInflater menuInflater, Menu menu) {
		menuInflater.inflate(R.menu.app_options_menu, menu);
	}

	/** Handles the app's own items; false for any other, so the page's handling goes on. */
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		// Only R.id.about is claimed; PagesTest expects the refresh item and unknown ids to fall
		// through to the page.
		if (item.getItemId() != R.id.about) {
			return false;
		}
		// showDialog calls the activity's onCreateDialog with this id the first time, so the page
		// must answer id 0 with its dialog.
		activity.showDialog(0);
		return true;
	}
}
