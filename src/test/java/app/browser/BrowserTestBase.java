/*
 * Gives browser tests a common start: before each test every public field of AppConfig is put back
 * to the value it had when first seen, the ConfigStore values are cleared and two MainApplication
 * flags are reset. launch builds and fully sets up BrowserActivity, and after each test that
 * activity is taken off the default EventBus. Subclasses drive time with idle and read the page's
 * last load through loadedUrl.
 */
package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import config.AppConfig;
import utils.ConfigStore;

// launches BrowserActivity as Android does, with AppConfig back at its defaults before each test
@RunWith(RobolectricTestRunner.class)
public abstract class BrowserTestBase
{
    /**
     * Keyed by field, this map keeps the first value seen through putIfAbsent, so later tests
     * restore that value rather than whatever an earlier test left. Every public field must be
     * static and writable, or get(null) and set fail.
     */
    private static final Map<Field, Object> DEFAULTS = new HashMap<>();
    protected ActivityController<BrowserActivity> controller;

    @Before
    public void resetSettings() throws Exception
    {
        for (Field field : AppConfig.class.getFields()) {
            DEFAULTS.putIfAbsent(field, field.get(null));
            field.set(null, DEFAULTS.get(field));
        }
        ConfigStore.values.clear();
        MainApplication.enabled = false;
        MainApplication.videoFullScreen = false;
    }

    @After
    public void unregister()
    {
        // Without this, an activity from an earlier test stays subscribed and would also receive
        // events posted in later tests.
        if (controller != null) {
            EventBus.getDefault().unregister(controller.get());
        }
    }

    protected BrowserActivity launch(Intent intent)
    {
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is returned.
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        return controller.get();
    }

    protected BrowserActivity launch()
    {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    protected static void idle(long millis)
    {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    // the URL that the page's engine was last asked to load
    protected static String loadedUrl(BrowserActivity activity)
    {
        WebView page = activity.x5WebView != null ? (WebView) activity.x5WebView.getView() : activity.systemWebView;
        return shadowOf(page).getLastLoadedUrl();
    }
}
