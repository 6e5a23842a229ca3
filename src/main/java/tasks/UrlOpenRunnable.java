/*
 * Starts a VIEW intent for the stored URL from activity. If no app handles the URL, startActivity
 * throws ActivityNotFoundException, and run lets it propagate.
 */
package tasks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.browser.BrowserActivity;

// opens the URL with a VIEW intent
public final class UrlOpenRunnable implements Runnable
{
    public final BrowserActivity browser;
    public final Activity activity;
    public final String url;
    public final int mode;

    public UrlOpenRunnable(BrowserActivity browser, Activity activity, String url, int mode)
    {
        this.browser = browser;
        this.activity = activity;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public void run()
    {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
