/*
 * When a dialog is cancelled, calls cancelFileCallbacks on the activity, the same call the
 * chooser's cancel item makes.
 */
package app.ui.actions;

import android.content.DialogInterface;

import app.browser.BrowserActivity;

public final class CancelListener implements DialogInterface.OnCancelListener
{
    public final BrowserActivity activity;

    public CancelListener(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        activity.cancelFileCallbacks();
    }
}
