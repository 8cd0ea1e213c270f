/*
 * Reads the phone number and code of the entry named by the "index" extra. Each button then either
 * opens another screen for the same index or prepares an SMS to that number. Three buttons finish
 * this screen right after starting the next one.
 */
package com.echo.proalarmer;

import app.settings.PrefLookup;
import app.settings.UriHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;

/**
 * Menu for one stored entry, chosen by the "index" extra and passed on to the screens for it.
 */
public class NewSettingActivity extends Activity {
	public SharedPreferences prefs;
	/**
	 * Defaults to 0 when the extra is missing, so the first entry is used.
	 */
	public int index = 0;
	public String number, passwd;

	public NewSettingActivity() {
		SmsManager.getDefault();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_setting);

		prefs = this.getSharedPreferences("cookie", Context.MODE_PRIVATE);
		index = getIntent().getIntExtra("index", 0);

		number = PrefLookup.getIndexedString(new StringBuilder("number"), index, prefs, "");
		// Falls back to the default given here when the entry has no code; it is used only in the
		// SMS body.
		passwd = PrefLookup.getIndexedString(new StringBuilder("passwd"), index, prefs, "1234");
	}

	public void OnBackClicked(View v) {
		finish();
	}

	public void OnItem1Clicked(View v) {
		Intent intent = new Intent(this, RemoteActivity.class);
		intent.putExtra("index", index);
		startActivity(intent);
	}

	public void OnItem2Clicked(View v) {
		Intent intent = new Intent(this, ZoneActivity.class);
		intent.putExtra("index", index);
		startActivity(intent);
	}

	public void OnItem3Clicked(View v) {
		// Example: with code 1234 the body is "*1234**51*01#". ACTION_SENDTO opens a messaging
		// app's composer with "sms_body" prefilled, so the user still sends it.
		String body = new StringBuilder("*").append(passwd)
		.append("**51*01#").toString();
		Uri uri = UriHelper.buildUri(new StringBuilder("smsto:"), number);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", body);
		startActivity(intent);
	}
	
	public void OnSpecialClicked(View v) {
	}

	public void OnItem4Clicked(View v) {
		Intent intent = new Intent(this, NewSettingActivity2.class);
		intent.putExtra("index", index);
		startActivity(intent);
	}

	public void OnItem5Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSettingActivity.class);
		intent.putExtra("index", index);
		startActivity(intent);
	}

	/**
	 * Unlike the other screens, EditActivity and ChangePasswordActivity get no index.
	 */
	public void OnEditClicked(View v) {
		Intent intent = new Intent(this, EditActivity.class);
		startActivity(intent);
	}

	public void OnPasswordClicked(View v) {
		Intent intent = new Intent(this, ChangePasswordActivity.class);
		startActivity(intent);
	}

	public void OnOutputClicked(View v) {
		Intent intent = new Intent(this, DetailActivity2.class);
		intent.putExtra("index", index);
		startActivityForResult(intent, 1);
		// Finishing right after starting removes this menu from the back stack, so back from the
		// next screen skips it.
		finish();
	}

	public void OnSetupClicked(View v) {
		Intent intent = new Intent(this, AdvanceSettingActivity.class);
		intent.putExtra("index", index);
		startActivityForResult(intent, 1);
		finish();
	}

	public void OnHomeClicked(View v) {
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("index", index);
		startActivityForResult(intent, 1);
		finish();
	}

}
