/*
 * Stand-in for the analytics SDK's set-up call (the SDK is served only as an AAR). It only logs the call.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure
{
    public static void init(Context context, int deviceType, String pushSecret)
    {
        Log.i("UMConfigure", "init " + context.getPackageName());
    }
}
