package com.download;

import android.view.View;

/**
 * Closes the dialog; the builder's negative listener is not called.
 */
final class DismissClickListener implements View.OnClickListener {
	private final StyledDialog dialog;
	final DialogBuilder builder;

	DismissClickListener(DialogBuilder builder, StyledDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
