/*
 * Pauses the adapter's BitmapLoader while the list is touched or flung. Once scrolling stops, it
 * passes the loader the visible positions widened by ten rows each way, then resumes it.
 */
package com.download;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener
{
      final AppListAdapter adapter;
	  ListScrollListener(AppListAdapter adapter){
	   this.adapter=adapter;	
	  }
      public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
       }

	  public final void onScrollStateChanged(AbsListView view, int scrollState)
      {
		switch (scrollState)
		{
	     default:
		  break;
		 case SCROLL_STATE_FLING:
	      adapter.imageLoader.pause();
		  break;
		 case SCROLL_STATE_IDLE:
		  // Load images for the visible rows plus a margin of ten on each side
		  int firstPosition = (adapter.activity.adapter.listView.getFirstVisiblePosition() - 10);
		  int lastPosition = adapter.activity.adapter.listView.getLastVisiblePosition();
		  // The cap applies before the margin is added. For example, rows 15 to 22 visible in a
		  // 20-item list give the range 5 to 29, and near the top the start goes negative.
		  if (lastPosition >= adapter.getCount())
		   lastPosition = adapter.getCount() - 1;
		   adapter.imageLoader.setVisibleRange(firstPosition, lastPosition + 10);
	       adapter.imageLoader.resume();
		  break;
		 case SCROLL_STATE_TOUCH_SCROLL:
	      adapter.imageLoader.pause();
		  break;
			
		}
	  }
    }
