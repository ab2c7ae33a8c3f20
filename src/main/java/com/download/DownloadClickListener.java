/*
 * Handles a row's button and the download it starts. onClick checks whether the package is
 * installed, run opens the URL on a new thread to learn the length and hands the file to
 * DownloadThread, and the two callbacks turn byte counts into broadcasts to this package. The
 * fields total, done and percent carry state across those calls.
 */
package com.download;

import android.content.Intent;
import android.view.View;

import java.net.URL;

/**
 * A row's button: an installed package gets a dialog whose button runs PackageActionListener;
 * any other is downloaded as one block into documentDir, its progress sent as broadcasts.
 */
final class DownloadClickListener implements View.OnClickListener, Runnable, DownloadListener {
	final AppListAdapter adapter;
	final AppItem item;
	final int position;
	private int total;
	private int done;
	private int percent = -1;

	DownloadClickListener(AppListAdapter adapter, AppItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View view) {
		ShowBoxActivity activity = adapter.activity;
		// getVersionCode gives -1 only when the package lookup fails, so any other value means the
		// package is installed.
		if (activity.helper.getVersionCode(activity.context, item.packageName) != -1) {
			new DialogBuilder(activity).setTitle(item.title).setMessage(item.memo)
					.setPositiveButton(item.buttonText, new PackageActionListener(activity, item.packageName))
					.setNegativeButton(activity.getString(android.R.string.cancel), null).build();
		} else {
			new Thread(this).start();
		}
	}

	public final void run() {
		try {
			URL url = new URL(item.downloadUrl);
			total = url.openConnection().getContentLength();
			String filePath = adapter.activity.documentDir + "/" + item.packageName + ".apk";
			new DownloadThread(this, url, filePath, total, 0, 1).start();
		} catch (Exception e) {
			e.printStackTrace();
			// A failure before the download starts is reported as a stop with progress 0.
			send("iyg.vtm.vnb", 0);
		}
	}

	public final void onDownloaded(int size) {
		done += size;
		// The long multiply keeps done * 100 from overflowing; 512000 of 2048000 bytes gives 25,
		// and a broadcast goes out only when that whole percent changes.
		int p = (int) (done * 100L / total);
		if (p != percent) {
			percent = p;
			send("sau.oxt.afe", p);
		}
	}

	public final void onBlockSaved(int blockIndex, int downloaded) {
		send("iyg.vtm.vnb", percent);
	}

	private void send(String action, int progress) {
		adapter.activity.context.sendBroadcast(new Intent(action).setPackage(adapter.activity.context.getPackageName())
				.putExtra("packageName", item.packageName).putExtra("progress", progress));
	}
}
