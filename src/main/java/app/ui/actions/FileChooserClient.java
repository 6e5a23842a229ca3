package app.ui.actions;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.browser.FileChooserActivity;

public final class FileChooserClient extends WebChromeClient
{
	public final FileChooserActivity host;
	public FileChooserClient(FileChooserActivity host)
	{
		this.host=host;
	}
	@Override
	public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> uploadMsg,FileChooserParams fileChooserParams)
	{
		FileChooserActivity host=this.host;
		host.uploadCallbackArray=uploadMsg;
		FileChooserActivity.openFileChooser(host);
		return true;
	}

	@Override
	public void openFileChooser(ValueCallback uploadMsg, String acceptType , String capture)
	{
		FileChooserActivity host=this.host;
		host.uploadCallback=host.uploadCallback;
		FileChooserActivity.openFileChooser(host);
	}
}
