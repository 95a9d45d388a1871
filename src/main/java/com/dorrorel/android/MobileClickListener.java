/*
 * Builds one label per country from three parallel string arrays and shows them as a pick list.
 * The code array goes to MobileCodeSelectListener.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.multicast.R;

/**
 * Chooses the mobile's country code from the CountryCode list, one entry per country.
 */
class MobileClickListener implements View.OnClickListener {
	final SimpleRegisterActivity activity;
	
	MobileClickListener(SimpleRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String[] countryCn = activity.getResources().getStringArray(R.array.Country_cn);
		String[] countryEn = activity.getResources().getStringArray(R.array.Country_en);
		String[] countryCodes = activity.getResources().getStringArray(R.array.CountryCode);
		// The shortest array sets the count, so indexing never runs past any array; for example,
		// lengths 200, 198 and 199 show 198 rows.
		int length = Math.min(countryCn.length, Math.min(countryEn.length, countryCodes.length));
		String[] labels = new String[length];
		for (int i = 0; i < length; i++)
			labels[i] = countryCn[i] + "/" + countryEn[i] + " +" + countryCodes[i];
		new AlertDialog.Builder(activity)
			.setTitle(R.string.DialogMessageChoose)
			.setItems(labels, new MobileCodeSelectListener(activity, countryCodes))
			.show();
	}
}
