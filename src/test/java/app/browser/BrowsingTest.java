/*
 * Exercises BrowserActivity's page handling on both web engines: the clients attached to the page,
 * link filtering and script injection, the address bar, back and forward, links arriving by intent
 * or EventBus, and passing links to another app. Most tests call start, which turns off the
 * welcome screen and idles 50 ms so the first load of homeUrl has happened. ScriptShadow replaces
 * WebView.evaluateJavascript to record scripts in a shared buffer instead of running them, so a
 * test using it must clear the buffer between checks.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.browser.main.webview.X5WebViewWrapper;
import app.ui.actions.ConfirmDialog;
import app.ui.actions.DownloadStartListener;
import config.AppConfig;
import utils.EventMessage;
import webview.BrowserChromeClient;
import webview.JsBridge;

public class BrowsingTest extends BrowserTestBase
{
    @Implements(WebView.class)
    public static class ScriptShadow extends ShadowWebView
    {
        /**
         * Static, so it outlives each activity and keeps growing across loop passes until it is
         * cleared.
         */
        static final StringBuilder scripts = new StringBuilder();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback)
        {
            scripts.append(script);
        }
    }

    private BrowserActivity start()
    {
        AppConfig.ShowWelcome = false;
        BrowserActivity activity = launch();
        idle(50);
        return activity;
    }

    private static void installBrowser(BrowserActivity activity)
    {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "org.other.Browser";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName = "org.other";
        // With org.other registered, link hand-offs that look up another app have a target, and
        // the tests read the resulting intent through getNextStartedActivity.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("").addCategory(""), info);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException
    {
        // Polls for up to 200 rounds of a 10 ms sleep plus 10 ms of main-looper time, about 2 s in
        // all. It returns quietly on timeout, so the assertion that follows is what reports a
        // failure. The sleep lets background work finish before the looper runs what it posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
    }

    @Test
    public void systemPageHasItsClientsProgressAndTitle()
    {
        BrowserActivity activity = start();
        WebView page = activity.systemWebView;
        assertTrue(shadowOf(page).getJavascriptInterface("JsBridge") instanceof JsBridge);
        assertTrue(shadowOf(page).getDownloadListener() instanceof DownloadStartListener);
        BrowserChromeClient chrome = (BrowserChromeClient) shadowOf(page).getWebChromeClient();
        // 8 is View.GONE: the page starts hidden so the test can see progress 60 reveal it, while
        // progress 40 leaves the loading view gone.
        page.setVisibility(8);
        chrome.onProgressChanged(page, 40);
        assertEquals(8, chrome.host.loadingView.getVisibility());
        chrome.onProgressChanged(page, 60);
        assertEquals(0, page.getVisibility());
        // The progress bar is animated to 95 over 400 ms, and 500 ms are idled so the animation
        // ends. A later report of 70 still brings the bar to 100 within 200 ms.
        chrome.host.animateProgress(0, 95, 400);
        idle(500);
        chrome.onProgressChanged(page, 70);
        idle(200);
        assertEquals(100, activity.myProgressBar.getProgress());
        chrome.onReceivedTitle(page, "Title");
        assertEquals("Title", activity.searchText.getText().toString());
    }

    @Test
    @Config(shadows = ScriptShadow.class)
    public void bothEnginesKeepLinksUnlessFilteredAndRunTheScript()
    {
        AppConfig.injectedScript = "go()";
        // Runs the same checks on the system WebView and on the X5 wrapper. Each pass destroys its
        // activity and unregisters it so the next pass starts alone.
        for (boolean x5 : new boolean[] {false, true}) {
            AppConfig.UseX5WebView = x5;
            BrowserActivity activity = start();
            assertEquals(x5, activity.currentView instanceof X5WebViewWrapper);
            assertEquals(activity.currentView, activity.<ViewGroup>findViewById(R.id.frmWebsite).getChildAt(0));
            assertEquals(activity.homeUrl, loadedUrl(activity));
            WebView page = x5 ? (WebView) activity.x5WebView.getView() : activity.systemWebView;
            WebViewClient client = shadowOf(page).getWebViewClient();
            // With no filters set, a link stays in the page.
            assertFalse(client.shouldOverrideUrlLoading(page, "https://a.org/"));
            client.onPageFinished(page, activity.homeUrl);
            assertEquals("go()", ScriptShadow.scripts.toString());
            ScriptShadow.scripts.setLength(0);
            installBrowser(activity);
            // a.org is kept although the filter lists it as A.org in capitals, while c.org, which
            // matches no entry, is refused and passed to the installed app with its URL as data.
            AppConfig.urlFilters = "b.net,A.org";
            assertFalse(client.shouldOverrideUrlLoading(page, "https://a.org/"));
            assertTrue(client.shouldOverrideUrlLoading(page, "https://c.org/"));
            assertEquals("https://c.org/", shadowOf(activity).getNextStartedActivity().getDataString());
            AppConfig.urlFilters = "";
            controller.destroy();
            unregister();
        }
    }

    @Test
    public void addressBarLoadsTypedUrlAndItsListenersAct()
    {
        BrowserActivity activity = start();
        activity.searchText.setText("https://a.org/");
        // 8 and 0 are GONE and VISIBLE: the QR icon hides while the bar has text and shows again
        // once it is empty.
        assertEquals(8, activity.qrCodeIcon.getVisibility());
        activity.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://a.org/", loadedUrl(activity));
        activity.searchText.requestFocus();
        assertEquals(0, activity.searchText.getSelectionStart());
        assertEquals(14, activity.searchText.getSelectionEnd());
        activity.searchText.setText("");
        assertEquals(0, activity.qrCodeIcon.getVisibility());
    }

    @Test
    public void navigationButtonsAndBackKey()
    {
        BrowserActivity activity = start();
        shadowOf(activity.systemWebView).pushEntryToHistory("https://a.org/");
        shadowOf(activity.systemWebView).pushEntryToHistory("https://b.org/");
        activity.backButton.performClick();
        assertEquals("https://a.org/", activity.systemWebView.getUrl());
        // After going back to the first entry, back is dimmed to alpha 120 and forward is full at
        // 255; going forward swaps them.
        assertEquals(120, activity.backButton.getImageAlpha());
        assertEquals(255, activity.forwardButton.getImageAlpha());
        activity.forwardButton.performClick();
        assertEquals(255, activity.backButton.getImageAlpha());
        assertEquals(120, activity.forwardButton.getImageAlpha());
        activity.onBackPressed();
        assertEquals("https://a.org/", activity.systemWebView.getUrl());
        activity.homeButton.performClick();
        assertEquals(activity.homeUrl, loadedUrl(activity));
        AppConfig.ConfirmExit = true;
        activity.exitButton.performClick();
        // With ConfirmExit on, exit asks first through a ConfirmDialog instead of leaving.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        AppConfig.ConfirmExit = false;
        BrowserActivity.startTime = 0; // a press within 2 s would call System.exit
        activity.onBackPressed();
        BrowserActivity.startTime = 0;
        // With ConfirmExit off, this back press shows the press-again toast instead of exiting.
        assertEquals(activity.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksFromIntentsAndTheEventBusLoad()
    {
        AppConfig.ShowWelcome = false;
        BrowserActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.org/")));
        idle(50);
        assertEquals("https://a.org/", loadedUrl(activity));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://b.org/")));
        assertEquals("http://b.org/", loadedUrl(activity));
        // An ftp link is ignored: the last loaded URL is still the http one.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ftp://c.org/")));
        assertEquals("http://b.org/", loadedUrl(activity));
        // A message with this code carries its URL in data and is loaded through the activity's
        // EventBus subscription.
        EventMessage message = new EventMessage(33221);
        message.data = "https://d.org/";
        EventBus.getDefault().post(message);
        assertEquals("https://d.org/", loadedUrl(activity));
        // an intent link starts no component or selector that it names
        BrowserActivity.launchIntentUri(activity, "intent:#Intent;component=app.browser/.BrowserActivity;SEL;component=app.browser/.BrowserActivity;end");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNull(started.getComponent());
        assertNull(started.getSelector());
    }

    @Test
    public void moreAndQrIconOpenLinksElsewhere() throws Exception
    {
        BrowserActivity activity = start();
        installBrowser(activity);
        activity.moreButton.performClick();
        // The more button hands the current page, here homeUrl, to the other browser.
        assertEquals(activity.homeUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.searchText.setText("https://a.org/");
        activity.qrCodeIcon.performClick();
        // The QR click does its work asynchronously, so the test polls for the toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.detect_disabled_message), ShadowToast.getTextOfLatestToast());
        AppConfig.CanDetectApp = true;
        activity.qrCodeIcon.performClick();
        // the hidden prefixes are "": every link takes the special-link branch
        waitFor(() -> loadedUrl(activity).startsWith("https://a"));
        // With detection on, the page loads the link joined to itself, and the special-link toast
        // is shown.
        assertEquals("https://a.org/https://a.org/", loadedUrl(activity));
        assertEquals(activity.getString(R.string.special_link_message), ShadowToast.getTextOfLatestToast());
    }
}
