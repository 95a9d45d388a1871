package com.dorrorel.android;

import android.content.Context;
import android.media.AudioManager;

import com.dorrorel.android.util.CallLogDao;
import com.dorrorel.android.util.CallRecord;
import com.dorrorel.android.util.GlobalData;

/** The current call: who, which way, audio only or video, and when it started, connected and ended. */
class CallManager
{
	static GlobalData globalData;

	private static CallManager instance;

	String peerNumber;
	String peerName;
	boolean audioOnly;
	boolean debug;
	// an incoming call that is not answered yet
	boolean ringing;

	CallDirection direction;
	long startTime;
	long connectTime;
	long endTime;
	private boolean saved;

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

	synchronized void start(String number, CallDirection dir)
	{
		peerNumber = number;
		peerName = number;
		direction = dir;
		ringing = (dir == CallDirection.INCOMING);
		startTime = System.currentTimeMillis();
		connectTime = 0;
		endTime = 0;
		saved = false;
	}

	synchronized void onConnected()
	{
		connectTime = System.currentTimeMillis();
	}

	synchronized void stop()
	{
		if (peerNumber != null && endTime == 0)
			endTime = System.currentTimeMillis();
	}

	// writes the call to the call log once
	synchronized void saveRecord(Context ctx)
	{
		if (peerNumber == null || saved)
			return;
		saved = true;
		CallLogDao.insert(ctx, globalData.account.number, new CallRecord(peerNumber, startTime));
	}

	synchronized void release()
	{
		peerNumber = null;
		peerName = null;
		direction = null;
		ringing = false;
		audioOnly = false;
	}

	void stopMedia()
	{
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
		stop();
		saveRecord(globalData);
		release();
	}
}
