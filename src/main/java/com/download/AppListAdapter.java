/*
 * Binds AppItem entries to the activity's ListView rows. Icons load lazily through BitmapLoader
 * and come back through AdapterImageCallback, while ListScrollListener pauses and resumes that
 * loader as the list scrolls. Construction also installs the scroll listener and registers a
 * DownloadProgressReceiver on the activity's context for two broadcast actions. Each row caches
 * its child views in a ViewHolder kept as the row tag, and several child views carry item fields
 * as tags. The row button hands its item and position to a DownloadClickListener.
 */
package com.download;

import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class AppListAdapter extends BaseAdapter
{
	ViewHolder viewHolder;
	/**
	 * The constructor replaces this with the caller's list, so both share one list object.
	 */
	List items = new ArrayList();
	BitmapLoader imageLoader;
	ListView listView;
	ImageLoadListener imageCallback = new AdapterImageCallback(this);
	AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
	final ShowBoxActivity activity; 
	public AppListAdapter(ShowBoxActivity activity, List items, ListView listview){
		this.activity=activity;
		this.items=items;
		listView=listview;
	   imageLoader = new BitmapLoader(activity.context, activity.iconDir);
      listView.setOnScrollListener(scrollListener); 
      // The receiver is stored on the activity, so each new adapter registers a fresh one and
      // overwrites that field.
      activity.receiver = new DownloadProgressReceiver(this);
      IntentFilter filter = new IntentFilter();
      filter.addAction("sau.oxt.afe");
      filter.addAction("iyg.vtm.vnb");
      activity.context.registerReceiver(activity.receiver, filter);
	}

	/**
	 * Returns the first item whose packageName contains the argument as a substring, so a short
	 * name can match a longer one. It writes that item's index into position and returns null when
	 * nothing matches.
	 */
	public final AppItem findByPackage(String packageName)
	{
		Iterator iterator = items.iterator();
		int num = -1;
		AppItem appItem;
		while (iterator.hasNext())
		{
			appItem = (AppItem)iterator.next();
			num++;
			if (appItem.packageName.contains(packageName))
			{
				appItem.position = num;
				return appItem;
			}	
		}
        return null;
	}
	 
	public final int getCount()
	{
		return items.size();
	}

	/**
	 * Rows are read from items directly, so this always returns null and getItemId always returns
	 * 0.
	 */
	public final Object getItem(int i)
	{
		return null;
	}

	public final long getItemId(int i)
	{
		return 0;
	}

	public final View getView(int i, View view, ViewGroup viewGroup)
	{
		AppItem appItem = (AppItem)items.get(i);
			// A fresh holder is made on every call, but a recycled row swaps it for the holder
			// stored in its tag.
			viewHolder = new ViewHolder(this);
			if (view == null)
			{
				view = activity.getLayoutInflater().inflate(ResourceUtils.findLayoutId(activity.context, "mhg_show_box_item"), null);
				viewHolder.icon = (ImageView)view.findViewById(ResourceUtils.findId(activity.context, "mhg_show_box_item_imageview")); 
				viewHolder.actionButton = (Button)view.findViewById(ResourceUtils.findId(activity.context, "mhg_show_box_item_button"));
				viewHolder.pointView = (TextView)view.findViewById(ResourceUtils.findId(activity.context, "mhg_show_box_item_point"));
				viewHolder.titleView = (TextView)view.findViewById(ResourceUtils.findId(activity.context, "mhg_show_box_title"));
				viewHolder.progressLayout = (LinearLayout)view.findViewById(ResourceUtils.findId(activity.context, "mhg_show_box_linearLayout0"));
				viewHolder.sizeView = (TextView)view.findViewById(ResourceUtils.findId(activity.context, "mhg_show_box_size"));
				viewHolder.versionView = (TextView)view.findViewById(ResourceUtils.findId(activity.context, "mhg_show_box_version"));
				viewHolder.memoView = (TextView)view.findViewById(ResourceUtils.findId(activity.context, "mhg_show_box_shortMemo"));
				viewHolder.completeLayout = (LinearLayout)view.findViewById(ResourceUtils.findId(activity.context, "mhg_show_box_linearLayout1"));
				viewHolder.detailView = (TextView)view.findViewById(ResourceUtils.findId(activity.context, "mhg_show_box_title1"));
				viewHolder.percentView = (TextView)view.findViewById(ResourceUtils.findId(activity.context, "mhg_show_box_percentage"));
				viewHolder.progressBar = (ProgressBar)view.findViewById(ResourceUtils.findId(activity.context, "mhg_show_box_progressBar"));
				view.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder)view.getTag();
			}
			// Tagging the icon with its position lets AdapterImageCallback find the row. A
			// recycled row gets the new position, so a late result for the old one no longer
			// matches.
			viewHolder.icon.setTag(i);
			// Until the icon is cached on the item, leftIcon acts as a placeholder and a load is
			// requested. The callback then fills both the view and appItem.icon.
			if (appItem.icon == null)
			{
				viewHolder.icon.setImageBitmap(activity.leftIcon);
				imageLoader.loadImage(i, appItem.iconUrl, imageCallback);
			}
			else
			{
				viewHolder.icon.setImageBitmap(appItem.icon);
			}
			viewHolder.actionButton.setText(appItem.buttonText);
			// The int point is concatenated with pointUnit, so a point of 50 shows as 50 followed
			// by the unit text.
			viewHolder.pointView.setText(appItem.point + activity.pointUnit);
			viewHolder.pointView.setVisibility(appItem.pointVisibility);
			viewHolder.progressLayout.setVisibility(appItem.progressLayoutVisibility);
			viewHolder.titleView.setText(appItem.title);
			// Fixed labels from AppHelper.hexToString are placed in front of the item's size and
			// version.
			viewHolder.sizeView.setText(AppHelper.hexToString("E5A4A7cqtngtE5B08F3A") + appItem.size);
			viewHolder.versionView.setText(AppHelper.hexToString("E78988cqtngtE69CAC3A") + appItem.version);
			viewHolder.memoView.setText(appItem.memo);
			viewHolder.completeLayout.setVisibility(appItem.completeVisibility);
			viewHolder.progressBar.setProgress(appItem.progress);
			// detailView shows the title in fromOnClickPoint mode, otherwise a fixed text followed
			// by pointUnit.
			if (activity.fromOnClickPoint)
				viewHolder.detailView.setText(appItem.title);
			else{
			viewHolder.detailView.setText(new StringBuilder(AppHelper.hexToString("E4B88BE8BDBDE5AE8CE68890E9A9cqtngtACE4B88AE5AE89E8A385E58DB3E58FAFE88EB7E5BE97")).append(activity.pointUnit).toString());}
			viewHolder.percentView.setText(appItem.percentText);
			// Item fields ride on the child views as tags, such as the download URL on the button
			// and the package name on the progress bar.
			viewHolder.actionButton.setTag(appItem.downloadUrl);
			viewHolder.progressLayout.setTag(appItem.iconUrl);
			viewHolder.completeLayout.setTag(appItem.memo);
			viewHolder.progressBar.setTag(appItem.packageName);
			viewHolder.percentView.setTag(appItem.title);
			// Each bind gets a new listener holding the current item and position, so a recycled
			// button never acts on its earlier item.
			viewHolder.actionButton.setOnClickListener(new DownloadClickListener(this, appItem, i));
		return view;
	}
}
