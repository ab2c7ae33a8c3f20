package com.download;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog DialogBuilder fills, shown with the given theme.
 */
public final class StyledDialog extends Dialog {
	public StyledDialog(Context context, int theme) {
		super(context, theme);
	}
}
