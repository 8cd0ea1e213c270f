/*
 * Edits one stored entry under key "command" and sends it with code "8023" to the number stored
 * for the intent's "index". Setting sends the password, "*", "8023" and the text. Deleting blanks
 * the field and sends the same without text. Both paths end in sendSms, which opens a prefilled
 * SMS draft.
 */
package com.echo.proalarmer;

import app.settings.PrefLookup;
import app.settings.PrefSetter;
import app.settings.PrefWriter;
import app.settings.TextMatcher;
import app.settings.TextPrefSaver;
import app.settings.UriHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

public class AdvanceSetting6Activity extends Activity {
	public SharedPreferences prefs;
	public String phoneNumber;
	public String password;
	public int index;
	/**
	 * The only input on this screen. onCreate refills it from "command".
	 */
	public EditText editText1;

	public AdvanceSetting6Activity() {
		// The returned manager is not kept
		SmsManager.getDefault();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.advance_setting6);

		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		Intent intent = getIntent();
		index = intent.getIntExtra("index", 0);
		phoneNumber = PrefLookup.getIndexedString(
				new StringBuilder("number"), index, prefs, "");
		password = PrefLookup.getIndexedString(
				new StringBuilder("passwd"), index, prefs, "");
		editText1=findViewById(R.id.edit1);
		editText1.setText(prefs.getString("command", ""));
	}

	public void OnBackClicked(View view) {
		finish();
	}
	/**
	 * The SMS is sent even if the field was already empty. With password "1234" the part appended
	 * after PrefWriter's builder is "1234*8023".
	 */
	public void OnDelClicked1(View view) {
		String targetString = "8023";
		String targetKey ="command";
		editText1.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey, "", "*").append(password).append("*").append(targetString).toString(); 

		sendSms(message);
		
	}
	public void OnTextClicked1(View view) {
		String targetString = "8023";
		String textString=editText1.getText().toString(); //Editext
		String targetKey ="command";
		// When TextMatcher matches the field against "", no SMS goes out and "command" is given ""
		// through PrefSetter.putString.
		if (!TextMatcher.matches(editText1, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			// Example: with password "1234" and text "ON", "1234*8023ON" is appended to
			// TextPrefSaver's builder.
			String message = TextPrefSaver.saveTextAndAppend(editText1, editor, targetKey, "*").append(password).append("*").append(targetString).append(textString).toString(); 
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "command", "");
		}
		
		}
	/**
	 * Drafts the message to phoneNumber through an ACTION_SENDTO intent with an "smsto:" URI.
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
