/*
 * Reads the installed package's version name from PackageManager and shows it under the app name
 * in an alert whose OK button only dismisses it.
 */
package com.mivorio.dev111812.app551637;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * Builds the pages' dialog 0: the app's name and the version name that its manifest gives.
 */
public class DialogFactory {

	public static Dialog createDialog(Activity activity) {
		String versionName;
		try {
			versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Looking up the running app's own package is not expected to fail; if it does, the
			// error is rethrown unchecked rather than showing the dialog without a version.
			throw new IllegalStateException(e);
		}
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(versionName)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
