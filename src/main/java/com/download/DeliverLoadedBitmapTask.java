/*
 * Delivers a bitmap just produced by loadBitmap on the main thread, but only while the loader is
 * active. The bitmap may be the placeholder, or null when the final decode failed.
 */
package com.download;

import android.graphics.Bitmap;

final class DeliverLoadedBitmapTask implements Runnable {
	
	private final Bitmap bitmap;
	private final ImageLoadListener callback;
	private final Integer position;
	final BitmapLoader loader;
	
	DeliverLoadedBitmapTask(BitmapLoader loader, ImageLoadListener callback, Integer position, Bitmap bitmap) {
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
