/*
 * One click handler shared by the browser's buttons, with the mode given at construction picking
 * the action. Navigation actions work on whichever engine currentView holds and then refresh the
 * nav buttons. The agreement buttons either close the activity or record consent and start the
 * welcome countdown. The law and privacy pages open in the separate mywebView, with their own
 * progress bar and close button.
 */
package app.ui.actions;

import android.content.pm.ActivityInfo;
import android.view.View;

import app.browser.BrowserActivity;
import app.browser.R;
import app.browser.StringDecoder;
import app.browser.main.widget.X5BaseWebView;
import config.AppConfig;
import utils.ConfigStore;
import webview.SystemBrowserViewHolder;

public final class ActionClickListener implements View.OnClickListener
{
    public final BrowserActivity activity;
    public final int mode;

    public ActionClickListener(BrowserActivity activity, int mode)
    {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view)
    {
        BrowserActivity activity = this.activity;
        // Worked out on every click from currentView's type, so it always follows the engine
        // BrowserHandler installed.
        boolean x5 = activity.currentView instanceof X5BaseWebView;
        switch (mode) {
        case 0: // close the law page
            activity.mywebView.setVisibility(View.GONE);
            // Hides the clicked button as well; modes 13 and 14 show btnCloseWeb again together
            // with the page.
            view.setVisibility(View.GONE);
            return;
        case 3: // the video in landscape
        case 6: // the video in portrait
            activity.setRequestedOrientation(mode == 3 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.vpop.dismiss();
            return;
        case 4:
            if (x5) {
                activity.x5WebView.goBack();
            } else {
                activity.systemWebView.goBack();
            }
            activity.updateNavButtons();
            return;
        case 5:
            if (x5) {
                activity.x5WebView.goForward();
            } else {
                activity.systemWebView.goForward();
            }
            activity.updateNavButtons();
            return;
        case 7: // more: the page in another browser
            BrowserActivity.openInBrowserApp(activity, x5 ? activity.x5WebView.getUrl() : activity.systemWebView.getUrl());
            return;
        case 8:
            activity.loadUrl(activity.homeUrl);
            return;
        case 9:
            activity.exitOnDoublePress();
            return;
        case 10: // the typed link in its app
            // The text is read here on the main thread; only openUrlIfAvailable runs on the new
            // thread.
            String url = activity.searchText.getText().toString();
            new Thread(() -> activity.openUrlIfAvailable(activity, url)).start();
            return;
        case 11: // disagree
            activity.finish();
            return;
        case 12: // agree
            ConfigStore.values.put(StringDecoder.decodeString(""), "true");
            activity.requestStartupPermissions();
            activity.myiv_Law.setVisibility(View.GONE);
            activity.mycounterDown.setVisibility(AppConfig.ShowCountdown ? View.VISIBLE : View.GONE);
            // Built with agreed set to true, so WelcomeClickListener's ShowAgreement check passes
            // from now on.
            activity.findViewById(R.id.iv_welcome).setOnClickListener(new WelcomeClickListener(activity, true, 0));
            activity.mycounterDown.setOnClickListener(new WelcomeClickListener(activity, true, 1));
            // Three seconds, ticking once a second: the counter shows 3 s, 2 s, 1 s, and then
            // onFinish leaves the welcome screen if it is still showing.
            new CountdownTickTimer(activity, 3000L, 1000L, 0).start();
            return;
        // Any mode not handled above lands here; only 13 loads LawUrl, and every other mode loads
        // the privacy page.
        default: // 13, 14: the law or privacy page
            // No BrowserActivity and no loading view, because this page stands apart from the main
            // one.
            SystemBrowserViewHolder holder = new SystemBrowserViewHolder(activity, null, activity.mywebView,
                    activity.findViewById(R.id.progressBar1), null);
            activity.mywebView.setWebViewClient(new SystemWebClient(1, holder));
            activity.mywebView.loadUrl(mode == 13 ? AppConfig.LawUrl : AppConfig.PrivacyUrl);
            activity.mywebView.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.btnCloseWeb).setVisibility(View.VISIBLE);
        }
    }
}
