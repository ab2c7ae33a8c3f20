package com.download;

import android.content.DialogInterface;
import android.view.View;

/**
 * Passes DialogInterface.BUTTON_NEUTRAL to the builder's listener. The dialog is dismissed
 * even without a listener.
 */
final class NeutralClickListener implements View.OnClickListener {
	private final StyledDialog dialog;
	final DialogBuilder builder;

	NeutralClickListener(DialogBuilder builder, StyledDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (this.builder.neutralListener != null) {
			this.builder.neutralListener.onClick(this.dialog, DialogInterface.BUTTON_NEUTRAL);
		}
		this.dialog.dismiss();
	}
}
