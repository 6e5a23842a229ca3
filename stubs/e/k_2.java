/*
 * Stand-in for the AlertDialog builder library: the dialog that it builds.
 */
package e;

import android.app.AlertDialog;

public final class k_2
{
    public final AlertDialog dialog;

    public k_2(AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    public void show()
    {
        dialog.show();
    }

    public void e()
    {
        dialog.dismiss();
    }
}
