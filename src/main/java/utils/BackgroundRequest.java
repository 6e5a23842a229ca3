/*
 * Sends one GET or POST, chosen by post, to the URL in value with no request body; the response is
 * read to its end and discarded.
 */
package utils;

import android.app.Activity;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// the request that the settings name, run off the main thread
public final class BackgroundRequest implements Runnable
{
    public final Activity activity;
    public final String value;
    public final boolean post;

    public BackgroundRequest(Activity activity, String value, boolean post)
    {
        this.activity = activity;
        this.value = value;
        this.post = post;
    }

    @Override
    public void run()
    {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(value).openConnection();
            connection.setRequestMethod(post ? "POST" : "GET");
            try (InputStream in = connection.getInputStream()) {
                in.readAllBytes();
            }
            connection.disconnect();
        } catch (Exception e) {
            // Any failure, including a malformed URL or an HTTP error status that makes
            // getInputStream throw, is only logged; a null message is logged as null.
            Log.e("==", String.valueOf(e.getMessage()));
        }
    }
}
