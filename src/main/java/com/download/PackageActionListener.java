/*
 * Dialog button listener that passes its stored package name and the activity context to the
 * helper's performPackageAction, whatever button was pressed.
 */
package com.download;

import android.content.DialogInterface;

final class PackageActionListener implements DialogInterface.OnClickListener
    {
   private final String packageName;
   final ShowBoxActivity activity;
   PackageActionListener(ShowBoxActivity activity, String packageName) {
		this.activity=activity;
		this.packageName=packageName;
	}
      public final void onClick(DialogInterface dialog, int which)
      {		
          activity.helper.performPackageAction(activity.context, packageName);
          
      }
    }
