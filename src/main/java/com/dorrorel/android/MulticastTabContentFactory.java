/*
 * Builds the Multicast tab's view and holds its fields for the listeners it creates.
 * createTabContent inflates the layout, fetches GlobalData and keeps the four edit fields. It
 * hands this factory to every button listener, and the listeners read the fields and globalData
 * only when clicked. Each call replaces the held references, so listeners from an earlier view
 * read the latest ones.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.GlobalData;

/**
 * Content of the Multicast tab (and of MulticastMainActivity): join a multicast by number and
 * password, or start one with a password, title and introduction; also the ways into the video
 * conference, audio meeting and monitor pages.
 */
class MulticastTabContentFactory implements TabHost.TabContentFactory
{
	final Activity activity;
	GlobalData globalData;
	EditText targetEdit;
	EditText passwordEdit;
	EditText titleEdit;
	EditText introduceEdit;
	
	MulticastTabContentFactory(Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public View createTabContent(String tag)
	{
		// Fetched here rather than in the constructor, so it stays null until the first call.
		globalData = (GlobalData) activity.getApplication();
		View view = View.inflate(activity, R.layout.multicast_tab, null);
		targetEdit = (EditText) view.findViewById(R.id.EditTextMulticastTarget);
		passwordEdit = (EditText) view.findViewById(R.id.EditTextMulticastPassword);
		titleEdit = (EditText) view.findViewById(R.id.EditTextMulticastTitle);
		introduceEdit = (EditText) view.findViewById(R.id.EditTextMulticastIntroduce);
		view.findViewById(R.id.ButtonMulticastJoin).setOnClickListener(new MulticastJoinClickListener(this));
		view.findViewById(R.id.ButtonMulticastStart).setOnClickListener(new MulticastStartClickListener(this));
		// The three entry buttons share one listener class and differ only in the activity class
		// each is given.
		view.findViewById(R.id.ButtonConferenceEntry).setOnClickListener(
				new MeetingEntryClickListener(this, ConferenceMainActivity.class));
		view.findViewById(R.id.ButtonAudioMeetingEntry).setOnClickListener(
				new MeetingEntryClickListener(this, AudioMeetingMainActivity.class));
		view.findViewById(R.id.ButtonMonitorEntry).setOnClickListener(
				new MeetingEntryClickListener(this, MonitorMainActivity.class));
		return view;
	}
}
