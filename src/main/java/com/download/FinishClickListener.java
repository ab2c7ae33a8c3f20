/*
 * Click listener that calls finish on the activity, whichever view was clicked.
 */
package com.download;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	final ShowBoxActivity activity;
	FinishClickListener(ShowBoxActivity activity){
		this.activity=activity;
	}
    public final void onClick(View view)
    {
      activity.finish();
    }
}
