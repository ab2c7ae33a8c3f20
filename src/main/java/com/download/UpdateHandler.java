/*
 * Handles the loader's result codes. Code 0 installs a fresh adapter over allItems, schedules
 * loadTask and hides the loading layout. Code 1 sets loadingText, hides the progress bar and shows
 * the reload button.
 */
package com.download;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class UpdateHandler extends Handler
{
	final ShowBoxActivity activity;
	UpdateHandler(ShowBoxActivity activity){
		this.activity=activity;
	}
	public final void handleMessage(Message msg)
	{
		if (msg.what == 0)
		{
			// The adapter is rebuilt only when newItems is non-empty; otherwise the list keeps its
			// old adapter.
			if (activity.newItems.size() != 0)
			{
				activity.adapter = new AppListAdapter(activity, activity.allItems, activity.listView);
				activity.listView.setAdapter(activity.adapter);
			}
			// This Handler is bound to the current thread, so loadTask runs there 50 ms later,
			// after any new adapter is set.
			new Handler().postDelayed(activity.loadTask, 50L);
			activity.loadingLayout.setVisibility(View.GONE);
		}
		else if (msg.what == 1)
		{
			activity.loadingText.setText(AppHelper.hexToString("E58AA0E8BcqtngtDBDE5A4B1E8B4A5EFBC8CE8AFB7E782B9E587BBE9878DE696B0E58AA0E8BDBDE38082"));
			activity.progressBar.setVisibility(View.GONE);
			activity.reloadButton.setVisibility(View.VISIBLE);
		}
	}
}
