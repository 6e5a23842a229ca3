/*
 * A Tencent X5 WebView that turns on JavaScript and DOM storage in its constructor, like the
 * system wrapper.
 */
package app.browser.main.widget;

import android.content.Context;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5BaseWebView extends WebView
{
    public X5BaseWebView(Context context)
    {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
