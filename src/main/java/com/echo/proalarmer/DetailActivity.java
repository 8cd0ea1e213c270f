/*
 * Main command screen for one stored device, chosen by the "index" extra. onCreate reads that
 * device's number and password through PrefLookup, using the "number" and "passwd" prefixes with
 * the defaults "" and "1234". The text handlers build fixed command strings and pass them to the
 * messaging app. The navigation handlers open other screens with the same index. onActivityResult
 * reads the values again when request code 1 returns. It also holds the same timed progress dialog
 * and handler as CompanyActivity.
 */
package com.echo.proalarmer;

import app.settings.PrefLookup;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

public class DetailActivity extends Activity {
	/**
	 * Stays 0 until onCreate reads the "index" extra, and also when the caller gave none.
	 */
	public int selectedIndex = 0;
	public SharedPreferences preferences;	
	
	public String password;
	public String phoneNumber;	
	
	public ProgressDialog progressDialog;
	public int progress = 0;
	
	public DetailActivity() {
		SmsManager.getDefault();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		
		Intent intent = getIntent();
		selectedIndex = intent.getIntExtra("index", 0);
		
		preferences = getSharedPreferences("cookie", MODE_PRIVATE);
		preferences.getString(new StringBuilder("credit")
				.append(selectedIndex).toString(), "");
		preferences.getString(new StringBuilder("uuid")
				.append(selectedIndex).toString(), "");
		
		phoneNumber = PrefLookup.getIndexedString(
				new StringBuilder("number"), selectedIndex,
				preferences, "");
		// The default "1234" means a device with no stored password still gets commands such as
		// "*1234*31".
		password = PrefLookup.getIndexedString(
				new StringBuilder("passwd"), selectedIndex,
				preferences, "1234");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);		
		
		// Request code 1, used by the screens opened here, reloads number and password. Any other
		// code keeps the values read in onCreate.
		switch (requestCode) {
			case 1:
				preferences.getString(new StringBuilder("credit")
						.append(selectedIndex).toString(), "");
				preferences.getString(
						new StringBuilder("uuid")
						.append(selectedIndex).toString(),
						"");
				phoneNumber = PrefLookup
						.getIndexedString(new StringBuilder("number"), selectedIndex,
								preferences, "");
				password = PrefLookup
						.getIndexedString(new StringBuilder("passwd"), selectedIndex,
								preferences, "1234");
				break;
			default:
				break;
		}
	}
	
	public void OnOutputClicked(View v) {
		Intent intent = new Intent(this, DetailActivity2.class);
		intent.putExtra("index", selectedIndex);
		startActivityForResult(intent, 1);
		finish();
	}
	
	/**
	 * Unlike OnOutputClicked, this does not finish, so this screen stays under DetailActivity2 and
	 * onActivityResult runs with request code 1 when that screen closes.
	 */
	public void OnAdvanceClicked(View v) {
		Intent intent = new Intent(this, DetailActivity2.class);
		intent.putExtra("index", selectedIndex);
		startActivityForResult(intent, 1);
	}
	
	public void OnSetupClicked(View v) {
		Intent intent = new Intent(this, AdvanceSettingActivity.class);
		intent.putExtra("index", selectedIndex);
		startActivityForResult(intent, 1);
		finish();
	}
	
	public void OnSpecialClicked(View v) {
		Intent intent = new Intent(this, NewSettingActivity.class);
		intent.putExtra("index", selectedIndex);
		startActivityForResult(intent, 1);
		finish();
	}
	
	
	public void OnHomeClicked(View v) {
		
	}
	
	public void OnTextClicked1(View v) {
		// With the default password this gives "*1234*31". Handlers 2 and 5 both give the *21
		// command, handler 3 puts a double star before 23, and handler 4 ends in "?".
		sendSmsCommand("*" + password + "*31");
	}

	public void OnTextClicked2(View v) {
		sendSmsCommand("*" + password + "*21");
	}

	public void OnTextClicked3(View v) {
		sendSmsCommand("*" + password + "**23");
	}

	public void OnTextClicked4(View v) {
		sendSmsCommand("*" + password + "*?");
	}
	
	public void OnTextClicked5(View v) {
		sendSmsCommand("*" + password + "*21");
	}
	
	public void OnTextClicked6(View v) {
		// CompanyActivity is started without an index because it reads no per-device data.
		Intent intent = new Intent(this, CompanyActivity.class);
		startActivity(intent);		
	}
	
	public void OnBackClicked(View v) {
		finish();
	}
	
	// Opens the messaging app with the command addressed to the device number
	public final void sendSmsCommand(String message) {
		// An empty phoneNumber, the lookup default, gives "smsto:" with no recipient in the
		// composer.
		String uri = "smsto:" + phoneNumber;
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse(uri));
		smsIntent.putExtra("sms_body", message);
		startActivity(smsIntent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
     	// Back closes the screen and returns false without calling super.
     	if(KeyEvent.KEYCODE_BACK == keyCode) {
     		finish();
     		return false;
     	}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
			case 1:
				progressDialog = new ProgressDialog(this);
				progressDialog.setTitle("Sending"); 
				progressDialog.setMessage("please wait...");
		        progressDialog.setMax(10);		        
		        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		        return progressDialog;
			default:
                return super.onCreateDialog(id);
		} 
	}
	
	public Handler handler = new Handler()
	{
	    @Override
	    public void handleMessage(Message msg)
	    {
	    	// Same timing as CompanyActivity: ten ticks of 300 ms, then the 11th dismisses the
	    	// dialog and shows send_success.
	    	if (progress == 10) {
	    		progressDialog.dismiss();
	    		Toast toast = Toast.makeText(DetailActivity.this, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT);
	    		toast.show();
	    	} else {
		        progress++;
		    	progressDialog.incrementProgressBy(1);		    
			    handler.sendEmptyMessageDelayed(0, 300);	    	
	    	}	    	
	    }
	};	
}
