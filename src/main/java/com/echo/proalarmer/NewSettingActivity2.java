/*
 * Sends fixed text commands by SMS to one stored phone number. onCreate reads the "index" extra
 * and uses it to look up that entry's number and password in the "cookie" preferences. Each item
 * button then builds "*", the password and a fixed "**60#" suffix, and passes the result to
 * sendSms, which opens the messaging app with the recipient and body filled in. Back closes the
 * screen, and the edit and password buttons open other screens.
 */
package com.echo.proalarmer;

import app.settings.PrefLookup;
import app.settings.UriHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;

public class NewSettingActivity2 extends Activity {

    /**
     * Opened in onCreate and used only there, to look up the number and password for the chosen
     * index.
     */
    public SharedPreferences prefs;
    /**
     * Both values are read once in onCreate, so later changes in preferences are not seen until
     * the screen is created again.
     */
    public String phoneNumber;
    public String password;
    public int index = 0;
    
    public NewSettingActivity2() {
        SmsManager.getDefault();
    }

	public void OnBackClicked(View v) {
		finish();
	}
	
	public void OnEditClicked(View v) {
		startActivity(new Intent(this, EditActivity.class));
	}
	
	public void OnItem1Clicked(View v) {
		// With the default password 1234 this builds "*1234**60#1"; items 2 to 4 differ only in
		// the last digit.
		String message = new StringBuilder("*").append(password).append("**60#1").toString();
		sendSms(message);
	}
	
	public void OnItem2Clicked(View v) {
		String message = new StringBuilder("*").append(password).append("**60#2").toString();
		sendSms(message);
	}
	
	public void OnItem3Clicked(View v) {
		String message = new StringBuilder("*").append(password).append("**60#3").toString();
		sendSms(message);
	}
	
	public void OnItem4Clicked(View v) {
		String message = new StringBuilder("*").append(password).append("**60#4").toString();
		sendSms(message);
	}
	
	public void OnItem5Clicked(View v) {
		// Items 5 to 9 use the suffix numbers 15 to 19, so with password 1234 item 5 builds
		// "*1234**60#15".
		String message = new StringBuilder("*").append(password).append("**60#15").toString();
		sendSms(message);
	}
	
	public void OnItem6Clicked(View v) {
		String message = new StringBuilder("*").append(password).append("**60#16").toString();
		sendSms(message);
	}
	
	public void OnItem7Clicked(View v) {
		String message = new StringBuilder("*").append(password).append("**60#17").toString();
		sendSms(message);
	}
	
	public void OnItem8Clicked(View v) {
		String message = new StringBuilder("*").append(password).append("**60#18").toString();
		sendSms(message);
	}
	
	public void OnItem9Clicked(View v) {
		String message = new StringBuilder("*").append(password).append("**60#19").toString();
		sendSms(message);
	}
	
	public void OnPasswordClicked(View v) {
		startActivity(new Intent(this, ChangePasswordActivity.class));
	}
	
	/**
	 * ACTION_SENDTO with an smsto: URI and the "sms_body" extra opens a compose screen instead of
	 * sending directly, so the user confirms each message; startActivity throws
	 * ActivityNotFoundException if no app accepts the intent.
	 */
	public final void sendSms(String message) {
		Uri smsToUri = UriHelper.buildUri(new StringBuilder("smsto:"), phoneNumber);
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		smsIntent.putExtra("sms_body", message);
		startActivity(smsIntent);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.new_setting2);
        prefs = getSharedPreferences("cookie", MODE_PRIVATE);
    	Intent intent = getIntent();
    	// Without an "index" extra the lookups below use index 0.
    	index = intent.getIntExtra("index", 0);
    	phoneNumber = PrefLookup.getIndexedString(new StringBuilder("number"), index, prefs, "");
    	// The last arguments are the fallbacks given to PrefLookup: "" for the number and "1234"
    	// for the password.
    	password = PrefLookup.getIndexedString(new StringBuilder("passwd"), index, prefs, "1234");
    }
}
