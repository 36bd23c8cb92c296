/*
 * Shows one web page inside an activity with an ActionBarSherlock action bar. onCreate styles the
 * bar, sets up the WebView with JavaScript, DOM and database storage, zoom, and chrome, page and
 * download clients built with this activity, then picks what to load: an asset path from the
 * intent extra, the saved WebView state, or a default URL string resource. Each lifecycle callback
 * calls the matching PageLifecycleHelper hook, and pause and resume also pause or resume the
 * WebView and cookie syncing. The Back key steps through the WebView history before leaving the
 * page.
 */
package com.mivorio.dev111812.app551637;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage323010 extends SherlockActivity {

	private static ThemeResolver styleProvider = new ThemeResolver();
	private MenuItem refreshItem;
	int actionBarMode = -1;
	private int lastIndex = -1;
	boolean interactive = true;
	boolean showProgress = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	WebView webView;
	
	/**
	 * Calls a public no-argument WebView method by name through reflection, so a method absent on
	 * the running platform is skipped quietly. Lookup, access and exceptions thrown inside the
	 * method are all swallowed. Nothing happens before onCreate has set webView.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView == null) {
			return;
		}
        try {
			WebView.class.getMethod(methodName).invoke(webView);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}		
	}

	/**
	 * Does nothing until onCreateOptionsMenu has found the refresh item.
	 */
	protected final void showActionProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/**
	 * A null action view removes the progress layout from the refresh item.
	 */
	protected final void hideActionProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		PageLifecycleHelper.handleBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage323010);
		// -1 means no mode has been set, so it is read from ActionBarHelper; a value set earlier
		// is kept.
		if (actionBarMode == -1) {
			 actionBarMode = ActionBarHelper.getActionBarMode(this);
		}
		com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.applyStyle(actionBar, false, styleProvider.getStyle(this, "classic"));
        	ActionBarHelper.setupActionBar(this, actionBar, actionBarMode);
		}
        // load web view
        CookieSyncManager.createInstance(this); 
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeClient323010(this));
        if (geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebViewClient323010(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
	    webView.getSettings().setDatabaseEnabled(true);
	    // Points web database storage at this app's own databases directory, built from the
	    // package name.
	    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
	    webView.getSettings().setDomStorageEnabled(true);
	    // The plugin setting is applied only on API level 8 (FROYO) and later.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	    	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    }
        // The one zoomEnabled flag drives all four zoom settings, so setting it false also turns
        // off overview fit and the wide viewport.
        webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        webView.getSettings().setSupportZoom(this.zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);   // webview zoom to fit
		webView.getSettings().setUseWideViewPort(this.zoomEnabled);
		webView.setDownloadListener(new DownloadListener323010(this));
		// cmd becomes null when the intent has no such extra, so the check below treats both null
		// and "" as no request.
		String cmd = "";
		Intent intent = getIntent();
		if (intent != null) {
			cmd = intent.getStringExtra("com.mivorio.dev111812.app551637.NAVIGATION_PAGE");
		}
		if (cmd != null && !cmd.equals("")) {
			// load a specified url or action
			webView.loadUrl("file:///android_asset/Custompage323010" + cmd);
		} else if (savedInstanceState != null) {
			// restore saved state
			webView.restoreState(savedInstanceState);
		} else {
			// load default url
			webView.loadUrl(getString(R.string.Custompage323010_webview_content));
		}
		PageLifecycleHelper.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
		StartupHelper.onPageCreated(this);
	}	
	
	@Override
    protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Only dialog id 0 is built here; any other id goes to the superclass.
		switch (id) {
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
        return dialog;
    }

	@Override    
	public boolean onCreateOptionsMenu(Menu optionsMenu) {
		com.actionbarsherlock.view.MenuInflater menuInflater = getSupportMenuInflater();
    	menuInflater.inflate(R.menu.webview_options_menu, optionsMenu); 
    	ActionBarHelper.inflateMenu(menuInflater, optionsMenu);
		// Keeps the refresh item for the progress helpers; if showProgress was set before the menu
		// existed, the spinner is shown now.
		refreshItem = optionsMenu.findItem(R.id.refresh);
		if (showProgress) showActionProgress();
    	return super.onCreateOptionsMenu(optionsMenu);  
	}	
    
	@Override
	protected void onDestroy() {
		PageLifecycleHelper.handleDestroy(this);
		super.onDestroy();
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one step back in the WebView history and consumes the key; only when there is
        // no history does the default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        	webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }	
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh reloads the page and counts as handled; other items go to ActionBarHelper, then
		// to the superclass if the helper declines.
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.refresh:
	        if (webView != null) {
	        	webView.reload();
	        }
			break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item)) {
				handled = super.onOptionsItemSelected(item);
			}
			break;
		}
		return handled;
	}	
	
	@Override
	protected void onPause() {
	    PageLifecycleHelper.handlePause(this);
	    super.onPause();
	    // Order on pause: helper, framework, WebView, then cookie sync stops; onResume runs these
	    // steps in reverse.
	    invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}
    
	@Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }    
	
	@Override
	protected void onResume() {
	    super.onResume();
	    invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
	    PageLifecycleHelper.handleResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the WebView history in the same bundle that onCreate restores from when no extra
		// is given.
		webView.saveState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		PageLifecycleHelper.handleStart(this);
		// Applies the action bar mode again each time the activity becomes visible.
		ActionBarHelper.updateActionBar(this.getSupportActionBar(), this.actionBarMode);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		PageLifecycleHelper.handleStop(this);
	}	
}
