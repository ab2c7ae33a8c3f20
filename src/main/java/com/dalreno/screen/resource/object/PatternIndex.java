/*
 * Cuts a top strip and a left strip from a source bitmap and keeps them until releseMermory
 * recycles both. Each strip is 20 units thick on an 800 by 480 reference grid, scaled to the
 * window. The constructor also overwrites the static inset offsets with values for the latest
 * window size.
 */
package com.dalreno.screen.resource.object;

import android.graphics.Bitmap;

public class PatternIndex {

  public static int width_20;
  public static int height_20;

  // ***** 상단, 좌측 바이너리 ==> 비트맵으로 저장 *****//
  private Bitmap top_bit;
  private Bitmap left_bit;

  private int window_width;
  private int window_height;

  public PatternIndex(Bitmap bitmap, int window_width, int window_height) {
    this.window_width = window_width;
    this.window_height = window_height;
    width_20 = window_width - setting_width_dip(20);
    height_20 = window_height - setting_height_dip(20);
    // ***** 상단 존바이너리 *****//
    top_bit = Bitmap.createBitmap(bitmap, 0, 0, this.window_width, setting_height_dip(20));
    left_bit = Bitmap.createBitmap(bitmap, 0, 0, setting_width_dip(20), this.window_height);

  }

  private int setting_width_dip(int value) {
    return (int) (value / 800f * window_width);
  }

  private int setting_height_dip(int value) {
    // Example: at 720 pixels high, 20 reference units become 30 pixels.
    return (int) (value / 480f * window_height);
  }

  public Bitmap get_top_bit() {
    return top_bit;
  }

  public Bitmap get_left_bit() {
    return left_bit;
  }

  public void releseMermory() {
    top_bit.recycle();
    left_bit.recycle();
  }
}
