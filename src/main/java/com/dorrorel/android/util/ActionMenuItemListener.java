/*
 * Callback that runs the work of a chosen action menu item.
 */
package com.dorrorel.android.util;

/**
 * Action run when an entry of an action menu is chosen.
 */
public interface ActionMenuItemListener
{
	void performAction();
}
