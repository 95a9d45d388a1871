/*
 * Closes the language dialog and applies the code at the picked position; codes must follow the
 * dialog's item order.
 */
package com.dorrorel.android.util;

import android.content.DialogInterface;

class LanguageSelectListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	private final String[] codes;
	
	LanguageSelectListener(BaseActivity activity, String[] codes) {
		this.activity = activity;
		this.codes = codes;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setLanguage(codes[which]);
	}
}
