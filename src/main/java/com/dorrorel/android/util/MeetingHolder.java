/*
 * Keeps the meeting's members in two index-aligned lists, one of { number, name } arrays and one
 * of ControlPanel objects, and feeds them to a list view. add and remove change both lists at the
 * same index and then notify the view. getView pairs position i of each list to build the row.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the members of the audio meeting and builds their rows: name and number, and for the
 * chairman a speak toggle and a kick button per member.
 */
public class MeetingHolder extends BaseAdapter {
	final Context context;
	private final boolean isChairman;
	private final List<String[]> members = new ArrayList<String[]>();
	private final List<ControlPanel> panels = new ArrayList<ControlPanel>();

	public MeetingHolder(Context context, boolean isChairman) {
		this.context = context;
		this.isChairman = isChairman;
	}

	/** Adds a member as the engine reports it: { number, name }. */
	public void add(String[] info) {
		members.add(info);
		panels.add(new ControlPanel());
		notifyDataSetChanged();
	}

	/** Removes the member with this number. */
	public void remove(String number) {
		for (int i = 0; i < members.size(); i++) {
			// Only the first member with this number is removed; an unknown number removes nothing
			// but still refreshes the list.
			if (members.get(i)[0].equals(number)) {
				members.remove(i);
				panels.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so the panel's recordButton is rebound below to
		// the row now on screen.
		View row = LayoutInflater.from(context).inflate(R.layout.meeting_member_item, parent, false);
		// info is { number, name } and the row shows the name first, e.g. { "1001", "Ann" } gives
		// "Ann 1001".
		String[] info = members.get(position);
		ControlPanel panel = panels.get(position);
		((TextView) row.findViewById(R.id.TextViewMemberName)).setText(info[1] + " " + info[0]);
		panel.recordButton = (ImageView) row.findViewById(R.id.ImageViewMemberSpeak);
		// Panel state 0 picks btn_recordon; any other value picks btn_recordoff.
		panel.recordButton.setImageDrawable(context.getResources().getDrawable(
				panel.state == 0 ? R.drawable.btn_recordon : R.drawable.btn_recordoff));
		View kickButton = row.findViewById(R.id.ButtonMemberKick);
		if (isChairman) {
			panel.recordButton.setOnClickListener(new SpeakToggleListener(this, panel, info[0]));
			kickButton.setOnClickListener(new KickOutListener(this, info[0]));
		} else {
			panel.recordButton.setVisibility(View.GONE);
			kickButton.setVisibility(View.GONE);
		}
		return row;
	}
}
