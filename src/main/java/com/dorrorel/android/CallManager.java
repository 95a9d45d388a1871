/*
 * Keeps the one current call as a process-wide singleton. start records the peer, the direction
 * and the start time, setAnswered clears ringing, and clearCall writes the call log once and then
 * forgets the call. The static globalData must be set before isMessageSupported, saveRecord,
 * stopMedia or clearCall runs, or they throw NullPointerException. start, saveRecord and release
 * synchronize on the instance; the plain getters and setters do not.
 */
package com.dorrorel.android;

import android.content.Context;
import android.media.AudioManager;

import com.dorrorel.android.util.CallLogDao;
import com.dorrorel.android.util.CallRecord;
import com.dorrorel.android.util.GlobalData;

/** The current call: who, audio only or video, whether it still rings, and when it started. */
class CallManager
{
	/**
	 * Assigned from outside this class; clearCall also passes it as the Context for the log write.
	 */
	static GlobalData globalData;

	private static CallManager instance;

	String peerNumber;
	boolean audioOnly;
	boolean debug;
	// an incoming call that is not answered yet
	boolean ringing;

	long startTime;
	private boolean saved;

	/**
	 * Synchronized on the class, so two threads cannot each create an instance.
	 */
	static synchronized CallManager getInstance()
	{
		if (instance == null)
			instance = new CallManager();
		return instance;
	}

	String getNumber()
	{
		return peerNumber;
	}

	boolean isAudio()
	{
		return audioOnly;
	}

	void setAudioOnly(boolean audio)
	{
		audioOnly = audio;
	}

	void setAnswered(boolean answered)
	{
		// Example: an incoming call starts with ringing true; setAnswered(true) makes it false,
		// and isCallActive then returns true.
		ringing = !answered;
	}

	boolean isCallActive()
	{
		return peerNumber != null && !ringing;
	}

	boolean isMessageSupported()
	{
		return !globalData.wordNoteUnsupported;
	}

	/**
	 * An outgoing call is active at once, an incoming one only after setAnswered(true). Resetting
	 * saved lets each new call be logged even if the previous one was.
	 */
	synchronized void start(String number, CallDirection dir)
	{
		peerNumber = number;
		ringing = (dir == CallDirection.INCOMING);
		startTime = System.currentTimeMillis();
		saved = false;
	}

	// the media is connected / the call ended: the call log keeps only the start time
	void onConnected()
	{
	}

	void stop()
	{
	}

	// writes the call to the call log once
	synchronized void saveRecord(Context ctx)
	{
		// With no peer there is nothing to log; the saved flag stops a second write if clearCall
		// runs twice for one call.
		if (peerNumber == null || saved)
			return;
		// Set before the insert, so a failing insert is not tried again for this call.
		saved = true;
		CallLogDao.insert(ctx, globalData.account.number, new CallRecord(peerNumber, startTime));
	}

	/**
	 * Leaves startTime and saved as they are; the next start resets them.
	 */
	synchronized void release()
	{
		peerNumber = null;
		ringing = false;
		audioOnly = false;
	}

	void stopMedia()
	{
		// Uses the application's audio service, so it works with no screen open.
		AudioManager am = (AudioManager) globalData.getSystemService(Context.AUDIO_SERVICE);
		am.setSpeakerphoneOn(false);
		am.setMicrophoneMute(false);
	}

	void restoreAudio(Context ctx)
	{
		AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
		am.setMode(AudioManager.MODE_NORMAL);
	}

	void clearCall()
	{
		// The save must come before release, because release nulls peerNumber and saveRecord would
		// then write nothing.
		saveRecord(globalData);
		release();
	}
}
