/*
 * Builds and shows the country-code menu for the join screen. It lists a "VSir" conference-number
 * entry first, then one entry per country, then "Other" for typing a code by hand. Each entry
 * holds its own callback, and the list goes to CountryMenuSelectListener together with the
 * adapter.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ActionMenuAdapter;
import com.dorrorel.android.util.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

class CountryCodeClickListener implements View.OnClickListener
{
	final AudioMeetingJoinActivity activity;
	
	CountryCodeClickListener(AudioMeetingJoinActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		String[] Country_cn = activity.getResources().getStringArray(R.array.Country_cn);
		String[] Country_en = activity.getResources().getStringArray(R.array.Country_en);
		String[] CountryCode = activity.getResources().getStringArray(R.array.CountryCode);
		// Country rows stop at the shortest of the three arrays, so index i is valid in each one.
		// For example, lengths 200, 200 and 198 give 198 rows.
		final int minlength = Math.min(Country_cn.length, Math.min(Country_en.length, CountryCode.length));
    	
		ActionMenuAdapter adapterCountry = new ActionMenuAdapter(activity);

		List<ActionMenuItem> actionlist = new ArrayList<ActionMenuItem>();
		
		String countrycodename = "VSir";
		// The first entry, so menu position p above 0 and below the "Other" entry is country p -
		// 1.
		actionlist.add(new ActionMenuItem(countrycodename, new ConNumSelectCallback(this)));
		
    	for (int i = 0; i < minlength; i++)
    	{
    		countrycodename = Country_cn[i] + "/" + Country_en[i];
    		// Each callback shares the CountryCode array and keeps its own index i, so the code is
    		// looked up only when the entry is chosen.
    		actionlist.add(new ActionMenuItem(countrycodename, new MobileCountrySelectCallback(this, CountryCode, i)));		
		}
    	
    	//“其他”（选中后弹出手动编辑国家区号功能）
		String other_cn = "其他";
		String other_en = "Other";
		String other = other_cn + "/" + other_en;
		// The last entry opens a dialog where the user types the country code by hand.
		actionlist.add(new ActionMenuItem(other, new CustomCountryCodeCallback(this)));

		adapterCountry.setItems(actionlist);

		new AlertDialog.Builder(activity).setTitle(
				activity.getString(R.string.DialogMessageChoose)).setAdapter(
				adapterCountry, new CountryMenuSelectListener(this, actionlist)).show();
		
	}
}
