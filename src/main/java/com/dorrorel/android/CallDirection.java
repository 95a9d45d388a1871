/*
 * Whether a call was received or placed by this user.
 */
package com.dorrorel.android;

enum CallDirection
{
	INCOMING,
	OUTGOING
}
