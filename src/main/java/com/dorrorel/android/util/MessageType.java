/*
 * Lists the message kinds; rows keep the constant's name, so renaming one changes what is stored.
 */
package com.dorrorel.android.util;

/**
 * Kind of a stored message; stored by name() in the message table.
 */
public enum MessageType
{
	TEXT, CONTACT, LOCATION, INVITE, FILE, AUDIO, VIDEO, IMAGE
}
