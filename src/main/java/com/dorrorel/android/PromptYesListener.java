/*
 * Adds nothing to BindDialogYesListener, whose behaviour it reuses for this prompt.
 */
package com.dorrorel.android;

/**
 * Yes on the "not bound" prompt: opens the bind screen.
 */
class PromptYesListener extends BindDialogYesListener
{
	PromptYesListener(SimpleMainActivity activity)
	{
		super(activity);
	}
}
