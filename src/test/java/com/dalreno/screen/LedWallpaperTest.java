/*
 * Robolectric tests run LedWallpaper's engine by hand on a BitmapSurface and check the frames it
 * draws: the defaults when no board is set, then a board composed and set through
 * BoardEditorTest's helpers, with a pause while hidden, a redraw on touch and recycling on
 * destroy.
 */
package com.dalreno.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.dalreno.screen.activity.Creat_a_Board;
import com.dalreno.screen.live_wallpaper.LedWallpaper;
import com.dalreno.screen.object.Led;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * No SurfaceView shadow is set here, because start passes the surface straight to the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedWallpaperTest {

	private ServiceController<LedWallpaper> service;

	/** The wallpaper host's part, on a portrait home screen of 320 x 470. */
	private WallpaperService.Engine start(BitmapSurface surface) {
		// Portrait makes the screen 320 x 470; the engine calls below follow a wallpaper host's
		// order: create, surface created, surface changed, then visible.
		RuntimeEnvironment.setQualifiers("port");
		service = Robolectric.buildService(LedWallpaper.class).create();
		WallpaperService.Engine engine = service.get().onCreateEngine();
		engine.onCreate(surface);
		engine.onSurfaceCreated(surface);
		engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 320, 470);
		engine.onVisibilityChanged(true);
		return engine;
	}

	@Test
	public void drawsTheDefaultsWhenNoBoardIsSet() throws Exception {
		BitmapSurface surface = new BitmapSurface(320, 470);
		start(surface);
		Bitmap frame = surface.nextFrame();
		// the board is turned a quarter: its top is the screen's right side
		assertTrue(Pixels.near(frame.getPixel(60, 60), Color.BLACK));
		assertTrue(Pixels.near(frame.getPixel(227, 387), Color.rgb(0, 230, 255)));
		assertTrue(Pixels.near(frame.getPixel(317, 235), Color.BLACK));
	}

	@Test
	public void drawsTheBoardSetInTheEditorAndPausesWhenHidden() throws Exception {
		Creat_a_Board board = BoardEditorTest.openEditor();
		BoardEditorTest.compose(board);
		BoardEditorTest.confirm(board, R.id.sub1_btn_11);

		BitmapSurface surface = new BitmapSurface(320, 470);
		WallpaperService.Engine engine = start(surface);
		Bitmap frame = surface.nextFrame();
		// The points are the preview's, turned a quarter, with board point (x, y) landing at (320
		// − y, x): the green point (387, 93) lands at (227, 387), and the red corner (3, 3) at
		// (317, 3).
		assertTrue(Pixels.near(frame.getPixel(60, 60), 0xFF0099FF));
		assertEquals(Color.WHITE, frame.getPixel(160, 235));
		assertTrue(Pixels.near(frame.getPixel(227, 387), Color.rgb(120, 255, 0)));
		assertTrue(Pixels.near(frame.getPixel(317, 3), Color.rgb(255, 64, 64)));
		// All four border midpoints show the yellow border.
		for (int[] edge : new int[][] {{317, 235}, {3, 235}, {160, 3}, {160, 466}}) {
			assertTrue(Pixels.near(frame.getPixel(edge[0], edge[1]), Color.rgb(240, 230, 0)));
		}

		// Once hidden, the 100 ms sleep lets any frame already in flight post; no frame may post
		// in the next 200 ms, and the touch must then bring a new one.
		engine.onVisibilityChanged(false);
		Thread.sleep(100);
		int posted = surface.posted();
		Thread.sleep(200);
		assertEquals(posted, surface.posted());
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		surface.nextFrame();

		// Destroying the surface and the service, then running the looper, must recycle the shared
		// back shape bitmap.
		engine.onSurfaceDestroyed(surface);
		service.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(Led.getInstance().get_back_Shape().isRecycled());
	}
}
