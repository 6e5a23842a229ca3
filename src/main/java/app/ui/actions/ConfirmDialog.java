/*
 * Builds a custom two-button confirmation dialog whose title, message and button texts are public
 * fields that callers fill before showing it. Construction sizes the window from the wlh0
 * dimension and a wrap-content height. onCreate runs when the dialog is first shown; it inflates
 * the layout and copies the fields into it. show does nothing over a finishing or destroyed
 * Activity. showAlert is a static plain alert, used here when the constructors' window setup
 * throws.
 */
package app.ui.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.browser.R;

public final class ConfirmDialog extends Dialog
{
	public final Context context;
	/**
	 * Width and height feed both the window attributes and the content view's layout params in
	 * onCreate. The constructors replace the default 300 with WRAP_CONTENT, so 300 remains only if
	 * setup throws before that step.
	 */
	public int width=0;
	public int height=300;
	public CharSequence title=null;
	/**
	 * These texts are read only in onCreate, so they must be set before the first show. message is
	 * parsed as HTML, which is why callers escape page text first.
	 */
	public String message=null,positiveText=null,negativeText=null;
	public OnClickListener positiveListener=null;
	public OnClickListener negativeListener=null;

	/**
	 * 对话框
	 * @param context 上下文
	 */
	public ConfirmDialog(Context context)
	{
		super(context,R.style.h5q_);
		this.context=context;
		try
		{
			context.getResources();
			Window window=getWindow();//设置窗口大小
			width=context.getResources().getDimensionPixelSize(R.dimen.wlh0);
			height=ViewGroup.LayoutParams.WRAP_CONTENT;
			WindowManager.LayoutParams layoutParams=window.getAttributes();
			layoutParams.width=width;
			layoutParams.height=height;
			window.setAttributes(layoutParams);
			// Neither back nor an outside tap closes this variant, so the user must press a
			// button.
			setCanceledOnTouchOutside(false);
			setCancelable(false);
		}
		catch (Exception e)
		{
			// A failure while sizing the window is reported in a plain alert instead of escaping
			// the constructor.
			showAlert(context,e.getLocalizedMessage());
		}
	}


	/**
	 * 对话框（可点击外部取消）
	 * @param context 上下文
	 */
	public ConfirmDialog(Context context,int mode)
	{
		super(context, R.style.h5q_);
		this.context=context;
		try
		{
			context.getResources();
			Window window=getWindow();//设置窗口大小
			width=context.getResources().getDimensionPixelSize(R.dimen.wlh0);
			height=ViewGroup.LayoutParams.WRAP_CONTENT;
			WindowManager.LayoutParams layoutParams=window.getAttributes();
			layoutParams.width=width;
			layoutParams.height=height;
			window.setAttributes(layoutParams);
			// Unlike the one-argument constructor, back and outside taps dismiss this variant.
			setCanceledOnTouchOutside(true);
			setCancelable(true);
		}
		catch (Exception e)
		{
			showAlert(context,e.getLocalizedMessage());
		}
	}

	/*弹出提示框*/
	public static void showAlert(final Context c, final String msg)
	{
		// A null context shows nothing; otherwise an alert with a single positive button is built
		// and shown at once.
		if(c != null)
			{		
			AlertDialog.Builder Builder= new AlertDialog.Builder(c)
				.setTitle(c.getString(R.string.dmvg))
				.setMessage(msg)
				.setIcon(R.drawable.x6wj)
				.setPositiveButton(c.getString(R.string.sk3s),new AlertButtonListener());
				Dialog dialog=Builder.create();
				// The window type is set before show so the alert opens as a system alert window.
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
	}

	@Override
	public void dismiss()
	{
		// Any exception from the platform dismiss is swallowed, so callers can dismiss without
		// guarding.
		try{super.dismiss();}catch(Exception e){}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		View dialogView=View.inflate(context,R.layout.ywx4,null);
		TextView cancel=(TextView)dialogView.findViewById(R.id.cancel);
		TextView tv_tips=(TextView)dialogView.findViewById(R.id.tv_tips);
		TextView sure=(TextView)dialogView.findViewById(R.id.sure);
		TextView tv_message=(TextView)dialogView.findViewById(R.id.content_text);
		tv_message.setText(Html.fromHtml(message));
		tv_tips.setText(title);
		// Index 0 is passed for cancel and 1 for sure, so the shared listener class can tell the
		// two buttons apart.
		cancel.setOnClickListener(new DialogButtonListener(this,0));
		sure.setOnClickListener(new DialogButtonListener(this,1));
		cancel.setText(negativeText);
		sure.setText(positiveText);
		// The content uses the same width and height that were applied to the window.
		addContentView(dialogView,new ViewGroup.LayoutParams(width,height));
	}

	@Override
	public void show()
	{
		//所属 Activity 已结束或已销毁时不显示
		Activity activity=(Activity)context;
		if(activity != null)
		{
			if(activity.isFinishing())
				return;
			if(activity.isDestroyed())
				return;
		}
		super.show();
	}
}
