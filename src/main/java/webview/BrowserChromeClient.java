/*
 * Handles page-level events of the system WebView for one SystemBrowserViewHolder, reading and
 * writing that holder's context, web view, loading view, progress and custom-view fields.
 * JavaScript alerts and confirms become ConfirmDialog instances that answer the page's JsResult.
 * File choosers and permission requests are handed to the BrowserActivity or its UI thread, and
 * load progress decides when the loading view hides and the web view appears. onShowCustomView
 * attaches a full-screen video view to the window's decor view and stores its callback on the
 * holder; onHideCustomView removes that view and restores orientation and full-screen state.
 */
package webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.ui.actions.ConfirmDialog;

import app.browser.BrowserActivity;
import app.browser.MainApplication;

import handlers.DownloadMessage;
import utils.EventMessage;
import org.greenrobot.eventbus.EventBus;
import config.AppConfig;

import app.browser.R;

//系统 WebView 的 WebChromeClient
public final class BrowserChromeClient extends WebChromeClient
{
	public final SystemBrowserViewHolder host;
	public final static int DEFAULT_FLAG=0;
	public BrowserChromeClient(SystemBrowserViewHolder host)
	{
		//初始化
		this.host=host;
	}

	@Override
	public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> uploadMsg,FileChooserParams fileChooserParams)
	{
		((BrowserActivity)host.context).mValueCallback=uploadMsg;
		((BrowserActivity)host.context).showSelectDialog();
		// Returning true means the WebView relies on the stored callback instead of its own
		// chooser.
		return true;
	}

	@Override
	public View getVideoLoadingProgressView()
	{
		// The progress view is inflated once and cached on the holder, so later video loads reuse
		// the same view.
		if(host.videoProgressView == null)
			host.videoProgressView = LayoutInflater.from(host.context).inflate(R.layout.tvcn,null);
		return host.videoProgressView;
	}

	@Override
	public boolean onCreateWindow(WebView webView,boolean isDialog,boolean isUserGesture,Message resultMsg)
	{
		return super.onCreateWindow(webView,isDialog,isUserGesture,resultMsg);
	}

	@Override
	public void onHideCustomView()
	{
		// There is nothing to undo when custom views are disabled or none is showing, which also
		// keeps a repeated hide call harmless.
		if(AppConfig.disableCustomView)return;
		if(host.customView == null)return;
		
		Context context=host.context;
		// Restore the orientation.
		((Activity)context).setRequestedOrientation(AppConfig.LandScapeMode ?
			ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		host.customView.setVisibility(View.GONE);
		((ViewGroup)((Activity)context).getWindow().getDecorView()).removeView(host.customView);
		// Clearing the field lets onShowCustomView accept the next video view instead of treating
		// one as already shown.
		host.customView = null;

		// Show the content view.
		host.customViewCallback.onCustomViewHidden();
		// The web view hidden in onShowCustomView is made visible again, and full screen falls
		// back to the configured default.
		host.webView.setVisibility(View.VISIBLE);
		if(context instanceof BrowserActivity)
			((BrowserActivity)context).setFullScreen(AppConfig.DefaultFullScreen);
	}

	@Override
	public boolean onJsAlert(WebView view,String url,String message,final JsResult result)
	{
		Context context=host.context;
		try
		{
			ConfirmDialog confirmDialog=new ConfirmDialog(context);
			confirmDialog.title=context.getString(R.string.dmvg);
			// Page text is HTML-escaped because ConfirmDialog renders message as HTML; for example
			// a<b then shows literally instead of being parsed as a tag.
			confirmDialog.message=TextUtils.htmlEncode(message);
			confirmDialog.positiveText=context.getString(R.string.sk3s);
			// The alert's buttons pass codes 1 and 0 to JsResultClickListener, while onJsConfirm
			// uses 3 and 2.
			confirmDialog.positiveListener=new JsResultClickListener(result,1);
			confirmDialog.negativeText=context.getString(R.string.qj1v);
			confirmDialog.negativeListener=new JsResultClickListener(result,0);
			confirmDialog.show();
		}
		catch(Exception e)
		{
			// Cancelling settles the JsResult even though no dialog appeared, so the page's alert
			// call still returns.
			result.cancel();
		}
		// Returning true tells the WebView the app shows the dialog itself and settles the
		// JsResult.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view,String url,String message,final JsResult result)
	{
		// Unlike onJsAlert, construction and show here are not wrapped in a try, so an exception
		// propagates to the caller.
		ConfirmDialog confirmDialog=new ConfirmDialog(host.context);
		Context context=host.context;
		confirmDialog.title=context.getString(R.string.fdsj);
		confirmDialog.message=TextUtils.htmlEncode(message);
		confirmDialog.positiveText=context.getString(R.string.sk3s);
		confirmDialog.positiveListener=new JsResultClickListener(result,3);
		confirmDialog.negativeText=context.getString(R.string.qj1v);
		confirmDialog.negativeListener=new JsResultClickListener(result,2);
		confirmDialog.show();
		return true;
	}

	/**
	 * The request is handed with code 10 to a DownloadMessage run on the activity's UI thread.
	 */
	@Override
	public void onPermissionRequest(final PermissionRequest permissionRequest)
	{
		((Activity)host.context).runOnUiThread(new DownloadMessage(this,10,permissionRequest));
	}

	@Override
	public void onProgressChanged(WebView view,int progress)
	{
		SystemBrowserViewHolder systemBrowserViewHolder=host;
		// If the holder's own bar already stands at 95 or more and the page reports at least 40,
		// the bar is animated straight to 100; for example, a held value of 96 with a reported 45
		// jumps to 100.
		if(systemBrowserViewHolder.progress >= 95 && progress >= 40)
			{
			systemBrowserViewHolder.animateProgress(systemBrowserViewHolder.progress,100,100);
			}
		// The thresholds are staged: the loading view hides from 40, but the web view only appears
		// from 60. Between 40 and 59 a hidden web view therefore stays hidden after the loading
		// view is gone.
		if(progress >= 40)
			if(systemBrowserViewHolder.loadingView.getVisibility() == View.VISIBLE)
				{
				systemBrowserViewHolder.loadingView.setVisibility(View.GONE);
				}
		if(progress >= 60)
			if(systemBrowserViewHolder.webView.getVisibility() != View.VISIBLE)
				{
				systemBrowserViewHolder.webView.setVisibility(View.VISIBLE);
				}
		super.onProgressChanged(view,progress);
	}

	@Override
	public void onReceivedIcon(WebView view,Bitmap icon)
	{
		super.onReceivedIcon(view,icon);
	}

	@Override
	public void onReceivedTitle(WebView view,String title)
	{
		super.onReceivedTitle(view,title);
		host.getClass();
		// The page title goes to the activity's search field only when the holder has a browser
		// activity.
		BrowserActivity browserActivity=host.browser;
		if(browserActivity != null)
			browserActivity.showSearchQuery(title);
	}

	@Override
	public void onReceivedTouchIconUrl(WebView view,String url,boolean precomposed)
	{
		super.onReceivedTouchIconUrl(view,url,precomposed);
	}

	@Override
	public void onShowCustomView(View view,final CustomViewCallback callback)
	{
		// An event with code 332341 is posted on the default EventBus before any view change.
		EventMessage event=new EventMessage(332341);
		EventBus.getDefault().post(event);
		MainApplication.enabled=true;
		MainApplication.videoFullScreen=true;
		SystemBrowserViewHolder systemBrowserViewHolder=host;
		Context context=systemBrowserViewHolder.context;
		// Full screen is entered only for a BrowserActivity, and only when custom views are
		// allowed.
		if(context instanceof BrowserActivity && !AppConfig.disableCustomView)
		((BrowserActivity)context).setFullScreen(true);
		// With custom views disabled, the video view is refused at once by reporting it hidden;
		// the popup and super call below still run.
		if(AppConfig.disableCustomView)callback.onCustomViewHidden();
		else
		{
			systemBrowserViewHolder.webView.setVisibility(View.GONE);
			// A view already showing means a repeated request: the new one is reported hidden and
			// the method returns early, skipping the popup.
			if(systemBrowserViewHolder.customView != null)
			{
			callback.onCustomViewHidden();
			super.onShowCustomView(view,callback);
			return;
			}
			//如果一个视图有父元素,则不能被添加到另一个中，在再次添加之前，需要先从当前父元素中删除它。
			ViewParent mParent = view.getParent();
			if(mParent != null)
				{//判断view是否拥有父元素
				((ViewGroup)mParent).removeView(view);
				}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			// The view fills the decor view, covering the whole window, and its callback is kept
			// for onHideCustomView.
			systemBrowserViewHolder.customView = view;
			((ViewGroup)((Activity)context).getWindow().getDecorView()).addView(systemBrowserViewHolder.customView,lp);
			systemBrowserViewHolder.customViewCallback = callback;
		}
		// The video popup is anchored below the playPos view and handed to a PopupWindowThread;
		// the cast assumes the context is a BrowserActivity.
		if(AppConfig.showVideoPopup){
			BrowserActivity browserActivity=(BrowserActivity)context;
			PopupWindow pw = browserActivity.vpop;
			pw.showAsDropDown(browserActivity.findViewById(R.id.playPos));
			new PopupWindowThread(pw).start();
			}
		super.onShowCustomView(view,callback);
	}
}
