/*
 * Adds nothing to BindDialogNoListener; it only gives this prompt's No button its own type.
 */
package com.dorrorel.android;

class PromptNoListener extends BindDialogNoListener
{
	PromptNoListener(SimpleMainActivity activity)
	{
		super(activity);
	}
}
