/*
 * Dismisses the dialog first. Unless dismissible is set, it then walks the dialog context's
 * ContextWrapper chain up to the Activity and finishes it.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

// the notice's cancel button: closes it, or leaves the app when the notice can't be dismissed
public final class OptionalCancelListener implements DialogInterface.OnClickListener
{
    public final boolean dismissible;

    public OptionalCancelListener(boolean dismissible)
    {
        this.dismissible = dismissible;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        if (dismissible) {
            return;
        }
        Context context = ((Dialog) dialog).getContext();
        // A theme wrapper around the activity takes one step; a context that is neither a wrapper
        // nor an activity throws ClassCastException.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ((Activity) context).finish();
    }
}
