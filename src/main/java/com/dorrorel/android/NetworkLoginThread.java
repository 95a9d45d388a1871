package com.dorrorel.android;

import java.util.Locale;

import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;

class NetworkLoginThread extends Thread
{
	final NetworkReconnectRunnable parent;
	
	private final int mode;

	NetworkLoginThread(NetworkReconnectRunnable runnable, int i)
	{
		super();
		this.parent = runnable;
		mode = i;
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
	    	int laeu = 0;
	    	Locale l = new Locale("zh", "CN");
	    	if (l.equals(this.parent.service.state.locale))
	    		laeu = 10;
	    	if (mode == 1)
	    	{
	    		laeu |= 0x20000;
	    	} 
	    	else if (mode == 2)
	    	{
	    		laeu |= 0x10000;
	    	} 
	    	else if (mode == 3)
	    	{
	    		laeu |= 0x20000;
	    	} 
	    	else if (mode == 4)
	    	{
	    		laeu |= 0x40000;
	    	}
	    	int i = this.parent.service.state.getNetworkType();
	    	if (this.parent.service.loginParams != null)
	    	{
	    		if (this.parent.service.loginParams.pendingSuite != null)
	    		{
	    			String s = this.parent.service.loginParams.pendingSuite;
	    			this.parent.service.loginParams.pendingSuite = null;
	    			this.parent.service.loginExten(this.parent.service.loginParams.userName,
	    					this.parent.service.loginParams.password, 
	    					Integer.parseInt(s), laeu, 
	    					this.parent.service.state.loginIp, 
	    					i == 3 ? 1 : 0, 5);
	    		} 
	    		else
	    		{
	    			this.parent.service.loginExten(this.parent.service.loginParams.userName,
	    					this.parent.service.loginParams.password, 
	    					LoginParams.suites[this.parent.service.loginParams.network], laeu, 
	    					this.parent.service.state.loginIp, 
	    					i == 3 ? 1 : 0, 5);
	    		}
	    	} 
	    	else if (this.parent.service.state.account != null && 
	    			this.parent.service.state.account != AccountInfo.EMPTY)
	    	{
	    		parent.service.loginParams = LoginParams.create();
	    		this.parent.service.loginParams.userName = this.parent.service.state.account.number;
	    		this.parent.service.loginParams.password = this.parent.service.state.account.password;
	    		this.parent.service.loginParams.network = this.parent.service.state.account.networkLevel;
	    		this.parent.service.loginExten(this.parent.service.state.account.number, this.parent.service.state.account.password, LoginParams.suites[this.parent.service.state.account.networkLevel], laeu, 
	    				this.parent.service.state.loginIp, i == 3 ? 1 : 0, 5);
	    	}
	    } 
	    else
	    {
	    	if (this.parent.service.loginThread != null)
	    		parent.service.loginThread.interrupt();
	    }
	}
	
}
