/*
 * Handles OK in the hand-typed country-code dialog by putting the typed code on the join screen
 * and switching it to mobile input.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;

class CountryCodeInputConfirmListener implements DialogInterface.OnClickListener
{
	final CustomCountryCodeCallback callback;
	private final EditText numberInput;
	
	CountryCodeInputConfirmListener(CustomCountryCodeCallback callback, EditText numberInput)
	{
		this.callback = callback;
		this.numberInput = numberInput;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String countryCode = numberInput.getText().toString();
		// Empty input returns early and leaves the screen unchanged.
		if(countryCode == null || countryCode.length() == 0)
			return;
		
		// The same four updates as MobileCountrySelectCallback, but with the typed text in place
		// of an array entry.
		callback.clickListener.activity.numberLabel.setText(R.string.TextViewProfileMobile);
		callback.clickListener.activity.countryCodeText.setText(countryCode);
		callback.clickListener.activity.countryCodeLayout.setVisibility(View.VISIBLE);
		callback.clickListener.activity.isMobile = true;
	}
}
