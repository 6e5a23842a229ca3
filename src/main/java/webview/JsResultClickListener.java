/*
 * Answers a page's JavaScript dialog by the parity of mode: mode 2 gives 2 % 2 = 0 and cancels,
 * while mode 3 gives 1 and confirms.
 */
package webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

// 0, 2: cancel; 1, 3: confirm
public final class JsResultClickListener implements DialogInterface.OnClickListener
{
    public final JsResult result;
    public final int mode;

    public JsResultClickListener(JsResult result, int mode)
    {
        this.result = result;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (mode % 2 == 0) {
            result.cancel();
        } else {
            result.confirm();
        }
    }
}
