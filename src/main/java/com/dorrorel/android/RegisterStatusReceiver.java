/*
 * Handles the replies for SimpleRegisterActivity, which registers a new account with a user-typed
 * password and can bind it to an account entered as country code and user id. The chain goes:
 * register reply, then a direct login with the assigned number, then a password change, then
 * either an account bind or saving at once. Successes save the account to TV2TEL.props and open
 * the screen chosen by globalData.loginTarget. Failures dismiss the progress dialog and show an
 * error; a failed bind logs out first, and the logout reply's dialog redirects to the
 * register/login screen.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountCrypto;
import com.dorrorel.android.util.AccountStore;
import com.dorrorel.android.util.DebugLog;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

public class RegisterStatusReceiver extends BroadcastReceiver {
	final SimpleRegisterActivity activity;
	
	public RegisterStatusReceiver(SimpleRegisterActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        // No state field guards these branches; each reply is acted on when it arrives.
        Bundle bundle = intent.getExtras();
        
        if (action.equals("com.dorrorel.android.multicast.msg.register.reply")) {
        	int result = bundle.getInt("result");
        	if (result == 503) {
        		// Registration assigned a number: log in with it directly
                String tv2tel = bundle.getString("Tv2tel");
                // The password is trimmed here and wherever it is saved later, so leading and
                // trailing spaces never become part of it.
                String password = activity.passwordEdit.getText().toString().trim();
                // registeredNumber is kept for the save when no bind is requested and for the
                // binding record written after a successful bind.
                activity.registeredNumber = tv2tel;
                activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.register.directlogin")
                    .setPackage(activity.getPackageName())
                    .putExtra("Tv2tel", tv2tel)
                    .putExtra("Password", password)
                    .putExtra("Network", activity.globalData.network)
                    .putExtra("Bind", activity.bindChecked));        		
        	}
        	else {
        		int messageResId;
            	// 33333 selects the server-connection message and every other non-503 result the
            	// generic failure.
            	if (result == 33333) {
            		messageResId = R.string.DialogMessageConnectServerFailed;
            	}
            	else {
            		messageResId = R.string.DialogMessageRegFailed;
            	}
            	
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
        else if (action.equals("com.dorrorel.android.multicast.msg.login.reply")) {
        	int result = bundle.getInt("result");
        	// Only 50014 counts as a successful login. The change-password request is sent without
        	// waiting, and nothing here handles a reply to it.
        	if (result == 50014) {
        		DebugLog.info("SimpleRegisterActivity", "NativeMessage.ET_HALT");
        		// the new account has the default password: make the typed one its own
        		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.change.password")
        			.putExtra("OldPassword", "<default-password>")
        			.putExtra("NewPassword", activity.passwordEdit.getText().toString().trim()));
        		// With binding chosen, the typed account is bound with Type 2 and saving waits for
        		// bind.account.reply; without binding, the assigned number and the typed password
        		// are saved at once.
        		if (activity.bindChecked) {
        			String account = AccountCrypto.joinAccount(activity.countryCodeEdit.getText().toString().trim(),
        					activity.userIdEdit.getText().toString().trim());
        			Intent bindIntent = new Intent("com.dorrorel.android.multicast.msg.bind.account");
        			bindIntent.putExtra("Account", account);
        			bindIntent.putExtra("Type", 2);
        			activity.sendBroadcast(bindIntent);
        		}
        		else {
        			activity.globalData.userId = activity.registeredNumber;
        			activity.globalData.userPassword = activity.passwordEdit.getText().toString().trim();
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
    				// Same target mapping as the login branch of RegisterLoginReceiver: targets 1
    				// and 7 open SimpleMainActivity on VideoCall or Contact.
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
    				activity.globalData.loginTarget = 0;
    				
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
				// The dialog's button has no listener, and finish is not called, so the user stays
				// on the registration screen.
				new AlertDialog.Builder(context)
					.setTitle(activity.getString(R.string.DialogTitleError))
					.setMessage(R.string.DialogMessageRegFailed)
					.setNeutralButton(activity.getString(R.string.DialogButtonClose), null)
					.show();
        	}
        }
        else if (action.equals("com.dorrorel.android.multicast.msg.bind.account.reply")) {
        	int result = bundle.getInt("result");
        	// Result 40155 is the successful bind: the bound account, not the assigned number,
        	// becomes the saved user id, together with the typed password.
        	if (result == 40155) {
        		String account = AccountCrypto.joinAccount(activity.countryCodeEdit.getText().toString().trim(),
        				activity.userIdEdit.getText().toString().trim());
    			activity.globalData.userId = account;
    			activity.globalData.userPassword = activity.passwordEdit.getText().toString().trim();
    			Properties props = PropertiesStore.load(activity, "TV2TEL.props");
	            props.setProperty("UserId", activity.globalData.userId);
	            props.setProperty("UserPwd", AccountCrypto.encryptPassword(activity.globalData.userPassword));
	            if (activity.globalData.loginIp != null) {
	            	props.setProperty("LoginIp", activity.globalData.loginIp);
	            }
	            PropertiesStore.save(activity, props, "TV2TEL.props");
		    	// AccountStore records which assigned number the account was bound to.
		    	AccountStore.saveBinding(activity, activity.registeredNumber, account);
		    	
		    	if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
					activity.progressDialog = null;
				}
		    	Intent loginIntent = new Intent();
				// Here target 1 opens SimpleMainActivity with no Id extra and target 7 opens
				// CallLogActivity, as in the bind branch of RegisterLoginReceiver.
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
        		boolean bound;
        		// Any other bind result logs out with Stay set; only 40133 sets alreadyBound, so
        		// the logout reply can pick the already-bound message.
        		if (result == 40133) {
        			bound = true;
        		}
        		else {
        			bound = false;
        		}
        		activity.alreadyBound = bound;
        		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.logout").putExtra("Stay", true));
        	}
        }
        else if (action.equals("com.dorrorel.android.multicast.msg.logout.reply")) {
        	// Any logout.reply reaching this receiver shows the failure dialog, because nothing
        	// checks what started the logout.
        	if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
        		activity.progressDialog.dismiss();
        		activity.progressDialog = null;
        	}
        	
        	int messageResId;
        	if (activity.alreadyBound) {
        		messageResId = R.string.DialogMessageRegFailedBinded;
        	}
        	else {
        		messageResId = R.string.DialogMessageRegFailed;
        	}
        	
        	// Close runs LoginRedirectListener, which opens the register/login screen with the
        	// account typed here.
        	new AlertDialog.Builder(context)
        		.setTitle(R.string.DialogTitleError)
        		.setMessage(messageResId)
        		.setNeutralButton(activity.getString(R.string.DialogButtonClose), new LoginRedirectListener(this))
        		.show();

        	// alreadyBound is reset after the dialog is built, so a later failed bind starts from
        	// false.
        	activity.alreadyBound = false;
        }
    }
}
