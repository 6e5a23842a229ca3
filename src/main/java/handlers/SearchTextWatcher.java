/*
 * Only afterTextChanged does anything, after every edit; the other two callbacks are there because
 * TextWatcher requires them.
 */
package handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.browser.BrowserActivity;

// the search box: the QR icon shows while it is empty
public final class SearchTextWatcher implements TextWatcher
{
    public final BrowserActivity activity;
    public final int mode;

    public SearchTextWatcher(BrowserActivity activity, int mode)
    {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable text)
    {
        // Any text hides the icon with GONE, which frees its space: typing one letter hides it,
        // and deleting the last letter shows it again.
        activity.qrCodeIcon.setVisibility(text.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
