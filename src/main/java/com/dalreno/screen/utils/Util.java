package com.dalreno.screen.utils;

public class Util {

	private static Util instance = new Util();

	public static Util getInstance(){
		return instance;
	}

	/**
	 * Scales value from a screen of base pixels to one of size pixels; 230 at size 1600, base 800
	 * gives 460.
	 */
	public int setting_dip(int value, int size, int base){
		return (int)(value * (float)size / base);
	}
}
