/*
 * Runs one login as a background task and keeps that task alive until finish is called.
 * doInBackground takes credentials from the service's loginParams, or else from the saved account,
 * and records its thread on the service. It logs in only when loginParams exist and the state is
 * LOGINNING, then blocks on its own monitor. finish, called from another thread, clears the
 * reconnect flag, removes the pending reconnect and wakes that wait.
 */
package com.dorrorel.android;

import java.util.Locale;

import com.dorrorel.android.async.BaseTask;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;

/**
 * One login attempt. It logs in when it starts while the state is LOGINNING (set before it is
 * posted), then stays running until CallbackRunnable has the result and calls finish(). Started
 * in any other state it only waits, to hold the result of a reconnect (NetworkLoginThread).
 */
class LoginTask extends BaseTask
{
	final InteractionService service;

	String account;
	String password;
	String mobile;
	int networkLevel;
	boolean bindMobile;
	boolean bindPending;

	private boolean finished;

	LoginTask(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	protected Object doInBackground(Object params[])
	{
		LoginParams p = service.loginParams;
		// With neither loginParams nor a saved account, the credential fields stay null and
		// networkLevel stays 0.
		if (p != null)
		{
			account = p.userName;
			password = p.password;
			networkLevel = p.network;
		}
		else if (service.appData.account != AccountInfo.EMPTY)
		{
			account = service.appData.account.number;
			password = service.appData.account.password;
			networkLevel = service.appData.account.networkLevel;
		}
		service.loginThread = Thread.currentThread();
		if (p != null && service.appData.connectionState == ConnectionState.LOGINNING)
		{
			// only the login asked for binds: a reconnect doesn't bind again
			mobile = p.mobile;
			bindMobile = bindPending = p.bind;
			login(p);
		}
		synchronized (this)
		{
			try
			{
				// The loop guards against spurious wakeups; an interrupt also ends the wait, even
				// though finished is still false.
				while (!finished)
					wait();
			}
			catch (InterruptedException e)
			{
			}
		}
		return null;
	}

	private void login(LoginParams p)
	{
		service.clearServer();
		String servers[] = p.ip != null ? new String[] { p.ip } : InteractionService.loadServers(account);
		for (String server : servers)
		{
			service.addServer(server);
		}
		// A direct login skips the flag calculation and the port table entirely.
		if (p.directLogin)
		{
			service.DirectLoginExten(0);
			return;
		}
		// same flags as NetworkLoginThread
		int mode = service.appData.getNetworkType();
		int loginFlags = 0;
		// Flag example: a zh-CN locale with mode 3 gives 10 | 0x20000 = 0x2000A, and the argument
		// after loginIp becomes 1; mode 0 adds no bit.
		if (new Locale("zh", "CN").equals(service.appData.locale))
			loginFlags = 10;
		if (mode == 1 || mode == 3)
			loginFlags |= 0x20000;
		else if (mode == 2)
			loginFlags |= 0x10000;
		else if (mode == 4)
			loginFlags |= 0x40000;
		service.loginExten(account, password, LoginParams.suites[networkLevel], loginFlags,
				service.appData.loginIp, mode == 3 ? 1 : 0, 5);
	}

	// the login result has arrived: stop waiting, and end a pending reconnect
	void finish()
	{
		service.appData.reconnecting = false;
		service.handler.removeCallbacks(service.networkReconnectRunnable);
		synchronized (this)
		{
			finished = true;
			notifyAll();
		}
	}
}
