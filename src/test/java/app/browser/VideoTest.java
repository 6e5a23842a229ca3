/*
 * Drives BrowserActivity's full-screen video handling through the WebChromeClient that Robolectric
 * records on its systemWebView. Each test sets static AppConfig switches before show(), because
 * show() launches the activity. The tests then check bars, window flag, orientation, popup and
 * view parenting as a video is entered and left.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;

import config.AppConfig;

public class VideoTest extends BrowserTestBase
{
    private BrowserActivity activity;
    private WebChromeClient chrome;
    /**
     * Counts calls of the callback given to onShowCustomView. JUnit makes a new instance per test,
     * so each test starts at zero.
     */
    private int hidden;

    private View show()
    {
        AppConfig.ShowWelcome = false;
        activity = launch();
        idle(50);
        chrome = shadowOf(activity.systemWebView).getWebChromeClient();
        View video = new View(activity);
        // The video gets a throwaway parent first, so tests can tell whether the activity moved it
        // or left it in place.
        new FrameLayout(activity).addView(video);
        chrome.onShowCustomView(video, () -> hidden++);
        return video;
    }

    private void assertFullScreen(boolean on)
    {
        int bars = on ? View.GONE : View.VISIBLE;
        assertEquals(bars, activity.findViewById(R.id.topSearchBar).getVisibility());
        assertEquals(bars, activity.findViewById(R.id.bottomNavigateBar).getVisibility());
        assertEquals(bars, activity.findViewById(R.id.progressBar1).getVisibility());
        // Only bit 1024 of the window flags is checked. It must be set when on and clear when off.
        assertEquals(on ? 1024 : 0, activity.getWindow().getAttributes().flags & 1024);
    }

    @Test
    public void videoCoversTheWindowUntilHidden()
    {
        View video = show();
        assertTrue(MainApplication.videoFullScreen);
        assertFullScreen(true);
        assertSame(activity.getWindow().getDecorView(), video.getParent());
        assertEquals(View.GONE, activity.systemWebView.getVisibility());
        assertTrue(activity.vpop.isShowing());
        activity.vpop.getContentView().findViewById(R.id.tv_landVideo).performClick();
        assertEquals(0, activity.getRequestedOrientation());
        assertFalse(activity.vpop.isShowing());
        // the 332341 countdown puts full screen back
        activity.setFullScreen(false);
        // Full screen was just turned off by hand, so seeing it on after 1600 ms proves the
        // countdown restored it.
        idle(1600);
        assertFullScreen(true);
        // Hiding must undo every change made by showing, and the callback must fire exactly once.
        chrome.onHideCustomView();
        assertEquals(1, activity.getRequestedOrientation());
        assertFullScreen(false);
        assertEquals(View.VISIBLE, activity.systemWebView.getVisibility());
        assertNull(video.getParent());
        assertEquals(1, hidden);
    }

    @Test
    public void backKeyLeavesInPortraitOrLandscape()
    {
        // This must be set before show(). It changes the orientation restored on leaving: 0 here,
        // against 1 in the first test.
        AppConfig.LandScapeMode = true;
        show();
        activity.vpop.getContentView().findViewById(R.id.tv_portVideo).performClick();
        assertEquals(1, activity.getRequestedOrientation());
        assertFalse(activity.vpop.isShowing());
        // The video is left by the back key rather than by onHideCustomView.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(MainApplication.videoFullScreen);
        assertEquals(0, activity.getRequestedOrientation());
        assertFullScreen(false);
        // the countdown leaves full screen off once the video is left
        idle(1600);
        assertFullScreen(false);
    }

    @Test
    public void disabledCustomViewWithoutPopup()
    {
        AppConfig.disableCustomView = true;
        AppConfig.showVideoPopup = false;
        View video = show();
        // With custom views disabled, the callback fires during show(). The video keeps its
        // throwaway parent, which itself has no parent.
        assertEquals(1, hidden);
        assertNull(((View) video.getParent()).getParent());
        assertEquals(View.VISIBLE, activity.systemWebView.getVisibility());
        assertFalse(activity.vpop.isShowing());
        assertFullScreen(false);
        View loading = chrome.getVideoLoadingProgressView();
        assertEquals(activity.getString(R.string.loading), ((TextView) loading).getText().toString());
        // The loading view is built once, and the same TextView is returned again.
        assertSame(loading, chrome.getVideoLoadingProgressView());
    }
}
