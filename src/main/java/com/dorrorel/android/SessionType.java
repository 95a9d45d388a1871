/*
 * The two roles of a session: the side that monitors and the side that is monitored.
 */
package com.dorrorel.android;

enum SessionType
{
	MONITOR,
	MONITORED
}
