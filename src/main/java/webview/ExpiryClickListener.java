/*
 * On any button, reopens the activation dialog with the stored id and code;
 * AppConfig.showActivation keeps reopening itself until a code is accepted.
 */
package webview;

import android.app.Activity;
import android.content.DialogInterface;

import config.AppConfig;

public final class ExpiryClickListener implements DialogInterface.OnClickListener
{
    public final Activity activity;
    public final String activationId;
    public final String activationCode;

    public ExpiryClickListener(Activity activity, String activationId, String activationCode)
    {
        this.activity = activity;
        this.activationId = activationId;
        this.activationCode = activationCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        AppConfig.showActivation(activity, activationId, activationCode);
    }
}
