/*
 * Lets the user build a board from two text lines and eight style settings, with an on-screen
 * preview. From there it can show a preview dialog, add the settings as a new row to the led_list
 * table, or replace the contents of the led_wallpaper table. init loads lookup lists from
 * Drawable_Resource, seeds each setting from the default indices arg2 to arg9, and inflates six
 * selection popups. Buttons 1 to 4, 7 and 8 open a full-window popup, and a tap inside it runs the
 * matching popN_Onclick, which stores the chosen index, refreshes the preview and dismisses the
 * popup. Every click handler reads lists, views and popups that init fills, so init must finish
 * first.
 */
package com.dalreno.screen.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalreno.screen.Main;
import com.dalreno.screen.R;
import com.dalreno.screen.activity.led.DisplayDlg;
import com.dalreno.screen.database.LedDBHelper;
import com.dalreno.screen.object.Led;
import com.dalreno.screen.resource.Drawable_Resource;
import com.dalreno.screen.resource.object.Drawable_Index;
import com.dalreno.screen.utils.Util;

import java.util.ArrayList;

public class Creat_a_Board extends BasicActivity {

	/**
	 * True while the second text row is shown (set by the plus button, cleared by minus). It is
	 * passed to Led.init and saved as arg13, with 1 for true and 0 for false.
	 */
	private boolean section_check =false;

	/**
	 * The popup opened most recently. Each open replaces it, and the popN_Onclick handlers dismiss
	 * whatever it currently holds.
	 */
	private PopupWindow popup;
	private RelativeLayout relative;
	private EditText input_content;
	private EditText input_content2;

	/**
	 * Lookup lists filled by init. Each Drawable_Index supplies get_dr1, used as the preview
	 * background resource, and get_dr2, the value that is saved and sent. Settings 1 and 2 share
	 * ARRAY_DRAW1_2.
	 */
	private ArrayList<Drawable_Index> ARRAY_DRAW1_2=null;
	private ArrayList<Drawable_Index> ARRAY_DRAW3=null;
	private ArrayList<Drawable_Index> ARRAY_DRAW4=null;
	private ArrayList<Drawable_Index> ARRAY_DRAW7=null;
	private ArrayList<Drawable_Index> ARRAY_DRAW8=null;
	/**
	 * Read with the same index arg5 that setting 4 uses, so it needs an entry for every index
	 * pop4_Onclick can set (0 to 5).
	 */
	private ArrayList<Integer> ARRAY_EFFECT_PATTERN=null;

	private InputMethodManager imm;

	private Util util;

	/**
	 * The layout is set before init runs, because init looks up its views by id. imm is fetched
	 * before init so the plus and minus handlers can hide the keyboard.
	 */
	public void onCreate(Bundle savedInstanceState){
		setContentView(R.layout.creat_a_board);

		super.onCreate(savedInstanceState);

		imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		init();

	}

