/*
 * A Robolectric test opens the light stick screen from Main, picks a set and a bar, and checks the
 * frames the preview draws on a BitmapSurface: the set's background colour, the height of the
 * white shape, and that its place cycles through four frame positions.
 */
package com.dalreno.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import com.dalreno.screen.activity.Creat_Light_Stick;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land", shadows = BitmapSurface.Shadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LightStickTest {

	@Test
	public void aPickPlaysThatBarsFramesInTurnAndBackClosesIt() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.main_btn_stick).performClick();
		Creat_Light_Stick stick = Robolectric.buildActivity(Creat_Light_Stick.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// In the activity's root view, child 1 holds the set buttons and child 2 the bar buttons,
		// as plays indexes them.
		ViewGroup screen = (ViewGroup)((ViewGroup)stick.findViewById(android.R.id.content)).getChildAt(0);

		// set 3's heart: a circle on the set's blue; set 1's wing: a flat ellipse on red
		plays(screen, 2, 3, Color.rgb(0, 0, 130), 88);
		plays(screen, 0, 1, Color.rgb(120, 0, 0), 44);
	}

	private static void plays(ViewGroup screen, int set, int bar, int background, int shapeHeight)
			throws Exception {
		((ViewGroup)screen.getChildAt(1)).getChildAt(set).performClick();
		// Built before the bar click so the Shadow hands this surface to the view that the click
		// opens.
		BitmapSurface surface = new BitmapSurface(470, 320);
		((ViewGroup)screen.getChildAt(2)).getChildAt(bar).performClick();
		assertEquals(set, Creat_Light_Stick.set_index);
		assertEquals(bar, Creat_Light_Stick.bar_index);
		surface.create();

		Set<Integer> frames = new HashSet<Integer>();
		// In each of twelve frames the background must show at (20, 20), and column 235 must hold
		// a white run within 8 pixels of shapeHeight.
		for (int i = 0; i < 12; i++) {
			Bitmap frame = surface.nextFrame();
			assertTrue(Pixels.near(frame.getPixel(20, 20), background));
			int sumY = 0, n = 0;
			for (int y = 0; y < 320; y++) {
				if (frame.getPixel(235, y) == Color.WHITE) {
					sumY += y;
					n++;
				}
			}
			assertEquals(shapeHeight, n, 8);
			// frame f has its shape at 52 + 72 f
			frames.add(Math.round((sumY / (float)n - 52) / 72));
		}
		// The rounding maps each centre to a frame index: a centre of 124 gives (124 − 52) / 72 =
		// 1, so four indexes mean the bar played four frames.
		assertEquals(4, frames.size());
		BoardEditorTest.back(ShadowDialog.getLatestDialog());
	}
}
