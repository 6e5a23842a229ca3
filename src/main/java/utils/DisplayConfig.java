/*
 * Holds a URL-to-header table and shows short toasts on the main thread.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

import java.util.Hashtable;

import app.browser.MainApplication;

public final class DisplayConfig
{
    // the headers read from links, by URL
    public static final Hashtable<String, String> headers = new Hashtable<>();

    public static void showMessage(Context context, String message)
    {
        // Posts to the main handler, so any thread may call it; MainApplication.onCreate must have
        // set mainHandler first.
        MainApplication.mainHandler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    public static void recordHeader(String url, String header)
    {
        // A later header for the same URL replaces the earlier one.
        headers.put(url, header);
    }
}
