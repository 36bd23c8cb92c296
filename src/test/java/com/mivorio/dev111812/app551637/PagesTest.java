/*
 * Robolectric tests that build each of the three Custompage activities through ActivityController
 * and check, through WebView and activity shadows, what a user would meet. They cover the web
 * settings and first URL, the bar's title, flags and colour, history across recreation and back
 * presses, the clients each page installs, and the options menu. The helpers at the top find the
 * web view by its layout id, build the expected asset URL from the class's simple name, and drive
 * the menu and key paths as the window would, so the pages' own callbacks run unchanged.
 */
package com.mivorio.dev111812.app551637;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Every test that loops over PAGES expects all three pages to behave alike; a page class
	 * missing from this list is not covered.
	 */
	private static final List<Class<? extends SherlockActivity>> PAGES =
			Arrays.asList(Custompage323009.class, Custompage323010.class, Custompage323011.class);
	/**
	 * These URLs are only pushed into shadow history or passed to clients; the shadow loads
	 * nothing.
	 */
	private static final String HOME = "file:///android_asset/Custompage323009/index.html";
	private static final String SECOND = "file:///android_asset/Custompage323009/page2.html";

	private static WebView webView(Activity page) {
		return (WebView) page.findViewById(R.id.webView1);
	}

	private static String asset(Class<?> pageClass, String file) {
		return "file:///android_asset/" + pageClass.getSimpleName() + "/" + file;
	}

	private static String openWithNavigationPage(Class<? extends Activity> pageClass, String navigationPage) {
		// The extra key is the full string the pages read. setup runs create through visible, so
		// the URL is the one the page loaded while starting.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), pageClass)
				.putExtra("com.mivorio.dev111812.app551637.NAVIGATION_PAGE", navigationPage);
		return shadowOf(webView(Robolectric.buildActivity(pageClass, intent).setup().get())).getLastLoadedUrl();
	}

	/** The options menu as the window has a page build it. */
	private static Menu optionsMenu(Activity page) {
		Menu menu = new RoboMenu(page);
		// Calling the panel entry point for FEATURE_OPTIONS_PANEL lets the page fill the menu by
		// its own path, as the window would.
		page.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	/**
	 * Walks the view tree depth-first and is true at the first ProgressBar that isShown, which
	 * needs it and every ancestor visible and attached.
	 */
	private static boolean showsSpinner(View view) {
		if (view instanceof ProgressBar) {
			return view.isShown();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (showsSpinner(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	private static void pressBack(Activity page) {
		// Down starts tracking and up triggers the activity's back handling, so both events are
		// needed for onBackPressed to run.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	// Opening a page

	@Test
	public void eachPageOpensItsHomePageWithItsSettingsUnderTheStyledTitle() throws IOException {
		for (Class<? extends SherlockActivity> pageClass : PAGES) {
			SherlockActivity page = Robolectric.buildActivity(pageClass).setup().get();
			WebSettings settings = webView(page).getSettings();
			assertTrue(settings.getJavaScriptEnabled() && settings.getJavaScriptCanOpenWindowsAutomatically());
			assertTrue(settings.getDatabaseEnabled() && settings.getDomStorageEnabled());
			// The database path is compared as a literal under the package's data directory, so a
			// package rename breaks this check.
			assertEquals("/data/data/com.mivorio.dev111812.app551637/databases/", settings.getDatabasePath());
			assertEquals(WebSettings.PluginState.ON, settings.getPluginState());
			assertTrue(settings.getBuiltInZoomControls() && settings.supportZoom());
			assertTrue(settings.getLoadWithOverviewMode() && settings.getUseWideViewPort());
			// With nothing set before create, geolocation stays off; the prompt test below covers
			// the enabled case.
			assertFalse(((RoboWebSettings) settings).getGeolocationEnabled());
			assertEquals(asset(pageClass, "index.html"), shadowOf(webView(page)).getLastLoadedUrl());
			// Opening the asset proves the loaded URL names a file shipped in the assets; a
			// missing file throws IOException and fails the test.
			page.getAssets().open(pageClass.getSimpleName() + "/index.html").close();

			ActionBar bar = page.getSupportActionBar();
			// The expected title comes from the class name's suffix, so Custompage323010 must be
			// titled Page 323010.
			assertEquals("Page " + pageClass.getSimpleName().substring("Custompage".length()), bar.getTitle());
			// Only DISPLAY_SHOW_TITLE is expected, the mode the app's resources configure for
			// every page.
			assertEquals(ActionBar.DISPLAY_SHOW_TITLE, bar.getDisplayOptions());
			// The bar container is found by the platform's id and its private mBackground is read,
			// since the drawable set by applyStyle has no getter.
			View container = page.getWindow().getDecorView()
					.findViewById(Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
			ColorDrawable background = ReflectionHelpers.getField(container, "mBackground");
			// The pages must colour the bar with the colour resource named classic.
			assertEquals(page.getResources().getColor(R.color.classic), background.getColor());
		}
	}

	@Test
	public void actionBarModeChosenBeforeCreateIsKept() {
		ActivityController<Custompage323009> controller = Robolectric.buildActivity(Custompage323009.class);
		// The field is written before create runs, so the page must keep a mode already set rather
		// than overwrite it with the resource value.
		controller.get().actionBarMode = ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME;
		assertEquals(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME,
				controller.setup().get().getSupportActionBar().getDisplayOptions());
	}

	@Test
	public void navigationExtraOpensThatBundledPageAndAnEmptyOneTheHomePage() throws IOException {
		for (Class<? extends SherlockActivity> pageClass : PAGES) {
			// The extra carries a leading slash: /page2.html maps to the page's own asset folder
			// plus page2.html.
			assertEquals(asset(pageClass, "page2.html"), openWithNavigationPage(pageClass, "/page2.html"));
			RuntimeEnvironment.getApplication().getAssets().open(pageClass.getSimpleName() + "/page2.html").close();
			// An empty extra counts as absent and falls back to index.html.
			assertEquals(asset(pageClass, "index.html"), openWithNavigationPage(pageClass, ""));
		}
	}

	// History, back and the lifecycle

	@Test
	public void pageRecreatedFromSavedStateGetsItsHistoryBack() {
		ActivityController<Custompage323009> controller = Robolectric.buildActivity(Custompage323009.class).setup();
		// Two pushed entries give a history with SECOND current and HOME behind it.
		shadowOf(controller.get().webView).pushEntryToHistory(HOME);
		shadowOf(controller.get().webView).pushEntryToHistory(SECOND);

		// recreate saves state, destroys and rebuilds the activity, so the new web view must
		// restore its history from the saved Bundle.
		WebView restored = controller.recreate().get().webView;
		assertEquals(SECOND, restored.getOriginalUrl());
		assertTrue(restored.canGoBack());

		for (Class<? extends SherlockActivity> pageClass : PAGES) {
			Bundle state = new Bundle();
			// android:viewHierarchyState appears only if the activity's default state saving ran,
			// so each page must call through to super when saving.
			Robolectric.buildActivity(pageClass).setup().saveInstanceState(state);
			assertNotNull(state.getBundle("android:viewHierarchyState"));
		}
	}

	@Test
	public void backWalksTheWebViewHistoryBeforeClosingThePage() {
		Custompage323009 page = Robolectric.buildActivity(Custompage323009.class).setup().get();
		shadowOf(page.webView).pushEntryToHistory(HOME);
		shadowOf(page.webView).pushEntryToHistory(SECOND);

		// The first back goes to HOME in web history and leaves the page open; the second, with no
		// history left, lets the activity finish.
		pressBack(page);
		assertEquals(HOME, page.webView.getOriginalUrl());
		assertFalse(page.isFinishing());
		pressBack(page);
		assertTrue(page.isFinishing());
	}

	@Test
	public void pauseAndResumeReachTheWebView() {
		// Only create and start run here, so the web view must not be resumed until the activity's
		// resume.
		ActivityController<Custompage323009> controller = Robolectric.buildActivity(Custompage323009.class).create().start();
		WebView webView = controller.get().webView;
		assertFalse(shadowOf(webView).wasOnResumeCalled());
		controller.resume();
		assertTrue(shadowOf(webView).wasOnResumeCalled());
		controller.pause();
		assertTrue(shadowOf(webView).wasOnPauseCalled());
	}

	// The web clients that each page sets

	@Test
	public void refreshItemShowsTheSpinnerWhileAPageLoads() {
		for (Class<? extends SherlockActivity> pageClass : PAGES) {
			ActivityController<? extends SherlockActivity> controller = Robolectric.buildActivity(pageClass).create();
			WebView webView = webView(controller.get());
			WebViewClient client = shadowOf(webView).getWebViewClient();
			View screen = controller.get().getWindow().getDecorView();

			// The load starts after create but before the page is visible, so the spinner must
			// appear once the page is shown.
			client.onPageStarted(webView, HOME, null);
			controller.start().resume().visible();
			assertTrue(showsSpinner(screen));
			client.onPageFinished(webView, HOME);
			assertFalse(showsSpinner(screen));
			// A second start after a finish shows the spinner again, so showing and hiding
			// alternate without sticking.
			client.onPageStarted(webView, SECOND, null);
			assertTrue(showsSpinner(screen));
		}
	}

	@Test
	public void downloadIsHandedToTheSystemAsAViewIntent() {
		for (Class<? extends SherlockActivity> pageClass : PAGES) {
			SherlockActivity page = Robolectric.buildActivity(pageClass).setup().get();
			// The listener is taken from the shadow, so this checks the one the page registered;
			// agent, disposition and length are arbitrary.
			shadowOf(webView(page)).getDownloadListener()
					.onDownloadStart("http://localhost/report.pdf", "agent", "attachment", "application/pdf", 100);
			Intent started = shadowOf(page).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(Uri.parse("http://localhost/report.pdf"), started.getData());
			assertEquals("application/pdf", started.getType());
		}
	}

	@Test
	public void geolocationPromptIsAnsweredWithThePageFlagAndNotRetained() {
		for (Class<? extends SherlockActivity> pageClass : PAGES) {
			for (boolean enabled : new boolean[] {false, true}) {
				ActivityController<? extends SherlockActivity> controller = Robolectric.buildActivity(pageClass);
				// The field is set by reflection before setup so the page's creation sees it; the
				// settings and the prompt answer must both follow it.
				ReflectionHelpers.setField(controller.get(), "geolocationEnabled", enabled);
				WebView webView = webView(controller.setup().get());
				assertEquals(enabled, ((RoboWebSettings) webView.getSettings()).getGeolocationEnabled());

				List<Object> answers = new ArrayList<>();
				// The callback records its three arguments in order, so one list compares origin,
				// allow and retain.
				shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost",
						(origin, allow, retain) -> answers.addAll(Arrays.asList(origin, allow, retain)));
				assertEquals(Arrays.asList("http://localhost", enabled, false), answers);
			}
		}
	}

	// The options menu

	@Test
	public void refreshReloadsAndItemsTheHelperDoesNotKnowReachThePage() {
		Custompage323009 page = Robolectric.buildActivity(Custompage323009.class).setup().get();
		Menu menu = optionsMenu(page);
		// Refresh is handled by the page itself and reloads the web view exactly once.
		assertTrue(page.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.refresh)));
		assertEquals(1, shadowOf(page.webView).getReloadInvocations());
		// Item id 7 is unknown to both page and helper, so selection returns false and no about
		// dialog opens.
		assertFalse(page.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.add(0, 7, 0, "Other")));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aboutShowsTheAppNameAndVersion() {
		Custompage323009 page = Robolectric.buildActivity(Custompage323009.class).setup().get();
		assertTrue(page.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, optionsMenu(page).findItem(R.id.about)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The title comes from the app_name string and the message from the manifest's version
		// name that DialogFactory reads.
		assertEquals("App 551637", shadowOf(dialog).getTitle());
		assertEquals("1.0", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the dismissal the click posts, before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
