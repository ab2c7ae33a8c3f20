/*
 * Holds shared constants: reference screen sizes in both orientations, the five font sizes and
 * four rates that Drawable_Resource pairs with icons, and draw delays.
 */
package com.dalreno.screen.resource;

public class IntResource
{

	public static final String AD_ID = "YOUR_AD_ID";
	public static final int basic_width_size = 800;
	public static final int basic_height_size = 480;
	public static final float img_width_default_size = 480;
	public static final float img_height_default_size = 800;
	
	
	public static final int FONT_SIZE_01 = 140;
	public static final int FONT_SIZE_02 = 185;
	public static final int FONT_SIZE_03 = 230;
	public static final int FONT_SIZE_04 = 275;
	public static final int FONT_SIZE_05 = 320;
	public static final int FONT_SIZE_LINE2 = 170;
    public static final int FONT_RATE_FAST = 12;
    public static final int FONT_RATE_MIDDLE = 8;
    public static final int FONT_RATE_SLOW = 5;
    public static final int FONT_RATE_STOP = 0;
    
	public static final int DRAW_DELAY = 10;
	public static final int BORDER_DELAY = 400;
	public static final int BAR_DRAW_DELAY = 50;
	public static final int flash_DELAY = 200;

 
	/**
	 * These two are mutable statics, not constants, so their values depend on whichever code last
	 * assigned them.
	 */
	public static float window_width;
	public static float window_height;
	
}
