/*
 * Sets AppConfig from system properties, launches BrowserActivity under Robolectric with a MAIN or
 * VIEW intent, and runs the main looper before reporting the result.
 */
package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import config.AppConfig;

/**
 * The start: Robolectric hosts the app as Android would and launches BrowserActivity. Each -DName=value that names an
 * AppConfig setting sets it first; -Durl=... opens the app with that link. Prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserStart
{
    @Test
    public void start() throws Exception
    {
        for (Field field : AppConfig.class.getFields()) {
            String value = System.getProperty(field.getName());
            if (value != null) {
                // The fields are static, so the target object is null. Booleans go through
                // Boolean.parseBoolean, where any text other than true, in any case, becomes
                // false; other fields take the text unchanged.
                field.set(null, field.getType() == boolean.class ? (Object) Boolean.parseBoolean(value) : value);
            }
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (System.getProperty("url") != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("url")));
        }
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // Four seconds of simulated main-thread time lets delayed work, such as a three-second
        // countdown, finish before the state is read.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // A visibility of 0 is View.VISIBLE.
        System.out.println("layer: " + (activity.welcomeLayout.getVisibility() == 0 ? "welcome" : "website")
                + (activity.myiv_Law != null && activity.myiv_Law.isShown() ? ", agreement" : ""));
        System.out.println("search text: " + activity.searchText.getText());
        // The X5 wrapper's inner view is used as the WebView whose last loaded URL is reported.
        WebView page = activity.x5WebView != null ? (WebView) activity.x5WebView.getView() : activity.systemWebView;
        System.out.println("engine: " + (activity.x5WebView != null ? "X5" : "system"));
        System.out.println("loaded: " + (page == null ? null : shadowOf(page).getLastLoadedUrl()));
    }
}
