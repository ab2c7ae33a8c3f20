package com.download;

import android.view.View;

/**
 * Passes -3, DialogInterface.BUTTON_NEUTRAL, to the builder's listener. The dialog is dismissed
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
			this.builder.neutralListener.onClick(this.dialog, -3);
		}
		this.dialog.dismiss();
	}
}
