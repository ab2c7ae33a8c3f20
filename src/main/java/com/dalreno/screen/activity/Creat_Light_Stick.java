package com.dalreno.screen.activity;

import android.os.Bundle;
import android.view.View;

import com.dalreno.screen.R;
import com.dalreno.screen.activity.led.DisplayDlg2;

/**
 * The light stick: set_index picks one of the six numbered sets, bar_index the bar in it, and
 * DisplayDlg2 plays that bar's frames.
 */
public class Creat_Light_Stick extends BasicActivity {

	public static int set_index;
	public static int bar_index;

	public void onCreate(Bundle savedInstanceState){
		setContentView(R.layout.creat_light_stick);

		super.onCreate(savedInstanceState);
	}

	/**
	 * Each button's tag holds its index.
	 */
	public void set_OnClick(View v){
		set_index = Integer.parseInt((String)v.getTag());
	}

	public void bar_OnClick(View v){
		bar_index = Integer.parseInt((String)v.getTag());
		new DisplayDlg2(this).show();
	}
}
