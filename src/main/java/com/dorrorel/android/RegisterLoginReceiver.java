/*
 * Handles the replies to the requests sent by the register/login listeners, using the activity's
 * resultState to tell which step a reply belongs to. States: 0 register, 1 direct login after
 * register, 2 bind mobile, 3 default-password login, 4 typed-password login, 5 logout after a
 * failed bind, -1 abandoned. A successful login or bind saves the account to TV2TEL.props,
 * dismisses the progress dialog and opens the screen chosen by globalData.loginTarget. Failures
 * dismiss the dialog and show an error, a password prompt or a retry dialog.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountCrypto;
import com.dorrorel.android.util.DebugLog;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

public class RegisterLoginReceiver extends BroadcastReceiver {
	final SimpleRegisterLoginActivity activity;
	
	public RegisterLoginReceiver(SimpleRegisterLoginActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        // Every handled action reads result from these extras, so each reply must carry them.
        Bundle bundle = intent.getExtras();
        
		if (action.equals("com.dorrorel.android.multicast.msg.register.reply")) {
			// Register replies count only in state 0; after a cancel (-1), or in any later step,
			// they are ignored.
			if (activity.resultState == 0) {
	        	int result = bundle.getInt("result");
	        	// Result 503 moves the flow to state 1 and asks for a direct login with the Tv2tel
	        	// value, the default password and Bind set; its login reply comes back to this
	        	// receiver.
	        	if (result == 503) {
	        		activity.resultState = 1;
	        		String tv2tel = bundle.getString("Tv2tel");
	        		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.register.directlogin")
	        		    .setPackage(activity.getPackageName())
	        		    .putExtra("Tv2tel", tv2tel)
	        		    .putExtra("Password", "<default-password>")
	        		    .putExtra("Network", activity.globalData.network)
	        		    .putExtra("Bind", true));
	        	}
	        	else {
	        		// Any other result ends the flow: 33333 selects the server-connection message,
	        		// and every other code selects the generic registration failure.
	        		activity.resultState = -1;
	        		
	        		int messageResId;
	            	if (result == 33333) {
	            		messageResId = R.string.DialogMessageConnectServerFailed;
	            	}
	            	else {
	            		messageResId = R.string.DialogMessageRegFailed;
	            	}
	            	
	            	// The dialog is dismissed and nulled so that the next attempt's listener
	            	// creates and shows a fresh one.
	            	if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
	            		activity.progressDialog.dismiss();
	            		activity.progressDialog = null;
	            	}
	            	
	            	new AlertDialog.Builder(activity)
	            		.setTitle(R.string.DialogTitleError)
	            		.setMessage(messageResId)
	            		.setPositiveButton(R.string.DialogButtonClose, activity.dialogClickListener)
	            		.show();
	        	}
			}
        }
		else if (action.equals("com.dorrorel.android.multicast.msg.login.reply")) {
        	int result = bundle.getInt("result");
        	// Result 50014 is the only login reply treated as success; what follows depends on
        	// which step sent the login.
        	if (result == 50014) {
        		DebugLog.info("SimpleRegisterLoginActivity", "NativeMessage.ET_HALT");
        		// After the direct login from registration, pendingNumber is bound as a mobile in
        		// state 2, and the bind reply finishes the flow.
        		if (activity.resultState == 1) {
        			activity.resultState = 2;
        			Intent bindIntent = new Intent("com.dorrorel.android.multicast.msg.bind.mobile");
        			bindIntent.putExtra("Mobile", activity.pendingNumber);
        			activity.sendBroadcast(bindIntent);
        		}
        		else if ((activity.resultState == 3) || (activity.resultState == 4)) {
        			// A successful default or typed-password login saves pendingNumber and
        			// pendingPassword to globalData and to TV2TEL.props, with the password
        			// encrypted and LoginIp written only when it is known.
        			activity.globalData.userId = activity.pendingNumber;
        			activity.globalData.userPassword = activity.pendingPassword;
        			Properties props = PropertiesStore.load(activity, "TV2TEL.props");
    	            props.setProperty("UserId", activity.globalData.userId);
    	            props.setProperty("UserPwd", AccountCrypto.encryptPassword(activity.globalData.userPassword));
    	            if (activity.globalData.loginIp != null) {
    	            	props.setProperty("LoginIp", activity.globalData.loginIp);
    	            }
    	            PropertiesStore.save(activity, props, "TV2TEL.props");
    	            
    				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
    					activity.progressDialog.dismiss();
    					activity.progressDialog = null;
    				}
    				
    				// Open the screen that was requested before logging in
    				Intent loginIntent = new Intent();
    				// loginTarget picks the screen. 0 opens MainActivity or SimpleMainActivity by
    				// uiMode; 1 and 7 open SimpleMainActivity on the VideoCall or Contact page; 2
    				// to 6 open their own activities; any other value sets no class.
    				if (activity.globalData.loginTarget == 0) {
    					if (activity.globalData.uiMode == 0) {
    						loginIntent.setClass(context, MainActivity.class);
    					}
    					else {
    						loginIntent.setClass(context, SimpleMainActivity.class);
    					}
    				}
    				else if (activity.globalData.loginTarget == 1) {
    					loginIntent.setClass(context, SimpleMainActivity.class);
    					loginIntent.putExtra("Id", "VideoCall");
    				}
    				else if (activity.globalData.loginTarget == 2) {
    					loginIntent.setClass(context, MonitorMainActivity.class);
    				}
    				else if (activity.globalData.loginTarget == 3) {
    					loginIntent.setClass(context, MulticastMainActivity.class);
    				}
    				else if (activity.globalData.loginTarget == 4) {
    					loginIntent.setClass(context, ConferenceMainActivity.class);
    				}
    				else if (activity.globalData.loginTarget == 5) {
    					loginIntent.setClass(context, ContactMessageBrowserActivity.class);
    				}
    				else if (activity.globalData.loginTarget == 6) {
    					loginIntent.setClass(context, FileSendActivity.class);
    				}
    				else if (activity.globalData.loginTarget == 7) {
    					loginIntent.setClass(context, SimpleMainActivity.class);
    					loginIntent.putExtra("Id", "Contact");
    				}
    				// The target is reset to 0, so a later login opens the default screen unless a
    				// new target is set.
    				activity.globalData.loginTarget = 0;
    				
    				// CLEAR_TOP removes activities above an existing instance of the target,
    				// FromLogin marks the launch, and finish drops this screen from the back
    				// stack.
    				loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
    						Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    				Bundle extras = new Bundle();
    				extras.putBoolean("FromLogin", true);
    				loginIntent.putExtras(extras);
    				activity.startActivity(loginIntent);
    				activity.finish();
    				
        		}
        	}
        	else {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
					activity.progressDialog = null;
				}
				
				// Failures after the direct login (state 1) or a typed password (state 4) end in
				// an error dialog; in any state other than 1, 3 and 4 the only effect is the
				// dismissed progress dialog.
				if ((activity.resultState == 1) || (activity.resultState == 4)) {
					new AlertDialog.Builder(context)
						.setTitle(activity.getString(R.string.DialogTitleError))
						.setMessage(R.string.DialogMessageRegFailed)
						.setNeutralButton(activity.getString(R.string.DialogButtonClose), activity.dialogClickListener)
						.show();
				}
				else if (activity.resultState == 3) {
					// Login with the default password failed: ask the user for the password
					View passwordInputView = LayoutInflater.from(activity).inflate(R.layout.password_input_dialog, null);
					// The password is read from this field only when OK is pressed, inside
					// PasswordInputListener.
					EditText passwordEdit = (EditText)passwordInputView.findViewById(R.id.EditTextPassword);
			    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			    	builder.setTitle(R.string.DialogTitleInfo);
			    	builder.setView(passwordInputView);
			    	builder.setPositiveButton(R.string.DialogButtonOK, new PasswordInputListener(this, passwordEdit));
			    	builder.setNegativeButton(R.string.DialogButtonCancel, activity.dialogClickListener);
			    	builder.show();
				}
        	}
        }
        else if (action.equals("com.dorrorel.android.multicast.msg.bind.mobile.reply")) {
        	// Bind replies count only in state 2, the step entered after the direct login
        	// succeeds.
        	if (activity.resultState == 2) {
                int result = bundle.getInt("result");
        		// Result 40105 saves the number with the default password, because that is the
        		// password the direct login used, then follows the same navigation.
        		if (result == 40105) {
        			activity.globalData.userId = activity.pendingNumber;
        			activity.globalData.userPassword = "<default-password>";
        			Properties props = PropertiesStore.load(activity, "TV2TEL.props");
    	            props.setProperty("UserId", activity.globalData.userId);
    	            props.setProperty("UserPwd", AccountCrypto.encryptPassword(activity.globalData.userPassword));
    	            if (activity.globalData.loginIp != null) {
    	            	props.setProperty("LoginIp", activity.globalData.loginIp);
    	            }
    	            PropertiesStore.save(activity, props, "TV2TEL.props");
    	            
    				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
    					activity.progressDialog.dismiss();
    					activity.progressDialog = null;
    				}
    				
    				Intent loginIntent = new Intent();
    				if (activity.globalData.loginTarget == 0) {
    					if (activity.globalData.uiMode == 0) {
    						loginIntent.setClass(context, MainActivity.class);
    					}
    					else {
    						loginIntent.setClass(context, SimpleMainActivity.class);
    					}
    				}
    				else if (activity.globalData.loginTarget == 1) {
    					// In this branch, target 1 opens SimpleMainActivity with no Id extra and
    					// target 7 opens CallLogActivity.
    					loginIntent.setClass(context, SimpleMainActivity.class);
    				}
    				else if (activity.globalData.loginTarget == 2) {
    					loginIntent.setClass(context, MonitorMainActivity.class);
    				}
    				else if (activity.globalData.loginTarget == 3) {
    					loginIntent.setClass(context, MulticastMainActivity.class);
    				}
    				else if (activity.globalData.loginTarget == 4) {
    					loginIntent.setClass(context, ConferenceMainActivity.class);
    				}
    				else if (activity.globalData.loginTarget == 5) {
    					loginIntent.setClass(context, ContactMessageBrowserActivity.class);
    				}
    				else if (activity.globalData.loginTarget == 6) {
    					loginIntent.setClass(context, FileSendActivity.class);
    				}
    				else if (activity.globalData.loginTarget == 7) {
    					loginIntent.setClass(context, CallLogActivity.class);
    				}
    				activity.globalData.loginTarget = 0;
    				
    				loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
    						Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    				Bundle extras = new Bundle();
    				extras.putBoolean("FromLogin", true);
    				loginIntent.putExtras(extras);
    				activity.startActivity(loginIntent);
    				activity.finish();
    				
        		}
        		else {
        			// A failed bind moves to state 5 and sends a logout with Stay set; the logout
        			// reply then offers the default-password retry.
        			activity.resultState = 5;
            		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.logout").putExtra("Stay", true));
        		}
        	}
        }
        else if (action.equals("com.dorrorel.android.multicast.msg.logout.reply")) {
        	// Only a logout started by a failed bind is handled. The dialog's OK runs
        	// PasswordRetryListener, which tries a state-3 login with the default password.
        	if (activity.resultState == 5) {
            	if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
            		activity.progressDialog.dismiss();
            		activity.progressDialog = null;
            	}
            	
            	new AlertDialog.Builder(context)
            	    .setTitle(activity.getString(R.string.DialogTitleError))
            	    .setMessage(R.string.DialogMessageRegFailedBinded)
            	    .setPositiveButton(activity.getString(R.string.DialogButtonOK), new PasswordRetryListener(this))
            	    .setNegativeButton(activity.getString(R.string.DialogButtonCancel), activity.dialogClickListener)
            	    .show();
        	}
        }
    }
}
