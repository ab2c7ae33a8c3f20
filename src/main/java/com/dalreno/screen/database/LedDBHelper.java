/*
 * Creates two tables with the same columns, led_list and led_wallpaper, when the database file is
 * first made.
 */
package com.dalreno.screen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Saved boards (led_list) and the wallpaper's board (led_wallpaper), one row a board: arg1 to
 * arg13 as Creat_a_Board writes them.
 */
public class LedDBHelper extends SQLiteOpenHelper {

	/**
	 * Both tables share this list, so a row of either has the same layout: an auto-numbered _id,
	 * then arg10 and arg11 as text and the rest as integers.
	 */
	private static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, arg1 INTEGER, arg2 INTEGER, "
			+ "arg3 INTEGER, arg4 INTEGER, arg5 INTEGER, arg6 INTEGER, arg7 INTEGER, arg8 INTEGER, "
			+ "arg9 INTEGER, arg10 TEXT, arg11 TEXT, arg12 INTEGER, arg13 INTEGER);";

	public LedDBHelper(Context context, String name, CursorFactory factory, int version){
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		db.execSQL("CREATE TABLE led_list " + COLUMNS);
		db.execSQL("CREATE TABLE led_wallpaper " + COLUMNS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
	}
}
