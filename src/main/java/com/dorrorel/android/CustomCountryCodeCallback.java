/*
 * Runs when "Other" is chosen in the country menu. It opens a dialog built from the
 * input_countrycode_dialog layout, with OK and Cancel listeners that act on the join screen.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ActionMenuItemListener;

class CustomCountryCodeCallback implements ActionMenuItemListener
{
	final CountryCodeClickListener clickListener;
	
	CustomCountryCodeCallback(CountryCodeClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override
	public void performAction()
	{
		// The layout is inflated with a null parent, because the dialog hosts it through setView.
		View viewInput = 
			LayoutInflater.from(clickListener.activity).inflate(R.layout.input_countrycode_dialog, null);

		// The confirm listener keeps this EditText and reads its text only when OK is pressed.
		final EditText codeInput = (EditText)viewInput.findViewById(R.id.EditTextNumber);
		AlertDialog.Builder builder = 
			new AlertDialog.Builder(clickListener.activity);
		builder.setTitle(R.string.DialogTitleInfo);
		builder.setView(viewInput);
		builder.setPositiveButton(R.string.DialogButtonOK, 
				new CountryCodeInputConfirmListener(this, codeInput));
		// Cancel gets its own listener object, built with this callback the same way as the
		// confirm listener.
		builder.setNegativeButton(R.string.DialogButtonCancel, 
				new CountryCodeInputCancelListener(this));
		builder.show();
	}
}
