/*
 * Shows one stored entry's advance_setting1 screen and, on the send click, opens an SMS compose
 * screen to that entry's number with a command built from its password. The entry comes from the
 * index intent extra, and onCreate reads the number and password once from the cookie preferences
 * that the other advance-setting screens also use.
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
import android.util.Log;
import android.view.View;

public class AdvanceSetting1Activity extends Activity {
	public SharedPreferences prefs;
    public int index;
    public String number;
    public String password;

    public AdvanceSetting1Activity() {
        SmsManager.getDefault();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advance_setting1);
		
		prefs = this.getSharedPreferences("cookie",MODE_PRIVATE);
        index = getIntent().getIntExtra("index", 0);
		number = PrefLookup.getIndexedString(new StringBuilder("number"), index, prefs, "");
		password = PrefLookup.getIndexedString(new StringBuilder("passwd"), index, prefs, "");
		Log.e("agui", new StringBuilder("index:").append(index).toString());
	}
	
	public void OnBackClicked(View v) {
		finish();
	}
	
	public void OnSendClicked(View v) {
		// A password of 1234 gives *1234*37, and an empty password gives **37.
		String pattern = new StringBuilder("*").append(password).append("*37").toString();

        Uri uri = UriHelper.buildUri(new StringBuilder("smsto:"), number);
	    // ACTION_SENDTO hands the prefilled body to a messaging app rather than sending it
	    // directly.
	    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
	    sendIntent.putExtra("sms_body", pattern);
	    startActivity(sendIntent);
	}
}
