/*
 * Loads the stored target in the browser's page through BrowserActivity.loadUrl; the target is
 * passed exactly as given, and the dialog gets no further call here.
 */
package utils;

import android.content.DialogInterface;

import app.browser.BrowserActivity;

// the notice's confirm button: opens its target in the page
public final class PositiveClickListener implements DialogInterface.OnClickListener
{
    public final BrowserActivity activity;
    public final String target;

    public PositiveClickListener(BrowserActivity activity, String target)
    {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.loadUrl(target);
    }
}
