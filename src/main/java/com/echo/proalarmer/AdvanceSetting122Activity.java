/*
 * Offers two buttons whose handlers prefill a command text for the selected device. onCreate uses
 * the "index" extra to read the device's number and password from the "cookie" preferences. Each
 * body is "*" + password + a two-digit suffix, handed by sendSms to a messaging app through an
 * ACTION_SENDTO intent.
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

public class AdvanceSetting122Activity extends Activity {

	public String phoneNumber;
	public String password;
	
	public SharedPreferences prefs;
	public int index;
	
    public AdvanceSetting122Activity() {
    	SmsManager.getDefault();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.advance_setting122);
		
		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		index = this.getIntent().getIntExtra("index", 0);
		
		phoneNumber = PrefLookup.getIndexedString(
				new StringBuilder("number"), index, prefs,"");
		password = PrefLookup.getIndexedString(
				new StringBuilder("passwd"), index, prefs,"");
	}
	
	public void OnBackClicked(View view) {
		this.finish();
	}

	public void OnTextClicked1(View view) {
		// Password 1234 gives *1234*47.
		sendSms(new StringBuilder("*").append(password).append("*47").toString());
	}
	
	public void OnTextClicked2(View view) {
		// Same prefix with suffix 48: *1234*48.
		sendSms(new StringBuilder("*").append(password).append("*48").toString());
	}
	
	/**
	 * Prefills only; the user completes sending in the messaging app that opens.
	 */
	public final void sendSms(String content){
		Uri uri = UriHelper.buildUri(new StringBuilder("smsto:"),phoneNumber);
		Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
		intent.putExtra("sms_body", content);
		startActivity(intent);
	}
}
