package com.download;

import android.content.DialogInterface;
import android.view.View;

/**
 * Passes DialogInterface.BUTTON_POSITIVE to the builder's listener. The dialog is dismissed
 * even without a listener.
 */
final class PositiveClickListener implements View.OnClickListener {
	private final StyledDialog dialog;
	final DialogBuilder builder;

	PositiveClickListener(DialogBuilder builder, StyledDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (this.builder.positiveListener != null) {
			this.builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
		}
		this.dialog.dismiss();
	}
}
