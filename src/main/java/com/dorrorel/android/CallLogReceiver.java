/*
 * Handles call-log screen broadcasts. A calllog.call request is checked against connection state,
 * trial status, number type and the user's own numbers, then either shows an info dialog, dials
 * through the activity's callback route, or rebroadcasts a dial intent with the number and audio
 * flag. Status update broadcasts refresh the list: a new update reloads the logs, otherwise the
 * existing adapter is refiltered.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountCrypto;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;

public class CallLogReceiver extends BroadcastReceiver
{
	final CallLogActivity activity;
	public CallLogReceiver(CallLogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		Bundle extras = intent.getExtras();
		// These three actions are dropped before any extras are read.
		if(action.equals("com.dorrorel.android.multicast.msg.talk.end") || action.equals("com.dorrorel.android.multicast.msg.talk.hangup")
				 || action.equals("com.dorrorel.android.multicast.msg.dial.reply"))
		{
			return;
		}
		if(action.equals("com.dorrorel.android.multicast.msg.calllog.call"))
		{
			String number = extras.getString("Number");
			boolean audio = extras.getBoolean("Audio", false);
			boolean sip = AccountCrypto.isSipNumber(number);
			String strIMSI;
			//判断手机是否有卡
			TelephonyManager telephonyManager = (TelephonyManager) 
		            	activity.getSystemService(Context.TELEPHONY_SERVICE);
			// getSubscriberId returns null when the subscriber id is unavailable, for example with
			// no SIM. Null versus non-null then decides below whether the callback route can be
			// used.
			strIMSI = telephonyManager.getSubscriberId();
			// When not usable online, SIP numbers or a phone without a subscriber id get the
			// connecting notice. Any other number is converted with toCallbackNumber and dialed
			// via callback. Both paths return.
			if((activity.appState.connectionState == ConnectionState.OFFLINE ||
					activity.appState.connectionState == ConnectionState.LOGINNING ||
					activity.appState.connectionState == ConnectionState.LOGINCANCEL ||
					activity.appState.suspended ||
					activity.appState.account == AccountInfo.EMPTY ||
					activity.appState.account == null) ) 
			{
				if(sip || strIMSI == null ){
					new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
							.setMessage(activity.getString(R.string.DialogMessageConnecting))
							.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
					return;
				}else{
						number = AccountCrypto.toCallbackNumber(number);
						activity.dialViaCallBack(number);
						
						return;
					}
			}
			
			// account cannot be null here, because the branch above returns for a null or EMPTY
			// account.
			AccountInfo account = activity.appState.account;
			// Trial expiry is checked only after the online check passes. The same SIP-or-no-IMSI
			// split chooses between the expired notice and callback dialing.
			if(activity.appState.trialExpired)	{
				if(sip || strIMSI == null){
					new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
						.setMessage(activity.getString(R.string.DialogMessageTrialExpired))
						.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
				}
				else
				{
					number = AccountCrypto.toCallbackNumber(number);
					activity.dialViaCallBack(number);
				}
				return;
			}
			else if (!AccountCrypto.isNetworkNumber(number))
			{
					if (strIMSI!=null)
					{
							number = AccountCrypto.toCallbackNumber(number);
							activity.dialViaCallBack(number);
							return;
					}
					else
					{
						new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
						.setMessage(activity.getString(R.string.DialogMessageNumEmpty))
						.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
						return;
					}
			}
			else if(number.equals(account.number) || 
					number.equals(account.mobile) ||
					("86".equals(activity.appState.countryCode)&& AccountCrypto.hasPrefix("86", number) && AccountCrypto.stripPrefix("86", number).equals(account.mobile)))
			{
				new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
						.setMessage(activity.getString(R.string.DialogMessageMonitorSelf))
						.setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
				return;				
			}
			
			// Only numbers passing every check reach here. The dial intent carries the number and
			// the audio flag, which is false unless the sender set it.
			Intent dialIntent = new Intent("com.dorrorel.android.multicast.msg.dial");
			dialIntent.putExtra("dialNum", number);
			dialIntent.putExtra("audio", audio);
			activity.sendBroadcast(dialIntent);
			
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.status.update") || action.equals("com.dorrorel.android.multicast.msg.status.update.phone"))
		{
			/*无论是否是连接状态，都更新通信录*/
			boolean isNew = intent.getBooleanExtra("new", false);
			// A new entry reloads the logs. Otherwise the current adapter is refiltered with a
			// null constraint, skipped when the adapter is null or isFiltering reports a filter in
			// progress.
			if(isNew)
			{
				activity.reloadLogs();
			}
			else
			{
				if(activity.logAdapter != null && !activity.logAdapter.isFiltering())
					activity.logAdapter.getFilter().filter(null);
			}
		}
	}
	
}
