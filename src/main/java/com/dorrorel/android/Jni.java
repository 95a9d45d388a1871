/*
 * Declares native engine calls that set the mode and band and read back band, video size, frame
 * rate and other figures.
 */
package com.dorrorel.android;

/** Settings and video figures of the native engine. */
public class Jni
{
	// CPU performance level (0..4)
	public native int getCInt(int cpuLevel);

	public native void SetMode(int mode);

	public native void SetBind(int band);

	public native int GetBand();

	public native int GetVideoSize();

	public native int GetTerminater();

	public native int GetVideoSizeCap();

	public native int GetFrameRate();

	public native int GetCapBand();
}
