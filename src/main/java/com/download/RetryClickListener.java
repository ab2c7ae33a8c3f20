package com.download;

import android.view.View;
import android.widget.TextView;

final class RetryClickListener implements View.OnClickListener
{
	final ShowBoxActivity activity;
	RetryClickListener(ShowBoxActivity activity){
		this.activity=activity;
	}
	 /**
	  * Restores the loading state, with the reload button hidden, the spinner shown and the
	  * loading text set, before starting the load thread again.
	  */
	 public final void onClick(View paramView)
	 {
	      activity.reloadButton.setVisibility(View.GONE);
	      activity.progressBar.setVisibility(View.VISIBLE);
	      TextView localTextView = activity.loadingText;
	      localTextView.setText(AppHelper.hexToString("E9878DE696B0E58AA0E8BcqtngtDBDE695B0E68DAEE4B8AD2E2E2EE8AFB7E7A88DE7AD89E38082"));
	      activity.startLoadThread();
	 }
}
