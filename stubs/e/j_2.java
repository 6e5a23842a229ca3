/*
 * Stand-in for the AlertDialog builder library: the builder, over android.app.AlertDialog.
 */
package e;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class j_2
{
    public final f_2 b;

    public j_2(Context context)
    {
        this.b = new f_2(context);
    }

    // the positive button
    public j_2 d(DialogInterface.OnClickListener listener)
    {
        b.g = b.a.getText(android.R.string.ok);
        b.h = listener;
        return this;
    }

    public k_2 a()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(b.a).setTitle(b.d).setMessage(b.f)
                .setOnCancelListener(b.k).setItems(b.m, b.o);
        if (b.g != null) {
            builder.setPositiveButton(b.g, b.h);
        }
        if (b.i != null) {
            builder.setNegativeButton(b.i, b.j);
        }
        return new k_2(builder.create());
    }
}
