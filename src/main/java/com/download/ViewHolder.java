/*
 * Holds one list row's views so the adapter can refill a recycled row without looking them up
 * again.
 */
package com.download;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of one row, kept as the row's tag.
 */
final class ViewHolder {
	ImageView icon;
	Button actionButton;
	TextView pointView;
	TextView titleView;
	TextView sizeView;
	TextView versionView;
	TextView memoView;
	TextView detailView;
	TextView percentView;
	LinearLayout progressLayout;
	LinearLayout completeLayout;
	ProgressBar progressBar;
	/**
	 * The adapter that made this holder; being final, it is never reassigned.
	 */
	final AppListAdapter adapter;

	ViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
}
