/*
 * Background task that reads the call log for the logged-in account and sorts it. On completion it
 * copies the result into the service's shared callLogs under callLogLock, then broadcasts a status
 * update. Without a usable account the result is null and nothing is published.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.async.BaseTask;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.CallLogDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ContactLoadTask extends BaseTask
{
	final InteractionService service;
	
	ContactLoadTask(InteractionService service)
	{
		super();
		this.service = service;
	}

	@Override
	protected Object doInBackground(Object params[])
	{
		return loadContacts((Void[]) params);
	}

	protected List loadContacts(Void params[])
	{
		List contacts = null;
		// The query runs only when an account is set and is not AccountInfo.EMPTY; otherwise
		// contacts stays null and the sort is skipped.
		if (this.service.state != null && this.service.state.account != null && this.service.state.account != AccountInfo.EMPTY)
		{
		    contacts = CallLogDao.query(this.service, this.service.state.account.number);
		}
		if (contacts != null)
		{
		    Collections.sort(contacts);
		}
		return contacts;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		saveContacts((List) result);
	}

	protected void saveContacts(List list)
	{
		if (list != null)
		{
		    // callLogLock guards callLogs. The list is cleared and refilled in place, or created
		    // on first use, so holders of the same reference see the new contents.
		    synchronized (this.service.state.callLogLock)
		    {
		        if (this.service.state.callLogs != null)
		        {
		        	this.service.state.callLogs.clear();
		        } 
		        else
		        {
		        	this.service.state.callLogs = new ArrayList();
		        }
		        this.service.state.callLogs.addAll(list);
		    }
		    this.service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.status.update"));
		    list.clear();
		}
	}

	@Override
	protected void onCancelled(Object result)
	{
		clearContacts((List) result);
	}

	protected void clearContacts(List list)
	{
		if (list != null)
		{
			list.clear();
		}
	}

}
