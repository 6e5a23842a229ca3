/*
 * Receives WebView download requests and forwards only the URL, together with this listener and
 * the code 9, to a new DownloadMessage whose run() is called directly; the user agent,
 * disposition, MIME type and length are dropped.
 */
package app.ui.actions;

import android.webkit.DownloadListener;

import app.browser.BrowserActivity;
import handlers.DownloadMessage;

public final class DownloadStartListener implements DownloadListener
{
    public final BrowserActivity activity;

    public DownloadStartListener(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
    {
        new DownloadMessage(this, 9, url).run();
    }
}
