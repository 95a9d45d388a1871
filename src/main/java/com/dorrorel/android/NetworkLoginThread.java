/*
 * Performs one login attempt on a worker thread unless login was cancelled. It refreshes the
 * server list from a remote text file and marks the state LOGINNING. It builds flags from the
 * locale and the network type it was given. It then calls loginExten with the saved loginParams
 * or, if there are none, with the current account's credentials. After a cancel it only interrupts
 * loginThread.
 */
package com.dorrorel.android;

import java.util.Locale;

import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;

class NetworkLoginThread extends Thread
{
	final NetworkReconnectRunnable parent;
	
	/**
	 * Network type captured at construction; it picks the flag bits, while the type read again at
	 * run time picks the 1 or 0 argument.
	 */
	private final int mode;

	NetworkLoginThread(NetworkReconnectRunnable runnable, int networkType)
	{
		super();
		this.parent = runnable;
		mode = networkType;
	}
	
	@Override
	public void run()
	{
	    if (this.parent.service.state.connectionState != ConnectionState.LOGINCANCEL)
	    {
	    	parent.service.clearServer();
	    	String servers[] = InteractionService.fetchServerList("http://www.service.example/serverip.txt");
	    	for (String server : servers)
	    	{
	    		this.parent.service.addServer(server);
	    	}
	    	this.parent.service.state.connectionState = ConnectionState.LOGINNING;
	    	// A zh-CN locale starts the flags at 10, any other at 0; the mode bits are then ORed
	    	// on, for example zh-CN with mode 2 gives 10 | 0x10000 = 0x1000A.
	    	int loginFlags = 0;
	    	Locale l = new Locale("zh", "CN");
	    	if (l.equals(this.parent.service.state.locale))
	    		loginFlags = 10;
	    	if (mode == 1)
	    	{
	    		loginFlags |= 0x20000;
	    	} 
	    	else if (mode == 2)
	    	{
	    		loginFlags |= 0x10000;
	    	} 
	    	else if (mode == 3)
	    	{
	    		loginFlags |= 0x20000;
	    	} 
	    	else if (mode == 4)
	    	{
	    		loginFlags |= 0x40000;
	    	}
	    	int networkType = this.parent.service.state.getNetworkType();
	    	if (this.parent.service.loginParams != null)
	    	{
	    		// A pendingSuite overrides the suite for one login only: it is read, cleared, then
	    		// parsed with Integer.parseInt, which throws on non-numeric text.
	    		if (this.parent.service.loginParams.pendingSuite != null)
	    		{
	    			String suite = this.parent.service.loginParams.pendingSuite;
	    			this.parent.service.loginParams.pendingSuite = null;
	    			this.parent.service.loginExten(this.parent.service.loginParams.userName,
	    					this.parent.service.loginParams.password, 
	    					Integer.parseInt(suite), loginFlags, 
	    					this.parent.service.state.loginIp, 
	    					networkType == 3 ? 1 : 0, 5);
	    		} 
	    		else
	    		{
	    			this.parent.service.loginExten(this.parent.service.loginParams.userName,
	    					this.parent.service.loginParams.password, 
	    					LoginParams.suites[this.parent.service.loginParams.network], loginFlags, 
	    					this.parent.service.state.loginIp, 
	    					networkType == 3 ? 1 : 0, 5);
	    		}
	    	} 
	    	else if (this.parent.service.state.account != null && 
	    			this.parent.service.state.account != AccountInfo.EMPTY)
	    	{
	    		// loginParams are created from the account, so later reconnects reuse its number,
	    		// password and network level.
	    		parent.service.loginParams = LoginParams.create();
	    		this.parent.service.loginParams.userName = this.parent.service.state.account.number;
	    		this.parent.service.loginParams.password = this.parent.service.state.account.password;
	    		this.parent.service.loginParams.network = this.parent.service.state.account.networkLevel;
	    		this.parent.service.loginExten(this.parent.service.state.account.number, this.parent.service.state.account.password, LoginParams.suites[this.parent.service.state.account.networkLevel], loginFlags, 
	    				this.parent.service.state.loginIp, networkType == 3 ? 1 : 0, 5);
	    	}
	    } 
	    else
	    {
	    	if (this.parent.service.loginThread != null)
	    		parent.service.loginThread.interrupt();
	    }
	}
	
}
