/*
 * Hosts a single-screen web-wrapper browser whose behaviour is driven by AppConfig flags. onCreate
 * styles the window, builds the home URL, wires the toolbar, welcome, agreement and download
 * views, and runs the optional notice, background-request and activation steps. Page work goes
 * through currentView: its type decides whether the X5 wrapper or the system WebView wrapper
 * receives loads, back and forward moves, destroy and file-chooser replies. File-upload results
 * arrive in onActivityResult and go to whichever pending ValueCallback field is set, and that
 * field is nulled after it is answered. Static helpers hand URLs to other apps through intents,
 * and an EventBus subscription lets other components load a URL or start a timer on the main
 * thread.
 */
package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.actions.ActionClickListener;
import app.ui.actions.CancelListener;
import app.ui.actions.ChooserDialogClickListener;
import app.ui.actions.ConfirmDialog;
import app.ui.actions.CountdownTickTimer;
import app.ui.actions.HostKeyListener;
import app.ui.actions.WelcomeClickListener;

import app.browser.R;
import app.browser.main.webview.SystemWebViewWrapper;
import app.browser.main.webview.X5WebViewWrapper;
import app.browser.main.widget.X5BaseWebView;

import build.BuildConstants;

import compat.PermissionCompat;

import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.commonsdk.UMConfigure;

import config.AppConfig;

import handlers.DownloadMessage;
import handlers.SearchFocusListener;
import handlers.SearchTextWatcher;
import handlers.TouchListener;

import tasks.UrlOpenRunnable;

import utils.BackgroundRequest;
import utils.ConfigStore;
import utils.DisplayConfig;
import utils.EventMessage;
import utils.OptionalCancelListener;
import utils.PositiveClickListener;

import webview.ExpiryClickListener;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most state sits in public fields, and the listeners and timers built here are given this
 * activity plus an integer code.
 */
public class BrowserActivity extends Activity {
    /**
     * Per-thread scratch array for the three XYZ components computed in onCreate, so later
     * creations on the same thread reuse it instead of allocating.
     */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();
    /**
     * Time of the last back press that showed the exit toast. It is static, so it survives
     * activity recreation within the process, and it starts at class-load time.
     */
    public static long startTime = System.currentTimeMillis();
    /**
     * Two prefixes, decoded once when the class loads.
     */
    public static final String[] ALLOWED_PREFIXES = {StringDecoder.decodeString(""),
            StringDecoder.decodeString("")};
    /**
     * Deep-link URL taken from the launch intent, set only for http or https data; reloadPage
     * prefers it over homeUrl.
     */
    public URL defaultURL;
    public TextView downloadInfoLabel;
    public Button downloadAddButton;
    public Button downloadPauseButton;
    public Button downloadCancelButton;
    public View downloadLayout;
    public AlertDialog permissionDialog;
    public BrowserActivity activity;
    /**
     * Pending file-chooser replies. The two X5 callback types serve X5 pages and the
     * android.webkit one serves the system WebView. Each is answered at most once and then set to
     * null.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageArray;
    public android.webkit.ValueCallback<Uri[]> mValueCallback;
    public TextView mycounterDown;
    public FrameLayout myiv_Law;
    public WebView mywebView;
    public FrameLayout myweb;
    public LinearLayout websiteLayout;
    public ViewGroup welcomeLayout;
    public PopupWindow vpop;
    /**
     * URI delivered to the upload callbacks when request code 11 returns RESULT_OK.
     */
    public Uri mUri;
    /**
     * Active web view. Whether it is an X5BaseWebView chooses which wrapper receives each call.
     * While it is null, loadUrl does nothing.
     */
    public ViewGroup currentView;
    public X5WebViewWrapper x5WebView;
    public SystemWebViewWrapper systemWebView;
    public ImageButton backButton;
    public ImageButton forwardButton;
    public ImageButton exitButton;
    public ImageButton homeButton;
    public ImageButton moreButton;
    public ImageView qrCodeIcon;
    public EditText searchText;
    public final Handler mainHandler = MainApplication.mainHandler;
    /**
     * Replaced in onCreate by one entry of AppConfig.HomeUrl plus a device-derived query
     * parameter.
     */
    public String homeUrl = "";
    public ProgressBar myProgressBar = null;
    /**
     * True only when storage access was already held at the last check, or when the first result
     * for permission request code 1 was a grant.
     */
    public boolean isPermissionRequested = false;
    /**
     * Activity-owned handler. onCreate sends message 1 after 10 ms, and onDestroy clears every
     * message still queued on it.
     */
    public final BrowserHandler mHandler = new BrowserHandler(this);

    /**
     * Tests url against four decoded prefixes in turn and stops at the first match. A null url
     * throws NullPointerException.
     */
    public static boolean isAppScheme(BrowserActivity activity, String url) {
        return url.startsWith(StringDecoder.decodeString("")) || url.startsWith(StringDecoder.decodeString("")) || url.startsWith(StringDecoder.decodeString("")) || url.startsWith(StringDecoder.decodeString(""));
    }

