/*
 * Sends a user's feedback question to a remote form endpoint on its own thread. It gathers the
 * account's tv2telNumber, number and email, a device description, a network label and the app
 * version. These are form-encoded with AccountCrypto.buildQuery and POSTed. Any exception is
 * printed and swallowed, and the connection is always disconnected in the finally block.
 */
package com.dorrorel.android;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import com.dorrorel.android.util.AccountCrypto;
import com.dorrorel.android.util.DebugLog;

class FeedbackSubmitThread extends Thread
{
	private final String question;
	
	final InteractionService service;

	FeedbackSubmitThread(InteractionService s, String question)
	{
		super();
		this.service = s;
		this.question = question;
	}

	@Override
	public void run()
	{
		HttpURLConnection connection = null;
		String tel = this.service.state.account.tv2telNumber;
		// Brand, model and OS release joined by single spaces; for example BRAND x, MODEL y and
		// RELEASE z give "x y z".
		String device = (new StringBuilder(String.valueOf(Build.BRAND))).append(" ").append(Build.MODEL).append(" ").append(Build.VERSION.RELEASE).toString();
		String account = this.service.state.account.number;
		String email = this.service.state.account.email;
		// Starts from the SIM operator code. The switch below replaces it with a fixed label for
		// every network type except 5, and any type outside -1..5 gets the default label.
		String network = ((TelephonyManager) this.service.getSystemService("phone")).getSimOperator();
		switch (this.service.state.getNetworkType())
		{
			case -1:
				network = "\u65E0\u7F51\u7EDC";
				break;

			case 0:
				network = "Wifi";
				break;

			case 1:
				network = "\u4E2D\u56FD\u79FB\u52A8";
				break;

			case 2:
				network = "\u4E2D\u56FD\u8054\u901A";
				break;

			case 3:
				network = "\u4E2D\u56FD\u7535\u4FE1";
				break;

			case 4:
				network = "\u5A01\u5B9D\u7535\u4FE1";
				break;
			
			case 5:
				// keep the SIM operator code
				break;

			default:
				network = "\u672A\u77E5";
				break;
		}
		// version stays null when the package lookup throws; that failure is silently ignored and
		// the post still goes ahead.
		String version = null;
		try
		{
			PackageInfo pi = this.service.getPackageManager().getPackageInfo(this.service.getPackageName(), 0);
			version = "Android " + pi.versionName;
		}
		catch (Exception e)
		{
		}
		try
		{
			connection = (HttpURLConnection) (new URL("http://www.service.example/callcenter/SystemException.aspx")).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			
            Map postMap = new HashMap();
            postMap.put("sTelNum", tel);
            postMap.put("sQuestion", this.question);
            postMap.put("sModule", device);
            postMap.put("sVersion", version);
            postMap.put("sClient", "1");
            postMap.put("sNetwork", network);
            postMap.put("sTel", account);
            postMap.put("sEmail", email);
            
            String params = AccountCrypto.buildQuery(postMap);
            DebugLog.debug("feedback", "params:" + params);
            
            // The body is written, flushed and closed before getInputStream is called, which sends
            // the request and reads the response.
            connection.getOutputStream().write(params.getBytes());
            connection.getOutputStream().flush();
            connection.getOutputStream().close();
            
            // At most seven bytes, the length of "Success", are read by a single read call, which
            // may return fewer.
            byte buffer[] = new byte[7];
            
            int r = connection.getInputStream().read(buffer);
            boolean success = "Success".equals(new String(buffer, 0, r));
            
            connection.getInputStream().close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
	}
}
