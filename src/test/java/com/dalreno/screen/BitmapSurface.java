package com.dalreno.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Plays the display's part for the tests: a surface whose canvas draws into a bitmap, keeping a
 * copy of the latest posted frame. Views get it through Shadow, the SurfaceView shadow.
 */
public class BitmapSurface extends ShadowSurfaceView.FakeSurfaceHolder {

	static BitmapSurface next;

	private final Bitmap bitmap;
	private Bitmap latest;
	private int posted;

	public BitmapSurface(int width, int height) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		next = this;
	}

	@Override
	public Canvas lockCanvas() {
		return new Canvas(bitmap);
	}

	@Override
	public synchronized void unlockCanvasAndPost(Canvas canvas) {
		latest = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		posted++;
		notifyAll();
	}

	/** Waits for the next posted frame. */
	public synchronized Bitmap nextFrame() throws InterruptedException {
		int seen = posted;
		long end = System.currentTimeMillis() + 10000;
		while (posted == seen && System.currentTimeMillis() < end) {
			wait(100);
		}
		if (posted == seen) {
			throw new AssertionError("no frame was posted");
		}
		return latest;
	}

	public synchronized int posted() {
		return posted;
	}

	/** What the system does once the view's surface exists. */
	public void create() {
		for (Callback callback : getCallbacks()) {
			callback.surfaceCreated(this);
		}
	}

	@Implements(SurfaceView.class)
	public static class Shadow extends ShadowSurfaceView {
		@Implementation
		protected SurfaceHolder getHolder() {
			return next;
		}
	}
}
