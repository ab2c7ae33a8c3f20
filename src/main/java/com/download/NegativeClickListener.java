package com.download;

import android.content.DialogInterface;
import android.view.View;

/**
 * Passes DialogInterface.BUTTON_NEGATIVE to the builder's listener. The dialog is dismissed
 * even without a listener.
 */
final class NegativeClickListener implements View.OnClickListener {
	private final StyledDialog dialog;
	final DialogBuilder builder;

	NegativeClickListener(DialogBuilder builder, StyledDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (this.builder.negativeListener != null) {
			this.builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
		}
		this.dialog.dismiss();
	}
}
