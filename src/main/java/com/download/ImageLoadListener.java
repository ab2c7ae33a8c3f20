/*
 * Receives image load results on the main thread, keyed by list position.
 */
package com.download;

import android.graphics.Bitmap;

public interface ImageLoadListener {
	void onLoadComplete(Integer position, Bitmap bitmap);
	void onLoadFailed(Integer position);
}
