package com.dalreno.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import com.dalreno.screen.activity.Creat_Light_Stick;
import com.dalreno.screen.activity.Creat_a_Board;

/**
 * The launcher screen. It keeps the display size and the context that the boards read, and opens
 * the board editor and the light stick.
 */
public class Main extends Activity {

	public static int window_width;
	public static int window_height;
	public static Context BaseContext;

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Display display = getWindowManager().getDefaultDisplay();
		window_width = display.getWidth();
		window_height = display.getHeight();
		BaseContext = getBaseContext();
	}

	public void main_OnClick(View v){
		switch(v.getId()){
		case R.id.main_btn_board :
			startActivity(new Intent(this, Creat_a_Board.class));
			break;
		case R.id.main_btn_stick :
			startActivity(new Intent(this, Creat_Light_Stick.class));
			break;
		}
	}
}
