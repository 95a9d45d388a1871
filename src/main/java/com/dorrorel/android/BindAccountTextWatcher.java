/*
 * Watches the phone number field of BindAccountActivity and updates its flag image from the digits
 * after a leading "+". It shares the activity's ignoreTextChange, matchedLength, countryCodes and
 * flagResources state. Empty or unmatched text falls back to the default flag.
 */
package com.dorrorel.android;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorrorel.android.multicast.R;

class BindAccountTextWatcher implements TextWatcher
{
	final BindAccountActivity activity;
	
	BindAccountTextWatcher(BindAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	
	}
	
	/* Shows the country flag matching the "+code" prefix typed so far */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if(activity.ignoreTextChange)
			return;
		if(s.toString().equals(""))
		{
			activity.flagImage.setImageResource(R.drawable.cou_flag_vsir);
			return;
		}
		
		int length = activity.numberEdit.getText().length();
		if(s.toString().startsWith("+"))
		{
			// Only text shorter than the last matched length is rechecked. For example, after
			// "+86" matches, matchedLength becomes 3 and "+861" returns early, keeping that flag.
			if(activity.matchedLength > length)
			{
				for(int i=0;i<activity.flagResources.length;i++)
				{
					if(s.subSequence(1, length).toString().equals(activity.countryCodes[i]))
					{
						activity.flagImage.setImageResource(activity.flagResources[i]);
						activity.matchedLength = length;
						return;
					}
				}
			}
			else
			{
				return;
			}
		}
		
		// Resetting matchedLength to 5 lets the next edit search the codes again.
		activity.matchedLength = 5;
		activity.flagImage.setImageResource(R.drawable.cou_flag_vsir);
	}
}
