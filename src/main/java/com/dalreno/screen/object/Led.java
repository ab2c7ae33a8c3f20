/*
 * Holds one shared set of LED board settings: init turns drawable resource ids into bitmaps scaled
 * to the board size, and the getters hand them back. Borders are wrapped in EffectIndex objects
 * and the effect pattern in a PatternIndex. The single instance is built when the class loads, so
 * Main's context and size, or the LedWallpaper fallbacks, are read at that moment. relseMemory
 * releases what init built.
 */
package com.dalreno.screen.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalreno.screen.Main;
import com.dalreno.screen.live_wallpaper.LedWallpaper;
import com.dalreno.screen.resource.object.EffectIndex;
import com.dalreno.screen.resource.object.PatternIndex;

public class Led
{
	/**
	 * Built eagerly on first use of Led, which makes the context field and the constructor read
	 * Main's statics at that point.
	 */
	private static Led instance = new Led();

	private int font_Color;
	private int back_Color;
	private EffectIndex outside_Border_01;
	private EffectIndex outside_Border_02;	
	
	private Bitmap back_Shape;
	private boolean flash;
	private boolean change_Color;
	private int font_Size;
	private int speed;
	private String message;
	private String message2;
	private PatternIndex effect_pattern;
	private boolean section_check;
	
	/**
	 * Every decodeResource call in init depends on this being non-null, either from Main or from
	 * the LedWallpaper fallback.
	 */
	private Context context = Main.BaseContext;
	
	/**
	 * Captured once in the constructor, so later changes to Main's size never reach this instance.
	 */
	private int window_width;
	private int window_height;
	
	private BitmapFactory.Options opt1;
	private BitmapFactory.Options opt2;
	
	private Led()
	{

		if (context == null)
		{
			context = LedWallpaper.context;
		}
		// fall back to the live wallpaper's size when Main has not set one; the wallpaper draws
		// the board on a canvas turned 90 degrees, so its height is the board's width
		if ((window_width = Main.window_width) == 0)
			window_width = LedWallpaper.Height;
		if ((window_height = Main.window_height) == 0)
			window_height = LedWallpaper.Width;

		// RGB_565 has no alpha and is used for the borders; ARGB_4444 keeps alpha for the
		// background shape and pattern, and both use two bytes per pixel.
		opt1 = new BitmapFactory.Options();
		opt1.inPreferredConfig = Bitmap.Config.RGB_565;
		opt2 = new BitmapFactory.Options();
		opt2.inPreferredConfig = Bitmap.Config.ARGB_4444;
	}
	
	public static Led getInstance()
	{
		
		if (instance == null)
		{
			instance = new Led();
		}
		return instance;
	}
	/**
	 * A zero outside_Border_01 means no border: both EffectIndex fields are released and nulled,
	 * and effect_pattern becomes null.
	 */
	public void init(int font_Color, int back_Color, int outside_Border_01, int outside_Border_02,int back_Shape,
						boolean flash, boolean change_Color, int font_Size, int speed, String message, String message2, int effect_pattern, boolean section_check)
	{
		
		this.font_Color = font_Color;
		this.back_Color = back_Color;

		Bitmap border_bit01 = null;
		Bitmap border_bit02 = null;
		if (outside_Border_01 != 0)
		{
			// Example: with Main unset and a 480x800 wallpaper, each bitmap here is scaled to 800
			// wide by 480 high.
			border_bit01 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), outside_Border_01,opt1)
					, window_width, window_height, true);
			border_bit02 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), outside_Border_02,opt1)
					, window_width, window_height, true);
			
		} 
		else
		{
			if (border_bit01 != null)
			{
				border_bit01.recycle();
			}
			border_bit01 = null;

			if (border_bit02 != null)
			{
				border_bit02.recycle();
			}
			border_bit02 = null;
		}

		// Without color change, both EffectIndex objects below are built from the first border
		// bitmap.
		if(!change_Color)
		{
			border_bit02 = border_bit01;
		}	
		
		if ((border_bit01 == null) || (border_bit02 == null) ) 
		{
			if (this.outside_Border_01 != null)
			{
				this.outside_Border_01.releseMemory();

			}				
			this.outside_Border_01 = null;

			if (this.outside_Border_02 != null)
			{
				this.outside_Border_02.releseMemory();

			}
			this.outside_Border_02 = null;
		} 
		else
		{
			
			this.outside_Border_01 = new EffectIndex(border_bit01, window_width, window_height);
			this.outside_Border_02 = new EffectIndex(border_bit02, window_width, window_height);

			// 메모리 해제
			border_bit01.recycle();
			border_bit02.recycle();
			
		}
		
		// 배경 그래픽 값지정 - back_Shape
		
		this.back_Shape = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), back_Shape,opt2)
				, window_width, window_height, true);
			
		this.flash = flash;
		this.change_Color = change_Color;
		this.font_Size = font_Size;
		this.speed = speed;
		this.message = message;
		this.message2 = message2;
		
		// Gated on the border id, not the pattern id, so a pattern is only built when a border
		// exists.
		if (outside_Border_01 != 0)
		{
			Bitmap effect_pattern_bit = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), effect_pattern,opt2)
					, window_width, window_height, true);
			
			this.effect_pattern = new PatternIndex(effect_pattern_bit, window_width, window_height);
			effect_pattern_bit.recycle();
		} 
		else
		{
			this.effect_pattern = null;
		}
			
		this.section_check = section_check; 

		
		
	}

	public int get_font_Color()
	{
		return font_Color;
	}

	public int get_back_Color()
	{
		return back_Color;
	}
	public EffectIndex get_outside_Border_01()
	{
		return outside_Border_01;
	}
	public EffectIndex get_outside_Border_02()
	{
		return outside_Border_02;
	}
	public Bitmap get_back_Shape()
	{
		return back_Shape;
	}
	public boolean get_flash()
	{
		return flash;
	}
	public boolean get_change_Color()
	{
		return change_Color;
	}
	public int get_font_Size()
	{
		return font_Size;
	}
	public int get_speed()
	{
		return speed;
	}
	public String get_message()
	{
		return message;
	}
	public String get_message2()
	{
		return message2;
	}

	public PatternIndex get_effect_pattern()
	{
		return effect_pattern;
	}

	public boolean get_section_check()
	{
		return section_check;
	}
	
	/**
	 * The fields keep their references after release, so the getters still return these objects.
	 */
	public void relseMemory()
	{
		if (outside_Border_01 != null)
		{
			outside_Border_01.releseMemory();
		}
		
		if (outside_Border_02 != null)
		{
			outside_Border_02.releseMemory();
		}
		if (back_Shape != null)
		{
			back_Shape.recycle();
		}
		if (effect_pattern != null)
		{
			effect_pattern.releseMermory();
		}
		
	}

}
