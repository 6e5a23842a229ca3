/*
 * Asks the media scanner to index a saved file by its absolute path, with no MIME type and no
 * completion callback.
 */
package build;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public final class BuildConstants
{
    public static int flags = 0;

    // tells the media scanner of a saved file
    public static void handleSavedFile(Context context, File file)
    {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