	/**
	 * A single click handler for the text field and all eleven setting and action buttons,
	 * dispatched by view id. A view id outside these cases does nothing.
	 */
	public void sub01_OnClick(View v){
		switch(v.getId()){
		case R.id.input_content : 
			// The field starts with the placeholder string text1 in another color. The first tap
			// clears it and switches to black text, while a tap on real text leaves it alone.
			if(input_content.getText().toString().equals(getString(R.string.text1))){
				input_content.setText("");
				input_content.setTextColor(Color.BLACK);
			}
			break;
		case R.id.sub1_btn_01 : 
			// Each tap builds a new focusable PopupWindow the size of the window from
			// Main.window_width and window_height. It is placed at 0,0 over the root layout and
			// shows the pre-inflated popupview1.
			popup=new PopupWindow(popupview1, Main.window_width, Main.window_height, true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.showAtLocation(relative, Gravity.NO_GRAVITY, 0, 0);

			break;
		case R.id.sub1_btn_02 : 
			popup=new PopupWindow(popupview2, Main.window_width, Main.window_height, true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.showAtLocation(relative, Gravity.NO_GRAVITY, 0, 0);

			break;
		case R.id.sub1_btn_03 : 
			popup=new PopupWindow(popupview3, Main.window_width, Main.window_height, true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.showAtLocation(relative, Gravity.NO_GRAVITY, 0, 0);

			break;
		case R.id.sub1_btn_04 : 
			popup=new PopupWindow(popupview4, Main.window_width, Main.window_height, true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.showAtLocation(relative, Gravity.NO_GRAVITY, 0, 0);

			break;
		case R.id.sub1_btn_05 : 
			// Toggles setting 5 and swaps the on or off background to match. Setting 6 below works
			// the same way.
			if(btn05==true){
				btn05=false;
				view05.setBackgroundResource(R.drawable.sub01_btn05_off_xml);

			}
			else if(btn05==false){
				btn05=true;


				view05.setBackgroundResource(R.drawable.sub01_btn05_on_xml);

			}
			break;
		case R.id.sub1_btn_06 : 
			if(btn06==true){
				btn06=false;
				view06.setBackgroundResource(R.drawable.sub01_btn06_off_xml);

			}
			else if(btn06==false){
				btn06=true;

				view06.setBackgroundResource(R.drawable.sub01_btn06_on_xml);


			}


			break;
		case R.id.sub1_btn_07 : 
			popup=new PopupWindow(popupview5, Main.window_width, Main.window_height, true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.showAtLocation(relative, Gravity.NO_GRAVITY, 0, 0);

			break;
		case R.id.sub1_btn_08 : 
			popup=new PopupWindow(popupview6, Main.window_width, Main.window_height, true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.showAtLocation(relative, Gravity.NO_GRAVITY, 0, 0);
			break;
		case R.id.sub1_btn_09 : 
			// Fills the shared Led instance with the current selections in the same order as the
			// database columns, then shows it in DisplayDlg. Nothing is stored here.
			Led editData = Led.getInstance();
			editData.init(btn01[1], btn02[1], btn03[1], btn03[2], btn04[1], btn05, 
					btn06, btn07[1], btn08[1], input_content.getText().toString(), input_content2.getText().toString(), ARRAY_EFFECT_PATTERN.get(arg5),section_check);
			DisplayDlg dislpay_dlg = new DisplayDlg(this, editData);
			dislpay_dlg.show();
			break;
		case R.id.sub1_btn_10 : 
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.text4))
			.setPositiveButton(getResources().getString(R.string.text6), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){

					LedDBHelper mHelper;
					SQLiteDatabase mDatabase;

					// Opens the database named LED3 at version 1. Only a confirm in the dialog
					// reaches this code; the negative button just closes the dialog.
					mHelper = new LedDBHelper(getBaseContext(), "LED3", null, 1);
					mDatabase = mHelper.getWritableDatabase();

					ContentValues values=new ContentValues();

					// Column mapping: arg1 to arg5 come from the [1] slots of settings 1 to 4,
					// with setting 3 filling both arg3 and arg4. arg8 and arg9 come from settings
					// 7 and 8, arg10 and arg11 hold the two texts, and arg12 holds the effect
					// pattern.
					values.put("arg1", btn01[1]);
					values.put("arg2", btn02[1]);
					values.put("arg3", btn03[1]);
					values.put("arg4", btn03[2]);
					values.put("arg5", btn04[1]);
					// Both toggle flags are stored as 1 or 0 rather than as booleans.
					if(btn05==true){
						values.put("arg6", 1);

					}
					else if(btn05==false){
						values.put("arg6", 0);


					}

					if(btn06==true){
						values.put("arg7", 1);

					}
					else if(btn06==false){
						values.put("arg7", 0);


					}
					values.put("arg8", btn07[1]);
					values.put("arg9", btn08[1]);

					values.put("arg10", input_content.getText().toString());

					values.put("arg11", input_content2.getText().toString());

					values.put("arg12", ARRAY_EFFECT_PATTERN.get(arg5));

					if(section_check==true){
						values.put("arg13", 1);
					}
					else  if(section_check==false){
						values.put("arg13", 0);
					}

					// The insert runs without removing earlier rows, so each confirm adds another
					// row to led_list. The database and helper are closed afterwards.
					mDatabase.insert("led_list", null, values);

					mDatabase.close();
					mHelper.close();

				}
			})
			.setNegativeButton(getResources().getString(R.string.text7), null)
			.show();


			break;
		case R.id.sub1_btn_11 : 

			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setMessage(getResources().getString(R.string.text8))
			.setPositiveButton(getResources().getString(R.string.text6), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){

					LedDBHelper mHelper;
					SQLiteDatabase mDatabase;

					// Unlike the led_list save, this branch uses its own database named
					// led_wallpaper.
					mHelper = new LedDBHelper(getBaseContext(), "led_wallpaper", null, 1);
					mDatabase = mHelper.getWritableDatabase();

					// Every row is deleted before the insert, so after a confirm the table holds
					// only the current settings.
					mDatabase.execSQL("DELETE FROM led_wallpaper;");

					ContentValues values=new ContentValues();

					values.put("arg1", btn01[1]);
					values.put("arg2", btn02[1]);
					values.put("arg3", btn03[1]);
					values.put("arg4", btn03[2]);
					values.put("arg5", btn04[1]);
					if(btn05==true){
						values.put("arg6", 1);

					}
					else if(btn05==false){
						values.put("arg6", 0);


					}

					if(btn06==true){
						values.put("arg7", 1);

					}
					else if(btn06==false){
						values.put("arg7", 0);


					}
					values.put("arg8", btn07[1]);
					values.put("arg9", btn08[1]);

					values.put("arg10", input_content.getText().toString());

					values.put("arg11", input_content2.getText().toString());

					values.put("arg12", ARRAY_EFFECT_PATTERN.get(arg5));

					if(section_check==true){
						values.put("arg13", 1);
					}
					else  if(section_check==false){
						values.put("arg13", 0);
					}

					mDatabase.insert("led_wallpaper", null, values);

					mDatabase.close();
					mHelper.close();

				}
			})
			.setNegativeButton(getResources().getString(R.string.text7), null)
			.show();


		}
	}

