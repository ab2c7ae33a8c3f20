/*
 * Puts BitmapLoader results into the on-screen row whose icon is tagged with the item position: a
 * failure shows the activity's leftIcon, and a success shows the bitmap and caches it on the
 * AppItem.
 */
package com.download;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class AdapterImageCallback implements ImageLoadListener
    {
    final AppListAdapter adapter;
    AdapterImageCallback(AppListAdapter adapter){
     this.adapter=adapter;	
    }   	
      public final void onLoadFailed(Integer position)
      {
        View view = adapter.activity.adapter.listView.findViewWithTag(position);
        if (view != null)
        {
          ImageView imageView = (ImageView)view.findViewById(ResourceUtils.findId(adapter.activity.context, "mhg_show_box_item_imageview"));
          imageView.setImageBitmap(adapter.activity.leftIcon);
        }
      }
      public final void onLoadComplete(Integer i, Bitmap bitmap) {
          // findViewWithTag returns null when that row is off screen, and the bitmap is then
          // neither shown nor cached on the item.
          View view = adapter.activity.adapter.listView.findViewWithTag(i);
          if (view != null) {
              ImageView imageView = (ImageView) view.findViewById(ResourceUtils.findId(adapter.activity.context, "mhg_show_box_item_imageview"));
              imageView.setImageBitmap(bitmap);
              AppItem appItem = (AppItem) adapter.activity.adapter.items.get(i);
              appItem.icon = bitmap;
          }
      }
    }
