/*
 * Sleeps five seconds on its own thread, then posts dismiss to the popup's view so it runs on the
 * UI thread; an interrupt ends the thread without dismissing.
 */
package webview;

import android.widget.PopupWindow;

// closes the video's orientation popup after a while
public final class PopupWindowThread extends Thread
{
    public final PopupWindow popup;

    public PopupWindowThread(PopupWindow popup)
    {
        this.popup = popup;
    }

    @Override
    public void run()
    {
        try {
            Thread.sleep(5000L);
        } catch (InterruptedException e) {
            return;
        }
        popup.getContentView().post(popup::dismiss);
    }
}
