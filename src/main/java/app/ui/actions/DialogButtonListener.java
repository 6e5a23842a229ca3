/*
 * Passes a ConfirmDialog button press to the stored listener with the matching BUTTON_ constant,
 * skips a null listener, and always dismisses the dialog afterwards.
 */
package app.ui.actions;

import android.content.DialogInterface;
import android.view.View;

// ConfirmDialog's buttons: 0 negative, 1 positive
public final class DialogButtonListener implements View.OnClickListener
{
    public final ConfirmDialog dialog;
    public final int mode;

    public DialogButtonListener(ConfirmDialog dialog, int mode)
    {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view)
    {
        // Any mode other than 0 is treated as positive.
        DialogInterface.OnClickListener listener = mode == 0 ? dialog.negativeListener : dialog.positiveListener;
        if (listener != null) {
            listener.onClick(dialog, mode == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
        }
        // Runs after the listener, so the listener still sees the dialog open.
        dialog.dismiss();
    }
}
