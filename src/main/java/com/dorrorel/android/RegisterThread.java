/*
 * Registers a new account on its own thread, using the first login suite and the chosen servers.
 */
package com.dorrorel.android;

class RegisterThread extends Thread
{
	final InteractionReceiver receiver;

	private final String name;
	private final int type;
	private final String ip;

	RegisterThread(InteractionReceiver r, String name, String password, String email, String mobile, String sn, int type, String ip)
	{
		super();
		this.receiver = r;
		this.name = name;
		this.type = type;
		this.ip = ip;
	}

	@Override
	public void run()
	{
		// RegNew has no slot for password, e-mail, mobile and serial
		String servers[] = ip != null ? new String[] { ip } : InteractionService.loadServers(name);
		receiver.service.RegNew(servers, LoginParams.suites[0], name, type);
	}
}