	/**
	 * Shows the second text row, hides the plus button and font row, and sets section_check. The
	 * keyboard is hidden using input_content's window token.
	 */
	public void sub01_plus_onClick(View v){
		((ImageButton)findViewById(R.id.sub01_plus_btn)).setVisibility(View.INVISIBLE);
		((RelativeLayout)findViewById(R.id.text2_menu)).setVisibility(View.VISIBLE);
		((LinearLayout)findViewById(R.id.font_linear)).setVisibility(View.GONE);

		section_check=true;

		imm.hideSoftInputFromWindow(input_content.getWindowToken(), 0);
	}
	/**
	 * Reverses the plus button: the second row is hidden and the font row is shown again.
	 * section_check becomes false, while input_content2 keeps its text.
	 */
	public void sub01_minus_onClick(View v){

		((ImageButton)findViewById(R.id.sub01_plus_btn)).setVisibility(View.VISIBLE);
		((RelativeLayout)findViewById(R.id.text2_menu)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.font_linear)).setVisibility(View.VISIBLE);

		section_check=false;

		imm.hideSoftInputFromWindow(input_content.getWindowToken(), 0);


	}

	/**
	 * Loads the lookup lists, binds the preview views, seeds both slots of each setting from the
	 * default indices and draws the previews. It also sizes the layout and inflates and sizes the
	 * six popups.
	 */
	private void init(){
		util =Util.getInstance();
		relative = (RelativeLayout)findViewById(R.id.sub01_relative);
		input_content = (EditText)findViewById(R.id.input_content);
		// The same IME option flags are applied to both text fields.
		input_content.setImeOptions(268435456);
		input_content2 = (EditText)findViewById(R.id.input_content2);
		input_content2.setImeOptions(268435456);

		// Lists are fetched by the keys 1, 3, 4, 7 and 8. Settings 1 and 2 both read list 1.
		ARRAY_DRAW1_2 = Drawable_Resource.getInstance().get_ARRAY_DRAW(1);
		ARRAY_DRAW3 = Drawable_Resource.getInstance().get_ARRAY_DRAW(3);
		ARRAY_DRAW4 = Drawable_Resource.getInstance().get_ARRAY_DRAW(4);
		ARRAY_DRAW7 = Drawable_Resource.getInstance().get_ARRAY_DRAW(7);
		ARRAY_DRAW8 = Drawable_Resource.getInstance().get_ARRAY_DRAW(8);
		ARRAY_EFFECT_PATTERN = Drawable_Resource.getInstance().get_ARRAY_EFFECT_PATTERN();


		view01 = (ImageView)findViewById(R.id.sub1_view_01);
		view02 = (ImageView)findViewById(R.id.sub1_view_02);
		view03 = (ImageView)findViewById(R.id.sub1_view_03);
		view04 = (ImageView)findViewById(R.id.sub1_view_04);
		view05 = (ImageButton)findViewById(R.id.sub1_btn_05);
		view06 = (ImageButton)findViewById(R.id.sub1_btn_06);
		view07 = (ImageView)findViewById(R.id.sub1_view_07);
		view08 = (ImageView)findViewById(R.id.sub1_view_08);



		// Slot [0] of each setting holds the preview resource (dr1) for its default index. For
		// example, arg2 = 10 makes btn01[0] equal ARRAY_DRAW1_2.get(10).get_dr1().
		btn01[0] = ARRAY_DRAW1_2.get(arg2).get_dr1();
		btn02[0] = ARRAY_DRAW1_2.get(arg3).get_dr1();
		btn03[0] = ARRAY_DRAW3.get(arg4).get_dr1();
		btn04[0] = ARRAY_DRAW4.get(arg5).get_dr1();
		btn05 = false;
		btn06 = false;
		btn07[0] = ARRAY_DRAW7.get(arg8).get_dr1();
		btn08[0] = ARRAY_DRAW8.get(arg9).get_dr1();

		btn01[1] = ARRAY_DRAW1_2.get(arg2).get_dr2();
		btn02[1] = ARRAY_DRAW1_2.get(arg3).get_dr2();
		btn03[1] = ARRAY_DRAW3.get(arg4).get_dr2();
		// Setting 3 also reads a second entry 8 positions further on. With the default arg4 = 7
		// that is index 15, so ARRAY_DRAW3 needs at least 16 entries.
		btn03[2] = ARRAY_DRAW3.get(arg4+8).get_dr2();
		btn04[1] = ARRAY_DRAW4.get(arg5).get_dr2();
		btn07[1] = ARRAY_DRAW7.get(arg8).get_dr2();
		btn08[1] = ARRAY_DRAW8.get(arg9).get_dr2();

		// The previews are drawn only after both slots are seeded, so they match the defaults.
		properties_setting(1, btn01[0]);
		properties_setting(2, btn02[0]);
		properties_setting(3, btn03[0]);
		properties_setting(4, btn04[0]);
		properties_setting(5, btn05);
		properties_setting(6, btn06);
		properties_setting(7, btn07[0]);
		properties_setting(8, btn08[0]);

		// reSize is given each view together with a layout class name string.
		reSize(findViewById(R.id.text1_menu),"LinearLayout");
		reSize(findViewById(R.id.text2_menu),"LinearLayout");
		reSize(findViewById(R.id.input_content),"RelativeLayout");
		reSize(findViewById(R.id.input_content2),"RelativeLayout");
		reSize(findViewById(R.id.sub01_plus_btn),"RelativeLayout");
		reSize(findViewById(R.id.sub01_minus_btn),"RelativeLayout");


		reSize(findViewById(R.id.menu01),"LinearLayout");
		reSize(findViewById(R.id.menu02),"LinearLayout");
		reSize(findViewById(R.id.font_linear),"LinearLayout");

		reSize((LinearLayout)findViewById(R.id.sub1_btn_01),"LinearLayout");
		reSize(findViewById(R.id.sub1_view_01),"LinearLayout");

		reSize((LinearLayout)findViewById(R.id.sub1_btn_02),"LinearLayout");
		reSize(findViewById(R.id.sub1_view_02),"LinearLayout");

		reSize((LinearLayout)findViewById(R.id.sub1_btn_03),"LinearLayout");
		reSize(findViewById(R.id.sub1_view_03),"LinearLayout");

		reSize((LinearLayout)findViewById(R.id.sub1_btn_04),"LinearLayout");
		reSize(findViewById(R.id.sub1_view_04),"LinearLayout");

		reSize(findViewById(R.id.sub1_btn_05),"LinearLayout");
		reSize(findViewById(R.id.sub1_btn_06),"LinearLayout");

		reSize((LinearLayout)findViewById(R.id.sub1_btn_07),"LinearLayout");
		reSize(findViewById(R.id.sub1_view_07),"LinearLayout");

		reSize((LinearLayout)findViewById(R.id.sub1_btn_08),"LinearLayout");
		reSize(findViewById(R.id.sub1_view_08),"LinearLayout");

		reSize(findViewById(R.id.sub1_btn_09),"LinearLayout");
		reSize(findViewById(R.id.sub1_btn_10),"LinearLayout");
		reSize(findViewById(R.id.sub1_btn_11),"LinearLayout");

		// The popup contents are inflated once here and reused each time a popup opens, so
		// selections never re-inflate them.
		popupview1 = View.inflate(getBaseContext(), R.layout.pop1, null);
		popupview2 = View.inflate(getBaseContext(), R.layout.pop2, null);
		popupview3 = View.inflate(getBaseContext(), R.layout.pop3, null);
		popupview4 = View.inflate(getBaseContext(), R.layout.pop4, null);
		popupview5 = View.inflate(getBaseContext(), R.layout.pop5, null);
		popupview6 = View.inflate(getBaseContext(), R.layout.pop6, null);


		// Each popup's rows and choice views are sized once, right after inflation.
		popupview01_resizing();
		popupview02_resizing();
		popupview03_resizing();
		popupview04_resizing();
		popupview05_resizing();
		popupview06_resizing();

	}

	private void popupview01_resizing(){

		reSize(popupview1.findViewById(R.id.linear01),"LinearLayout");
		reSize(popupview1.findViewById(R.id.linear02),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_01),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_02),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_03),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_04),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_05),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_06),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_07),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_08),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_09),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_10),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_11),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_12),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_13),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_14),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_15),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_16),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_17),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_18),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_19),"LinearLayout");
		reSize(popupview1.findViewById(R.id.popup1_view_20),"LinearLayout");

	}
	private void popupview02_resizing(){

		reSize(popupview2.findViewById(R.id.linear01),"LinearLayout");
		reSize(popupview2.findViewById(R.id.linear02),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_01),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_02),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_03),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_04),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_05),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_06),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_07),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_08),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_09),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_10),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_11),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_12),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_13),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_14),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_15),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_16),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_17),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_18),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_19),"LinearLayout");
		reSize(popupview2.findViewById(R.id.popup2_view_20),"LinearLayout");

	}
	private void popupview03_resizing(){

		reSize(popupview3.findViewById(R.id.linear01),"LinearLayout");
		reSize(popupview3.findViewById(R.id.popup3_view_01),"LinearLayout");
		reSize(popupview3.findViewById(R.id.popup3_view_02),"LinearLayout");
		reSize(popupview3.findViewById(R.id.popup3_view_03),"LinearLayout");
		reSize(popupview3.findViewById(R.id.popup3_view_04),"LinearLayout");
		reSize(popupview3.findViewById(R.id.popup3_view_05),"LinearLayout");
		reSize(popupview3.findViewById(R.id.popup3_view_06),"LinearLayout");
		reSize(popupview3.findViewById(R.id.popup3_view_07),"LinearLayout");
		reSize(popupview3.findViewById(R.id.popup3_view_08),"LinearLayout");

	}
	private void popupview04_resizing(){

		reSize(popupview4.findViewById(R.id.linear01),"LinearLayout");
		reSize(popupview4.findViewById(R.id.popup4_view_01),"LinearLayout");
		reSize(popupview4.findViewById(R.id.popup4_view_02),"LinearLayout");
		reSize(popupview4.findViewById(R.id.popup4_view_03),"LinearLayout");
		reSize(popupview4.findViewById(R.id.popup4_view_04),"LinearLayout");
		reSize(popupview4.findViewById(R.id.popup4_view_05),"LinearLayout");
		reSize(popupview4.findViewById(R.id.popup4_view_06),"LinearLayout");



	}
	private void popupview05_resizing(){

		reSize(popupview5.findViewById(R.id.linear01),"LinearLayout");
		reSize(popupview5.findViewById(R.id.popup5_view_01),"LinearLayout");
		reSize(popupview5.findViewById(R.id.popup5_view_02),"LinearLayout");
		reSize(popupview5.findViewById(R.id.popup5_view_03),"LinearLayout");
		reSize(popupview5.findViewById(R.id.popup5_view_04),"LinearLayout");
		reSize(popupview5.findViewById(R.id.popup5_view_05),"LinearLayout");

	}
	private void popupview06_resizing(){

		reSize(popupview6.findViewById(R.id.linear01),"LinearLayout");
		reSize(popupview6.findViewById(R.id.popup6_view_01),"LinearLayout");
		reSize(popupview6.findViewById(R.id.popup6_view_02),"LinearLayout");
		reSize(popupview6.findViewById(R.id.popup6_view_03),"LinearLayout");
		reSize(popupview6.findViewById(R.id.popup6_view_04),"LinearLayout");

	}

	/**
	 * Sets the background of the preview view for image settings 1 to 4, 7 and 8 to the given
	 * resource id. Any other section number, including 5 and 6, does nothing.
	 */
	private void properties_setting(int section1, int section2){
		switch(section1){
		case 1 :
			view01.setBackgroundResource(section2);
			break;
		case 2 : 
			view02.setBackgroundResource(section2);
			break;
		case 3 : 
			view03.setBackgroundResource(section2);
			break;
		case 4 : 
			view04.setBackgroundResource(section2);
			break;

		case 7 : 
			view07.setBackgroundResource(section2);
			break;
		case 8 : 
			view08.setBackgroundResource(section2);
			break;

		}

	}

	/**
	 * Shows the on or off background for toggle settings 5 and 6. Other section numbers are
	 * ignored.
	 */
	private void properties_setting(int section1, boolean section2){
		switch(section1){
		case 5 : 
			if(section2==true){
				view05.setBackgroundResource(R.drawable.sub01_btn05_on_xml);
			}
			else if(section2==false){
				view05.setBackgroundResource(R.drawable.sub01_btn05_off_xml);
			}

			break;
		case 6 : 
			if(section2==true){
				view06.setBackgroundResource(R.drawable.sub01_btn06_on_xml);
			}
			else if(section2==false){
				view06.setBackgroundResource(R.drawable.sub01_btn06_off_xml);
			}
			break;

		}

	}

	/**
	 * view05 and view06 are the toggle buttons themselves; the other six show a preview of their
	 * setting's background.
	 */
	private ImageView view01;
	private ImageView view02;
	private ImageView view03;
	private ImageView view04;
	private ImageButton view05;
	private ImageButton view06;
	private ImageView view07;
	private ImageView view08;

	private boolean btn05;
	private boolean btn06;

	/**
	 * Slot [0] holds the preview resource (dr1) and slot [1] the saved value (dr2). btn03 has a
	 * third slot for the dr2 of the entry at arg4 + 8.
	 */
	private int[] btn01 = new int[2];
	private int[] btn02 = new int[2];
	private int[] btn03 = new int[3];
	private int[] btn04 = new int[2];
	private int[] btn07 = new int[2];
	private int[] btn08 = new int[2];

	private View popupview1;

	private View popupview2;

	private View popupview3;

	private View popupview4;

	private View popupview5;

	private View popupview6;

	protected void onDestroy(){
		super.onDestroy();


	}
	/**
	 * Default list indices for settings 1, 2, 3, 4, 7 and 8, replaced by popup picks. arg5 also
	 * selects the effect pattern.
	 */
	private int arg2=10;
	private int arg3=19;
	private int arg4=7;
	private int arg5=2;
	private int arg8=2;
	private int arg9=2;

	/**
	 * Maps popup choices 01 to 20 to indices 0 to 19 in ARRAY_DRAW1_2. A view id outside the cases
	 * keeps the previous index.
	 */
	public void pop1_Onclick(View v){


		switch(v.getId()){
		case R.id.popup1_view_01 : 
			arg2=0;
			break;
		case R.id.popup1_view_02 : 
			arg2=1;
			break;
		case R.id.popup1_view_03 : 
			arg2=2;
			break;
		case R.id.popup1_view_04 : 
			arg2=3;
			break;
		case R.id.popup1_view_05 : 
			arg2=4;
			break;
		case R.id.popup1_view_06 : 
			arg2=5;
			break;
		case R.id.popup1_view_07 : 
			arg2=6;
			break;
		case R.id.popup1_view_08 : 
			arg2=7;
			break;
		case R.id.popup1_view_09 : 
			arg2=8;
			break;
		case R.id.popup1_view_10 : 
			arg2=9;
			break;
		case R.id.popup1_view_11 : 
			arg2=10;
			break;
		case R.id.popup1_view_12 : 
			arg2=11;
			break;
		case R.id.popup1_view_13 : 
			arg2=12;
			break;
		case R.id.popup1_view_14 : 
			arg2=13;
			break;
		case R.id.popup1_view_15 : 
			arg2=14;
			break;
		case R.id.popup1_view_16 : 
			arg2=15;
			break;
		case R.id.popup1_view_17 : 
			arg2=16;
			break;
		case R.id.popup1_view_18 : 
			arg2=17;
			break;
		case R.id.popup1_view_19 : 
			arg2=18;
			break;
		case R.id.popup1_view_20 : 
			arg2=19;
			break;

		}
		// A choice is refused if its dr2 equals setting 2's stored value, so settings 1 and 2
		// never share a value. When that happens, text2 appears as a toast and the popup stays
		// open. With the defaults arg2 = 10 and arg3 = 19, picking choice 20 is refused if entry
		// 19's dr2 is still in btn02[1].
		if(ARRAY_DRAW1_2.get(arg2).get_dr2()!=btn02[1]){
			btn01[0] = ARRAY_DRAW1_2.get(arg2).get_dr1();
			properties_setting(1, btn01[0]);
			btn01[1] = ARRAY_DRAW1_2.get(arg2).get_dr2();
			popup.dismiss();
		}
		else if(ARRAY_DRAW1_2.get(arg2).get_dr2()==btn02[1]){
			Toast.makeText(getBaseContext(), getString(R.string.text2), Toast.LENGTH_SHORT).show();
		}
	}



	public void pop2_Onclick(View v){
		switch(v.getId()){
		case R.id.popup2_view_01 : 
			arg3=0;
			break;
		case R.id.popup2_view_02 : 
			arg3=1;
			break;
		case R.id.popup2_view_03 : 
			arg3=2;
			break;
		case R.id.popup2_view_04 : 
			arg3=3;
			break;
		case R.id.popup2_view_05 : 
			arg3=4;
			break;
		case R.id.popup2_view_06 : 
			arg3=5;
			break;
		case R.id.popup2_view_07 : 
			arg3=6;
			break;
		case R.id.popup2_view_08 : 
			arg3=7;
			break;
		case R.id.popup2_view_09 : 
			arg3=8;
			break;
		case R.id.popup2_view_10 : 
			arg3=9;
			break;
		case R.id.popup2_view_11 : 
			arg3=10;
			break;
		case R.id.popup2_view_12 : 
			arg3=11;
			break;
		case R.id.popup2_view_13 : 
			arg3=12;
			break;
		case R.id.popup2_view_14 : 
			arg3=13;
			break;
		case R.id.popup2_view_15 : 
			arg3=14;
			break;
		case R.id.popup2_view_16 : 
			arg3=15;
			break;
		case R.id.popup2_view_17 : 
			arg3=16;
			break;
		case R.id.popup2_view_18 : 
			arg3=17;
			break;
		case R.id.popup2_view_19 : 
			arg3=18;
			break;
		case R.id.popup2_view_20 : 
			arg3=19;
			break;

		}
		// Mirror of pop1: the choice must differ from setting 1's stored value, otherwise text3
		// appears as a toast and the popup stays open.
		if(ARRAY_DRAW1_2.get(arg3).get_dr2()!=btn01[1]){
			btn02[0] = ARRAY_DRAW1_2.get(arg3).get_dr1();
			properties_setting(2, btn02[0]);
			btn02[1] = ARRAY_DRAW1_2.get(arg3).get_dr2();
			popup.dismiss();
		}
		else if(ARRAY_DRAW1_2.get(arg3).get_dr2()==btn01[1]){
			Toast.makeText(getBaseContext(), getString(R.string.text3), Toast.LENGTH_SHORT).show();
		}

	}


	public void pop3_Onclick(View v){
		switch(v.getId()){
		case R.id.popup3_view_01 : 
			arg4=0;
			break;
		case R.id.popup3_view_02 : 
			arg4=1;
			break;
		case R.id.popup3_view_03 : 
			arg4=2;
			break;
		case R.id.popup3_view_04 : 
			arg4=3;
			break;
		case R.id.popup3_view_05 : 
			arg4=4;
			break;
		case R.id.popup3_view_06 : 
			arg4=5;
			break;
		case R.id.popup3_view_07 : 
			arg4=6;
			break;
		case R.id.popup3_view_08 : 
			arg4=7;
			break;


		}

		// Setting 3 has no conflict check. Both dr2 values, at arg4 and arg4 + 8, are refreshed
		// together. For example, choice 03 gives indices 2 and 10.
		btn03[0] = ARRAY_DRAW3.get(arg4).get_dr1();
		properties_setting(3, btn03[0]);
		btn03[1] = ARRAY_DRAW3.get(arg4).get_dr2();
		btn03[2] = ARRAY_DRAW3.get(arg4+8).get_dr2();
		popup.dismiss();
	}
	public void pop4_Onclick(View v){

		switch(v.getId()){
		case R.id.popup4_view_01 : 
			arg5=0;
			break;
		case R.id.popup4_view_02 : 
			arg5=1;
			break;
		case R.id.popup4_view_03 : 
			arg5=2;
			break;
		case R.id.popup4_view_04 : 
			arg5=3;
			break;
		case R.id.popup4_view_05 : 
			arg5=4;
			break;
		case R.id.popup4_view_06 : 
			arg5=5;
			break;

		}

		// arg5 is also the index for ARRAY_EFFECT_PATTERN when saving or previewing, so this
		// choice changes the effect pattern value too.
		btn04[0] = ARRAY_DRAW4.get(arg5).get_dr1();
		properties_setting(4, btn04[0]);
		btn04[1] = ARRAY_DRAW4.get(arg5).get_dr2();
		popup.dismiss();
	}
	public void pop5_Onclick(View v){
		switch(v.getId()){
		case R.id.popup5_view_01 : 
			arg8=0;
			break;
		case R.id.popup5_view_02 : 
			arg8=1;
			break;
		case R.id.popup5_view_03 : 
			arg8=2;
			break;
		case R.id.popup5_view_04 : 
			arg8=3;
			break;
		case R.id.popup5_view_05 : 
			arg8=4;
			break;

		}
		// Choices 01 to 05 map to indices 0 to 4 in ARRAY_DRAW7. Both slots are updated and the
		// popup closes.
		btn07[0] = ARRAY_DRAW7.get(arg8).get_dr1();
		properties_setting(7, btn07[0]);
		btn07[1] = ARRAY_DRAW7.get(arg8).get_dr2();
		popup.dismiss();
	}
	public void pop6_Onclick(View v){

		switch(v.getId()){
		case R.id.popup6_view_01 : 

			arg9=0;
			break;
		case R.id.popup6_view_02 : 

			arg9=1;
			break;
		case R.id.popup6_view_03 : 
			arg9=2;
			break;
		case R.id.popup6_view_04 : 
			arg9=3;
			break;

		}

		// Choices 01 to 04 map to indices 0 to 3 in ARRAY_DRAW8. As in pop5, no conflict check
		// applies.
		btn08[0] = ARRAY_DRAW8.get(arg9).get_dr1();
		properties_setting(8, btn08[0]);
		btn08[1] = ARRAY_DRAW8.get(arg9).get_dr2();
		popup.dismiss();
	}

	/**
	 * Exit(true) runs before the default back handling.
	 */
	public void onBackPressed() {
		Exit(true);
		super.onBackPressed();
	}
}
