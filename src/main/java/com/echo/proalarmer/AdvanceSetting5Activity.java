/*
 * Edits five stored entries, keyed "advance_setting_zone1" to "advance_setting_zone5", and sends
 * each one as an SMS command with codes "5851" to "5855" to the number stored for the intent's
 * "index". onCreate loads the number and password and restores the five fields, and every handler
 * depends on that. A set handler appends the password, "*", the code and the field text to the
 * builder from TextPrefSaver. A delete handler blanks its field and sends the password and code
 * alone. Every message leaves through sendSms as a draft that the user still has to send.
 */
package com.echo.proalarmer;

import app.settings.PrefLookup;
import app.settings.PrefWriter;
import app.settings.TextMatcher;
import app.settings.TextPrefSaver;
import app.settings.UriHelper;
import app.settings.PrefSetter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

public class AdvanceSetting5Activity extends Activity {
	/**
	 * The "cookie" preferences, opened in onCreate. The zone keys are read and written through it.
	 */
	public SharedPreferences prefs;
	public String phoneNumber;
	public String password;
	/**
	 * Entry index from the launching intent, 0 when absent. It decides which stored number and
	 * password are used.
	 */
	public int index;
	public EditText editText1;
	public EditText editText2;
	public EditText editText3;
	public EditText editText4;
	public EditText editText5;

	public AdvanceSetting5Activity() {
		// The returned manager is not kept
		SmsManager.getDefault();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.advance_setting5);

		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		Intent intent = getIntent();
		index = intent.getIntExtra("index", 0);
		phoneNumber = PrefLookup.getIndexedString(
				new StringBuilder("number"), index, prefs, "");
		password = PrefLookup.getIndexedString(
				new StringBuilder("passwd"), index, prefs, "");
		// The layout must define edit1 to edit5. Each field is then refilled from its zone key and
		// is blank if that key was never written.
		editText1=findViewById(R.id.edit1);
		editText2=findViewById(R.id.edit2);
		editText3=findViewById(R.id.edit3);
		editText4=findViewById(R.id.edit4);
		editText5=findViewById(R.id.edit5);
		editText1.setText(prefs.getString("advance_setting_zone1", ""));
		editText2.setText(prefs.getString("advance_setting_zone2", ""));
		editText3.setText(prefs.getString("advance_setting_zone3", ""));
		editText4.setText(prefs.getString("advance_setting_zone4", ""));
		editText5.setText(prefs.getString("advance_setting_zone5", ""));
	}

	public void OnBackClicked(View view) {
		finish();
	}

	/**
	 * Set handler for zone 1. With password "1234" and text "12", "1234*585112" is appended to
	 * TextPrefSaver's builder, because the code and the text run together.
	 */
	public void OnTextClicked1(View view) {
		String targetString = "5851";
		String textString = editText1.getText().toString(); // Editext
		String targetKey = "advance_setting_zone1";
		// When TextMatcher matches the field against "", nothing is sent and the key is given ""
		// through PrefSetter.putString.
		if (!TextMatcher.matches(editText1, "")) {
			// The editor passed to TextPrefSaver is not committed or applied in this method.
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText1, editor,
					targetKey, "*").append(password).append("*")
					.append(targetString).append(textString).toString();
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_setting_zone1", "");
		}

	}

	/**
	 * Zone 2 follows the same path with code "5852".
	 */
	public void OnTextClicked2(View view) {
		String targetString = "5852";
		String textString = editText2.getText().toString(); // Editext
		String targetKey = "advance_setting_zone2";
		if (!TextMatcher.matches(editText2, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText2, editor,
					targetKey, "*").append(password).append("*")
					.append(targetString).append(textString).toString();
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_setting_zone2", "");
		}
	}

	/**
	 * Zone 3 follows the same path with code "5853".
	 */
	public void OnTextClicked3(View view) {
		String targetString = "5853";
		String textString = editText3.getText().toString(); // Editext
		String targetKey = "advance_setting_zone3";
		if (!TextMatcher.matches(editText3, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText3, editor,
					targetKey, "*").append(password).append("*")
					.append(targetString).append(textString).toString();
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_setting_zone3", "");
		}
	}

	public void OnTextClicked4(View view) {
		String targetString = "5854";
		String textString = editText4.getText().toString(); // Editext
		String targetKey = "advance_setting_zone4";
		if (!TextMatcher.matches(editText4, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText4, editor,
					targetKey, "*").append(password).append("*")
					.append(targetString).append(textString).toString();
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_setting_zone4", "");
		}
	}

	/**
	 * Zone 5 follows the same path with code "5855".
	 */
	public void OnTextClicked5(View view) {
		String targetString = "5855";
		String textString = editText5.getText().toString(); // Editext
		String targetKey = "advance_setting_zone5";
		if (!TextMatcher.matches(editText5, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText5, editor,
					targetKey, "*").append(password).append("*")
					.append(targetString).append(textString).toString();
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_setting_zone5", "");
		}
	}

	/**
	 * Delete handler for zone 1. It blanks the field and always sends, whatever the field held
	 * before. With password "1234" the appended part is "1234*5851".
	 */
	public void OnDelClicked1(View view) {
		String targetString = "5851";
		String targetKey = "advance_setting_zone1";
		editText1.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey,
				"", "*").append(password).append("*")
				.append(targetString).toString();

		sendSms(message);
	}

	/**
	 * Delete handler for zone 2, ending in "5852".
	 */
	public void OnDelClicked2(View view) {
		String targetString = "5852";
		String targetKey = "advance_setting_zone2";
		editText2.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey,
				"", "*").append(password).append("*")
				.append(targetString).toString();

		sendSms(message);
	}

	public void OnDelClicked3(View view) {
		String targetString = "5853";
		String targetKey = "advance_setting_zone3";
		editText3.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey,
				"", "*").append(password).append("*")
				.append(targetString).toString();

		sendSms(message);
	}

	public void OnDelClicked4(View view) {
		String targetString = "5854";
		String targetKey = "advance_setting_zone4";
		editText4.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey,
				"", "*").append(password).append("*")
				.append(targetString).toString();

		sendSms(message);
	}

	/**
	 * Delete handler for zone 5, ending in "5855".
	 */
	public void OnDelClicked5(View view) {
		String targetString = "5855";
		String targetKey = "advance_setting_zone5";
		editText5.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey,
				"", "*").append(password).append("*")
				.append(targetString).toString();

		sendSms(message);
	}

	/**
	 * Opens a messaging app with a draft to phoneNumber, using an "smsto:" URI and the "sms_body"
	 * extra. The user still has to send it.
	 */
	public final void sendSms(String message) {
		Uri uri = UriHelper.buildUri(new StringBuilder("smsto:"), phoneNumber);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", message);
		startActivity(intent);
	}
}
