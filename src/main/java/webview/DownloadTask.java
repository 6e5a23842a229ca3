/*
 * Saves a data URL received from page script as a file in a target directory. run first requests
 * storage permission when it is missing. It continues only if BrowserActivity reports storage
 * access. It then settles a file name, random from the MIME type when none is given, strips the
 * data URL header, writes the rest through AppConfig.writeDataToFile and shows the saved path. All
 * message, permission and path strings are produced by StringDecoder at the start of run. The mode
 * 0 branch and the default branch do the same steps, so every mode value saves the same way.
 */
package webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Random;

import app.browser.StringDecoder;
import app.browser.BrowserActivity;

import compat.PermissionCompat;
import config.AppConfig;
import build.BuildConstants;
import filetype.FileTypeDetector;

import app.browser.R;

import utils.DisplayConfig;

public final class DownloadTask implements Runnable
{
	public final int mode;
	public final Context context;
	public final String fileName;
	public final String dataUrl;
	public DownloadTask(Context context,String fileName, String dataUrl,int mode)
	{
		this.mode=mode;
		this.context=context;
		this.fileName=fileName;
		this.dataUrl=dataUrl;
	}

	@Override
	public void run()
	{
		String randomChars=StringDecoder.decodeString("");
		String namePrefix=StringDecoder.decodeString("");
		int mode=this.mode;
		String targetPath=StringDecoder.decodeString("");
		String outOfMemoryMessage=StringDecoder.decodeString("");
		String targetDir=StringDecoder.decodeString("");
		String dataUrl=this.dataUrl;
		String invalidNameMessage=StringDecoder.decodeString("");
		String requestedPermission=StringDecoder.decodeString("");
		String fileName=this.fileName;
		String errorMessage=StringDecoder.decodeString("");
		Context context=this.context;
		String checkedPermission=StringDecoder.decodeString("");
		String placeholderSuffix=StringDecoder.decodeString("");
		switch(mode)
		{
			case 0:
				try
				{
					// Above API level LOLLIPOP, a missing permission triggers a request, but
					// saving goes on only if checkStoragePermission returns true in this same run.
					if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && PermissionCompat.checkPermission(context,checkedPermission) != PackageManager.PERMISSION_GRANTED)
						{
						PermissionCompat.requestPermissions((Activity)context,new String[]{requestedPermission,checkedPermission});
						}
					if(((BrowserActivity)context).checkStoragePermission())
					{
						// Leaving this labeled block without returning, through an unknown MIME
						// type or a name with no dot, falls through to the invalid-name message.
						resolveName:
						{
							if(fileName.equals(""))
							{//根据 MIME 类型生成随机文件名
								// The MIME type is cut between the first colon and the first
								// semicolon; for data:image/png;base64,AAAA this gives image/png
								// and then the extension png. A URL with no semicolon throws here
								// and ends in the general error message.
								String mime=dataUrl.substring(0,dataUrl.indexOf(";"));
								mime=mime.substring(dataUrl.indexOf(":")+1);
								MimeTypeMap mimeTypeMap=MimeTypeMap.getSingleton();
								String extension=mimeTypeMap.getExtensionFromMimeType(mime);
								if(extension==null)
									break resolveName;
								Random random=new Random();
								StringBuilder randomPart=new StringBuilder(4);
								for(int i=0;i<4;i++)
									randomPart.append(randomChars.charAt(random.nextInt(36)));
								fileName=namePrefix+randomPart+"."+extension;
							}
							// Names without a dot are rejected. For accepted names only the text
							// after the first comma is kept. That substring gets its own
							// OutOfMemoryError catch because the outer catch handles only
							// Exception, not Error.
							if(fileName.contains("."))
							{
								//去掉 data URL 头部，只保留数据部分
								if(dataUrl.contains(","))
								try
								{dataUrl=dataUrl.substring(dataUrl.indexOf(",") + 1);}catch(OutOfMemoryError e)
								{DisplayConfig.showMessage(context,outOfMemoryMessage);return;}
								// The target directory is created, with any missing parents,
								// before writing.
								File dest=new File(targetDir);
								if(!dest.exists())
									dest.mkdirs();
								// getName drops any directory part of the name, so a name such as
								// a/b/c.png is saved as c.png under targetPath.
								String newDest=targetPath+new File(fileName).getName();
								AppConfig.writeDataToFile(dataUrl,newDest);
								// A path ending with the placeholder suffix is renamed using the
								// extension FileTypeDetector finds in the written file; replace
								// swaps every occurrence of the suffix in the path.
								if(newDest.endsWith(placeholderSuffix))
								{
									String newDest1=newDest.replace(placeholderSuffix, "." + FileTypeDetector.getExtension(new File(newDest)));
									new File(newDest).renameTo(new File(newDest1));
									newDest=newDest1;
								}
								// The saved path is shown, and the file is handed to
								// BuildConstants.handleSavedFile before returning.
								DisplayConfig.showMessage(context,String.format(context.getString(R.string.k564),newDest));
								BuildConstants.handleSavedFile(context,new File(newDest));
								return;
							}
						}
						DisplayConfig.showMessage(context,invalidNameMessage);
					}
				}
				catch(Exception e)
				{
					// Any Exception from the permission calls, name parsing or writing is reported
					// with one general message.
					DisplayConfig.showMessage(context,errorMessage);
				}
				return;
			// This branch repeats case 0 step for step.
			default:
				try
				{
					if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && PermissionCompat.checkPermission(context,checkedPermission) != PackageManager.PERMISSION_GRANTED)
						{
						PermissionCompat.requestPermissions((Activity)context,new String[]{requestedPermission,checkedPermission});
						}
					if(((BrowserActivity)context).checkStoragePermission())
					{
						resolveName:
						{
							if(fileName.equals(""))
							{//根据 MIME 类型生成随机文件名
								String mime=dataUrl.substring(0,dataUrl.indexOf(";"));
								mime=mime.substring(dataUrl.indexOf(":")+1);
								MimeTypeMap mimeTypeMap=MimeTypeMap.getSingleton();
								String extension=mimeTypeMap.getExtensionFromMimeType(mime);
								if(extension==null)
									break resolveName;
								Random random=new Random();
								StringBuilder randomPart=new StringBuilder(4);
								for(int i=0;i<4;i++)
									randomPart.append(randomChars.charAt(random.nextInt(36)));
								fileName=namePrefix+randomPart+"."+extension;
							}
							if(fileName.contains("."))
							{
								//去掉 data URL 头部，只保留数据部分
								if(dataUrl.contains(","))
								try
								{dataUrl=dataUrl.substring(dataUrl.indexOf(",") + 1);}catch(OutOfMemoryError e)
								{DisplayConfig.showMessage(context,outOfMemoryMessage);return;}
								File dest=new File(targetDir);
								if(!dest.exists())
									dest.mkdirs();
								String newDest=targetPath+new File(fileName).getName();
								AppConfig.writeDataToFile(dataUrl,newDest);
								if(newDest.endsWith(placeholderSuffix))
								{
									String newDest1=newDest.replace(placeholderSuffix, "." + FileTypeDetector.getExtension(new File(newDest)));
									new File(newDest).renameTo(new File(newDest1));
									newDest=newDest1;
								}
								DisplayConfig.showMessage(context,String.format(context.getString(R.string.k564),newDest));
								BuildConstants.handleSavedFile(context,new File(newDest));
								return;
							}
						}
						DisplayConfig.showMessage(context,invalidNameMessage);
					}
				}
				catch(Exception e)
				{
					DisplayConfig.showMessage(context,errorMessage);
				}
				return;
		}
	}
}
