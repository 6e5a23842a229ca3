/*
 * Either counts down for the welcome screen or waits after a video goes full screen. When it
 * finishes, it acts only if the state it waited for still holds.
 */
package app.ui.actions;

import android.os.CountDownTimer;
import android.view.View;

import app.browser.BrowserActivity;
import app.browser.MainApplication;

// 0: the welcome countdown; 1: after a video went full screen
public final class CountdownTickTimer extends CountDownTimer
{
    public final BrowserActivity activity;
    public final int mode;

    public CountdownTickTimer(BrowserActivity activity, long total, long tick, int mode)
    {
        super(total, tick);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        if (mode == 0) {
            // Rounds up to whole seconds: 2001 ms left shows 3 s, and 2000 ms shows 2 s.
            activity.mycounterDown.setText((millisUntilFinished + 999L) / 1000L + " s");
        }
    }

    @Override
    public void onFinish()
    {
        if (mode == 1) {
            // the video still covers the page
            if (MainApplication.videoFullScreen && activity.currentView.getVisibility() != View.VISIBLE) {
                activity.setFullScreen(true);
            }
        } else if (activity.welcomeLayout.getVisibility() == View.VISIBLE) {
            // Acts as if the welcome image were tapped after agreement; the view passed in is
            // never read.
            new WelcomeClickListener(activity, true, 0).onClick(activity.mycounterDown);
        }
    }
}
