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

	FeedbackSubmitThread(InteractionService s, String s1)
	{
		super();
		this.service = s;
		this.question = s1;
	}

	@Override
	public void run()
	{
		HttpURLConnection h = null;
		String tel = this.service.state.account.tv2telNumber;
		String device = (new StringBuilder(String.valueOf(Build.BRAND))).append(" ").append(Build.MODEL).append(" ").append(Build.VERSION.RELEASE).toString();
		String account = this.service.state.account.number;
		String spid = this.service.state.account.email;
		String network = ((TelephonyManager) this.service.getSystemService("phone")).getSimOperator();
		switch (this.service.state.getNetworkType())
		{
			case -1:
				network = "\u65E0\u7F51\u7EDC";
				break;

			case 0: // '\0'
				network = "Wifi";
				break;

			case 1: // '\001'
				network = "\u4E2D\u56FD\u79FB\u52A8";
				break;

			case 2: // '\002'
				network = "\u4E2D\u56FD\u8054\u901A";
				break;

			case 3: // '\003'
				network = "\u4E2D\u56FD\u7535\u4FE1";
				break;

			case 4: // '\004'
				network = "\u5A01\u5B9D\u7535\u4FE1";
				break;
			
			case 5:
				// keep the SIM operator code
				break;

			default:
				network = "\u672A\u77E5";
				break;
		}
		String tver = null;
		try
		{
			PackageInfo pi = this.service.getPackageManager().getPackageInfo(this.service.getPackageName(), 0);
			tver = "Android " + pi.versionName;
		}
		catch (Exception e)
		{
		}
		try
		{
			h = (HttpURLConnection) (new URL("http://www.service.example/callcenter/SystemException.aspx")).openConnection();
            h.setDoInput(true);
            h.setDoOutput(true);
            h.setRequestMethod("POST");
            h.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			
            Map postMap = new HashMap();
            postMap.put("sTelNum", tel);
            postMap.put("sQuestion", this.question);
            postMap.put("sModule", device);
            postMap.put("sVersion", tver);
            postMap.put("sClient", "1");
            postMap.put("sNetwork", network);
            postMap.put("sTel", account);
            postMap.put("sEmail", spid);
            
            String params = AccountCrypto.buildQuery(postMap);
            DebugLog.debug("feedback", "params:" + params);
            
            h.getOutputStream().write(params.getBytes());
            h.getOutputStream().flush();
            h.getOutputStream().close();
            
            byte buffer[] = new byte[7];
            
            int r = h.getInputStream().read(buffer);
            boolean success = "Success".equals(new String(buffer, 0, r));
            
            h.getInputStream().close();
		}
		catch (Exception exception1)
		{
			exception1.printStackTrace();
		}
		finally
		{
			if (h != null)
				h.disconnect();
		}
	}
}
