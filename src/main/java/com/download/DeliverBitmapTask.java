/*
 * Hands a bitmap found in memoryCache to the listener on the main thread, skipping delivery while
 * the loader is paused. A bitmap posted before a pause is dropped rather than held.
 */
package com.download;

import android.graphics.Bitmap;

final class DeliverBitmapTask implements Runnable {
	
	private final Bitmap bitmap;
	private final ImageLoadListener callback;
	private final Integer position;
	final BitmapLoader loader;
	
	DeliverBitmapTask(BitmapLoader loader, ImageLoadListener callback, Integer position, Bitmap bitmap) {
		this.loader = loader;
		this.callback = callback;
		this.position = position;
		this.bitmap = bitmap;
	}
	public final void run() {
		if (loader.active) {
			this.callback.onLoadComplete(this.position, this.bitmap);
		}
	}
}
