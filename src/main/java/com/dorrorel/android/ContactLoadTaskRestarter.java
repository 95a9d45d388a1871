/*
 * Reloads all contact data for the logged-in account. It refills localContacts from the phone's
 * contacts provider and rebuilds contactMap and contactList under contactMapLock from the stored
 * records. Follow-up work is posted to the service handler, not done inline.
 */
package com.dorrorel.android;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.dorrorel.android.util.CallQueue;
import com.dorrorel.android.util.ContactRecord;
import com.dorrorel.android.util.ContactGroup;
import com.dorrorel.android.util.LocalContact;

/**
 * Loads the phone book into localContacts (queued for mapping when an import waits for it) and the
 * account's stored contacts into contactMap/contactList, and queues their numbers for the status query.
 */
class ContactLoadTaskRestarter implements Runnable
{
	final InteractionService service;

	ContactLoadTaskRestarter(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		// no account yet, or one whose number the login is still filling in
		if (service.state.account.number == null)
			return;
		// first is read before contactsLoaded is set, so the import queueing and the initial
		// status query happen only on the load that finds contactsLoaded false.
		boolean first = !service.state.contactsLoaded;
		service.state.localContacts.clear();
		Cursor c = service.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME }, null, null, null);
		// A null cursor leaves localContacts empty, yet contactsLoaded still becomes true below.
		if (c != null)
		{
			while (c.moveToNext())
				service.state.localContacts.add(new LocalContact(c.getString(0), c.getString(1)));
			c.close();
		}
		service.state.contactsLoaded = true;
		if (first && service.state.needImport)
		{
			for (LocalContact contact : service.state.localContacts)
			{
				// The contains check keeps a contact from being queued a second time while it is
				// still waiting.
				if (!service.state.mapQueue.contains(contact))
					service.state.mapQueue.add(contact);
			}
			service.handler.post(service.mapRetryRunnable);
		}
		synchronized (service.state.contactMapLock)
		{
			service.state.contactMap.clear();
			service.state.contactList.clear();
			for (ContactRecord rec : CallQueue.query(service.state))
			{
				ContactGroup group = CallQueue.build(service, rec, rec.getNumber());
				service.state.contactMap.put(rec.getNumber(), group);
				service.state.contactList.add(group);
				// A number already waiting in either status queue is skipped, so repeated reloads
				// do not grow the queues.
				if (!service.state.statusQueue.contains(rec.getNumber()) && !service.state.pendingStatusQueue.contains(rec.getNumber()))
					service.state.statusQueue.add(rec.getNumber());
			}
		}
		if (first)
			service.handler.post(service.queryStatusRunnable);
		service.handler.post(service.statusUpdateRunnable);
	}
}
