package com.mivorio.dev111812.app551637;

/**
 * How PageLifecycleHelper.setupContentLayout arranges a page's content layout.
 */
public enum LayoutMode {
	/** The content layout stays as its layout file has it. */
	NONE
}
