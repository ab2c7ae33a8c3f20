/*
 * Loads bitmaps on background threads, keeping each one as a file under cacheDir and as a soft
 * reference in memoryCache. loadImage starts a LoadImageTask, which calls loadBitmap and posts the
 * result through mainHandler. pause, resume and setVisibleRange set the flags and the range that
 * the task checks.
 */
package com.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class BitmapLoader {

	static String cacheDir;
	Bitmap placeholder;
	
	boolean active = true;
	boolean loadEnabled = true;
	Object lock = new Object();
	/**
	 * Uses the looper of the thread that constructs it, so the loader must be built on a thread
	 * that has one.
	 */
	final Handler mainHandler = new Handler();
	
	int minPosition = 0;
	int maxPosition = 0;

	static int retryCount = 0;
	
	HashMap memoryCache = new HashMap();
	
	AppHelper helper = new AppHelper();
	
	public static boolean logEnabled = true;
	public static boolean traceEnabled = true;
	public static boolean cacheEnabled = true;
	public static boolean retryEnabled = true;
	
	public BitmapLoader(Context context, String cacheDir) {
		BitmapLoader.cacheDir = cacheDir;
		
		File f = new File(cacheDir);
		if (!f.isFile()) {
			f.mkdirs();
		}
		
		placeholder = AppHelper.loadBitmapResource(context, "mhg_lefticon");
	}

	final Bitmap loadBitmap(String path) throws IOException {
		String filePath;
		// Downloads again while the file cannot be decoded, at most three times in a row
		while (true) {
			if (!Environment.getExternalStorageState().equals(AppHelper.hexToString("6D6cqtngtF756E746564"))) {
				return placeholder;
			}
			String fileName;
			try {
				fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
			} catch (Exception e) {
				return placeholder;
			}
			filePath = cacheDir + fileName;
			File file = new File(filePath);
			if (file.isFile()) {
				try {
					// A cached file that does not decode is deleted and downloaded again.
					Bitmap bitmap = BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
					if (bitmap != null) return bitmap;
					file.delete();
				} catch (Exception e) {
					System.gc();
					return placeholder;
				}
			}
			try {
				helper.downloadFile(path, filePath);
			} catch (Exception e) {
			}
			if (!new File(filePath).isFile()) {
				return placeholder;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);
			// Each undecodable download raises the static retryCount to 1, 2, then 3. The next
			// failure resets it to 0 and falls through to a full decode, which may return null.
			if ((options.mCancel || options.outWidth == -1 || options.outHeight == -1) && retryCount < 3) {
				retryCount++;
			} else {
				retryCount = 0;
				break;
			}
		}
		try {
			return BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
		} catch (Exception e) {
			return placeholder;
		}
	}

	public final void loadImage(Integer position, String path, ImageLoadListener callback) {
		new Thread(new LoadImageTask(this, path, position, callback)).start();
	}

	public final void pause() {
		active = false;
		loadEnabled = false;
	}

	/**
	 * Only active is restored, so loadEnabled stays false after a pause and later tasks load only
	 * within the visible range.
	 */
	public final void resume() {
		active = true;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	public final void setVisibleRange(int minPosition, int maxPosition) {
		// An inverted range such as (5, 2) is ignored, and the old range stays in effect.
		if (minPosition <= maxPosition) {
			this.minPosition = minPosition;
			this.maxPosition = maxPosition;
		}
	}

}
