/*
 * Exposes methods to page JavaScript for one SystemBrowserViewHolder: down saves a data URL, and
 * getSource sets a global flag.
 */
package webview;

import android.webkit.JavascriptInterface;

import app.browser.MainApplication;
import app.browser.BrowserActivity;

public final class JsBridge
{
	public final SystemBrowserViewHolder host;
	public JsBridge(SystemBrowserViewHolder host)
	{
		this.host=host;
	}

	/**
	 * Bridge calls arrive off the UI thread, so the save is posted to the activity's UI thread as
	 * a mode 0 DownloadTask.
	 */
	@JavascriptInterface
	public void down(String dataUrl,String fileName)
	{
		((BrowserActivity)host.context).runOnUiThread(new DownloadTask(host.context,fileName,dataUrl,0));
	}

	@JavascriptInterface
	public void getSource(String value)
	{
		// Only the exact strings true and false change MainApplication.enabled; anything else,
		// null included, leaves it unchanged.
		if("true".equals(value) || "false".equals(value))
			MainApplication.enabled="true".equals(value);
	}

	@JavascriptInterface
	public void openImage(String img)
	{
		host.getClass();
	}
}
