/*
 * Runs one image request on its own thread. It waits on the loader's lock while paused, then
 * serves the bitmap from memoryCache or loadBitmap and posts it to the main thread. Which of two
 * passes runs depends on loadEnabled and the visible range.
 */
package com.download;

import android.graphics.Bitmap;

import java.io.IOException;
import java.lang.ref.SoftReference;

final class LoadImageTask implements Runnable {

	private final ImageLoadListener callback;
	private final String path;
	private final Integer position;
	final BitmapLoader loader;
	
	LoadImageTask(BitmapLoader loader, String path, Integer position, ImageLoadListener callback) {
		this.loader = loader;
		this.path = path;
		this.position = position;
		this.callback = callback;
	}

	public final void run() {
		synchronized (loader.lock) {
			// A single wait, released by the notifyAll in resume; active is checked again below.
			if (!loader.active) {
				try {
					loader.lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// The first pass needs loadEnabled. The second runs only without it and needs the
		// position inside the visible range, so the callback gets the image once.
		boolean firstPass = loader.active && this.loader.loadEnabled;
		if (firstPass) {
			boolean loaded = false;
			if (loader.memoryCache.containsKey(path)) {
				// The garbage collector may have cleared the soft reference, so a null result
				// falls through to loadBitmap.
				Bitmap bitmap = (Bitmap) ((SoftReference) loader.memoryCache.get(path)).get();
				if (bitmap != null) {
					loader.mainHandler.post(new DeliverBitmapTask(loader, callback, position, bitmap));
					loaded = true;
				}
			}
			if (!loaded) {
				try {
					Bitmap bitmap = loader.loadBitmap(path);
					// A null from a failed final decode is not cached, but it is still delivered.
					if (bitmap != null) {
						loader.memoryCache.put(path, new SoftReference<Bitmap>(bitmap));
					}
					loader.mainHandler.post(new DeliverLoadedBitmapTask(loader, callback, position, bitmap));
				} catch (IOException e) {
					// An IOException from loadBitmap becomes an onLoadFailed callback.
					loader.mainHandler.post(new DeliverErrorTask(loader, callback, position));
					e.printStackTrace();
				}
			}
		}
		boolean loaded = false;
		// For example, with a range of 10 to 20 after a pause and resume, position 15 loads and
		// position 3 gets no callback.
		if (!firstPass && loader.active && position <= loader.maxPosition && position >= loader.minPosition) {
			if (loader.memoryCache.containsKey(path)) {
				Bitmap bitmap = (Bitmap) ((SoftReference) loader.memoryCache.get(path)).get();
				if (bitmap != null) {
					loader.mainHandler.post(new DeliverBitmapTask(loader, callback, position, bitmap));
					loaded = true;
				}
			}
			if (!loaded) {
				try {
					Bitmap bitmap = loader.loadBitmap(path);
					if (bitmap != null) {
						loader.memoryCache.put(path, new SoftReference<Bitmap>(bitmap));
					}
					loader.mainHandler.post(new DeliverLoadedBitmapTask(loader, callback, position, bitmap));
				} catch (IOException e) {
					loader.mainHandler.post(new DeliverErrorTask(loader, callback, position));
					e.printStackTrace();
				}
			}
		}
	}
}
