/*
 * Lets the user edit ten stored text entries, keyed "advance_remote1" to "advance_remote10", and
 * turns each one into an SMS command for the number chosen by the launching intent's "index".
 * onCreate must run first, because it loads the number, the password and the ten views that every
 * handler reads. A set handler passes its field and key to TextPrefSaver, then appends the
 * password, a four-digit code and the field text to the builder that comes back. A delete handler
 * blanks its field and sends the same prefix without text. sendSms gives the message to a
 * messaging app through ACTION_SENDTO and does not send it directly.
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

public class AdvanceSetting4Activity extends Activity {

	/**
	 * Opened in onCreate and null before then, so the click handlers rely on onCreate having run.
	 */
	public SharedPreferences prefs;
	/**
	 * Recipient of every message. It is read once in onCreate for the current index, so a later
	 * change to the stored number takes effect only when the activity is recreated.
	 */
	public String phoneNumber;
	/**
	 * Placed after the first separator of every command. Like the number, it is read once in
	 * onCreate.
	 */
	public String password;
	/**
	 * Selects which stored number and password this screen uses. It is 0 when the launching intent
	 * has no "index" extra.
	 */
	public int index;
	/**
	 * Field N goes with key "advance_remoteN" and code "586N". Field 10 is the exception and uses
	 * "5860".
	 */
	public EditText editText1;
	public EditText editText2;
	public EditText editText3;
	public EditText editText4;
	public EditText editText5;
	public EditText editText6;
	public EditText editText7;
	public EditText editText8;
	public EditText editText9;
	public EditText editText10;

	public AdvanceSetting4Activity() {
		// The returned manager is not kept
		SmsManager.getDefault();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.advance_setting4);

		// All screens read the number and passwd entries from this same "cookie" file.
		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		Intent intent = getIntent();
		index = intent.getIntExtra("index", 0);
		// Both lookups use the same index, so the number and password always come from the same
		// entry.
		phoneNumber = PrefLookup.getIndexedString(
				new StringBuilder("number"), index, prefs, "");
		password = PrefLookup.getIndexedString(
				new StringBuilder("passwd"), index, prefs, "");
		// The layout advance_setting4 must define edit1 to edit10. findViewById returns null for
		// an id it can't find, and the setText calls below would then throw.
		editText1 =findViewById(R.id.edit1);
		editText2 =findViewById(R.id.edit2);
		editText3=findViewById(R.id.edit3);
		editText4 =findViewById(R.id.edit4);
		editText5 =findViewById(R.id.edit5);
		editText6 =findViewById(R.id.edit6);
		editText7 =findViewById(R.id.edit7);
		editText8=findViewById(R.id.edit8);
		editText9 =findViewById(R.id.edit9);
		editText10=findViewById(R.id.edit10);
		
		// Each field is refilled from its key and is blank when that key was never written.
		editText1.setText(prefs.getString("advance_remote1", ""));
		editText2.setText(prefs.getString("advance_remote2", ""));
		editText3.setText(prefs.getString("advance_remote3", ""));
		editText4.setText(prefs.getString("advance_remote4", ""));
		editText5.setText(prefs.getString("advance_remote5", ""));
		editText6.setText(prefs.getString("advance_remote6", ""));
		editText7.setText(prefs.getString("advance_remote7", ""));
		editText8.setText(prefs.getString("advance_remote8", ""));
		editText9.setText(prefs.getString("advance_remote9", ""));
		editText10.setText(prefs.getString("advance_remote10", ""));
	}

	/**
	 * Closes the screen without saving or sending anything.
	 */
	public void OnBackClicked(View view) {
		finish();
	}
	/**
	 * Set handler for field 1. Example: with password "1234" and text "ABC", "1234*5861ABC" is
	 * appended to the builder returned by TextPrefSaver.
	 */
	public void OnTextClicked1(View view) {

		String targetString = "5861";
		String textString=editText1.getText().toString(); //Editext
		String targetKey ="advance_remote1";
		// TextMatcher.matches compares the field against "". When it matches, no SMS goes out and
		// the key is only given "" through PrefSetter.putString.
		if (!TextMatcher.matches(editText1, "")) {
			// A fresh editor is handed to TextPrefSaver. Nothing in this method commits or applies
			// it.
			SharedPreferences.Editor editor = prefs.edit();
			// Layout of the message: TextPrefSaver's builder, then the password, "*", the field's
			// code, and the text read above. The code and the text are joined with no separator
			// between them.
			String message = TextPrefSaver.saveTextAndAppend(editText1, editor, targetKey, "*").append(password).append("*").append(targetString).append(textString).toString(); 
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_remote1", "");
		}
		
	}
	/**
	 * Same flow as field 1, using code "5862" and key "advance_remote2".
	 */
	public void OnTextClicked2(View view) {

		String targetString = "5862";
		String textString=editText2.getText().toString(); 
		String targetKey ="advance_remote2";
		if (!TextMatcher.matches(editText2, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText2, editor, targetKey, "*").append(password).append("*").append(targetString).append(textString).toString(); 
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_remote2", "");
		}
	}
	public void OnTextClicked3(View view) {

		String targetString = "5863";
		String textString=editText3.getText().toString(); 
		String targetKey ="advance_remote3";
		if (!TextMatcher.matches(editText3, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText3, editor, targetKey, "*").append(password).append("*").append(targetString).append(textString).toString(); 
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_remote3", "");
		}	}
	/**
	 * Same flow, using code "5864" and key "advance_remote4".
	 */
	public void OnTextClicked4(View view) {

		String targetString = "5864";
		String textString=editText4.getText().toString(); 
		String targetKey ="advance_remote4";
		if (!TextMatcher.matches(editText4, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText4, editor, targetKey, "*").append(password).append("*").append(targetString).append(textString).toString(); 
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_remote4", "");
		}	
		}
	public void OnTextClicked5(View view) {

		String targetString = "5865";
		String textString=editText5.getText().toString(); 
		String targetKey ="advance_remote5";
		if (!TextMatcher.matches(editText5, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText5, editor, targetKey, "*").append(password).append("*").append(targetString).append(textString).toString(); 
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_remote5", "");
		}
		
		}
	public void OnTextClicked6(View view) {

		String targetString = "5866";
		String textString=editText6.getText().toString(); 
		String targetKey ="advance_remote6";
		if (!TextMatcher.matches(editText6, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText6, editor, targetKey, "*").append(password).append("*").append(targetString).append(textString).toString(); 
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_remote6", "");
		}
		}
	/**
	 * Same flow, using code "5867" and key "advance_remote7".
	 */
	public void OnTextClicked7(View view) {

		String targetString = "5867";
		String textString=editText7.getText().toString(); 
		String targetKey ="advance_remote7";
		if (!TextMatcher.matches(editText7, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText7, editor, targetKey, "*").append(password).append("*").append(targetString).append(textString).toString(); 
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_remote7", "");
		}
		
		}
	public void OnTextClicked8(View view) {

		String targetString = "5868";
		String textString=editText8.getText().toString(); 
		String targetKey ="advance_remote8";
		if (!TextMatcher.matches(editText8, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText8, editor, targetKey, "*").append(password).append("*").append(targetString).append(textString).toString(); 
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_remote8", "");
		}
		
		}
	public void OnTextClicked9(View view) {

		String targetString = "5869";
		String textString=editText9.getText().toString(); 
		String targetKey ="advance_remote9";
		if (!TextMatcher.matches(editText9, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText9, editor, targetKey, "*").append(password).append("*").append(targetString).append(textString).toString(); 
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_remote9", "");
		}
		
		}
	
	/**
	 * Field 10 breaks the numbering pattern: it uses code "5860" with key "advance_remote10".
	 */
	public void OnTextClicked10(View view) {

		String targetString = "5860";
		String textString=editText10.getText().toString(); 
		String targetKey ="advance_remote10";
		if (!TextMatcher.matches(editText10, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			String message = TextPrefSaver.saveTextAndAppend(editText10, editor, targetKey, "*").append(password).append("*").append(targetString).append(textString).toString(); 
			sendSms(message);
		} else {
			PrefSetter.putString(prefs, "advance_remote10", "");
		}
		
		}
	
	/**
	 * Delete handler for field 1. It blanks the field, gives PrefWriter.putAndAppend the key, an
	 * empty value and "*", then appends the password, "*" and "5861" with no text. With password
	 * "1234" the appended part is "1234*5861".
	 */
	public void OnDelClicked1(View view) {
		String targetString = "5861";
		String targetKey ="advance_remote1";
		// There is no check on the field's previous content, so the delete SMS is sent even when
		// the field was already empty.
		editText1.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey, "", "*").append(password).append("*").append(targetString).toString(); 

		sendSms(message);
		
	}
	public void OnDelClicked2(View view) {
		String targetString = "5862";
		String targetKey ="advance_remote2";
		editText2.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey, "", "*").append(password).append("*").append(targetString).toString(); 

		sendSms(message);
		
	}
	public void OnDelClicked3(View view) {
		String targetString = "5863";
		String targetKey ="advance_remote3";
		editText3.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey, "", "*").append(password).append("*").append(targetString).toString(); 

		sendSms(message);
		
	}
	public void OnDelClicked4(View view) {
		String targetString = "5864";
		String targetKey ="advance_remote4";
		editText4.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey, "", "*").append(password).append("*").append(targetString).toString(); 

		sendSms(message);
		
	}
	public void OnDelClicked5(View view) {
		String targetString = "5865";
		String targetKey ="advance_remote5";
		editText5.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey, "", "*").append(password).append("*").append(targetString).toString(); 

		sendSms(message);
		
	}
	public void OnDelClicked6(View view) {
		String targetString = "5866";
		String targetKey ="advance_remote6";
		editText6.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey, "", "*").append(password).append("*").append(targetString).toString(); 

		sendSms(message);
		
	}
	public void OnDelClicked7(View view) {
		String targetString = "5867";
		String targetKey ="advance_remote7";
		editText7.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey, "", "*").append(password).append("*").append(targetString).toString(); 

		sendSms(message);
		
	}
	public void OnDelClicked8(View view) {
		String targetString = "5868";
		String targetKey ="advance_remote8";
		editText8.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey, "", "*").append(password).append("*").append(targetString).toString(); 

		sendSms(message);
		
	}
	public void OnDelClicked9(View view) {
		String targetString = "5869";
		String targetKey ="advance_remote9";
		editText9.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey, "", "*").append(password).append("*").append(targetString).toString(); 

		sendSms(message);
		
	}
	/**
	 * Field 10's delete also uses "5860", matching its set handler.
	 */
	public void OnDelClicked10(View view) {
		String targetString = "5860";
		String targetKey ="advance_remote10";
		editText10.setText("");
		String message = PrefWriter.putAndAppend(prefs, targetKey, "", "*").append(password).append("*").append(targetString).toString(); 

		sendSms(message);
		}
	/**
	 * Builds an "smsto:" URI for phoneNumber through UriHelper and starts ACTION_SENDTO with the
	 * message in "sms_body". A messaging app then opens a draft, and nothing is sent until the
	 * user confirms it there.
	 */
	public final void sendSms(String message) {
		Uri uri = UriHelper.buildUri(
				new StringBuilder("smsto:"), phoneNumber);
		Intent intent = new Intent(
				Intent.ACTION_SENDTO, uri);
		// "sms_body" is the extra that messaging apps read as the text of the draft.
		intent.putExtra("sms_body", message);
		startActivity(intent);
	}
}
