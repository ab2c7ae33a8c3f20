package com.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the progress database DownloadDao uses. Its table is named only in DownloadDao's hidden
 * SQL, so nothing is created here.
 */
final class DownloadDatabaseHelper extends SQLiteOpenHelper {
	DownloadDatabaseHelper(Context context) {
		super(context, "mhg_download.db", null, 1);
	}

	public void onCreate(SQLiteDatabase db) {
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
