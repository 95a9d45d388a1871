/*
 * Persists the bind-prompt choice each time the box changes.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

/**
 * "不再提示": a checked box stops the bind prompt, stored as "isPrompt" in TV2TEL.props.
 */
class NoPromptCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final SimpleMainActivity activity;
	
	NoPromptCheckListener(SimpleMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Inverted: a checked box stores prompt as false, an unchecked one as true.
		activity.globalData.prompt = !isChecked;
		// Loads the whole file, changes one key and saves it back, so other stored keys are kept.
		Properties p = PropertiesStore.load(activity, "TV2TEL.props");
		// Stored as the text true or false.
		p.setProperty("isPrompt", String.valueOf(activity.globalData.prompt));
		PropertiesStore.save(activity, p, "TV2TEL.props");
	}
}
