/*
 * Turns conference broadcasts into changes on the owning ConferenceActivity: onReceive reads the
 * intent action and runs one branch of an if-else chain, which sets the activity's shared flags
 * (connected, speaking, invited, forbidden), video sizes and toggles, then relays out the screen
 * or shows a toast or a dialog. Connection actions come first in a call. av.connect marks the call
 * live and applies media settings. av.setband fixes video sizes, allocates the frame buffers and
 * starts the render threads, and Office.resolution later points the remote views at those buffers.
 * Participant arrivals and departures are tallied in joinerCount, which drives the chairman's
 * allow-speak toggle. The branches change views directly, so the receiver must be delivered on the
 * thread that owns them.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorrorel.android.common.ValueChecker;
import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ConferenceMessage;
import com.dorrorel.android.util.ConferenceMessageItem;
import com.dorrorel.android.util.DebugLog;
import com.dorrorel.android.util.WindowBrightness;

import java.nio.ByteBuffer;
import java.util.Date;

/**
 * Holds no state of its own besides joinerCount, and each instance is tied to one activity for its
 * whole life.
 */
public class ConferenceMessageReceiver extends BroadcastReceiver {
	/**
	 * The activity whose fields and views every branch reads and writes.
	 */
	final ConferenceActivity activity;

	public ConferenceMessageReceiver (ConferenceActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only add.people raises this; joinerisleave and kickedother lower it, each by one. It starts
	 * at 0 for each receiver instance.
	 */
	private int joinerCount = 0;	// 参与者个数

	@Override
	public void onReceive(Context context, Intent intent) {
		// action is used without a null check, so only intents that carry an action may reach this
		// receiver.
		String action = intent.getAction();
		// Only the branches that read values from extras need the intent to carry a bundle.
		Bundle extras = intent.getExtras();

		// Requested orientation is read once up front. Branches compare it with 0 and 1, the
		// platform's landscape and portrait constants, and any other value, such as unspecified,
		// leaves the layout unchanged.
		int screenDirection = activity.getRequestedOrientation();

		DebugLog.log("CONFERENCE", action);

		// Ending or hanging up tears down the call, and the sticky copy is removed so it is not
		// handed again to a receiver that registers later.
		if (action.equals("com.dorrorel.android.multicast.msg.talk.end")||action.equals("com.dorrorel.android.multicast.msg.talk.hangup")) {
			activity.removeStickyBroadcast(intent);
			activity.connectProgress.dismiss();
			activity.leaveConference();
			// connectFailed is set by the failure paths of av.connect and av.setband before they
			// click hang-up, so when it is true the activity stays open and the failure dialog
			// remains shown.
			if (!activity.connectFailed)
			activity.finish();
		} else if (action.equals("com.dorrorel.android.multicast.msg.av.connect")) {
			activity.removeStickyBroadcast(intent);
			activity.connectProgress.dismiss();
			// result selects the path: 40104 fails the call, 40102 proceeds in limited mode, and
			// any other value, including 0 when the key is missing, proceeds normally.
			int result = extras.getInt("result");
		
			if (result == 40104) {
				// The flag must be set before the hang-up click so that the end/hang-up branch, if
				// it runs, does not finish the activity from under the dialog.
				activity.connectFailed = true;
				activity.hangupButton.performClick();
				activity.callTimer.stop();
				new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogMessageAvConnectFailed)
				.setPositiveButton(R.string.DialogButtonOK, new AvFailedOkListener(this))
				.show();
				
			} else {
				if (result == 40102) {
					// Limited mode changes only the timer label format, and the rest of the
					// connect path below is shared with normal results.
					activity.limitedConnection = true;
					activity.callTimer.setFormat("%s (s)");
				}
				// Media switches are reapplied from the activity's stored enable flags so that
				// choices made before connecting take effect now.
				activity.connected = true;
				activity.SetAudioPlayback(activity.playbackEnabled);
				activity.SetAudioCap(activity.captureEnabled);
				activity.SetDisplay(activity.displayEnabled);
				activity.updateMedia(activity.mediaMode);
				activity.waitingView.setVisibility(View.GONE);
				// The animation may be null or already stopped, so it is stopped only when present
				// and running.
				if (activity.waitingAnimation !=null && activity.waitingAnimation.isRunning()) {
					DebugLog.info("IsEnd", "isend");
					activity.waitingAnimation.stop();
				}
				// Resource id 0 clears the waiting image's background.
				activity.waitingImage.setBackgroundResource(0);
				// Posting defers afterConnectTask to the handler's queue, so it runs after this
				// method returns rather than inside it.
				activity.handler.post(activity.afterConnectTask);
				
				// On this one device model, and only when no valid headset setting is stored, the
				// code broadcasts a headset plug intent with state 1 and then one with state 0.
				if(Build.MODEL.equals("AB-3962")) {
					if(!ValueChecker.isValid(activity.headsetSetting)) {
						Intent headsetintent = new Intent(Intent.ACTION_HEADSET_PLUG);
						activity.sendBroadcast(headsetintent);
						headsetintent.putExtra("state", 1);
						headsetintent.putExtra("name", "headset");
						headsetintent.putExtra("microphone", 0);
						activity.sendBroadcast(headsetintent);
						// A fresh intent is built for the state 0 event so its extras do not mix
						// with the earlier intent's.
						headsetintent = new Intent(Intent.ACTION_HEADSET_PLUG);
						headsetintent.putExtra("state", 0);
						headsetintent.putExtra("name", "headset");
						headsetintent.putExtra("microphone", 0);
						activity.sendBroadcast(headsetintent);
					}
				}
			}
		} else if (action.equals("com.dorrorel.android.multicast.msg.av.setband")) {
			activity.removeStickyBroadcast(intent);
			int result = extras.getInt("result");
			// Result 40108 takes the same failure route as av.connect's 40104 but with its own
			// dialog listener, and any other value applies the sizes carried in the intent.
			if (result == 40108) {
				activity.connectFailed = true;
				activity.hangupButton.performClick();
				activity.callTimer.stop();
				new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogMessageAvConnectFailed)
				.setPositiveButton(R.string.DialogButtonOK, new BandFailedOkListener(this))
				.show();
			} else {
				extras.getInt("Band");
				int size = extras.getInt("Size");
				int selfSize = extras.getInt("SizeCap");
				// Size codes map to remote frame dimensions. For example, Size 4 gives 480x360,
				// and 0, a missing key or any code above 5 falls to 160x120, the same as code 2.
				switch (size) {
					case 1:
						activity.remoteWidth = 320;
						activity.remoteHeight = 240;
						break;
					case 2:
						activity.remoteWidth = 160;
						activity.remoteHeight = 120;
						break;
					case 3:
						activity.remoteWidth = 240;
						activity.remoteHeight = 180;
						break;
					case 4:
						activity.remoteWidth = 480;
						activity.remoteHeight = 360;
						break;
					case 5:
						activity.remoteWidth = 640;
						activity.remoteHeight = 480;
						break;
					default:
						activity.remoteWidth = 160;
						activity.remoteHeight = 120;
						break;
				}
				// SizeCap uses the same code table for the local capture size.
				switch (selfSize) {
					case 1:
						activity.captureWidth = 320;
						activity.captureHeight = 240;
						break;
					case 2:
						activity.captureWidth = 160;
						activity.captureHeight = 120;
						break;
					case 3:
						activity.captureWidth = 240;
						activity.captureHeight = 180;
						break;
					case 4:
						activity.captureWidth = 480;
						activity.captureHeight = 360;
						break;
					case 5:
						activity.captureWidth = 640;
						activity.captureHeight = 480;
						break;
					default:
						activity.captureWidth = 160;
						activity.captureHeight = 120;
						break;
				}
				// Media is updated after both size pairs are set so it sees the new dimensions.
				activity.updateMedia(activity.mediaMode);
				// The frame buffers are allocated once and kept across later setband messages.
				// Each render thread is started only while still NEW, since starting a Thread
				// twice throws IllegalThreadStateException.
				if (activity.rcv == null) {
					activity.rcv = ByteBuffer.allocateDirect(1228800);
				}
				if (activity.renderThread.getState() == Thread.State.NEW) {
					activity.renderThread.start();
				}
				if (activity.rcv2 == null) {
					activity.rcv2 = ByteBuffer.allocateDirect(1228800);
				}
				if (activity.renderThread2.getState() == Thread.State.NEW) {
					activity.renderThread2.start();
				}
				// init runs last, once sizes, buffers and render threads are in place.
				activity.init();
			}
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.resolution")) {
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_RESOLUTION)");
			activity.removeStickyBroadcast(intent);
			// Resolution codes use a different table from av.setband's Size: here 2 means 320x240
			// and 3 means 480x360.
			activity.resolution = extras.getInt("Resolution");
			activity.resolution2 = extras.getInt("Resolution2");
			// For the first stream, codes 0 and 1 and any unknown code all give 160x120.
			switch (activity.resolution) {
				case 0:
				case 1:
					activity.remoteWidth = 160;
					activity.remoteHeight = 120;
					break;
				case 2:
					activity.remoteWidth = 320;
					activity.remoteHeight = 240;
					break;
				case 3:
					activity.remoteWidth = 480;
					activity.remoteHeight = 360;
					break;
				default:
					activity.remoteWidth = 160;
					activity.remoteHeight = 120;
					break;
			}
			// The second stream has no case 0, but 0 still reaches default, which is also 160x120.
			switch (activity.resolution2) {
				case 1:
					activity.remoteWidth2 = 160;
					activity.remoteHeight2 = 120;
					break;
				case 2:
					activity.remoteWidth2 = 320;
					activity.remoteHeight2 = 240;
					break;
				case 3:
					activity.remoteWidth2 = 480;
					activity.remoteHeight2 = 360;
					break;
				default:
					activity.remoteWidth2 = 160;
					activity.remoteHeight2 = 120;
					break;
			}
			// Both views are pointed at the buffers allocated by av.setband, together with the
			// sizes just chosen.
			activity.remoteVideo.setFrameBuffer(activity.rcv, activity.remoteWidth, activity.remoteHeight);
			activity.remoteVideo2.setFrameBuffer(activity.rcv2, activity.remoteWidth2, activity.remoteHeight2);
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.startspeak")) {
			activity.removeStickyBroadcast(intent);
			// Another participant now holds the floor, so own speaking and both invite flags are
			// cleared.
			activity.otherSpeaking = true;
			activity.otherInvited = false;
			activity.selfSpeaking = false;
			// changerInfo supplies the two format arguments of the toast text and must hold at
			// least two entries, as in every branch that reads it.
			String[] changerInfo = activity.IofficeGetChangerInfo();
			// IsChairman comes from the intent that launched the activity, not from this
			// broadcast, and a missing extra counts as not chairman.
			boolean isChairman = activity.getIntent().getBooleanExtra("IsChairman", false);
			// Non-chairmen lose their audio and video toggles while someone else speaks, and the
			// chairman keeps them.
			if (!isChairman) {
				activity.audioToggle.setChecked(false);
				activity.audioToggle.setEnabled(false);
				activity.videoToggle.setChecked(false);
				activity.videoToggle.setEnabled(false);
			}
			Toast.makeText(activity.application, 
					activity.getString(R.string.TextConferSpeaking, changerInfo[0], changerInfo[1]), Toast.LENGTH_SHORT).show();
			if (screenDirection == 0) {
				activity.layoutLandscape(1);
			} else if (screenDirection == 1) {
				activity.layoutPortrait(11);
			}
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_OTHER_SPEAK");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.selfspeak")) {
			activity.removeStickyBroadcast(intent);
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_SELF_SPEAK1");
			// On its own turn to speak, the app turns on the speak toggle, sets the speaking flags
			// and dims the screen to 0.08 brightness; the cancel and stop branches restore 1.0.
			activity.speakToggle.setChecked(true);
			activity.speakToggle.setEnabled(true);
			activity.otherSpeaking = false;
			activity.otherInvited = false;
			activity.selfSpeaking = true;
			activity.speakingActive = true;
			activity.updateMedia(activity.mediaMode);
			WindowBrightness.set(0.08F);
			if (screenDirection == 0) {
				DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_SELF_SPEAK2");
				activity.layoutLandscape(2);
				DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_SELF_SPEAK3");
			} else if (screenDirection == 1) {
				activity.layoutPortrait(11);
			}
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_SELF_SPEAK4");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.inviteself")) {
			// Being invited marks self as speaking, turns on local display and updates media.
			// Unlike selfspeak, it leaves the speak toggle and speakingActive unchanged.
			activity.selfInvited = true;
			activity.otherSpeaking = false;
			activity.otherInvited = false;
			activity.selfSpeaking = true;
			activity.displayEnabled = true;
			activity.updateMedia(activity.mediaMode);
			WindowBrightness.set(0.08F);
			if (screenDirection == 0) {
				activity.layoutLandscape(3);
			} else if (screenDirection == 1) {
				activity.layoutPortrait(11);
			}
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_INVITE_SELF");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.cancelself")) {
			// Reverses inviteself: all speaking and invite flags and the local display go off and
			// full brightness returns, but media is not updated here.
			activity.selfInvited = false;
			activity.otherSpeaking = false;
			activity.otherInvited = false;
			activity.selfSpeaking = false;
			activity.displayEnabled = false;
			WindowBrightness.set(1.0F);
			if (screenDirection == 0) {
				activity.layoutLandscape(4);
			} else if (screenDirection == 1) {
				activity.layoutPortrait(11);
			}
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_CANCEL_SELF");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.inviteother")) {
			// An invited other participant counts as speaking, and self stops speaking.
			activity.otherSpeaking = true;
			activity.otherInvited = true;
			activity.selfSpeaking = false;
			if (screenDirection == 0) {
				activity.layoutLandscape(7);
			} else if (screenDirection == 1) {
				activity.layoutPortrait(13);
			}
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_INVITE_OTHER");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.cancelother")) {
			// cancelother keeps otherSpeaking true and only drops the invite flag.
			activity.otherSpeaking = true;
			activity.otherInvited = false;
			activity.selfSpeaking = false;
			if (screenDirection == 0) {
				activity.layoutLandscape(8);
			} else if (screenDirection == 1) {
				activity.layoutPortrait(11);
			}
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_CANCEL_OTHER");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.leaveinvite")) {
			// Only the invite flag is cleared, and the speaking flags keep their values.
			activity.otherInvited = false;
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_LEAVE_INVITE");
			if (screenDirection == 0) {
				activity.layoutLandscape(9);
			} else if (screenDirection == 1) {
				activity.layoutPortrait(11);
			}
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_LEAVE_INVITE");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.chairman.allowspeak")) {
			// The chairman's permission combines the effects of selfspeak and inviteself and also
			// checks and enables the audio and video toggles.
			activity.selfInvited = true;
			activity.speakToggle.setChecked(true);
			activity.speakToggle.setEnabled(true);
			activity.otherSpeaking = false;
			activity.otherInvited = false;
			activity.selfSpeaking = true;
			activity.displayEnabled = true;
			WindowBrightness.set(0.08F);
			activity.speakingActive = true;
			activity.updateMedia(activity.mediaMode);
			activity.audioToggle.setChecked(true);
			activity.audioToggle.setEnabled(true);
			activity.videoToggle.setChecked(true);
			activity.videoToggle.setEnabled(true);
			Toast.makeText(activity.application, R.string.TextConferAllowSpeaking, Toast.LENGTH_SHORT).show();
			if (screenDirection == 0) {
				activity.layoutLandscape(2);
			} else if (screenDirection == 1) {
				activity.layoutPortrait(11);
			}
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.stop.speak")) {
			// Speaking ends for everyone, and the remote view falls back to the waiting
			// background.
			activity.otherSpeaking = false;
			activity.otherInvited = false;
			activity.selfSpeaking = false;
			activity.remoteVideoShown = false;
			activity.remoteVideo.setBackgroundResource(R.drawable.tel_lcl_vpc_bk_wait);
			String[] changerInfo = activity.IofficeGetChangerInfo();
			boolean isChairman = activity.getIntent().getBooleanExtra("IsChairman", false);
			if (isChairman) {
				// A chairman with chairmanKeepsMedia set keeps the audio and video toggles as they
				// are, and everyone else has them switched off.
				if (activity.chairmanKeepsMedia) {
					
				} else {
					activity.audioToggle.setChecked(false);
					activity.videoToggle.setChecked(false);
				}
			} else {
				activity.audioToggle.setChecked(false);
				activity.videoToggle.setChecked(false);
			}
			// Toggles are re-enabled only while speaking is not forbidden, so after forbid.speak
			// they stay disabled.
			if (!activity.speakForbidden) {
				activity.audioToggle.setEnabled(true);
				activity.videoToggle.setEnabled(true);
			}
			Toast.makeText(activity.application, 
					activity.getString(R.string.TextConferStopSpeak, changerInfo[0], changerInfo[1]), Toast.LENGTH_SHORT).show();
			if (screenDirection == 0) {
				activity.layoutLandscape(1);
			} else if (screenDirection == 1) {
				activity.layoutPortrait(11);
			}
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_STOP_SPEAK");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.chairman.stopspeak")) {
			// When the chairman ends speaking, the speak toggle is checked but disabled, all
			// speaking flags including speakingActive are cleared, and full brightness returns.
			activity.speakToggle.setChecked(true);
			activity.speakToggle.setEnabled(false);
			activity.otherSpeaking = false;
			activity.otherInvited = false;
			activity.selfSpeaking = false;
			activity.displayEnabled = false;
			activity.remoteVideoShown = false;
			activity.speakingActive = false;
			WindowBrightness.set(1.0F);
			activity.remoteVideo.setBackgroundResource(R.drawable.tel_lcl_vpc_bk_wait);
			activity.audioToggle.setChecked(false);
			activity.videoToggle.setChecked(false);
			if (!activity.speakForbidden) {
				activity.audioToggle.setEnabled(true);
				activity.videoToggle.setEnabled(true);
			}
			Toast.makeText(activity.application, R.string.TextConferCancelSpeaking, Toast.LENGTH_SHORT).show();
			if (screenDirection == 0) {
				activity.layoutLandscape(1);
			} else if (screenDirection == 1) {
				activity.layoutPortrait(11);
			}
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_CHAIRMAN_STOPSPEAK");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.self.stopspeak")) {
			// Works like chairman.stopspeak but also clears selfInvited, and shows no toast.
			activity.speakToggle.setChecked(true);
			activity.speakToggle.setEnabled(false);
			activity.selfInvited = false;
			activity.otherSpeaking = false;
			activity.otherInvited = false;
			activity.selfSpeaking = false;
			activity.displayEnabled = false;
			activity.remoteVideoShown = false;
			activity.speakingActive = false;
			WindowBrightness.set(1.0F);
			activity.remoteVideo.setBackgroundResource(R.drawable.tel_lcl_vpc_bk_wait);
			activity.audioToggle.setChecked(false);
			activity.videoToggle.setChecked(false);
			if (!activity.speakForbidden) {
				activity.audioToggle.setEnabled(true);
				activity.videoToggle.setEnabled(true);
			}
			if (screenDirection == 0) {
				activity.layoutLandscape(1);
			} else if (screenDirection == 1) {
				activity.layoutPortrait(11);
			}
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_SELF_STOPSPEAK");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.allow.speak")) {

            // Lifting the ban gives participants their media toggles back. The chairman's
            // allow-speak toggle is checked and stays enabled only when joinerCount is nonzero, so
            // with 0 joiners it is disabled.
            activity.speakForbidden = false;
			
			boolean isChairman = activity.getIntent().getBooleanExtra("IsChairman", false);
			if(!isChairman) {
				activity.audioToggle.setEnabled(true);
				activity.videoToggle.setEnabled(true);
			} else {
				activity.allowSpeakToggle.setChecked(true);
				if (joinerCount == 0) {
					activity.allowSpeakToggle.setEnabled(false);
				} else {
					activity.allowSpeakToggle.setEnabled(true);
				}
			}
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_ALLOW_SPEAK");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.forbid.speak")) {
			// Non-chairmen are taken off the floor and their media toggles are switched off and
			// locked. The chairman's allow-speak toggle is unchecked but stays enabled so the ban
			// can be lifted.
			activity.speakForbidden = true;
			activity.speakingActive = false;
			WindowBrightness.set(1.0F);
			boolean isChairman = activity.getIntent().getBooleanExtra("IsChairman", false);
			if (!isChairman) {
				activity.displayEnabled = false;
				activity.audioToggle.setChecked(false);
				activity.audioToggle.setEnabled(false);
				activity.videoToggle.setChecked(false);
				activity.videoToggle.setEnabled(false);
			} else {
				activity.allowSpeakToggle.setChecked(false);
				activity.allowSpeakToggle.setEnabled(true);
			}
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.chairmanisleave")) {
			// The conference is left before any dialog appears, and only non-chairmen see the
			// dialog, so a chairman gets no notice here.
			activity.leaveConference();
			boolean isChairman = activity.getIntent().getBooleanExtra("IsChairman", false);
			if (!isChairman) {
				new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogLoginOut)
				.setPositiveButton(R.string.DialogButtonOK, new ChairmanLeftOkListener(this))
				.show();
			}
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.chairman.nologin")) {
			// Like end/hangup, this can arrive while still connecting, so the sticky copy is
			// removed and the progress dialog dismissed first.
			activity.removeStickyBroadcast(intent);
			activity.connectProgress.dismiss();
			activity.leaveConference();
			boolean isChairman = activity.getIntent().getBooleanExtra("IsChairman", false);
			if (!isChairman) {
				new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogNoLogin)
				.setPositiveButton(R.string.DialogButtonOK, new NoLoginOkListener(this))
				.show();
			}
		} else if (action.equals("com.dorrorel.android.multicast.msg.dial.mobile.notfound")) {
			activity.leaveConference();
			boolean isChairman = activity.getIntent().getBooleanExtra("IsChairman", false);
			if (!isChairman) {
				new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogMessageMobileNotFound)
				.setPositiveButton(R.string.DialogButtonOK, new MobileNotFoundOkListener(this))
				.show();
			}
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.joinerisleave")
				|| action.equals("com.dorrorel.android.multicast.msg.Office.kickedother")) {
			// Both a voluntary leave and a kick lower joinerCount by one, and the action's suffix
			// chooses the toast text.
			String[] changerInfo = activity.IofficeGetChangerInfo();
			Toast.makeText(activity.application, activity.getString(action.endsWith("kickedother")
					? R.string.TextConferKicked : R.string.TextConferLeave, changerInfo[0], changerInfo[1]), Toast.LENGTH_SHORT).show();
			// For example, two add.people make it 2, and two departures bring it to 0, which
			// broadcasts allow.speak and shows the no-joiner toast. A departure at 0 makes it -1
			// and sends nothing.
			joinerCount--;
			if (joinerCount == 0) {
				// The broadcast goes out through the activity, so this receiver handles it again
				// only if it is registered for allow.speak.
				activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.allow.speak"));
				Toast.makeText(activity.application, R.string.DialogNoJoiner, Toast.LENGTH_SHORT).show();
			}
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.ring")) {
			String[] changerInfo = activity.IofficeGetChangerInfo();
			Toast.makeText(activity.application, 
					activity.getString(R.string.TextConferRing, changerInfo[0], changerInfo[1]), Toast.LENGTH_SHORT).show();
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.notice.closevideo")) {
			// closevideo and openvideo only swap the remote view's background.
			activity.remoteVideo.setBackgroundResource(R.drawable.tel_lcl_vpc_bk_wait);
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_NOTICE_CLOSEVIDEO");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.notice.openvideo")) {
			activity.remoteVideo.setBackgroundResource(R.drawable.videobackground);
			DebugLog.info("CONFERENCE", "MessageAction.MESSAGE_OFFICE_NOTICE_OPENVIDEO");
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.add.people")) {
			String[] changerInfo = activity.IofficeGetChangerInfo();
			Toast.makeText(activity.application, 
					activity.getString(R.string.TextConferJoin, changerInfo[0], changerInfo[1]), Toast.LENGTH_SHORT).show();
			// Only the step from 0 to 1 enables the allow-speak toggle, and later arrivals leave
			// it as it is.
			joinerCount++;
			if (joinerCount == 1) {
				activity.allowSpeakToggle.setEnabled(true);
			}
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.kickedself")) {
			// A kicked chairman quits through the quit button's click handler instead of seeing a
			// dialog.
			activity.leaveConference();
			boolean isChairman = activity.getIntent().getBooleanExtra("IsChairman", false);
			if (!isChairman) {
				new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogKickOut)
				.setPositiveButton(R.string.DialogButtonOK, new KickedOutOkListener(this))
				.show();
			} else {
				activity.quitButton.performClick();
			}
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.password.wrong")) {
			activity.removeStickyBroadcast(intent);
			activity.connectProgress.dismiss();
			activity.leaveConference();
			boolean isChairman = activity.getIntent().getBooleanExtra("IsChairman", false);
			if (!isChairman) {
				new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogWrong)
				.setPositiveButton(R.string.DialogButtonOK, new WrongPasswordOkListener(this))
				.show();
			}
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.message.rec")) {
			DebugLog.info("CONFERENCE", "receiveMessage");
			String text = extras.getString("Message");
			String otherNum = extras.getString("OtherNum");
			// The sender is OtherNum and the receiver is the own account number. The timestamp is
			// the time of receipt, not a value carried in the intent.
			ConferenceMessage conferenceMessage = new ConferenceMessage(otherNum,
					activity.application.account.number, text, new Date());
			activity.messages.add(new ConferenceMessageItem(conferenceMessage));
			DebugLog.info("CONFERENCE", "listReceive");
			// The adapter is reattached and given the whole list on each message. The list then
			// selects the last index to show the newest, and it is never empty here because an
			// item was just added.
			activity.messageList.setAdapter(activity.messageAdapter);
			DebugLog.info("CONFERENCE", "receiveadapter");
			activity.messageAdapter.setMessages(activity.messages);
			activity.messageList.setSelection(activity.messages.size() - 1);
		} else if (action.equals("com.dorrorel.android.multicast.msg.Office.number.full")) {
			// A full conference dismisses the connect progress but, unlike nologin and
			// password.wrong, does not call leaveConference.
			activity.removeStickyBroadcast(intent);
			activity.connectProgress.dismiss();
			boolean isChairman = activity.getIntent().getBooleanExtra("IsChairman", false);
			if (!isChairman) {
				new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage("会议人数已满")
				.setPositiveButton(R.string.DialogButtonOK, new NumberFullOkListener(this))
				.show();
			}
		}
	}
}
