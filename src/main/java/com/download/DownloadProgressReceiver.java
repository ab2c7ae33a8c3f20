package com.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Shows a download's broadcasts in its row: "sau.oxt.afe" carries the percent done and shows the
 * progress part, "iyg.vtm.vnb" says the download stopped and shows the details again.
 */
final class DownloadProgressReceiver extends BroadcastReceiver {
	final AppListAdapter adapter;

	DownloadProgressReceiver(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onReceive(Context context, Intent intent) {
		AppItem item = adapter.findByPackage(intent.getStringExtra("packageName"));
		if (item == null) return;
		if ("sau.oxt.afe".equals(intent.getAction())) {
			item.progress = intent.getIntExtra("progress", 0);
			item.percentText = item.progress + "%";
			item.progressLayoutVisibility = View.GONE;
			item.completeVisibility = View.VISIBLE;
		} else {
			item.progressLayoutVisibility = View.VISIBLE;
			item.completeVisibility = View.GONE;
		}
		adapter.notifyDataSetChanged();
	}
}
