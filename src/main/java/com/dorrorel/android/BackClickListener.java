package com.dorrorel.android;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final SimpleRegisterActivity activity;
	
	BackClickListener(SimpleRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
