/*
 * Tests how BrowserActivity answers a page's requests: JavaScript alerts and confirms shown in a
 * ConfirmDialog, file choosers offering camera or file on both the system and X5 engines, and
 * camera and microphone permission requests. Callbacks handed to the page APIs add to received,
 * which each helper clears first. pick keeps the chooser's started intent in started so a test can
 * inspect its extras.
 */
package app.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

public class PageDialogsTest extends BrowserTestBase
{
    private final List<Object> received = new ArrayList<>();
    private Intent started;

    private BrowserActivity open(boolean x5)
    {
        AppConfig.ShowWelcome = false;
        AppConfig.UseX5WebView = x5;
        BrowserActivity activity = launch();
        idle(50);
        return activity;
    }

    private static String text(Dialog dialog, int id)
    {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    // the page asks, the user clicks a button of the ConfirmDialog: the JsResult's answer
    private boolean answer(WebChromeClient chrome, boolean confirm, int button)
    {
        List<Boolean> results = new ArrayList<>();
        // The list is expected to hold true after a confirm and to stay empty after a cancel.
        JsResult result = new JsResult(r -> results.add(r.getResult()));
        if (confirm) {
            chrome.onJsConfirm(null, "https://example.com/", "a<b", result);
        } else {
            chrome.onJsAlert(null, "https://example.com/", "a<b", result);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(confirm ? "Confirm" : "Tip", text(dialog, R.id.tv_tips));
        // The message is shown as plain text, so "a<b" comes back unchanged.
        assertEquals("a<b", text(dialog, R.id.content_text));
        assertEquals("OK", text(dialog, R.id.sure));
        assertEquals("Cancel", text(dialog, R.id.cancel));
        // Whichever button is clicked, the dialog must close; sure confirms the result and cancel
        // cancels it.
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        boolean cancelled = shadowOf(result).wasCancelled();
        assertEquals(cancelled ? List.of() : List.of(true), results);
        return !cancelled;
    }

    @Test
    public void alertAndConfirmAnswerThePage()
    {
        WebChromeClient chrome = shadowOf(open(false).systemWebView).getWebChromeClient();
        assertEquals(true, answer(chrome, false, R.id.sure));
        assertEquals(false, answer(chrome, false, R.id.cancel));
        assertEquals(true, answer(chrome, true, R.id.sure));
        assertEquals(false, answer(chrome, true, R.id.cancel));
    }

    // opens the page's chooser, picks camera (0) or file (1), returns what the page's callback got
    private Object pick(BrowserActivity activity, Runnable chooser, int item, Intent result)
    {
        received.clear();
        chooser.run();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The chooser always offers Camera, File and Cancel in that order, so item 0 is the camera
        // and item 1 a file.
        assertArrayEquals(new CharSequence[]{"Camera", "File", "Cancel"}, dialog.getItems());
        dialog.clickOnItem(item);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        started = request.intent;
        assertEquals(item == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT, started.getAction());
        // The camera request uses code 11 and the file picker 10000. The result is fed back under
        // the same intent, with RESULT_CANCELED when no data intent is given.
        assertEquals(item == 0 ? 11 : 10000, request.requestCode);
        shadowOf(activity).receiveResult(started, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        // The page's callback must be called exactly once per pick.
        assertEquals(1, received.size());
        return received.get(0);
    }

    @Test
    public void systemPageGetsThePhotoTheFileOrNull()
    {
        BrowserActivity activity = open(false);
        WebChromeClient chrome = shadowOf(activity.systemWebView).getWebChromeClient();
        Runnable chooser = () -> chrome.onShowFileChooser(activity.systemWebView, received::add, null);
        Uri file = Uri.parse("content://files/1");
        // A camera result carries no data; the page gets mUri, the same URI that was handed to the
        // camera as EXTRA_OUTPUT.
        Object photo = pick(activity, chooser, 0, new Intent());
        assertNotNull(activity.mUri);
        assertArrayEquals(new Uri[]{activity.mUri}, (Uri[]) photo);
        assertEquals(activity.mUri, started.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertArrayEquals(new Uri[]{file}, (Uri[]) pick(activity, chooser, 1, new Intent().setData(file)));
        // A cancelled camera result gives the page null.
        assertNull(pick(activity, chooser, 0, null));
        received.clear();
        chooser.run();
        // Picking Cancel starts nothing, yet it still answers the page once, with null.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, received.size());
        assertNull(received.get(0));
    }

    @Test
    public void x5PageGetsThePhotoTheFilesOrNull()
    {
        BrowserActivity activity = open(true);
        com.tencent.smtt.sdk.WebChromeClient chrome = activity.x5WebView.getWebChromeClient();
        Runnable chooser = () -> chrome.onShowFileChooser(activity.x5WebView, received::add, null);
        Uri one = Uri.parse("content://files/1");
        Uri two = Uri.parse("content://files/2");
        Intent both = new Intent();
        // The X5 page may get several files: both ClipData items reach it in order.
        both.setClipData(new ClipData("files", new String[]{"*/*"}, new ClipData.Item(one)));
        both.getClipData().addItem(new ClipData.Item(two));
        Object photo = pick(activity, chooser, 0, new Intent());
        assertArrayEquals(new Uri[]{activity.mUri}, (Uri[]) photo);
        assertArrayEquals(new Uri[]{one, two}, (Uri[]) pick(activity, chooser, 1, both));
        // The older openFileChooser form receives a single Uri, not an array.
        Runnable oldChooser = () -> chrome.openFileChooser(received::add, "*/*", "");
        assertEquals(one, pick(activity, oldChooser, 1, new Intent().setData(one)));
        received.clear();
        chooser.run();
        // Dismissing the chooser without a choice also answers the page once with null, after the
        // looper runs.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(10);
        assertEquals(1, received.size());
        assertNull(received.get(0));
    }

    @Test
    public void permissionRequestIsGrantedOnTheUiThread()
    {
        WebChromeClient chrome = shadowOf(open(false).systemWebView).getWebChromeClient();
        String[] asked = {PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE};
        chrome.onPermissionRequest(new PermissionRequest()
        {
            public Uri getOrigin()
            {
                return Uri.parse("https://example.com/");
            }

            public String[] getResources()
            {
                return asked;
            }

            public void grant(String[] resources)
            {
                // Records whether grant ran on the main looper. The idle below is needed because
                // the grant is posted to the looper rather than made inside onPermissionRequest.
                received.add(Looper.myLooper() == Looper.getMainLooper());
                received.add(resources);
            }

            public void deny()
            {
                received.add("denied");
            }
        });
        idle(10);
        // Both requested resources are granted together, and deny is never called.
        assertEquals(List.of(true, asked), received);
    }
}
