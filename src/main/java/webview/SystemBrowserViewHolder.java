/*
 * Adds a loading view to BrowserViewHolder, fixed at construction and null for the law and privacy
 * page. It also adds three fields that start null and are filled in later.
 */
package webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import app.browser.BrowserActivity;

// a system WebView page, with what its BrowserChromeClient keeps
public final class SystemBrowserViewHolder extends BrowserViewHolder
{
    public final View loadingView;
    public View videoProgressView;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    public SystemBrowserViewHolder(Context context, BrowserActivity browser, View webView, ProgressBar progressBar, View loadingView)
    {
        super(context, browser, webView, progressBar);
        this.loadingView = loadingView;
    }
}
