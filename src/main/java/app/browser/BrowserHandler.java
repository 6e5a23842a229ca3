/*
 * Builds the browser page on the UI thread when BrowserActivity sends message 1. It creates the X5
 * or the system WebView according to AppConfig.UseX5WebView, stores it in the matching engine
 * field and in currentView, attaches the page clients, and adds it to the frmWebsite frame. In the
 * system branch, one SystemBrowserViewHolder is shared by the chrome client and the JavaScript
 * bridge. When no welcome screen is configured, the first page loads at once.
 */
package app.browser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.browser.main.webview.SystemWebViewWrapper;
import app.browser.main.webview.X5WebViewWrapper;
import app.ui.actions.DownloadStartListener;
import app.ui.actions.FileChooserClient;
import app.ui.actions.SystemWebClient;
import app.ui.actions.TencentWebClient;
import config.AppConfig;
import webview.BrowserChromeClient;
import webview.JsBridge;
import webview.SystemBrowserViewHolder;

// BrowserActivity's own handler
public final class BrowserHandler extends Handler
{
    public final BrowserActivity activity;

    public BrowserHandler(BrowserActivity activity)
    {
        // Bound to the main looper, so handleMessage always runs on the UI thread, whichever
        // thread sent the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        if (message.what != 1) {
            return;
        }
        // build the page
        BrowserActivity activity = this.activity;
        // Runs before the system branch reads activity.myProgressBar for the holder.
        activity.initProgressBar();
        ViewGroup frame = activity.findViewById(R.id.frmWebsite);
        if (AppConfig.UseX5WebView) {
            X5WebViewWrapper webView = new X5WebViewWrapper(activity);
            activity.x5WebView = webView;
            activity.currentView = webView;
            activity.initX5Extension();
            webView.setWebViewClient(new TencentWebClient(0, activity));
            webView.setWebChromeClient(new FileChooserClient(activity));
        } else {
            SystemWebViewWrapper webView = new SystemWebViewWrapper(activity);
            activity.systemWebView = webView;
            activity.currentView = webView;
            ProgressBar loadingView = new ProgressBar(activity);
            SystemBrowserViewHolder holder = new SystemBrowserViewHolder(activity, activity, webView, activity.myProgressBar, loadingView);
            webView.setWebViewClient(new SystemWebClient(0, activity));
            webView.setWebChromeClient(new BrowserChromeClient(holder));
            // Page scripts reach the bridge under the name JsBridge.
            webView.addJavascriptInterface(new JsBridge(holder), "JsBridge");
            webView.setDownloadListener(new DownloadStartListener(activity));
            frame.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Index 0 puts the page beneath views already in the frame, such as the centred loading
        // spinner added just above.
        frame.addView(activity.currentView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // With a welcome screen, loading waits for WelcomeClickListener, which calls reloadPage.
        if (!AppConfig.ShowWelcome) {
            activity.reloadPage();
        }
    }
}
