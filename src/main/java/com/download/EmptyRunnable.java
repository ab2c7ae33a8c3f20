/*
 * A Runnable whose run does nothing; it only keeps the activity.
 */
package com.download;

final class EmptyRunnable implements Runnable
    { EmptyRunnable(ShowBoxActivity activity){
		this.activity=activity;
	}
	final ShowBoxActivity activity;
     public final void run(){}
    }
