/*
 * Sends one of three fixed commands, "60#11#", "60#12#" or "60#13#", each prefixed by "*", the
 * password and "**", to the number stored for the intent's "index". No preferences are written and
 * no text is read from the screen. onCreate only looks up the number and password, and each button
 * goes straight to sendSms.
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

public class AdvanceSetting7Activity extends Activity {
	/**
	 * Only used in onCreate, to look up the number and password for the index.
	 */
	public SharedPreferences prefs;
	public String phoneNumber;
	public String password;
	/**
	 * 0 when the launching intent has no "index" extra.
	 */
	public int index;

	public AdvanceSetting7Activity() {
		// The returned manager is not kept
		SmsManager.getDefault();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.advance_setting7);

		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		Intent intent = getIntent();
		index = intent.getIntExtra("index", 0);
		phoneNumber = PrefLookup.getIndexedString(
				new StringBuilder("number"), index, prefs, "");
		password = PrefLookup.getIndexedString(
				new StringBuilder("passwd"), index, prefs, "");
	}

	public void OnBackClicked(View view) {
		finish();
	}
	/**
	 * With password "1234" the message is "*1234**60#11#".
	 */
	public void OnTextClicked1(View view) {
		String targetString = "60#11#";
		String message = new StringBuilder("*").append(password).append("**").append(targetString).toString(); 

		sendSms(message);
		
		}
	/**
	 * Same format with "60#12#".
	 */
	public void OnTextClicked2(View view) {
		String targetString = "60#12#";
		String message = new StringBuilder("*").append(password).append("**").append(targetString).toString(); 

		sendSms(message);
		
		}
	/**
	 * Same format with "60#13#".
	 */
	public void OnTextClicked3(View view) {
		String targetString = "60#13#";
		String message = new StringBuilder("*").append(password).append("**").append(targetString).toString(); 

		sendSms(message);
		
		}
	/**
	 * Opens a prefilled SMS draft to phoneNumber. Nothing is sent automatically.
	 */
	public final void sendSms(String message) {
		Uri uri = UriHelper.buildUri(
				new StringBuilder("smsto:"), phoneNumber);
		Intent intent = new Intent(
				Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", message);
		startActivity(intent);
	}

}
