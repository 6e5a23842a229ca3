/*
 * Requests focus on every touch event and returns false, so the view still handles the touch
 * itself, such as a click or placing the cursor.
 */
package handlers;

import android.view.MotionEvent;
import android.view.View;

import app.browser.BrowserActivity;

// a touched field takes the focus
public final class TouchListener implements View.OnTouchListener
{
    public final int mode;
    public final BrowserActivity activity;

    public TouchListener(int mode, BrowserActivity activity)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        view.requestFocus();
        return false;
    }
}
