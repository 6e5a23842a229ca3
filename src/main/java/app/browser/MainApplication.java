/*
 * Stores a main-looper Handler and the main thread's id in statics at process start;
 * DisplayConfig.showMessage posts through mainHandler, so onCreate must have run first.
 */
package app.browser;

import android.app.Application;
import android.os.Handler;
import android.os.Process;

public final class MainApplication extends Application
{
    public static Handler mainHandler;
    public static int mainThreadId;
    public static boolean enabled;
    // set while a page's video is shown full screen
    public static boolean videoFullScreen;

    @Override
    public void onCreate()
    {
        super.onCreate();
        mainHandler = new Handler(getMainLooper());
        mainThreadId = Process.myTid();
    }
}
