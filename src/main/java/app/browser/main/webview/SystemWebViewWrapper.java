/*
 * A system WebView that turns on JavaScript and DOM storage in its constructor, before any page
 * can load.
 */
package app.browser.main.webview;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class SystemWebViewWrapper extends WebView
{
    public SystemWebViewWrapper(Context context)
    {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
