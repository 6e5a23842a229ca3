/*
 * Covers what BrowserActivity does as it launches, with each behaviour switched on through
 * AppConfig before launch. The tests check window orientation, the bars and status-bar colour,
 * permission requests and analytics, the welcome countdown, the agreement and its law pages, the
 * notice dialog, activation and expiry, and a background request. relaunch takes the current
 * activity off the EventBus before starting a new one, and the dialog helpers always act on the
 * most recent AlertDialog.
 */
package app.browser;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Window;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import config.AppConfig;

public class StartupTest extends BrowserTestBase
{
    private BrowserActivity relaunch()
    {
        // The earlier activity isn't destroyed, but unregistering it keeps it from receiving
        // events meant for the new one.
        unregister();
        return launch();
    }

    private static AlertDialog clickLatestDialog(int button)
    {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Gives work posted by the button a chance to run; the clicked dialog is returned so
        // callers can check whether it closed.
        idle(10);
        return dialog;
    }

    private static String latestDialogTitle()
    {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void launchSetsUpTheWindowAsConfigured()
    {
        AppConfig.ShowSearchBar = false;
        AppConfig.isRequestPermission = true;
        AppConfig.PermissionDefinitions = "false,true,true";
        AppConfig.uMengAppKey = "key";
        AppConfig.LandScapeMode = true;
        BrowserActivity activity = launch();
        // 0 is SCREEN_ORIENTATION_LANDSCAPE. With the search bar off, the top bar is GONE while
        // the bottom bar stays visible.
        assertEquals(0, activity.getRequestedOrientation());
        assertEquals(8, activity.findViewById(R.id.topSearchBar).getVisibility());
        assertEquals(0, activity.findViewById(R.id.bottomNavigateBar).getVisibility());
        // With isRequestPermission on and definitions "false,true,true", two permissions are asked
        // for, and the analytics key causes one UMConfigure log entry.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").size());
    }

    @Test
    public void statusBarIconsFollowTheColoursLuminance()
    {
        String[] colours = {"#BCBCBC", "#BBBBBB", "#00FF00", "#FF00FF"};
        // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, meaning dark icons. The greys show the
        // switch lies between 187 and 188 per channel, and green gets dark icons while magenta
        // does not.
        int[] visibility = {8192, 0, 8192, 0};
        for (int i = 0; i < colours.length; i++) {
            AppConfig.StatusBarColor = colours[i];
            Window window = relaunch().getWindow();
            assertEquals(Color.parseColor(colours[i]), window.getStatusBarColor());
            assertEquals(visibility[i], window.getDecorView().getSystemUiVisibility());
        }
    }

    @Test
    public void noPermissionsNorAnalyticsWhenUnset()
    {
        AppConfig.PermissionDefinitions = "true,true,true";
        // With isRequestPermission left at its default and no analytics key, nothing is requested
        // and nothing is logged.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
    }

    @Test
    public void welcomeCountsDownAndATapLeavesIt()
    {
        BrowserActivity activity = launch();
        // The welcome screen starts at 3 s and drops one second for each 1000 ms idled.
        assertEquals("3 s", activity.mycounterDown.getText().toString());
        idle(1000);
        assertEquals("2 s", activity.mycounterDown.getText().toString());
        activity.findViewById(R.id.iv_welcome).performClick();
        assertEquals(activity.homeUrl, loadedUrl(activity));
        activity = relaunch();
        idle(100);
        // The counter itself is also a way out of the welcome screen.
        activity.mycounterDown.performClick();
        assertEquals(activity.homeUrl, loadedUrl(activity));
    }

    @Test
    public void agreementIsAskedOnceThenRemembered()
    {
        AppConfig.ShowAgreement = true;
        AppConfig.isRequestPermission = true;
        AppConfig.PermissionDefinitions = "false,true,false";
        BrowserActivity activity = launch();
        assertEquals(0, activity.myiv_Law.getVisibility());
        // While the agreement is up, permissions wait, and tapping the welcome image does not
        // leave the welcome screen.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        activity.findViewById(R.id.iv_welcome).performClick();
        assertEquals(0, activity.welcomeLayout.getVisibility());
        activity.findViewById(R.id.tv_agree).performClick();
        assertEquals(8, activity.myiv_Law.getVisibility());
        // Agreeing hides the agreement and asks for the one permission the definitions enable.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // 3500 ms covers the 3 s countdown, after which homeUrl loads without a tap.
        idle(3500);
        assertEquals(activity.homeUrl, loadedUrl(activity));
        activity = relaunch();
        // The agreement is not shown again on a later launch.
        assertEquals(8, activity.myiv_Law.getVisibility());
        idle(100);
        activity.findViewById(R.id.iv_welcome).performClick();
        assertEquals(activity.homeUrl, loadedUrl(activity));
    }

    @Test
    public void lawLinksShowTheirPageAndDisagreeLeaves()
    {
        AppConfig.ShowAgreement = true;
        BrowserActivity activity = launch();
        activity.findViewById(R.id.linkLaws).performClick();
        assertEquals(AppConfig.LawUrl, shadowOf(activity.mywebView).getLastLoadedUrl());
        assertEquals(0, activity.mywebView.getVisibility());
        activity.findViewById(R.id.btnCloseWeb).performClick();
        assertEquals(8, activity.mywebView.getVisibility());
        activity.findViewById(R.id.linkPrivate).performClick();
        assertEquals(AppConfig.PrivacyUrl, shadowOf(activity.mywebView).getLastLoadedUrl());
        // Disagreeing finishes the activity.
        activity.findViewById(R.id.tv_disagree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noticeConfirmOpensItsTargetCancelClosesOrLeaves()
    {
        AppConfig.ShowNotice = true;
        AppConfig.NoticeTarget = "https://example.com/notice";
        BrowserActivity activity = launch();
        idle(100);
        clickLatestDialog(BUTTON_POSITIVE);
        assertEquals(AppConfig.NoticeTarget, loadedUrl(activity));
        activity = relaunch();
        // A dismissible notice just closes on cancel and the activity stays open; with
        // NoticeDismissible off, cancel finishes it.
        assertFalse(clickLatestDialog(BUTTON_NEGATIVE).isShowing());
        assertFalse(activity.isFinishing());
        AppConfig.NoticeDismissible = false;
        activity = relaunch();
        clickLatestDialog(BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activationRefusesACodeAndStaysLocked()
    {
        AppConfig.EnableActivation = true;
        assertEquals(launch().getString(R.string.activation_title), latestDialogTitle());
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("1234");
        AlertDialog dialog = clickLatestDialog(BUTTON_POSITIVE);
        // A wrong code doesn't unlock: a new dialog replaces the clicked one and is showing.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void onlyAPastStoredDateShowsTheExpiryDialog()
    {
        AppConfig.EnableActivation = true;
        storeDate("1/1/2000");
        String title = launch().getString(R.string.activation_title);
        // A stored past date shows a different dialog first, and closing it leads to the
        // activation dialog; a future date goes straight to activation.
        assertNotEquals(title, latestDialogTitle());
        clickLatestDialog(BUTTON_NEGATIVE);
        assertEquals(title, latestDialogTitle());
        storeDate("1/1/2100");
        relaunch();
        assertEquals(title, latestDialogTitle());
    }

    private static void storeDate(String date)
    {
        // commit() writes synchronously, so the date is stored before the next launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("BrowserActivity", 0).edit().putString("", date).commit();
    }

    @Test
    public void backgroundRequestReachesTheServerOffTheMainThread() throws Exception
    {
        CountDownLatch launched = new CountDownLatch(1);
        CompletableFuture<Boolean> afterLaunch = new CompletableFuture<>();
        // Port 0 lets the system pick a free port, which is read back to build the request URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // true only if launch() returned before the request was answered
        server.createContext("/ping", exchange -> {
            try {
                afterLaunch.complete(launched.await(2, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                afterLaunch.complete(false);
            }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        AppConfig.EnableBackgroundRequest = true;
        AppConfig.BackgroundRequestValue = "http://127.0.0.1:" + server.getAddress().getPort() + "/ping";
        launch();
        // If the request ran on the main thread, launch would block until the handler gave up
        // after 2 s and recorded false. The 5 s get fails with a timeout if no request arrives.
        launched.countDown();
        assertTrue(afterLaunch.get(5, TimeUnit.SECONDS));
        server.stop(0);
    }
}
