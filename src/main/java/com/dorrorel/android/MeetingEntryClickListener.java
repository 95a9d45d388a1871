/*
 * Starts a fixed target screen from the multicast tab, using the activity held by the
 * MulticastTabContentFactory as the context.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Opens the video conference, audio meeting or monitor page from the Multicast tab.
 */
class MeetingEntryClickListener implements View.OnClickListener
{
	final MulticastTabContentFactory factory;
	private final Class target;
	
	MeetingEntryClickListener(MulticastTabContentFactory factory, Class target)
	{
		this.factory = factory;
		this.target = target;
	}
	
	@Override
	public void onClick(View view)
	{
		factory.activity.startActivity(new Intent(factory.activity, target));
	}
}
