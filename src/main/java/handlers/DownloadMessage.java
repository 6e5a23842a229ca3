/*
 * A Runnable that carries one deferred action; owner and argument must have the types its mode
 * expects, or the casts throw ClassCastException.
 */
package handlers;

import android.webkit.PermissionRequest;

import app.browser.BrowserActivity;
import app.ui.actions.DownloadStartListener;

// 7: load the URL in the page; 9: hand a download link on; 10: grant a page's permission request
public final class DownloadMessage implements Runnable
{
    public final Object owner;
    public final int mode;
    public final Object argument;

    public DownloadMessage(Object owner, int mode, Object argument)
    {
        this.owner = owner;
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public void run()
    {
        switch (mode) {
        case 7:
            ((BrowserActivity) owner).loadUrl((String) argument);
            return;
        case 9:
            // Here owner is a DownloadStartListener, whose activity opens the link.
            BrowserActivity.openInBrowserApp(((DownloadStartListener) owner).activity, (String) argument);
            return;
        // Every mode other than 7 and 9 grants the request with every resource the page asked for.
        default:
            PermissionRequest request = (PermissionRequest) argument;
            request.grant(request.getResources());
        }
    }
}
