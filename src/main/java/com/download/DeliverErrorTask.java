/*
 * Reports a failed load to the listener on the main thread. Unlike the bitmap deliveries, it does
 * not check whether the loader is paused.
 */
package com.download;

final class DeliverErrorTask implements Runnable {

	private final ImageLoadListener callback;
	private final Integer position;
	final BitmapLoader loader;
	
	DeliverErrorTask(BitmapLoader loader, ImageLoadListener callback, Integer position) {
		this.loader = loader;
		this.callback = callback;
		this.position = position;
	}
	
	public final void run() {
		callback.onLoadFailed(this.position);
	}
}
