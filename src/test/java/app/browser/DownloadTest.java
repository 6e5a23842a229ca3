/*
 * Checks JsBridge.down, which saves a base64 data URL to a file named from the page's name and the
 * type detected in the data. The tests cover saving with and without all-files storage access, bad
 * input, getSource and the download listener. open launches the activity on a fresh sdcard
 * directory. When access is not granted, it sets the MANAGE_EXTERNAL_STORAGE app op to
 * MODE_ERRORED before returning the bridge registered as JsBridge.
 */
package app.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import webview.JsBridge;

public class DownloadTest extends BrowserTestBase
{
    private BrowserActivity activity;

    private JsBridge open(boolean granted)
    {
        ShadowEnvironment.addExternalDir("sdcard");
        AppConfig.ShowWelcome = false;
        activity = launch();
        idle(50);
        if (!granted) {
            shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        }
        return (JsBridge) shadowOf(activity.systemWebView).getJavascriptInterface("JsBridge");
    }

    @Test
    public void savesTheDataUrlAsItsDetectedType() throws Exception
    {
        JsBridge bridge = open(true);
        // Each payload is paired with the extension it must be saved under; the second is expected
        // to fall back to .bin.
        String[][] cases = {{"iVBORw0KGgo=", ".png"}, {"AAECAw==", ".bin"}};
        for (String[] c : cases) {
            // the hidden suffix "": replace() puts the extension around every character
            File saved = new File("d.x".replace("", c[1]));
            try {
                bridge.down("data:x;base64," + c[0], "d.x");
                idle(10);
                // The k564 toast names the saved path, the bytes written equal the decoded
                // payload, the plain name d.x is never created, and the file is passed to the
                // media scanner.
                assertEquals(activity.getString(R.string.k564, saved.getPath()), ShadowToast.getTextOfLatestToast());
                assertArrayEquals(Base64.decode(c[0], 0), Files.readAllBytes(saved.toPath()));
                assertFalse(new File("d.x").exists());
                assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
            } finally {
                // Both paths are relative to the working directory, so both are removed even after
                // a failure to keep later cases and tests from seeing old files.
                saved.delete();
                new File("d.x").delete();
            }
        }
    }

    @Test
    public void withoutStorageAccessAsksForIt()
    {
        JsBridge bridge = open(false);
        bridge.down("data:x;base64,AA==", "d.x");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clears every activity started so far, so the next one read is the intent sent by the
        // positive button.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The positive button opens the system screen for granting all-files access to this app.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        bridge.down("data:x;base64,AA==", "d.x");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Access is still refused, so the dialog comes back. Declining closes it, and nothing is
        // saved or toasted.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(dialog.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void badInputEndsInAMessage()
    {
        JsBridge bridge = open(true);
        // no ';' in the URL, no '.' in the name, and an empty name (the hidden random characters are "")
        String[][] cases = {{"garbage", ""}, {"data:x;base64,AA==", "noext"}, {"data:image/png;base64,AA==", ""}};
        for (String[] c : cases) {
            bridge.down(c[0], c[1]);
        }
        idle(10);
        // Each malformed call ends in exactly one toast, and none of them hands a file to the
        // media scanner.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void getSourceSetsEnabled()
    {
        JsBridge bridge = open(false);
        // Both "true" and "yes" leave enabled set, and "false" or null clears it without throwing.
        bridge.getSource("true");
        bridge.getSource("yes");
        assertTrue(MainApplication.enabled);
        bridge.getSource("false");
        bridge.getSource(null);
        assertFalse(MainApplication.enabled);
    }

    @Test
    public void downloadLinkGoesToTheBrowserApp()
    {
        open(false);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        // This is the only app registered for the lookup, so the download must be handed to its
        // Main activity with the URL as data.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("", null).addCategory(""), browser);
        String url = "https://example.com/file.zip";
        shadowOf(activity.systemWebView).getDownloadListener().onDownloadStart(url, "", "", "application/zip", 10L);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(url, started.getDataString());
        assertEquals("com.example.browser.Main", started.getComponent().getClassName());
    }
}
