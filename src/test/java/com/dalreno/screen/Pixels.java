/*
 * Compares frame colours with a tolerance and counts the pixels that match.
 */
package com.dalreno.screen;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Colour checks on drawn frames; decoded art loses low bits (RGB_565, ARGB_4444). */
public class Pixels {

	/**
	 * Each RGB channel must differ by less than 20, and alpha is ignored; 0xFF0A99F0 is near
	 * 0xFF0099FF.
	 */
	public static boolean near(int color, int expected) {
		return Math.abs(Color.red(color) - Color.red(expected)) < 20
				&& Math.abs(Color.green(color) - Color.green(expected)) < 20
				&& Math.abs(Color.blue(color) - Color.blue(expected)) < 20;
	}

	public static int count(Bitmap frame, int expected) {
		int n = 0;
		for (int y = 0; y < frame.getHeight(); y++) {
			for (int x = 0; x < frame.getWidth(); x++) {
				if (near(frame.getPixel(x, y), expected)) {
					n++;
				}
			}
		}
		return n;
	}
}
