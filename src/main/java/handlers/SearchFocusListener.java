/*
 * Acts only when focus is gained, and only on an EditText; any other view makes the cast throw
 * ClassCastException. Losing focus keeps the current selection.
 */
package handlers;

import android.view.View;
import android.widget.EditText;

import app.browser.BrowserActivity;

// the search box: its whole text is selected when it takes focus
public final class SearchFocusListener implements View.OnFocusChangeListener
{
    public final BrowserActivity activity;
    public final int mode;

    public SearchFocusListener(BrowserActivity activity, int mode)
    {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus) {
            ((EditText) view).selectAll();
        }
    }
}
