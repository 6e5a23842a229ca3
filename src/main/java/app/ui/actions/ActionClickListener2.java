package app.ui.actions;

import android.view.View;

import app.browser.BrowserActivity;
import config.AppConfig;

public final class ActionClickListener2 implements View.OnClickListener
{
    public final int mode;
    public final BrowserActivity activity;
    public final boolean forceReload;

    public ActionClickListener2(BrowserActivity activity, boolean forceReload, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.forceReload = forceReload;
    }

    @Override
    public void onClick(View view)
    {
        switch(this.mode) {
        case 0:
            if (!AppConfig.ShowAgreement || this.forceReload) {
                BrowserActivity browser = this.activity;
                browser.myiv_Law.setVisibility(8);
                browser.reloadPage();
            }

            return;
        default:
            if (!AppConfig.ShowAgreement || this.forceReload) {
                BrowserActivity browser = this.activity;
                browser.myiv_Law.setVisibility(8);
                browser.reloadPage();
            }

        }
    }
}
