/*
 * Advanced-settings menu for one stored device, chosen by the "index" extra. onCreate loads that
 * device's number and password from the "cookie" preferences. Most click handlers either open
 * another settings screen with the same index, or pass a fixed command text to the messaging app
 * through sendSmsCommand. The Home, Special and Output buttons replace this screen, while the
 * numbered settings screens open on top of it.
 */
package com.echo.proalarmer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;

public class AdvanceSettingActivity extends Activity {
	public SharedPreferences preferences;
	/**
	 * Suffix used on the preference keys, and forwarded as "index" to every screen opened here; 0
	 * when the caller gave no extra.
	 */
	public int selectedIndex;
	public String phoneNumber;
	public String password;
	
	public AdvanceSettingActivity() {
		SmsManager.getDefault();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advance_setting);
		
		// "number" and "passwd" are read for the chosen device, as DetailActivity does.
		preferences = getSharedPreferences("cookie", MODE_PRIVATE);
		Intent intent = getIntent();
		selectedIndex = intent.getIntExtra("index", 0);
		phoneNumber = preferences.getString("number" + selectedIndex, "");
		// The default here is "", so with no stored password the commands read "**21" and so on,
		// whereas DetailActivity falls back to "1234".
		password = preferences.getString("passwd" + selectedIndex, "");
	}
	
	public void OnHomeClicked(View v) {
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("index", selectedIndex);
		// This screen finishes at once, so it never receives a result for request code 1;
		// DetailActivity takes its place with the same index.
		startActivityForResult(intent, 1);
		finish();
	}
	
	public void OnSetupClicked(View v) {
		
	}
	
	public void OnSpecialClicked(View v) {
		Intent intent = new Intent(this, NewSettingActivity.class);
		intent.putExtra("index", selectedIndex);
		startActivityForResult(intent, 1);
		finish();		
	}
	
	public void OnOutputClicked(View v) {
		Intent intent = new Intent(this, DetailActivity2.class);
		intent.putExtra("index", selectedIndex);
		startActivityForResult(intent, 1);
		finish();
	}
	
	public void OnBackClicked(View v) {
		finish();
	}
	
	public void OnAdvanceSetting1Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting1Activity.class);
		intent.putExtra("index", selectedIndex);
		// The numbered settings screens start without finish(), so Back from them returns here
		// with the loaded number and password still in place.
		startActivity(intent);		
	}
	
	public void OnAdvanceSetting2Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting2Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	
	public void OnAdvanceSetting3Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting3Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	
	public void OnAdvanceSetting4Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting4Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	
	public void OnAdvanceSetting5Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting5Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	
	public void OnAdvanceSetting6Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting6Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	
	public void OnAdvanceSetting7Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting7Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	
	public void OnAdvanceSetting8Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting8Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	public void OnAdvanceSetting9Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting9Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	public void OnAdvanceSetting10Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting10Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	public void OnAdvanceSetting11Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting11Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	public void OnAdvanceSetting12Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting12Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	
	public void OnAdvanceSetting13Clicked(View v) {
		// The handler number and the target class number differ here, so renumbering either side
		// changes which screen the button opens.
		Intent intent = new Intent(this, AdvanceSetting122Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	
	public void OnAdvanceSetting14Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting14Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	
	public void OnAdvanceSetting15Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting15Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	
	public void OnAdvanceSetting16Clicked(View v) {
		Intent intent = new Intent(this, AdvanceSetting16Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	public void OnAdvanceSetting17Clicked(View v) {
		// This is another handler whose number does not match its target class,
		// AdvanceSetting13Activity.
		Intent intent = new Intent(this, AdvanceSetting13Activity.class);
		intent.putExtra("index", selectedIndex);
		startActivity(intent);		
	}
	
	public void OnAdvance1Clicked(View v) {
		// With password 1234 this gives "*1234*21". Advance2 to Advance4 build the same pattern
		// with the suffixes 20, 31 and 30.
		sendSmsCommand("*" + password + "*21");
	}
	
	public void OnAdvance2Clicked(View v) {
		sendSmsCommand("*" + password + "*20");
	}
	public void OnAdvance3Clicked(View v) {
		sendSmsCommand("*" + password + "*31");
	}
	
	public void OnAdvance4Clicked(View v) {
		sendSmsCommand("*" + password + "*30");
	}
	
	// Opens the messaging app with the command addressed to the device number
	public final void sendSmsCommand(String message) {
		// An empty phoneNumber gives "smsto:" with no recipient, so the composer opens with a
		// blank address.
		String uri = "smsto:" + phoneNumber;
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse(uri));
		// sms_body only fills in the text; the message is sent from the messaging app, not by this
		// code.
		smsIntent.putExtra("sms_body", message);
		startActivity(smsIntent);
	}
}
