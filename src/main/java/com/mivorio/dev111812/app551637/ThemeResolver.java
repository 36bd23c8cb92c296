/*
 * Looks up a colour resource by its name at run time and returns the colour value.
 */
package com.mivorio.dev111812.app551637;

import android.content.Context;
import android.content.res.Resources;

/**
 * Resolves a named action bar style to the colour of the same name in the app's resources.
 */
public class ThemeResolver {

	public int getStyle(Context context, String name) {
		Resources resources = context.getResources();
		// getIdentifier returns 0 for an unknown name, and getColor then throws
		// Resources.NotFoundException.
		return resources.getColor(resources.getIdentifier(name, "color", context.getPackageName()));
	}
}
