package com.download;

import android.graphics.Bitmap;

/**
 * One entry of the list. The visibility fields hold View constants, 0 for visible and 8 for gone.
 */
final class AppItem {
	Bitmap icon;
	String iconUrl;
	String title;
	String size;
	String version;
	String memo;
	int point;
	String packageName;
	String downloadUrl;
	int pointType;
	int showType;
	int secondType;
	int pushShowType;
	String extra;
	String showPicture;
	String showPicture2;
	String buttonText;
	String percentText;
	int progress;
	int position;
	int pointVisibility;
	int progressLayoutVisibility;
	int completeVisibility;
}
