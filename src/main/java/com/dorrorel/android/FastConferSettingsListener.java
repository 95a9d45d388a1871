/*
 * Inherits the dismiss-only click from FastConferCancelListener unchanged and passes the owner
 * through.
 */
package com.dorrorel.android;

/**
 * Settings on the quick-conference picker: there is no settings page, the picker closes.
 */
class FastConferSettingsListener extends FastConferCancelListener
{
	FastConferSettingsListener(FastConferDialogClickListener owner)
	{
		super(owner);
	}
}
