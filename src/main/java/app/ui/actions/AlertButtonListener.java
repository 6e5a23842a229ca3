/*
 * Only dismisses the dialog, whichever button was pressed.
 */
package app.ui.actions;

import android.content.DialogInterface;

public final class AlertButtonListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
