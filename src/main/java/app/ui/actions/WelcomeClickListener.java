/*
 * Leaves the welcome screen for the site by hiding the agreement image and reloading the page. It
 * does this only when no agreement is required or the user has agreed; otherwise a click does
 * nothing.
 */
package app.ui.actions;

import android.view.View;

import app.browser.BrowserActivity;
import config.AppConfig;

public final class WelcomeClickListener implements View.OnClickListener
{
    public final int mode;
    public final BrowserActivity activity;
    public final boolean agreed;

    public WelcomeClickListener(BrowserActivity activity, boolean agreed, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.agreed = agreed;
    }

    @Override
    public void onClick(View view)
    {
        // Both modes act the same; ActionClickListener attaches mode 0 to the welcome image and
        // mode 1 to the counter.
        switch(this.mode) {
        case 0:
            if (!AppConfig.ShowAgreement || this.agreed) {
                BrowserActivity browser = this.activity;
                browser.myiv_Law.setVisibility(View.GONE);
                browser.reloadPage();
            }

            return;
        default:
            if (!AppConfig.ShowAgreement || this.agreed) {
                BrowserActivity browser = this.activity;
                browser.myiv_Law.setVisibility(View.GONE);
                browser.reloadPage();
            }

        }
    }
}