    public static void launchIntentUri(BrowserActivity activity, String url) {
        try {
            // Clearing the component and the selector leaves resolution to the action, data and
            // categories, so the parsed URI cannot pin a specific target component.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.setComponent(null);
            intent.setSelector(null);
            // When no activity matches the parsed intent, it is replaced by one built from the raw
            // url. The form of that intent depends on whether the url contains a decoded marker.
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                if (url.contains(StringDecoder.decodeString(""))) {
                    Intent intent2 = new Intent(StringDecoder.decodeString(""));
                    intent2.setData(Uri.parse(url));
                    intent = intent2;
                } else {
                    intent = new Intent(StringDecoder.decodeString(""), Uri.parse(url));
                }
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("==", e.getMessage());
        }
    }

    /**
     * Lists the activities matching a decoded action and category. It starts the first one whose
     * lowercased app label contains any of three decoded substrings and passes it targetUrl
     * directly; otherwise it falls back to a chooser.
     */
    public static void openInBrowserApp(BrowserActivity activity, String targetUrl) {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(StringDecoder.decodeString(""), null);
        intent.addCategory(StringDecoder.decodeString(""));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String action = StringDecoder.decodeString("");
        // Matching follows the order returned by queryIntentActivities, and the loop returns after
        // launching the first hit.
        if (list != null && list.size() > 0) {
            for (ResolveInfo resolveInfo : list) {
                String lowerCase = packageManager.getApplicationLabel(resolveInfo.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
                if (lowerCase.contains(StringDecoder.decodeString("")) || lowerCase.contains(StringDecoder.decodeString("")) || lowerCase.contains(StringDecoder.decodeString(""))) {
                    Intent intent2 = new Intent();
                    intent2.setAction(action);
                    intent2.setData(Uri.parse(targetUrl));
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    intent2.setClassName(activityInfo.packageName, activityInfo.name);
                    activity.startActivity(intent2);
                    return;
                }
            }
        }
        // Fallback: a chooser titled open_with is shown only when some activity resolves the
        // intent; if none does, the method does nothing.
        Intent intent3 = new Intent();
        intent3.setAction(action);
        intent3.setData(Uri.parse(targetUrl));
        if (intent3.resolveActivity(activity.getPackageManager()) != null) {
            intent3.resolveActivity(activity.getPackageManager());
            activity.startActivity(Intent.createChooser(intent3, activity.getString(R.string.open_with)));
        }
    }

    /**
     * Alpha 255 gives an enabled look and 120 a dimmed one, for both back and forward. The state
     * is read from the wrapper matching currentView, so for non-X5 views systemWebView must be
     * non-null.
     */
    public final void updateNavButtons() {
        if (this.currentView instanceof X5BaseWebView) {
            if (this.x5WebView.canGoBack()) {
                this.backButton.setAlpha(255);
            } else {
                this.backButton.setAlpha(120);
            }
            if (this.x5WebView.canGoForward()) {
                this.forwardButton.setAlpha(255);
                return;
            } else {
                this.forwardButton.setAlpha(120);
                return;
            }
        }
        if (this.systemWebView.canGoBack()) {
            this.backButton.setAlpha(255);
        } else {
            this.backButton.setAlpha(120);
        }
        if (this.systemWebView.canGoForward()) {
            this.forwardButton.setAlpha(255);
        } else {
            this.forwardButton.setAlpha(120);
        }
    }

    /**
     * Returns true only when access is already held. Otherwise it shows a dialog and returns
     * false, and any grant arrives later through the dialog's listener or
     * onRequestPermissionsResult. API 30 and above checks all-files access, API 24 to 29 checks a
     * runtime permission (0 means granted), and older releases count as granted.
     */
    public final boolean checkStoragePermission() {
        isPermissionRequested = false;
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                isPermissionRequested = true;
            } else {
                // Dismissing the earlier dialog first keeps repeated calls from stacking several
                // permission dialogs.
                if (this.permissionDialog != null) {
                    this.permissionDialog.dismiss();
                    this.permissionDialog = null;
                }
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.tip_title)
                        .setMessage(R.string.storage_permission_message)
                        .setNegativeButton(R.string.cancel, new ChooserDialogClickListener(this, 1))
                        .setPositiveButton(android.R.string.ok, new ChooserDialogClickListener(this, 0)).create();
                this.permissionDialog = dialog;
                dialog.show();
            }
        } else if (Build.VERSION.SDK_INT > 23) {
            if (PermissionCompat.checkPermission(this, StringDecoder.decodeString("")) == 0) {
                isPermissionRequested = true;
            } else {
                if (this.permissionDialog != null) {
                    this.permissionDialog.dismiss();
                    this.permissionDialog = null;
                }
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.tip_title)
                        .setMessage(R.string.storage_permission_message)
                        .setPositiveButton(android.R.string.ok, new ChooserDialogClickListener(this, 2)).create();
                this.permissionDialog = dialog;
                dialog.show();
            }
        } else {
            isPermissionRequested = true;
        }
        return isPermissionRequested;
    }

    /**
     * Returns early when there is no X5 view or it has no extension object. Otherwise it sends a
     * bundle of two booleans and the int 2 to a named extension method.
     */
    public final void initX5Extension() {
        com.tencent.smtt.sdk.WebView webView = this.x5WebView;
        if (webView == null || webView.getX5WebViewExtension() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decodeString(""), true);
        bundle.putBoolean(StringDecoder.decodeString(""), false);
        bundle.putInt(StringDecoder.decodeString(""), 2);
        this.x5WebView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decodeString(""), bundle);
    }

    /**
     * With ConfirmExit on, a dialog handles the choice, using codes 5 and 4 for confirm and
     * negative. Otherwise two presses within 2000 ms exit. For example, with startTime 5000 a
     * press at 10000 differs by 5000 > 2000, so the toast shows and startTime becomes 10000. A
     * press at 11500 then differs by only 1500, so the activity finishes.
     */
    public final void exitOnDoublePress() {
        if (AppConfig.ConfirmExit) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.title = this.activity.getString(R.string.tip_title);
            confirmDialog.message = getString(R.string.exit_confirm_message);
            String string = this.activity.getString(R.string.confirm);
            ChooserDialogClickListener positiveListener = new ChooserDialogClickListener(this, 5);
            confirmDialog.positiveText = string;
            confirmDialog.positiveListener = positiveListener;
            String string2 = getString(R.string.exit_dialog_negative);
            ChooserDialogClickListener negativeListener = new ChooserDialogClickListener(this, 4);
            confirmDialog.negativeText = string2;
            confirmDialog.negativeListener = negativeListener;
            confirmDialog.show();
            return;
        }
        if (System.currentTimeMillis() - startTime > 2000L) {
            Toast.makeText(getApplicationContext(), getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
            startTime = System.currentTimeMillis();
            return;
        }
        finish();
        // Ends the whole process after finish(), so any other activity or service in it stops too.
        System.exit(0);
    }

    /**
     * Runs the UMConfigure init only when an app key is configured. Permission requests happen
     * only when enabled and on API 22 or higher.
     */
    public final void requestStartupPermissions() {
        if (!AppConfig.uMengAppKey.equals("")) {
            UMConfigure.init(this, 1, null);
        }
        if (!AppConfig.isRequestPermission || Build.VERSION.SDK_INT <= 21) {
            return;
        }
        // PermissionDefinitions must hold exactly three comma-separated flags, for example
        // "true,false,true". Boolean.parseBoolean counts anything but a case-insensitive "true" as
        // false. Any other count leaves the list empty and nothing is requested.
        String[] split = AppConfig.PermissionDefinitions.split(",");
        ArrayList<String> arrayList = new ArrayList<>();
        boolean needsRequest = false;
        // needsRequest becomes true when any enabled permission is missing. The whole enabled list
        // is then requested, including permissions already granted. For "true,false,true" the list
        // holds three permissions.
        if (split.length == 3) {
            boolean parseBoolean = Boolean.parseBoolean(split[0]);
            boolean parseBoolean2 = Boolean.parseBoolean(split[1]);
            boolean parseBoolean3 = Boolean.parseBoolean(split[2]);
            if (parseBoolean) {
                String firstPermission = StringDecoder.decodeString("");
                String secondPermission = StringDecoder.decodeString("");
                if (PermissionCompat.checkPermission(this, firstPermission) != 0 || PermissionCompat.checkPermission(this, secondPermission) != 0) {
                    needsRequest = true;
                }
                arrayList.add(firstPermission);
                arrayList.add(secondPermission);
            }
            if (parseBoolean2) {
                String permission = StringDecoder.decodeString("");
                // The needsRequest term only keeps a true from an earlier group; a fresh check can
                // set it but never clear it.
                if (needsRequest || PermissionCompat.checkPermission(this, permission) != 0) {
                    needsRequest = true;
                }
                arrayList.add(permission);
            }
            if (parseBoolean3) {
                String permission = StringDecoder.decodeString("");
                if (needsRequest || PermissionCompat.checkPermission(this, permission) != 0) {
                    needsRequest = true;
                }
                arrayList.add(permission);
            }
        }
        if (needsRequest) {
            PermissionCompat.requestPermissions(this, (String[]) arrayList.toArray(new String[0]));
        }
    }

    /**
     * A maximum of 100 lets progress values be plain percentages. If loading the custom drawable
     * fails, the failure is ignored and the default look stays.
     */
    public final void initProgressBar() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        this.myProgressBar = progressBar;
        progressBar.setMax(100);
        try {
            this.myProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_drawable));
        } catch (Exception unused) {
        }
    }

    /**
     * Returns false when detection is off, on any probe error, or when a named response header is
     * missing or contains a marker. Special-prefix URLs show a message and return true without a
     * probe. Other URLs are probed with a GET, and on success a UrlOpenRunnable opens them on the
     * main thread. The probe does network I/O, so on the main thread Android throws
     * NetworkOnMainThreadException, which the catch turns into false.
     */
    public final boolean openUrlIfAvailable(Activity activity, String url) {
        if (!AppConfig.CanDetectApp) {
            DisplayConfig.showMessage(activity, activity.getString(R.string.detect_disabled_message));
            return false;
        }
        if (url.startsWith(StringDecoder.decodeString(""))) {
            DisplayConfig.showMessage(this, activity.getString(R.string.special_link_message));
            if (url.startsWith(StringDecoder.decodeString(""))) {
                // Builds a decoded prefix, the url, a separator, the url again and a suffix, then
                // adds another decoded prefix in front. It is posted through currentView so it
                // runs on the UI thread, which means currentView must be non-null here.
                String combined = new StringBuilder(StringDecoder.decodeString("")).append(url).append(StringDecoder.decodeString("")).append(url).append(StringDecoder.decodeString("")).toString();
                String prefixed = new StringBuilder(StringDecoder.decodeString("")).append(combined).toString();
                this.currentView.post(new DownloadMessage(this, 7, prefixed));
            }
            return true;
        }
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod("GET");
            // getHeaderFields carries out the request, and both header lookups read this one
            // response.
            Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
            List<String> list = headerFields.get(StringDecoder.decodeString(""));
            // List.toString joins values as "[a, b]", so the contains check matches the marker
            // inside any one value.
            if (list == null || list.toString().contains(StringDecoder.decodeString(""))) {
                return false;
            }
            List<String> list2 = headerFields.get(StringDecoder.decodeString(""));
            if (list2 != null) {
                DisplayConfig.recordHeader(url, list2.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        UrlOpenRunnable runnable = new UrlOpenRunnable(this, activity, url, 3);
        // Compares the current thread id with the recorded main-thread id. The runnable runs
        // inline on the main thread and is posted there from any other thread, so it executes on
        // the main thread either way.
        if (MainApplication.mainThreadId == android.os.Process.myTid()) {
            runnable.run();
        } else {
            MainApplication.mainHandler.post(runnable);
        }
        return true;
    }

    /**
     * Shows the website area, loads the deep link if one was captured and otherwise homeUrl, then
     * hides the welcome screen.
     */
    public final void reloadPage() {
        this.websiteLayout.setVisibility(View.VISIBLE);
        URL url = this.defaultURL;
        loadUrl(url == null ? this.homeUrl : url.toString());
        this.welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing while currentView is null and swallows any exception from the load. Requesting
     * focus afterwards sends key events to the page.
     */
    public final void loadUrl(String url) {
        try {
            ViewGroup view = this.currentView;
            if (view == null) {
                return;
            }
            if (view instanceof X5BaseWebView) {
                this.x5WebView.loadUrl(url);
            } else {
                this.systemWebView.loadUrl(url);
            }
            this.currentView.requestFocus();
        } catch (Exception unused) {
        }
    }

    /**
     * Acts only for request 10000 when the callback for the active view type is pending. A
     * ClipData result becomes one Uri per item, but a non-null data string replaces that with a
     * single Uri. For example, three picked files with no data string give a three-element array.
     * Cancelled or empty results deliver null.
     */
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        Uri[] uriArr = null;
        if (this.currentView instanceof X5BaseWebView) {
            if (requestCode == 10000 && this.mUploadMessageArray != null) {
                if (resultCode == RESULT_OK && intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        uriArr = new Uri[clipData.getItemCount()];
                        for (int index = 0; index < clipData.getItemCount(); index++) {
                            uriArr[index] = clipData.getItemAt(index).getUri();
                        }
                    }
                    if (dataString != null) {
                        uriArr = new Uri[]{Uri.parse(dataString)};
                    }
                }
                // The WebView expects exactly one reply per chooser request, so the reply is
                // always sent, even as null, and the field is cleared so the page can open the
                // chooser again.
                this.mUploadMessageArray.onReceiveValue(uriArr);
                this.mUploadMessageArray = null;
            }
        } else if (requestCode == 10000 && this.mValueCallback != null) {
            if (resultCode == RESULT_OK && intent != null) {
                String dataString2 = intent.getDataString();
                ClipData clipData2 = intent.getClipData();
                if (clipData2 != null) {
                    uriArr = new Uri[clipData2.getItemCount()];
                    for (int index2 = 0; index2 < clipData2.getItemCount(); index2++) {
                        uriArr[index2] = clipData2.getItemAt(index2).getUri();
                    }
                }
                if (dataString2 != null) {
                    uriArr = new Uri[]{Uri.parse(dataString2)};
                }
            }
            this.mValueCallback.onReceiveValue(uriArr);
            this.mValueCallback = null;
        }
    }

    /**
     * Always shows the query in the search box. It loads a fixed decoded URL only when the query
     * contains any of four decoded substrings.
     */
    public final void showSearchQuery(String query) {
        this.searchText.setText(query);
        if (query.contains(StringDecoder.decodeString("")) || query.contains(StringDecoder.decodeString("")) || query.contains(StringDecoder.decodeString("")) || query.contains(StringDecoder.decodeString(""))) {
            loadUrl(StringDecoder.decodeString(""));
        }
    }

    /**
     * EventBus delivers these on the main thread. Code 33221 loads the event data, which must be a
     * String or the cast throws. Code 332341 starts a CountdownTickTimer of 1500 ms with 500 ms
     * ticks in mode 1. Both codes are tested separately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(EventMessage eventMessage) {
        int code = eventMessage.code;
        if (code == 33221) {
            loadUrl((String) eventMessage.data);
        }
        if (eventMessage.code == 332341) {
            new CountdownTickTimer(this, 1500L, 500L, 1).start();
        }
    }

    /**
     * Prepares chooser settings in AppConfig, then lists three items. Taps go to code 3, and
     * CancelListener handles back-press or outside dismissal.
     */
    public final void showSelectDialog() {
        AppConfig.prepareChooser(this);
        String[] items = {getString(R.string.select_item_top), getString(R.string.select_item_middle), getString(R.string.select_item_bottom)};
        new AlertDialog.Builder(this).setItems(items, new ChooserDialogClickListener(this, 3))
                .setOnCancelListener(new CancelListener(this)).create().show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        // The translucent status flag added here is cleared again below, so the bar ends up
        // painted in the configured colour while translucent navigation stays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // StatusBarColor must be in a format Color.parseColor accepts, such as "#RRGGBB";
        // otherwise parseColor throws IllegalArgumentException and creation fails.
        int statusBarColor = Color.parseColor(AppConfig.StatusBarColor);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        // Convert the status bar colour to CIE XYZ to decide between light and dark status bar icons
        double[] xyz = TEMP_ARRAY.get();
        // The scratch array is created once per thread and then reused.
        if (xyz == null) {
            xyz = new double[3];
            TEMP_ARRAY.set(xyz);
        }
        int red = Color.red(statusBarColor);
        int green = Color.green(statusBarColor);
        int blue = Color.blue(statusBarColor);
        // The array created above always has three slots, so this guard only trips if another size
        // was stored in TEMP_ARRAY.
        if (xyz.length != 3) {
            throw new IllegalArgumentException(StringDecoder.decodeString(""));
        }
        // sRGB decoding: ratios below 0.04045 use the linear segment and the rest use the 2.4
        // power curve. Channel 10 gives 0.0392 / 12.92 ≈ 0.00304, and channel 255 gives exactly
        // 1.0.
        double redRatio = red / 255.0;
        double linearRed;
        if (redRatio < 0.04045) {
            linearRed = redRatio / 12.92;
        } else {
            linearRed = Math.pow((redRatio + 0.055) / 1.055, 2.4);
        }
        double greenRatio = green / 255.0;
        double linearGreen;
        if (greenRatio < 0.04045) {
            linearGreen = greenRatio / 12.92;
        } else {
            linearGreen = Math.pow((greenRatio + 0.055) / 1.055, 2.4);
        }
        double blueRatio = blue / 255.0;
        double linearBlue;
        if (blueRatio < 0.04045) {
            linearBlue = blueRatio / 12.92;
        } else {
            linearBlue = Math.pow((blueRatio + 0.055) / 1.055, 2.4);
        }
        // Rows of the sRGB-to-XYZ matrix, scaled to 0–100. Only the Y row decides the icon style,
        // and its weights sum to 1, so pure white gives Y = 100.
        xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0;
        double luminance = xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0;
        xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0;
        // A Y of 50 or more picks dark icons. For #808080, each channel is 0.502, which decodes to
        // about 0.216, so Y ≈ 21.6 and the icons stay light. For #FFFFFF, Y = 100 and
        // LIGHT_STATUS_BAR is set.
        boolean isLightColor = luminance / 100.0 >= 0.5;
        View decorView = window.getDecorView();
        if (isLightColor) {
            // setSystemUiVisibility replaces the whole flag set, so the dark branch clears any
            // light-bar flag that was set before.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(0);
        }
        setRequestedOrientation(AppConfig.LandScapeMode ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Launched again while already running in the background
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // This instance finishes without running any of the setup below.
            finish();
            return;
        }
        Hashtable values = ConfigStore.values;
        String agreedKey = StringDecoder.decodeString("");
        // A missing key counts as "false". When the welcome screen or the agreement is turned off,
        // the agreement counts as accepted, and startup permissions are requested only once
        // accepted.
        boolean agreed = (values.containsKey(agreedKey) ? (String) values.get(agreedKey) : "false").equals("true");
        if (!AppConfig.ShowWelcome || !AppConfig.ShowAgreement) {
            agreed = true;
        }
        if (agreed) {
            requestStartupPermissions();
        }
        setContentView(R.layout.activity_browser);
        // HomeUrl may list several URLs separated by commas. For "a,b,c", nextInt(3) picks one of
        // the three with equal chance.
        if ((homeUrl = AppConfig.HomeUrl).contains(",")) {
            String[] urls = homeUrl.split(",");
            homeUrl = urls[new Random().nextInt(urls.length)];
        }
        // Uses "&" when the chosen URL already has a query and "?" otherwise, then adds a decoded
        // parameter name. The value is appended below.
        StringBuilder urlBuilder = new StringBuilder().append(homeUrl).append(homeUrl.contains("?") ? "&" : "?")
                .append(StringDecoder.decodeString(""));
        // Joins a Settings.Secure value, the package name and Build.SERIAL.
        String deviceId = Settings.Secure.getString(getContentResolver(), StringDecoder.decodeString("")) + getPackageName()
                + Build.SERIAL;
        try {
            // Each byte becomes two lowercase hex digits, with 0x0a padded from "a" to "0a", and
            // the first 10 characters are kept. If getInstance throws NoSuchAlgorithmException,
            // deviceId keeps the unhashed joined string.
            byte[] digest = MessageDigest.getInstance("").digest(deviceId.getBytes());
            StringBuilder hex = new StringBuilder();
            for (int index = 0; index < digest.length; index++) {
                String hexByte = Integer.toHexString(digest[index] & 0xff);
                if (hexByte.length() < 2) {
                    hex.append(0);
                }
                hex.append(hexByte);
            }
            deviceId = hex.toString().substring(0, 10);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        homeUrl = urlBuilder.append(deviceId).toString();
        View popupView = getLayoutInflater().inflate(R.layout.popup_video_orientation, null);
        // Popup sized to its content, with landscape and portrait choices on codes 3 and 6.
        this.vpop = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.vpop.setOutsideTouchable(true);
        popupView.findViewById(R.id.tv_landVideo).setOnClickListener(new ActionClickListener(this, 3));
        popupView.findViewById(R.id.tv_portVideo).setOnClickListener(new ActionClickListener(this, 6));
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        // Registering only when not yet registered avoids the exception EventBus throws for a
        // duplicate subscriber registration.
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            try {
                Uri data = intent.getData();
                // Only http and https data become the deep link. A malformed URL is logged and any
                // other failure is ignored, leaving defaultURL null.
                if (data != null && isWebUri(data)) {
                    this.defaultURL = new URL(data.toString());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception unused) {
            }
        }
        try {
            // Build.VERSION.SDK is the release level as a string, so API 11 and above enable
            // hardware acceleration for the window.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception unused) {
        }
        this.welcomeLayout = (ViewGroup) findViewById(R.id.divWelcome);
        this.websiteLayout = (LinearLayout) findViewById(R.id.divWebsite);
        if (!AppConfig.AllowScreenshot) {
            // FLAG_SECURE stops screenshots and keeps the window content out of screen recording.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        this.backButton = (ImageButton) findViewById(R.id.btnBack1);
        this.forwardButton = (ImageButton) findViewById(R.id.btnForward1);
        this.exitButton = (ImageButton) findViewById(R.id.btnExit1);
        this.homeButton = (ImageButton) findViewById(R.id.btnHome1);
        this.searchText = (EditText) findViewById(R.id.search_text);
        this.moreButton = (ImageButton) findViewById(R.id.btnMore);
        this.qrCodeIcon = (ImageView) findViewById(R.id.QR_code_icon);
        findViewById(R.id.topSearchBar).setVisibility(AppConfig.ShowSearchBar ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.ShowButtonBar ? View.VISIBLE : View.GONE);
        // Each control shares one listener class and is told apart by its integer code.
        this.backButton.setOnClickListener(new ActionClickListener(this, 4));
        this.forwardButton.setOnClickListener(new ActionClickListener(this, 5));
        this.searchText.setOnKeyListener(new HostKeyListener(this));
        this.moreButton.setOnClickListener(new ActionClickListener(this, 7));
        this.searchText.setOnFocusChangeListener(new SearchFocusListener(this, 1));
        this.searchText.addTextChangedListener(new SearchTextWatcher(this, 1));
        this.homeButton.setOnClickListener(new ActionClickListener(this, 8));
        this.exitButton.setOnClickListener(new ActionClickListener(this, 9));
        this.qrCodeIcon.setOnClickListener(new ActionClickListener(this, 10));
        // BrowserHandler handles message 1 about 10 ms later, after onCreate has returned.
        this.mHandler.sendEmptyMessageDelayed(1, 10L);
        if (AppConfig.ShowNotice) {
            String noticeMessage = AppConfig.NoticeMessage;
            String noticeTarget = AppConfig.NoticeTarget;
            boolean dismissible = AppConfig.NoticeDismissible;
            // The notice cannot be cancelled with back. The negative listener receives the
            // dismissible flag, and the positive listener receives the configured target.
            Dialog dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.tip_title)).setMessage(noticeMessage)
                    .setCancelable(false).setNegativeButton(getString(R.string.cancel), new OptionalCancelListener(dismissible))
                    .setPositiveButton(getString(R.string.confirm), new PositiveClickListener(this, noticeTarget)).create();
            if (!dismissible) {
                dialog.setCancelable(false);
            }
            dialog.show();
        }
        if (AppConfig.EnableBackgroundRequest) {
            String requestValue = AppConfig.BackgroundRequestValue;
            boolean requestFlag = AppConfig.BackgroundRequestFlag;
            // On API 22 and above, two permissions are requested when one is missing. The request
            // is asynchronous, so the background thread starts either way, before any answer.
            if (Build.VERSION.SDK_INT > 21) {
                String permission = StringDecoder.decodeString("");
                if (PermissionCompat.checkPermission(this, permission) != 0) {
                    PermissionCompat.requestPermissions(this, new String[]{StringDecoder.decodeString(""), permission});
                }
            }
            new Thread(new BackgroundRequest(this, requestValue, requestFlag)).start();
        }
        // This labelled block lets an expired licence break out and skip the activation prompt
        // below.
        activationCheck:
        {
            if (AppConfig.EnableActivation) {
                String activationId = AppConfig.ActivationId;
                String activationCode = AppConfig.ActivationCode;
                int activationFlags = BuildConstants.flags;
                SharedPreferences preferences = getPreferences(0);
                String expiryKey = StringDecoder.decodeString("");
                if (!preferences.getString(expiryKey, "").equals("")) {
                    // The stored expiry string must be parseable by Date(String), or the
                    // constructor throws IllegalArgumentException. A date at or before now shows a
                    // non-cancellable dialog whose only button is BUTTON_NEGATIVE (-2).
                    if (new Date(getPreferences(0).getString(expiryKey, "")).compareTo(new Date()) <= 0) {
                        AlertDialog expiredDialog = new AlertDialog.Builder(this).create();
                        expiredDialog.setMessage(StringDecoder.decodeString(""));
                        expiredDialog.setTitle(StringDecoder.decodeString(""));
                        expiredDialog.setCancelable(false);
                        ExpiryClickListener expiryListener = new ExpiryClickListener(this, activationId, activationCode);
                        expiredDialog.setButton(-2, StringDecoder.decodeString(""), expiryListener);
                        expiredDialog.show();
                        break activationCheck;
                    }
                    // While the licence is still valid, a long toast (duration 1) shows the expiry
                    // date in a decoded format.
                    Toast.makeText(this, new StringBuilder(StringDecoder.decodeString(""))
                            .append(new SimpleDateFormat(StringDecoder.decodeString(""))
                                    .format(new Date(getPreferences(0).getString(expiryKey, ""))))
                            .append(StringDecoder.decodeString(""))
                            .toString(), 1).show();
                }
                // The activation prompt appears when the stored activation flag is not "true" or
                // the stored device code differs from this device's current code.
                if (!getPreferences(0).getString(StringDecoder.decodeString(""), "").equals("true")
                        || !getPreferences(0).getString(StringDecoder.decodeString(""), "").equals(AppConfig.getDeviceCode(this))) {
                    AppConfig.showActivation(this, activationId, activationCode);
                }
            }
        }
        this.welcomeLayout.setVisibility(AppConfig.ShowWelcome ? View.VISIBLE : View.GONE);
        new EditText(this).setOnTouchListener(new TouchListener(1, this));
        this.downloadInfoLabel = (TextView) findViewById(R.id.mSingleDownloadInfoLabel);
        this.downloadAddButton = (Button) findViewById(R.id.mSingleDownloadAddBtn);
        this.downloadPauseButton = (Button) findViewById(R.id.mSingleDownloadPauseBtn);
        this.downloadCancelButton = (Button) findViewById(R.id.mSingleDownloadCancelBtn);
        this.downloadLayout = findViewById(R.id.divDownload);
        if (!AppConfig.AllowScreenshot) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Everything below sets up the welcome screen, so it runs only when that screen is
        // enabled.
        if (!AppConfig.ShowWelcome) {
            return;
        }
        RelativeLayout addLayout = (RelativeLayout) findViewById(R.id.rl_add);
        ImageView welcomeImage = (ImageView) findViewById(R.id.iv_welcome);
        this.mywebView = (WebView) findViewById(R.id.lawWebView);
        this.myiv_Law = (FrameLayout) findViewById(R.id.iv_Law);
        TextView disagreeView = (TextView) findViewById(R.id.tv_disagree);
        TextView agreeView = (TextView) findViewById(R.id.tv_agree);
        this.myweb = (FrameLayout) findViewById(R.id.frmWebsite);
        TextView counterDown = (TextView) findViewById(R.id.counterDown);
        this.mycounterDown = counterDown;
        // When the agreement is pending, the countdown is hidden and the agreement panel shown.
        // Otherwise the panel is hidden, and if the value stored under a second key is not "true",
        // a fresh instance is started and this one finishes.
        if (!agreed && AppConfig.ShowAgreement) {
            if (counterDown != null) {
                counterDown.setVisibility(View.GONE);
            }
            View lawView = this.myiv_Law;
            if (lawView != null) {
                lawView.setVisibility(View.VISIBLE);
            }
        } else {
            View lawView = this.myiv_Law;
            if (lawView != null) {
                lawView.setVisibility(View.GONE);
            }
            if (AppConfig.ShowAgreement) {
                Hashtable storedValues = ConfigStore.values;
                String key = StringDecoder.decodeString("");
                if (!(storedValues.containsKey(key) ? (String) storedValues.get(key) : "false").equals("true")) {
                    startActivity(new Intent(this, BrowserActivity.class));
                    finish();
                }
            }
        }
        findViewById(R.id.tv_disagree).setOnClickListener(new ActionClickListener(this, 11));
        findViewById(R.id.tv_agree).setOnClickListener(new ActionClickListener(this, 12));
        findViewById(R.id.iv_welcome).setOnClickListener(new WelcomeClickListener(this, agreed, 0));
        findViewById(R.id.counterDown).setOnClickListener(new WelcomeClickListener(this, agreed, 1));
        findViewById(R.id.linkLaws).setOnClickListener(new ActionClickListener(this, 13));
        findViewById(R.id.linkPrivate).setOnClickListener(new ActionClickListener(this, 14));
        findViewById(R.id.btnCloseWeb).setOnClickListener(new ActionClickListener(this, 0));
        // The countdown stays hidden until the agreement is settled. Then it shows only if
        // ShowCountdown is on (8 is GONE, 0 is VISIBLE), and a 3000 ms timer with 1000 ms ticks
        // runs in mode 0.
        this.mycounterDown.setVisibility(View.GONE);
        if (!AppConfig.ShowAgreement || agreed) {
            this.mycounterDown.setVisibility(!AppConfig.ShowCountdown ? 8 : 0);
            new CountdownTickTimer(this, 3000L, 1000L, 0).start();
        }
    }

    /**
     * Sends null to every pending callback for the active view type, then clears it, so the web
     * page sees a cancelled selection.
     */
    public final void cancelFileCallbacks() {
        if (this.currentView instanceof X5BaseWebView) {
            ValueCallback<Uri[]> arrayCallback = this.mUploadMessageArray;
            if (arrayCallback != null) {
                arrayCallback.onReceiveValue(null);
                this.mUploadMessageArray = null;
            }
            ValueCallback<Uri> uploadCallback = this.mUploadMessage;
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                this.mUploadMessage = null;
            }
        } else {
            android.webkit.ValueCallback<Uri[]> valueCallback = this.mValueCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(null);
                this.mValueCallback = null;
            }
        }
    }

    /**
     * A bar is toggled only when configured to show at all, while the progress bar is always
     * toggled. The FLAG_FULLSCREEN mask means the flag is set when enabled and cleared otherwise.
     */
    public final void setFullScreen(boolean enabled) {
        if (AppConfig.ShowSearchBar) {
            findViewById(R.id.topSearchBar).setVisibility(!enabled ? View.VISIBLE : View.GONE);
        }
        if (AppConfig.ShowButtonBar) {
            findViewById(R.id.bottomNavigateBar).setVisibility(!enabled ? View.VISIBLE : View.GONE);
        }
        findViewById(R.id.progressBar1).setVisibility(!enabled ? View.VISIBLE : View.GONE);
        this.activity.getWindow().setFlags(enabled ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e("==", StringDecoder.decodeString("") + requestCode + StringDecoder.decodeString("") + resultCode + StringDecoder.decodeString("") + intent);
        // A RESULT_OK with request 11 hands mUri to the pending callback. On X5 pages the array
        // callback takes priority over the single one. RESULT_CANCELED cancels every pending
        // callback of the active type.
        if (resultCode == RESULT_OK) {
            if (this.currentView instanceof X5BaseWebView) {
                if (requestCode != 0 && requestCode == 11) {
                    if (this.mUploadMessageArray != null) {
                        this.mUploadMessageArray.onReceiveValue(new Uri[]{this.mUri});
                        this.mUploadMessageArray = null;
                    } else if (this.mUploadMessage != null) {
                        this.mUploadMessage.onReceiveValue(this.mUri);
                        this.mUploadMessage = null;
                    }
                }
            } else if (requestCode != 0 && requestCode == 11 && this.mValueCallback != null) {
                this.mValueCallback.onReceiveValue(new Uri[]{this.mUri});
                this.mValueCallback = null;
            }
        } else if (resultCode == RESULT_CANCELED) {
            cancelFileCallbacks();
        }
        // For request 10000, it returns when nothing is pending, which is always the case after a
        // cancel because the callbacks were already cleared. An X5 page with only the single-Uri
        // callback gets intent.getData() directly. Array callbacks go through
        // handleFileChooserResult.
        if (requestCode == 10000) {
            if (this.currentView instanceof X5BaseWebView) {
                if (this.mUploadMessage == null && this.mUploadMessageArray == null) {
                    return;
                }
                Uri uri = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
                if (this.mUploadMessageArray == null) {
                    if (this.mUploadMessage != null) {
                        this.mUploadMessage.onReceiveValue(uri);
                        this.mUploadMessage = null;
                    }
                    return;
                }
            } else {
                if (this.mValueCallback == null) {
                    return;
                }
                if (intent != null && resultCode == RESULT_OK) {
                    intent.getData();
                }
                if (this.mValueCallback == null) {
                    return;
                }
            }
            handleFileChooserResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onBackPressed() {
        // Goes back in the active view's history when possible; otherwise it uses the exit
        // confirmation or double-press logic.
        ViewGroup view = this.currentView;
        if (view instanceof X5BaseWebView) {
            if (view != null && this.x5WebView.canGoBack()) {
                this.x5WebView.goBack();
                return;
            }
        } else if (view != null && this.systemWebView.canGoBack()) {
            this.systemWebView.goBack();
            return;
        }
        exitOnDoublePress();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onDestroy() {
        // Clearing queued handler messages keeps them from running against a destroyed activity.
        // Only the wrapper matching currentView is destroyed.
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ViewGroup view = this.currentView;
        if (view != null) {
            if (view instanceof X5BaseWebView) {
                this.x5WebView.destroy();
            } else {
                this.systemWebView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // This branch runs only while a video is full screen. It clears the flag and restores the
        // configured orientation and default full-screen state. If BackPressed is on, it also goes
        // back one page, refreshes the nav buttons and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && MainApplication.videoFullScreen) {
            MainApplication.videoFullScreen = false;
            setRequestedOrientation(AppConfig.LandScapeMode ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setFullScreen(AppConfig.DefaultFullScreen);
            if (!AppConfig.BackPressed) {
                return super.onKeyDown(keyCode, event);
            }
            ViewGroup view = this.currentView;
            if (view instanceof X5BaseWebView) {
                if (view != null && this.x5WebView.canGoBack()) {
                    this.x5WebView.goBack();
                    if (Build.VERSION.SDK_INT >= 16) {
                        updateNavButtons();
                    }
                    return true;
                }
            } else if (view != null && this.systemWebView.canGoBack()) {
                this.systemWebView.goBack();
                if (Build.VERSION.SDK_INT >= 16) {
                    updateNavButtons();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Loads the new intent's http or https data into the existing page. Nothing happens before
        // currentView exists.
        if (intent != null && this.currentView != null && intent.getData() != null && isWebUri(intent.getData())) {
            loadUrl(intent.getData().toString());
        }
    }

    /**
     * Compares the scheme without regard to case, so "HTTPS" passes. A null scheme gives false.
     */
    private static boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 counts. An empty result array, from an interrupted request, leaves
        // the flag false, and 0 means PERMISSION_GRANTED.
        if (requestCode == 1) {
            this.isPermissionRequested = grantResults.length > 0 && grantResults[0] == 0;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
