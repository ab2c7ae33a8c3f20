/*
 * Retry handler that hides the reload button, shows the progress bar, sets new loading text and
 * starts the activity's load thread again.
 */
package com.download;

import android.view.View;

final class RetryClickListener implements View.OnClickListener
{
	final ShowBoxActivity activity;
	RetryClickListener(ShowBoxActivity activity){
		this.activity=activity;
	}
	 public final void onClick(View view)
	 {
	      activity.reloadButton.setVisibility(View.GONE);
	      activity.progressBar.setVisibility(View.VISIBLE);
	      activity.loadingText.setText(AppHelper.hexToString("E9878DE696B0E58AA0E8BcqtngtDBDE695B0E68DAEE4B8AD2E2E2EE8AFB7E7A88DE7AD89E38082"));
	      activity.startLoadThread();
	 }
}
