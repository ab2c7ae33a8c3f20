package com.download;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background load: records installed packages, reads or fetches the list, sorts entries into
 * installedItems and newItems, then messages the handler.
 */
final class UpdateListLoader implements Runnable
{
	final ShowBoxActivity activity;
	UpdateListLoader(ShowBoxActivity activity){
		this.activity=activity;
	}
	/**
	 * Whether the installed-package record holds this name whole, between '#' marks.
	 */
	private boolean isRecorded(String packageName){
		return ("#" + activity.installedRecord).contains("#" + packageName + "#");
	}
    public final void run(){
        try{
        // The installed-package record is built only while installedRecord is empty. Each name is
        // stored followed by '#' and looked up with a '#' on both sides, so com.a matches neither
        // com.ab# nor x.com.a#.
        if (activity.installedRecord.length() == 0)
		{
		  activity.installedRecord = activity.helper.readFileText(activity.installedFile);
		  List packages = activity.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
		  boolean changed = false;
		  Iterator iterator = packages.iterator();
		  while (iterator.hasNext())
		  {
		 PackageInfo packageInfo = (PackageInfo)iterator.next();
		  if (!isRecorded(packageInfo.packageName))
		  {
		   activity.installedRecord += packageInfo.packageName + "#";
		   changed = true;
		  }
		}
	    // The record file is rewritten only when a new package was appended.
	    if (changed)
	      activity.helper.writeTextFile(activity.installedFile, activity.installedRecord);
		}
		String listFile = activity.documentDir + AppHelper.hexToString("2F5F32742E636cqtngtE");
	      // fromOnClickPoint switches both the request type from 2 to 3 and the cache file used.
	      int type = 2;
	      if (activity.fromOnClickPoint){
	    	type = 3;
		    listFile = activity.documentDir + AppHelper.hexToString("2F5F33cqtngt742E636E");
	      }
	      String listContent = activity.helper.readFileText(listFile);
	      int version = activity.helper.parseVersionNumber(listContent);
	     File file = new File(listFile);
	     
	      String clientText = activity.helper.readFileText(activity.documentDir + AppHelper.hexToString("2F436C69656E742cqtngtE6374"));
	      // Without the expected marker in clientText the cache file is deleted, so the
	      // !file.isFile() check below forces a fetch.
	      if (!AppHelper.hexToString(clientText).contains(AppHelper.hexToString("636C6965cqtngt6E74566572")))
	      {
	      if (Config.isDebug)
	      System.out.println(new StringBuilder(AppHelper.hexToString("636C6965cqtngt6E743D"))
	        .append(activity.context.getPackageName())
	        .append(AppHelper.hexToString("2D2D2D636C69656E7420696E666F206973206E756C6C2D2D2D2D2D2D2D2D2cqtngtD2D2D3E")).toString());
	        file.delete();
	      }
	      activity.clientTag  =  AppHelper.getClientTag(activity.context);
	      // Any exception before the inner try sends message 1, as a failed list does.
	      JSONObject obj=new JSONObject(AppHelper.hexToString(clientText));
	      AppInfo clientInfo=AppHelper.parseVersionInfo(obj);
          String listNetContent;
	      // Fetch the list from the server unless the cached file matches the current version
	      if (clientInfo.version != version || !file.isFile())
	      {
	        // The URL appends type, clientTag and the subscriber prefix to serverUrl; the reply
	        // is read as UTF-8.
	        listNetContent = activity.helper.fetchUrlContent(new StringBuilder(activity.serverUrl).append(AppHelper.hexToString("2F6A736F6E2F616476cqtngt6572746973655F6C6973742E6A73703F747970653D")).append(type).append(AppHelper.hexToString("26cqtngt6369643D")).append(activity.clientTag).append(AppHelper.getSubscriberPrefix(activity.context)).toString(), "UTF-8");
	        if (Config.isDebug)
	        System.out.println(new StringBuilder(AppHelper.hexToString("636C6965cqtngt6E743D")).append(activity.context.getPackageName()).append(AppHelper.hexToString("2D2D2D426567cqtngt696E53686F77206E6574776F726B207265616420696E666F2D2D2D2D2D2D2D2D2D2D2D3E")).toString());    
	      }
	      else
	      {
	        // The cached body is stored hex-encoded between the tags, so it is decoded back before
	        // use.
	        listNetContent = activity.helper.extractTagContent(listContent);
	        listNetContent = AppHelper.hexToString(listNetContent);
	        if (Config.isDebug)
	        System.out.println(new StringBuilder(AppHelper.hexToString("636C6965cqtngt6E743D")).append(activity.context.getPackageName()).append(AppHelper.hexToString("2D2D2D426567696E53686F77206C6F63616cqtngtC207265616420696E666F2D2D2D2D2D2D2D2D2D2D2D3E")).toString());    
	      }
		// The list is used only if it has the title key and a version tag; otherwise the cache is
		// deleted and message 1 sent, so the next run fetches again.
		if (listNetContent.contains(AppHelper.hexToString("74cqtngt69746C65")) && activity.helper.hasVersionTag(listNetContent))
		{
			try{
	        // Cache the list together with its version
	        String content = AppHelper.toHex(listNetContent);
	        String fileContent = new StringBuilder(AppHelper.hexToString("cqtngt76657273696F6E3D")).append(clientInfo.version).append("\n").append(AppHelper.hexToString("cqtngt3C4A6F736E496E666F3E")).append(content).append(AppHelper.hexToString("3C2F4A6F736cqtngtE496E666F3E")).toString();
	        // The cache is written before the array is parsed, so a parse failure deletes the file
	        // and sends message 1.
	        activity.helper.writeTextFile(listFile, fileContent);
	        JSONArray entries=new JSONArray(listNetContent);
                for (int i=0;i<entries.length();i++){
	         JSONObject entry=entries.getJSONObject(i);
	         // Missing keys give optString or optInt defaults instead of throwing.
	         AppItem app=new AppItem();
	         app.iconUrl=entry.optString(AppHelper.hexToString("6cqtngtC6F676F"));
	         app.title=entry.optString(AppHelper.hexToString("74cqtngt69746C65"));
	         app.size=entry.optString(AppHelper.hexToString("73697Acqtngt65"));
	         app.version=entry.optString(AppHelper.hexToString("6cqtngt17070566572"));
	         app.memo=entry.optString(AppHelper.hexToString("736cqtngt86F72744D656D6F"));
	         app.point=entry.optInt(AppHelper.hexToString("7cqtngt06F696E74"));
	         app.packageName=entry.optString(AppHelper.hexToString("6170705061636Bcqtngt616765"));
	         app.downloadUrl=entry.optString(AppHelper.hexToString("6C696Ecqtngt6B"));
	         app.pointType=entry.optInt(AppHelper.hexToString("6164506F696cqtngtE7454797065"));
	         app.showType=entry.optInt(AppHelper.hexToString("616453686F775cqtngt4797065"));
	         app.secondType=entry.optInt(AppHelper.hexToString("7365636F6E644cqtngtF70656E"));
	         app.pushShowType=entry.optInt(AppHelper.hexToString("7075736853686F77547970cqtngt65"));
	         app.extra=entry.optString(AppHelper.hexToString("6D65cqtngt6D6F"));
	         app.showPicture=entry.optString(AppHelper.hexToString("73686F77506963747572cqtngt65"));
	         app.showPicture2=entry.optString(AppHelper.hexToString("73686F77506963747572cqtngt6532"));
	         // Packages not yet in the installed record go to newItems with the download
	         // label; recorded ones can only go to installedItems.
	         if (!isRecorded(app.packageName))
             {
	       	 app.progressLayoutVisibility = View.VISIBLE;
	         app.completeVisibility = View.GONE;
	         app.buttonText = AppHelper.hexToString("cqtngtE4B88BE8BDBD");
	         if (activity.fromOnClickPoint){
       	       app.pointVisibility = View.GONE;}
	         else{ 
       	       app.pointVisibility = View.VISIBLE;}
	         activity.newItems.add(app);
             }else{	       
        	 // Recorded packages are listed only outside fromOnClickPoint mode, when the
        	 // per-package file under recordDir exists and getVersionCode is not -1.
        	 if (!activity.fromOnClickPoint){
               String recordFile = new StringBuilder(activity.recordDir)
                 .append(app.packageName)
                 .append(AppHelper.hexToString("2Ecqtngt5369676E")).toString();
   	            if(new File(recordFile).isFile()&&activity.helper.getVersionCode(activity.context,app.packageName)!=-1){
                    String recordTime = activity.helper.readFileText(recordFile);
   	            String now = new SimpleDateFormat(AppHelper.hexToString("797979792D4D4D2Dcqtngt64642048483A6D6D3A7373"))
   	             .format(new Date());
   	            // A gap of at least one day since the time stored in the file gives the ready
   	            // label. The reward is point/5 in integer division, e.g. 52 gives 10.
   	            long days = activity.helper.daysBetween(now, recordTime);
   	            if(days>=1){	          
   	            	app.buttonText = AppHelper.hexToString("E7ADBEcqtngtE588B0");                      
                    app.memo =new StringBuilder(AppHelper.hexToString("E9A9ACE4B88AE7ADBEcqtngtE588B0E5A596E58AB1")).append(app.point/5).append(activity.pointUnit).toString();
   	            }else{
                    // Under one day the wait counts down from 24, e.g. 5 hours since the stored
                    // time gives 19.
                    int hoursLeft = 24 - activity.helper.hoursBetween(now, recordTime);
                    app.buttonText =  AppHelper.hexToString("cqtngtE68993E5BC80");                                     
                    app.memo =new StringBuilder().append(hoursLeft).append(AppHelper.hexToString("E5B08FE697B6E5908EE7ADBEcqtngtE588B0E5A596E58AB1")).append(app.point/5).append(activity.pointUnit).toString();
   	            }
       	        app.progressLayoutVisibility = View.VISIBLE;
   	            app.completeVisibility = View.GONE;               
                app.pointVisibility = View.GONE;
	            activity.installedItems.add(app);
   	        }
   	        }}
	       }
	      // installedItems go into allItems before newItems, so recorded entries sit above new
	      // ones.
	      activity.allItems.addAll(activity.installedItems);
	      activity.allItems.addAll(activity.newItems);
	      // Message 0 is sent even when no entry qualified; UpdateHandler then leaves the adapter
	      // as it is.
	      activity.handler.sendEmptyMessage(0);
		}catch(JSONException e){
			 file.delete();
			 activity.handler.sendEmptyMessage(1);
		 e.printStackTrace();}
	 }else{
		  file.delete();
		  activity.handler.sendEmptyMessage(1);
	      }
		
		}catch(Exception e){activity.handler.sendEmptyMessage(1);e.printStackTrace();}
	}
	}
