/*
 * Key listener for the address field of BrowserActivity: pressing Enter loads whatever text is in
 * the activity's searchText through loadUrl.
 */
package app.ui.actions;

import android.view.KeyEvent;
import android.view.View;

import app.browser.BrowserActivity;

public final class HostKeyListener implements View.OnKeyListener
{
    public final BrowserActivity activity;

    public HostKeyListener(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // Enter pressed: load the typed text
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Only the key-down half of Enter loads, so one press triggers one load rather than
            // two.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                BrowserActivity activity = this.activity;
                activity.loadUrl(activity.searchText.getText().toString());
            }

            // False on every path, so the key event is never consumed and the view's own handling
            // still runs.
            return false;
        } else {
            return false;
        }
    }
}
