/*
 * Turns the meeting screen's broadcasts into changes on the AudioMeetingActivity it was built
 * with, and keeps no state of its own. Hang-up and end close the screen. The connect result sets
 * the connection flags and re-applies audio routing. Meeting notices add a line to the chat list,
 * update memberHolder, or show a dialog. Most notices about host actions do nothing when the
 * activity's launch intent has IsChairman true, but joins, leaves and incoming chat messages are
 * shown to everyone. The avConnectFailed flag set by a failed connect is read by the hang-up and
 * end branch, so the order in which these broadcasts arrive changes what happens.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dorrorel.android.common.ValueChecker;
import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ConferenceMessage;
import com.dorrorel.android.util.ConferenceMessageItem;
import com.dorrorel.android.util.DebugLog;

public class AudioMeetingReceiver extends BroadcastReceiver
{
	/**
	 * The screen whose fields and methods every branch reads and writes; all state lives there.
	 */
	final AudioMeetingActivity activity;
	
	public AudioMeetingReceiver(AudioMeetingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Each branch matches one exact action string, and an action that matches none is ignored.
		String Action = intent.getAction();
		// Only the av.connect and rec branches read these extras.
		Bundle data = intent.getExtras();
		if (Action.equals("com.dorrorel.android.multicast.msg.talk.hangup")
				|| Action.equals("com.dorrorel.android.multicast.msg.talk.end"))
		{
			// hang up,end
			activity.removeStickyBroadcast(intent);
			// 退出界面
			if (!activity.avConnectFailed)
				activity.finish();

		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.av.connect"))
		{
			// 推流连接后处理
			activity.removeStickyBroadcast(intent);
			// Bundle.getInt returns 0 when "result" is absent, so a missing result takes the
			// connected path below.
			int result = data.getInt("result");
			// avConnectFailed is set before the exit click and the dialog, so a hang-up or end
			// broadcast that arrives afterwards no longer calls finish on the activity.
			if (result == 40104)
			{
				activity.avConnectFailed = true;
				activity.exitButton.performClick();
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage(R.string.DialogMessageAvConnectFailed)
						.setPositiveButton(R.string.DialogButtonOK,
								new AvConnectFailedDialogListener(this)).show();
			}
			else
			{
				// 40102 still counts as connected and only adds roomOccupied. For example, 40102
				// sets roomOccupied, avConnected and audio, while 0 sets only avConnected and
				// audio.
				if (result == 40102)
					activity.roomOccupied = true;

				activity.avConnected = true;
				// Re-applies the activity's current playback and capture settings now that the
				// stream is up.
				activity.SetAudioPlayback(activity.audioPlayback);
				activity.SetAudioCap(activity.audioCapture);
				
				//AB-3962 耳机播放识别
				if (Build.MODEL.equals("AB-3962") && !ValueChecker.isValid(activity.headsetMode))
				{
					// Three ACTION_HEADSET_PLUG broadcasts go out in this order: one with no
					// extras, one with state 1 (headset, no microphone), then one with state 0.
					// This only runs on this model and only when headsetMode fails
					// ValueChecker.isValid.
					Intent headsetIntent = new Intent(Intent.ACTION_HEADSET_PLUG);
					activity.sendBroadcast(headsetIntent);
					
					headsetIntent.putExtra("state", 1);
					headsetIntent.putExtra("name", "headset");
					headsetIntent.putExtra("microphone", 0);
					activity.sendBroadcast(headsetIntent);
					
					headsetIntent = new Intent(Intent.ACTION_HEADSET_PLUG);
					headsetIntent.putExtra("state", 0);
					headsetIntent.putExtra("name", "headset");
					headsetIntent.putExtra("microphone", 0);
					activity.sendBroadcast(headsetIntent);
				}

			}

		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.isallow"))
		{
			// 主持人允许所有人发言
			if (!activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				// System notices pass an empty first argument where the rec branch passes the
				// sender's number, and pass the own account number second.
				ConferenceMessage im = new ConferenceMessage("",
						activity.session.account.number, "主持人允许所有人发言",
						new java.util.Date());

				activity.messageList.add(new ConferenceMessageItem(im));
				// Every chat update repeats these steps: reattach the adapter, give it the list,
				// and select the last row. The item was just added, so size() - 1 is at least 0.
				activity.messageListView.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setMessages(activity.messageList);
				activity.messageListView.setSelection(activity.messageList.size() - 1);
			}
		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.isforbid"))
		{
			// 主持人禁止所有人发言
			if (!activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				ConferenceMessage im = new ConferenceMessage("",
						activity.session.account.number, "主持人禁止所有人发言",
						new java.util.Date());

				activity.messageList.add(new ConferenceMessageItem(im));
				activity.messageListView.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setMessages(activity.messageList);
				activity.messageListView.setSelection(activity.messageList.size() - 1);
			}
		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.chairmanleave"))
		{

			// 主持人退出会议
			if (!activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				// Only non-chair members get this dialog; its listener decides what happens on OK.
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage(R.string.DialogLoginOut)
						.setPositiveButton(R.string.DialogButtonOK,
								new ChairmanLeaveDialogListener(this)).show();
			}
		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.password.wrong"))
		{
			if (!activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage(R.string.DialogWrong)
						.setPositiveButton(R.string.DialogButtonOK,
								new WrongPasswordDialogListener(this)).show();
			}
		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.chairman.nologins"))
		{
			// This is the action JoinRoomInfoReceiver forwards when it receives the
			// chairman.nologin broadcast.
			if (!activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage(R.string.DialogNoLogin)
						.setPositiveButton(R.string.DialogButtonOK,
								new ChairmanNoLoginDialogListener(this)).show();
			}
		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.notice.kickself"))
		{
			if (!activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				// 点击退出键
				activity.exitButton.performClick();
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage("您被主持人踢出会议")
						.setPositiveButton(R.string.DialogButtonOK,
								new KickSelfDialogListener(this)).show();
			}
		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.notice.kickother"))
		{
			// Info[0] is the key for memberHolder and Info[0] + " " + Info[1] is the display text,
			// so the array needs at least two entries.
			String[] Info = activity.AudioMeetingGetChangerInfo();
			// Removal runs for the chair as well, so every client updates its member list; only
			// the chat notice is limited to non-chair members.
			activity.memberHolder.remove(Info[0]);
			// 主持人踢会议中其他人离开会议
			if (!activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				ConferenceMessage im = new ConferenceMessage("",
						activity.session.account.number, Info[0] + " " + Info[1] + "被主持人踢出会议",
						new java.util.Date());

				activity.messageList.add(new ConferenceMessageItem(im));
				activity.messageListView.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setMessages(activity.messageList);
				activity.messageListView.setSelection(activity.messageList.size() - 1);
			}
		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.forbid.someonespeak"))
		{
			String[] Info = activity.AudioMeetingGetChangerInfo();
			// 主持人禁止单个人发言
			if (!activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				ConferenceMessage im = new ConferenceMessage("",
						activity.session.account.number, "主持人禁止" + Info[0] + " " + Info[1]
								+ "发言", new java.util.Date());
				activity.messageList.add(new ConferenceMessageItem(im));
				activity.messageListView.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setMessages(activity.messageList);
				activity.messageListView.setSelection(activity.messageList.size() - 1);
			}
		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.allow.someonespeak"))
		{
			String[] Info = activity.AudioMeetingGetChangerInfo();
			// 主持人允许单个人发言
			if (!activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				ConferenceMessage im = new ConferenceMessage("",
						activity.session.account.number, "主持人允许" + Info[0] + " " + Info[1]
								+ "发言", new java.util.Date());
				activity.messageList.add(new ConferenceMessageItem(im));
				activity.messageListView.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setMessages(activity.messageList);
				activity.messageListView.setSelection(activity.messageList.size() - 1);
			}

		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.someone.add"))
		{
			// 有人加入会议
			String[] Info = activity.AudioMeetingGetChangerInfo();
			DebugLog.log("AUDIOMEETING", "number1111" + Info[0] + Info[1]);
			// add stores the whole array, while the leave and kick branches call remove with only
			// Info[0].
			activity.memberHolder.add(Info);
			// Unlike the host notices, join and leave lines are shown to the chair too.
			ConferenceMessage im = new ConferenceMessage("", activity.session.account.number,
					Info[0] + " " + Info[1] + "加入会议", new java.util.Date());

			activity.messageList.add(new ConferenceMessageItem(im));
			activity.messageListView.setAdapter(activity.messageAdapter);
			activity.messageAdapter.setMessages(activity.messageList);
			activity.messageListView.setSelection(activity.messageList.size() - 1);

		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.someone.leave"))
		{
			// 有人离开会议
			String[] Info = activity.AudioMeetingGetChangerInfo();
			activity.memberHolder.remove(Info[0]);
			ConferenceMessage im = new ConferenceMessage("", activity.session.account.number,
					Info[0] + " " + Info[1] + "离开会议", new java.util.Date());

			activity.messageList.add(new ConferenceMessageItem(im));
			activity.messageListView.setAdapter(activity.messageAdapter);
			activity.messageAdapter.setMessages(activity.messageList);
			activity.messageListView.setSelection(activity.messageList.size() - 1);
		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.forbid.selfspeak"))
		{
			if (!activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				ConferenceMessage im = new ConferenceMessage("",
						activity.session.account.number, "主持人禁止您发言", new java.util.Date());
				activity.messageList.add(new ConferenceMessageItem(im));
				activity.messageListView.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setMessages(activity.messageList);
				activity.messageListView.setSelection(activity.messageList.size() - 1);
			}
		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.allow.selfspeak"))
		{
			if (!activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				ConferenceMessage im = new ConferenceMessage("",
						activity.session.account.number, "主持人允许您发言", new java.util.Date());
				activity.messageList.add(new ConferenceMessageItem(im));
				activity.messageListView.setAdapter(activity.messageAdapter);
				activity.messageAdapter.setMessages(activity.messageList);
				activity.messageListView.setSelection(activity.messageList.size() - 1);
			}
		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.rec"))
		{

			DebugLog.log("AUDIOMEETING", "receiveMessage");
			// Chat messages carry the text in "Message" and the sender in "OtherNum"; the sender
			// becomes the first argument.
			String message = data.getString("Message");
			String otherNum = data.getString("OtherNum");

			ConferenceMessage im = new ConferenceMessage(otherNum,
					activity.session.account.number, message, new java.util.Date());
			activity.messageList.add(new ConferenceMessageItem(im));
			DebugLog.log("AUDIOMEETING", "listReceive");
			activity.messageListView.setAdapter(activity.messageAdapter);
			DebugLog.log("AUDIOMEETING", "receiveadapter");
			activity.messageAdapter.setMessages(activity.messageList);
			activity.messageListView.setSelection(activity.messageList.size() - 1);
		}
		else if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.number.full"))
		{
			if (!activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				// 点击退出键
				activity.exitButton.performClick();
				// The same exit-then-dialog order as the kickself branch, with a fixed message
				// saying the meeting is full.
				new AlertDialog.Builder(activity)
						.setTitle(R.string.DialogTitleInfo)
						.setMessage("会议人数已满")
						.setPositiveButton(R.string.DialogButtonOK,
								new MeetingFullDialogListener(this)).show();
			}
		}
	}
}
