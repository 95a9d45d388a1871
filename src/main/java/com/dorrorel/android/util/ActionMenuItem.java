/*
 * Immutable menu entry pairing a label with the listener to run and an enabled flag, read by
 * ActionMenuAdapter.
 */
package com.dorrorel.android.util;

/**
 * One entry of an action menu: its label, the action it runs and whether it can be chosen.
 */
public class ActionMenuItem
{
	private final String label;
	private final ActionMenuItemListener listener;
	private final boolean enabled;
	
	public ActionMenuItem(String label, ActionMenuItemListener listener)
	{
		// Items built without the flag are enabled.
		this(label, listener, true);
	}
	
	public ActionMenuItem(String label, ActionMenuItemListener listener, boolean enabled)
	{
		this.label = label;
		this.listener = listener;
		this.enabled = enabled;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public ActionMenuItemListener getListener()
	{
		return listener;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
}
