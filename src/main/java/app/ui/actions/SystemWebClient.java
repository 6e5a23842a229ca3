/*
 * Android WebViewClient that serves two kinds of page, picked by mode: mode 0 drives the main page
 * of a BrowserActivity, and other modes drive a SystemBrowserViewHolder with its own progress bar.
 * When a main-page load finishes, it schedules a handler message, refreshes the navigation buttons
 * and runs scripts. Main-page links are split between the WebView, an external browser app and
 * launchIntentUri. Holder pages mirror their URL and title into the activity's search field and
 * cancel on SSL errors; links with certain schemes go to another activity, and the rest load in
 * place.
 */
package app.ui.actions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.browser.BrowserActivity;
import app.browser.StringDecoder;
import config.AppConfig;
import webview.SystemBrowserViewHolder;

public final class SystemWebClient extends WebViewClient
{
    // 0: client of the main browser page, otherwise of a SystemBrowserViewHolder
    public final int mode;
    /**
     * Cast on each callback to BrowserActivity or SystemBrowserViewHolder according to mode, so an
     * object of the other type throws ClassCastException at the first such callback.
     */
    public final Object target;

    public SystemWebClient(int mode, Object target)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onLoadResource(WebView view, String url)
    {
        switch(this.mode) {
        case 1:
            super.onLoadResource(view, url);
            return;
        default:
            super.onLoadResource(view, url);
            return;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        Object target = this.target;
        switch(this.mode) {
        case 0:
        {
            super.onPageFinished(view, url);
            BrowserActivity browser = (BrowserActivity)target;
            // Posts an empty message with what 0 to the activity's handler 5000 ms after each
            // finished load.
            browser.mHandler.sendEmptyMessageDelayed(0, 5000L);
            // Build.VERSION.SDK holds the API level as a string; the buttons refresh only from
            // level 16 up.
            if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
                browser.updateNavButtons();
            }

            if (!"".equals(AppConfig.injectedScript)) {
                browser.systemWebView.evaluateJavascript(AppConfig.injectedScript, null);
            }

            if (!AppConfig.defaultScriptEnabled) {
                browser.systemWebView.evaluateJavascript(StringDecoder.decodeString(""), null);
            }

            // Joined from three decoded pieces, the middle one only when useCustomScript is set;
            // it runs after every main-page load with a null callback, so its result is dropped.
            StringBuilder script = new StringBuilder(StringDecoder.decodeString(""));
            String customPart;
            if (AppConfig.useCustomScript) {
                customPart = StringDecoder.decodeString("");
            } else {
                customPart = "";
            }

            script.append(customPart);
            script.append(StringDecoder.decodeString(""));
            browser.systemWebView.evaluateJavascript(script.toString(), null);
            return;
        }
        default:
        {
            SystemBrowserViewHolder holder = (SystemBrowserViewHolder)target;
            holder.progressBar.setVisibility(View.GONE);
            holder.webView.setVisibility(View.VISIBLE);
            BrowserActivity browser = holder.browser;
            if (browser != null) {
                browser.showSearchQuery(view.getTitle());
            }

            super.onPageFinished(view, url);
        }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        switch(this.mode) {
        case 1:
        {
            // Mode 1 shows the started URL in the search field and skips the superclass.
            BrowserActivity browser = ((SystemBrowserViewHolder)this.target).browser;
            if (browser != null) {
                browser.showSearchQuery(url);
            }

            return;
        }
        default:
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        switch(this.mode) {
        case 1:
            super.onReceivedError(view, errorCode, description, failingUrl);
            return;
        default:
            super.onReceivedError(view, errorCode, description, failingUrl);
            return;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        switch(this.mode) {
        // Mode 1 cancels the load on any SSL error; other modes defer to the superclass.
        case 1:
            handler.cancel();
            return;
        default:
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
        switch(this.mode) {
        case 1:
            return null;
        default:
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
        switch(this.mode) {
        // Mode 1 routes request-based calls into the String overload so holder pages get the same
        // link handling; other modes leave them to the superclass.
        case 1:
            return this.shouldOverrideUrlLoading(view, request.getUrl().toString());
        default:
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Object target = this.target;
        boolean result = true;
        switch(this.mode) {
        case 0:
        {
            // True keeps the WebView from loading the URL, and false lets it load in place. For
            // URLs that isAppScheme accepts, a non-empty urlFilters is matched case-insensitively
            // by substring. With filters shop,news, a URL containing /News/ loads through the
            // second entry, while a URL matching no entry goes to openInBrowserApp. Entries are
            // not trimmed, so a space after a comma becomes part of the filter.
            BrowserActivity browser = (BrowserActivity)target;
            if (BrowserActivity.isAppScheme(browser, url.toLowerCase())) {
                if (!AppConfig.urlFilters.equals("")) {
                    boolean matched = false;
                    String[] filters = AppConfig.urlFilters.split(",");
                    int length = filters.length;
                    int i = 0;
                    while(true) {
                        if (i >= length) {
                            result = matched;
                            break;
                        }

                        if (url.toLowerCase().contains(filters[i].toLowerCase())) {
                            break;
                        }

                        ++i;
                    }

                    if (result) {
                        return false;
                    }

                    BrowserActivity.openInBrowserApp(browser.activity, url);
                    return true;
                }

                return false;
            }

            // URLs that isAppScheme rejects go to launchIntentUri and are not loaded.
            BrowserActivity.launchIntentUri(browser, url);
            return result;
        }
        default:
        {
            // A URL that avoids the first two decoded prefixes and ftp, and whose parsed scheme is
            // non-empty, may be sent to another activity; a parse failure is swallowed and the URL
            // loads in place.
            SystemBrowserViewHolder holder = (SystemBrowserViewHolder)target;
            Uri uri = null;
            boolean startsWith = false;
            boolean hasScheme = false;
            try {
                if (!url.startsWith(StringDecoder.decodeString("")) && !url.startsWith(StringDecoder.decodeString("")) && !url.startsWith("ftp")) {
                    uri = Uri.parse(url);
                    if (!TextUtils.isEmpty(uri.getScheme())) {
                        startsWith = url.startsWith(StringDecoder.decodeString(""));
                        hasScheme = true;
                    }
                }
            } catch (Exception e) {
                // the URL is loaded in the view below
            }

            if (hasScheme) {
                String prefix = StringDecoder.decodeString("");
                try {
                    // A candidate matching none of these prefixes is blocked: true is returned and
                    // nothing is launched.
                    if (!startsWith && !url.startsWith(StringDecoder.decodeString("")) && !url.startsWith("") && !url.startsWith(StringDecoder.decodeString("")) && !url.startsWith(StringDecoder.decodeString("")) && !url.startsWith(StringDecoder.decodeString("")) && !url.startsWith(StringDecoder.decodeString("")) && !url.startsWith(StringDecoder.decodeString("")) && !url.startsWith(prefix) && !url.startsWith(StringDecoder.decodeString(""))) {
                        return result;
                    }

                    url.startsWith(prefix);
                    // Matches go to another activity through an intent with a decoded action and
                    // the parsed Uri; if startActivity throws, such as when no activity handles
                    // it, the URL falls through and loads in place.
                    Intent intent = new Intent(StringDecoder.decodeString(""), uri);
                    holder.context.startActivity(intent);
                    return result;
                } catch (Exception e) {
                    // the URL is loaded in the view below
                }
            }

            // Each in-place load resets the bar to 0 and animates it toward 95; onPageFinished
            // then hides it.
            holder.progress = 0;
            ProgressBar progressBar = holder.progressBar;
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            holder.animateProgress(0, 95, 400);
            return false;
        }
        }
    }
}
