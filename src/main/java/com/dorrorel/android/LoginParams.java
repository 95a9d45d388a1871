/*
 * Holds one login request's values as plain fields, plus two lookup tables indexed by network
 * level 0 to 3. An index outside that range throws ArrayIndexOutOfBoundsException.
 */
package com.dorrorel.android;

/** What a login request carries: filled by InteractionReceiver, read by LoginTask and NetworkLoginThread. */
class LoginParams
{
	// login port per network index (the nPortNum of loginExten); the index is the network level 0..3
	static int[] suites = { 8000, 8001, 8002, 8003 };

	// Jni.SetBind value per band index (network level 0..3)
	static int[] BANDS = { 64, 128, 256, 512 };

	String userName;
	String password;
	String mobile;
	String ip;
	String pendingSuite;
	int network;
	boolean bind;
	boolean directLogin;

	static LoginParams create()
	{
		return new LoginParams();
	}
}
