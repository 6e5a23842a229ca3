/*
 * Adds nothing to X5BaseWebView, whose constructor applies all the settings.
 */
package app.browser.main.webview;

import android.content.Context;

import app.browser.main.widget.X5BaseWebView;

public class X5WebViewWrapper extends X5BaseWebView
{
    public X5WebViewWrapper(Context context)
    {
        super(context);
    }
}
