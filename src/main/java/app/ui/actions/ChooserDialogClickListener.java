/*
 * Handles clicks in the app's permission, exit and file-chooser dialogs. The mode is fixed for
 * each dialog, and which is read only by the chooser. On the file-chooser path it starts the
 * camera or a document picker for a result, or cancels the pending callbacks.
 */
package app.ui.actions;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import app.browser.BrowserActivity;
import compat.PermissionCompat;

public final class ChooserDialogClickListener implements DialogInterface.OnClickListener
{
    public final BrowserActivity activity;
    public final int mode;

    public ChooserDialogClickListener(BrowserActivity activity, int mode)
    {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        BrowserActivity activity = this.activity;
        switch (mode) {
        case 0: // all-files access
            // Opens this app's own entry in the all-files access settings through a package: URI.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
            return;
        case 2:
            PermissionCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            return;
        case 3: // the select dialog: camera, file, cancel
            if (which == 0) {
                // Writes the photo to activity.mUri, so AppConfig.prepareChooser must have set it
                // first; code 11 identifies this result when it comes back.
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, activity.mUri), 11);
            } else if (which == 1) {
                // Accepts any openable file of any type, several at once; the result comes back
                // with code 10000.
                activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 10000);
            } else {
                activity.cancelFileCallbacks();
            }
            return;
        case 5: // exit
            activity.finish();
            return;
        default: // 1, 4: close
            dialog.dismiss();
        }
    }
}
