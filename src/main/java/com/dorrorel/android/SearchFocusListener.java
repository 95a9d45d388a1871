/*
 * onFocusChange ignores both its arguments, so gaining or losing focus on the search field has no
 * effect.
 */
package com.dorrorel.android;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener
{
	final SimpleMessageActivity activity;
	
	SearchFocusListener(SimpleMessageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		
	}
}
