package com.dalreno.screen.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalreno.screen.Main;
import com.dalreno.screen.resource.IntResource;

/**
 * Base of the app's screens. Layout sizes are given for an 800 x 480 screen and fitted to this one.
 */
public class BasicActivity extends Activity {

	/**
	 * parent names the kind of the view's parent, whose LayoutParams the view holds. Sizes of
	 * match_parent and wrap_content stay as they are.
	 */
	public void reSize(View view, String parent){
		ViewGroup.LayoutParams params;
		if(parent.equals("RelativeLayout")){
			params = (RelativeLayout.LayoutParams)view.getLayoutParams();
		}
		else{
			params = (LinearLayout.LayoutParams)view.getLayoutParams();
		}
		if(params.width > 0){
			params.width = params.width * Main.window_width / IntResource.basic_width_size;
		}
		if(params.height > 0){
			params.height = params.height * Main.window_height / IntResource.basic_height_size;
		}
		view.setLayoutParams(params);
	}

	public void Exit(boolean exit){
		if(exit){
			finish();
		}
	}
}
