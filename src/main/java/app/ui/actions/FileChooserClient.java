/*
 * Routes file-chooser requests from the SDK WebView to the browser activity: each kind of callback
 * is stored in its own field on the host, and then the activity's select dialog is shown.
 */
package app.ui.actions;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.browser.BrowserActivity;

public final class FileChooserClient extends WebChromeClient
{
	public final BrowserActivity host;
	public FileChooserClient(BrowserActivity host)
	{
		this.host=host;
	}
	@Override
	public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> uploadMsg,FileChooserParams fileChooserParams)
	{
		BrowserActivity host=this.host;
		host.mUploadMessageArray=uploadMsg;
		host.showSelectDialog();
		// Returning true tells the WebView the request is handled through the stored callback.
		return true;
	}

	@Override
	public void openFileChooser(ValueCallback uploadMsg, String acceptType , String capture)
	{
		BrowserActivity host=this.host;
		host.mUploadMessage=uploadMsg;
		host.showSelectDialog();
	}
}
