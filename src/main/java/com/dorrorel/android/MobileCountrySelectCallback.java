/*
 * Runs when a country entry is chosen, and shows that country's code with mobile input on the join
 * screen.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ActionMenuItemListener;

class MobileCountrySelectCallback implements ActionMenuItemListener
{
	final CountryCodeClickListener clickListener;
	private final String[] countryCodes;
	private final int index;
	
	MobileCountrySelectCallback(CountryCodeClickListener clickListener, String[] countryCodes, int index)
	{
		this.clickListener = clickListener;
		this.countryCodes = countryCodes;
		this.index = index;
	}
	
	@Override
	public void performAction()
	{
		clickListener.activity.numberLabel.setText(R.string.TextViewProfileMobile);
		// index was capped at the shortest resource array when the menu was built, so it is within
		// countryCodes.
		clickListener.activity.countryCodeText.setText(countryCodes[index]);
		clickListener.activity.countryCodeLayout.setVisibility(View.VISIBLE);
		// isMobile true together with the visible code row marks the screen as taking a mobile
		// number.
		clickListener.activity.isMobile = true;
	}
}
