/*
 * Holds the app's settings as public static fields. They are read across the app, and BrowserStart
 * overwrites them by name from system properties, so each field must stay a String or boolean. The
 * class also builds a device code, runs an activation dialog that can't be cancelled, prepares the
 * camera file for the page's chooser, and writes Base64 data to disk.
 */
package config;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import activation.LicenseServer;
import app.browser.BrowserActivity;
import app.browser.R;

/**
 * The app's settings.
 */
public final class AppConfig
{
    public static String HomeUrl = "https://example.com/";
    public static String LawUrl = "https://example.com/agreement";
    public static String PrivacyUrl = "https://example.com/privacy";
    public static boolean ShowWelcome = true;
    public static boolean ShowAgreement = false;
    public static boolean ShowCountdown = true;
    public static boolean ShowSearchBar = true;
    public static boolean ShowButtonBar = true;
    public static String StatusBarColor = "#FFFFFF";
    public static boolean LandScapeMode = false;
    public static boolean ConfirmExit = false;
    public static boolean ShowNotice = false;
    public static String NoticeMessage = "";
    public static String NoticeTarget = "";
    public static boolean NoticeDismissible = true;
    public static boolean EnableActivation = false;
    public static String ActivationId = "";
    public static String ActivationCode = "";
    public static boolean EnableBackgroundRequest = false;
    public static String BackgroundRequestValue = "";
    // true: POST, false: GET
    public static boolean BackgroundRequestFlag = false;
    public static boolean isRequestPermission = false;
    // camera, microphone, location
    public static String PermissionDefinitions = "false,false,false";
    public static boolean CanDetectApp = false;
    public static boolean AllowScreenshot = true;
    public static boolean DefaultFullScreen = false;
    public static boolean BackPressed = true;
    public static boolean disableCustomView = false;
    public static boolean showVideoPopup = true;
    public static String injectedScript = "";
    public static boolean defaultScriptEnabled = true;
    public static boolean useCustomScript = false;
    public static String urlFilters = "";
    public static String uMengAppKey = "";
    // true: Tencent's X5 WebView, false: the system WebView
    public static boolean UseX5WebView = false;

    /**
     * Joins ANDROID_ID with the package name and returns the string's hashCode as uppercase hex
     * without padding: a hash of 255 gives FF, and a hash of -1 gives FFFFFFFF. The same device
     * and package always give the same code.
     */
    public static String getDeviceCode(Activity activity)
    {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID) + activity.getPackageName();
        return Integer.toHexString(id.hashCode()).toUpperCase(Locale.ROOT);
    }

    public static void showActivation(Activity activity, String activationId, String activationCode)
    {
        EditText input = new EditText(activity);
        // Not cancelable, so back or an outside touch can't close it; the device code is shown in
        // the message and is also sent along with the typed code.
        new AlertDialog.Builder(activity).setTitle(R.string.activation_title)
                .setMessage(activity.getString(R.string.activation_message, getDeviceCode(activity)))
                .setView(input).setCancelable(false)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // A refused code shows a toast and opens a fresh dialog; since none can be
                    // cancelled, the only way on is an accepted code.
                    if (!LicenseServer.activate(activationId, activationCode, getDeviceCode(activity), input.getText().toString())) {
                        Toast.makeText(activity, R.string.activation_refused, Toast.LENGTH_LONG).show();
                        showActivation(activity, activationId, activationCode);
                    }
                }).show();
    }

    // the camera's output for the page's file chooser
    public static void prepareChooser(BrowserActivity activity)
    {
        // The millisecond timestamp in the name gives each capture its own file in the cache
        // directory; ChooserDialogClickListener hands mUri to the camera.
        activity.mUri = Uri.fromFile(new File(activity.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg"));
    }

    public static void writeDataToFile(String base64, String path) throws IOException
    {
        // Overwrites any existing file at path. Invalid Base64 makes Base64.decode throw
        // IllegalArgumentException after the file has been opened, which leaves it empty.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        }
    }
}
