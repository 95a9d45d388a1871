/*
 * Deletes one stored message by the id captured when the menu was built, then reloads the list so
 * the deleted row disappears.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ActionMenuItemListener;
import com.dorrorel.android.util.FileTransferNotifier;

/**
 * Menu action that deletes the message from the store and reloads the message tab.
 */
class MessageDeleteAction implements ActionMenuItemListener
{
	final MessageItemLongClickListener owner;
	
	private final long messageId;
	
	MessageDeleteAction(MessageItemLongClickListener owner, long messageId)
	{
		this.owner = owner;
		this.messageId = messageId;
	}
	
	@Override
	public void performAction()
	{
		// The delete must come before the reload, or the reloaded list would still show the row.
		FileTransferNotifier.delete(owner.activity, messageId);
		owner.activity.loadMessages();
	}
}
