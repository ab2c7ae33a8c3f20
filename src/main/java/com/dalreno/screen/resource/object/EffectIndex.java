/*
 * Cuts four edge strips from a source bitmap: full-width strips along the top and bottom and
 * full-height strips along the left and right. Each strip is 20 units thick on an 800 by 480
 * reference grid, scaled to the real window size. The constructor also writes the static inset
 * offsets, so the most recently built instance sets them for every reader. Call releseMemory once
 * the strips are no longer needed.
 */
package com.dalreno.screen.resource.object;

import android.graphics.Bitmap;

public class EffectIndex {

  public static int width_20;
  public static int height_20;

  // ***** 상단, 하단, 좌측, 우측 바이너리 ==> 비트맵으로 저장 *****//
  private Bitmap top_bit;
  private Bitmap bottom_bit;
  private Bitmap left_bit;
  private Bitmap right_bit;

  private int window_width;
  private int window_height;

  public EffectIndex(Bitmap bitmap, int window_width, int window_height) {
    this.window_width = window_width;
    this.window_height = window_height;
    // Example: a 1600 by 960 window gives a 40 pixel strip, so width_20 is 1560, the x where the
    // right strip starts.
    width_20 = window_width - setting_width_dip(20);
    height_20 = window_height - setting_height_dip(20);
    // ***** 상단 존바이너리 *****//
    top_bit = Bitmap.createBitmap(bitmap, 0, 0, this.window_width, setting_height_dip(20));
    bottom_bit =
        Bitmap.createBitmap(bitmap, 0, height_20, this.window_width, setting_height_dip(20));
    left_bit = Bitmap.createBitmap(bitmap, 0, 0, setting_width_dip(20), this.window_height);
    right_bit = Bitmap.createBitmap(bitmap, width_20, 0, setting_width_dip(20), this.window_height);

  }

  private int setting_width_dip(int value) {
    // Scales from an 800-wide reference to the window width and truncates, so at 1280 wide a value
    // of 20 becomes 32.
    return (int) (value / 800f * window_width);
  }

  private int setting_height_dip(int value) {
    return (int) (value / 480f * window_height);
  }

  public Bitmap get_top_bit() {
    return top_bit;
  }

  public Bitmap get_bottom_bit() {
    return bottom_bit;
  }

  public Bitmap get_left_bit() {
    return left_bit;
  }

  public Bitmap get_right_bit() {
    return right_bit;
  }

  public void releseMemory() {
    // Bitmaps already handed out by the getters are the same objects, so none of them may be drawn
    // after this call.
    top_bit.recycle();
    bottom_bit.recycle();
    left_bit.recycle();
    right_bit.recycle();
  }

}
