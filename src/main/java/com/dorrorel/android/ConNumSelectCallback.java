/*
 * Runs when the first "VSir" entry in the country menu is chosen, and switches the join screen
 * from mobile input to conference-number input.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ActionMenuItemListener;

class ConNumSelectCallback implements ActionMenuItemListener
{
	final CountryCodeClickListener clickListener;
	
	ConNumSelectCallback(CountryCodeClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override
	public void performAction()
	{
		clickListener.activity.numberLabel.setText(R.string.TextViewConNum);
		clickListener.activity.countryCodeLayout.setVisibility(View.GONE);
		// isMobile false is the opposite of what the mobile and custom-code callbacks set.
		clickListener.activity.isMobile = false;
	}
}
