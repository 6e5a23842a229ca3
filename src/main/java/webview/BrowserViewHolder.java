/*
 * Pairs a page view with its progress bar and animates the bar between two values, keeping the
 * last value shown in progress for other code to read.
 */
package webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import app.browser.BrowserActivity;

// a page's view with its progress bar; browser is null for a page outside the main one
public class BrowserViewHolder
{
    public final Context context;
    public final BrowserActivity browser;
    public final View webView;
    public final ProgressBar progressBar;
    public int progress;

    public BrowserViewHolder(Context context, BrowserActivity browser, View webView, ProgressBar progressBar)
    {
        this.context = context;
        this.browser = browser;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    /**
     * Each call starts a fresh animator on the calling thread's looper: animateProgress(0, 100,
     * 500) moves the bar up over half a second and ends with progress at 100.
     */
    public void animateProgress(int from, int to, long duration)
    {
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(duration);
        animator.addUpdateListener(animation -> {
            progress = (Integer) animation.getAnimatedValue();
            progressBar.setProgress(progress);
        });
        animator.start();
    }
}
