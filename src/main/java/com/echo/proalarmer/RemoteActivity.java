/*
 * Edits ten numbered slots and turns them into SMS commands for the phone number of the entry
 * selected by the "index" extra. onCreate loads that entry's number and password, binds the ten
 * fields and fills them from the keys "remote1" to "remote10" in the "cookie" preferences.
 * Confirm, or a slot's own text button, saves each filled slot and hands a command ending in
 * "**20*NN#" to RemoteTextHelper, while an empty slot is only cleared. A delete button clears its
 * slot and opens a "**50*NN#" command through sendSms. onCreateDialog and progressHandler drive a
 * ten-step progress dialog that ends in a success toast.
 */
package com.echo.proalarmer;

import app.settings.PrefLookup;
import app.settings.PrefSetter;
import app.settings.PrefWriter;
import app.settings.RemoteTextHelper;
import app.settings.TextMatcher;
import app.settings.TextPrefSaver;
import app.settings.UriHelper;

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
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class RemoteActivity extends Activity {

	/**
	 * Number and password of the selected entry, read once in onCreate and used in every command
	 * built here.
	 */
	public String phoneNumber;
	public String password;
	public int index = 0;
	public SharedPreferences prefs;
	/**
	 * Field N is slot N: it is shown from and saved to "remoteN", and its code in commands is N
	 * written with two digits, 01 to 10.
	 */
	public EditText remoteInput1;
	public EditText remoteInput2;
	public EditText remoteInput3;
	public EditText remoteInput4;
	public EditText remoteInput5;
	public EditText remoteInput6;
	public EditText remoteInput7;
	public EditText remoteInput8;
	public EditText remoteInput9;
	public EditText remoteInput10;

	public RemoteActivity() {
		SmsManager.getDefault();
	}

	public void OnBackClicked(View v) {
		finish();
	}

	/**
	 * Leaves without saving, so edits that were not confirmed are lost and the fields show the
	 * stored values the next time the screen opens.
	 */
	public void OnCancelClicked(View v) {
		finish();
	}

	/**
	 * Saves the first three fields under "company1" to "company3" and closes without sending
	 * anything; each put uses its own editor and a synchronous commit.
	 */
	public void OnAdvanceClicked(View v) {
		prefs.edit().putString("company1", remoteInput1.getText().toString()).commit();
		prefs.edit().putString("company2", remoteInput2.getText().toString()).commit();
		prefs.edit().putString("company3", remoteInput3.getText().toString()).commit();
		finish();
	}

	// text:*password**20*??#
	// delete text:*password**50*??#
	public void OnConfirmClicked(View v) {
		// The ten blocks run in turn and independently: with three filled fields RemoteTextHelper
		// is called three times, and the seven empty slots are cleared in preferences.
		if (!TextMatcher.matches(remoteInput1, "")) {
			// A fresh editor for each slot is handed to TextPrefSaver, along with the key and the
			// "*" seed; it returns the builder that the command grows from.
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput1, editor, "remote1", "*");
			// With password 1234 this appends "1234**20*01#" to the builder that was returned.
			sb.append(password).append("**20*01#");
			// The field, the partly built command and this activity go to the helper; phoneNumber
			// is not passed along from here.
			RemoteTextHelper.appendTextAndSendRemote(remoteInput1, sb, RemoteActivity.this);
		} else {
			// An empty field only stores "" for the slot, so nothing is sent and the slot shows
			// empty the next time onCreate fills the fields.
			PrefSetter.putString(prefs, "remote1", "");
		}

		if (!TextMatcher.matches(remoteInput2, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput2, editor, "remote2", "*");
			sb.append(password).append("**20*02#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput2, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote2", "");
		}

		if (!TextMatcher.matches(remoteInput3, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput3, editor, "remote3", "*");
			sb.append(password).append("**20*03#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput3, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote3", "");
		}

		if (!TextMatcher.matches(remoteInput4, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput4, editor, "remote4", "*");
			sb.append(password).append("**20*04#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput4, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote4", "");
		}

		if (!TextMatcher.matches(remoteInput5, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput5, editor, "remote5", "*");
			sb.append(password).append("**20*05#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput5, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote5", "");
		}

		if (!TextMatcher.matches(remoteInput6, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput6, editor, "remote6", "*");
			sb.append(password).append("**20*06#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput6, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote6", "");
		}

		if (!TextMatcher.matches(remoteInput7, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput7, editor, "remote7", "*");
			sb.append(password).append("**20*07#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput7, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote7", "");
		}

		if (!TextMatcher.matches(remoteInput8, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput8, editor, "remote8", "*");
			sb.append(password).append("**20*08#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput8, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote8", "");
		}

		if (!TextMatcher.matches(remoteInput9, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput9, editor, "remote9", "*");
			sb.append(password).append("**20*09#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput9, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote9", "");
		}

		if (!TextMatcher.matches(remoteInput10, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput10, editor, "remote10", "*");
			// Slot 10 uses code 10, so every code stays two digits long.
			sb.append(password).append("**20*10#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput10, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote10", "");
		}
	}

	/**
	 * Deletes unconditionally: the field is emptied and the delete command is opened even when the
	 * slot was already empty.
	 */
	public void OnDelClicked1(View v) {
		remoteInput1.setText("");
		// PrefWriter stores "" under "remote1" and is given the "*" seed; its returned builder
		// then receives the password and "**50*01#", for example "1234**50*01#" with password
		// 1234.
		StringBuilder sb = PrefWriter.putAndAppend(prefs, "remote1", "", "*");
		sendSms(sb.append(password).append("**50*01#").toString());
	}

	public void OnDelClicked2(View v) {
		remoteInput2.setText("");
		StringBuilder sb = PrefWriter.putAndAppend(prefs, "remote2", "", "*");
		sendSms(sb.append(password).append("**50*02#").toString());
	}

	public void OnDelClicked3(View v) {
		remoteInput3.setText("");
		StringBuilder sb = PrefWriter.putAndAppend(prefs, "remote3", "", "*");
		sendSms(sb.append(password).append("**50*03#").toString());
	}

	public void OnDelClicked4(View v) {
		remoteInput4.setText("");
		StringBuilder sb = PrefWriter.putAndAppend(prefs, "remote4", "", "*");
		sendSms(sb.append(password).append("**50*04#").toString());
	}

	public void OnDelClicked5(View v) {
		remoteInput5.setText("");
		StringBuilder sb = PrefWriter.putAndAppend(prefs, "remote5", "", "*");
		sendSms(sb.append(password).append("**50*05#").toString());
	}

	public void OnDelClicked6(View v) {
		remoteInput6.setText("");
		StringBuilder sb = PrefWriter.putAndAppend(prefs, "remote6", "", "*");
		sendSms(sb.append(password).append("**50*06#").toString());
	}

	public void OnDelClicked7(View v) {
		remoteInput7.setText("");
		StringBuilder sb = PrefWriter.putAndAppend(prefs, "remote7", "", "*");
		sendSms(sb.append(password).append("**50*07#").toString());
	}

	public void OnDelClicked8(View v) {
		remoteInput8.setText("");
		StringBuilder sb = PrefWriter.putAndAppend(prefs, "remote8", "", "*");
		sendSms(sb.append(password).append("**50*08#").toString());
	}

	public void OnDelClicked9(View v) {
		remoteInput9.setText("");
		StringBuilder sb = PrefWriter.putAndAppend(prefs, "remote9", "", "*");
		sendSms(sb.append(password).append("**50*09#").toString());
	}

	public void OnDelClicked10(View v) {
		remoteInput10.setText("");
		StringBuilder sb = PrefWriter.putAndAppend(prefs, "remote10", "", "*");
		sendSms(sb.append(password).append("**50*10#").toString());
	}

	/**
	 * Single-slot version of the matching block in OnConfirmClicked.
	 */
	public void OnTextClicked1(View v) {
		if (!TextMatcher.matches(remoteInput1, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput1, editor, "remote1", "*");
			sb.append(password).append("**20*01#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput1, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote1", "");
		}
	}

	/**
	 * Same steps as slot 1, using key "remote2" and code 02; slots 3 to 10 follow the same pattern
	 * with their own key and code.
	 */
	public void OnTextClicked2(View v) {
		if (!TextMatcher.matches(remoteInput2, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput2, editor, "remote2", "*");
			sb.append(password).append("**20*02#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput2, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote2", "");
		}
	}

	public void OnTextClicked3(View v) {
		if (!TextMatcher.matches(remoteInput3, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput3, editor, "remote3", "*");
			sb.append(password).append("**20*03#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput3, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote3", "");
		}
	}

	public void OnTextClicked4(View v) {
		if (!TextMatcher.matches(remoteInput4, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput4, editor, "remote4", "*");
			sb.append(password).append("**20*04#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput4, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote4", "");
		}
	}

	public void OnTextClicked5(View v) {
		if (!TextMatcher.matches(remoteInput5, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput5, editor, "remote5", "*");
			sb.append(password).append("**20*05#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput5, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote5", "");
		}
	}

	public void OnTextClicked6(View v) {
		if (!TextMatcher.matches(remoteInput6, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput6, editor, "remote6", "*");
			sb.append(password).append("**20*06#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput6, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote6", "");
		}
	}

	public void OnTextClicked7(View v) {
		if (!TextMatcher.matches(remoteInput7, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput7, editor, "remote7", "*");
			sb.append(password).append("**20*07#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput7, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote7", "");
		}
	}

	public void OnTextClicked8(View v) {
		if (!TextMatcher.matches(remoteInput8, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput8, editor, "remote8", "*");
			sb.append(password).append("**20*08#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput8, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote8", "");
		}
	}

	public void OnTextClicked9(View v) {
		if (!TextMatcher.matches(remoteInput9, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput9, editor, "remote9", "*");
			sb.append(password).append("**20*09#");
			RemoteTextHelper.appendTextAndSendRemote(remoteInput9, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote9", "");
		}
	}

	public void OnTextClicked10(View v) {
		if (!TextMatcher.matches(remoteInput10, "")) {
			SharedPreferences.Editor editor = prefs.edit();
			StringBuilder sb = TextPrefSaver.saveTextAndAppend(remoteInput10, editor, "remote10", "*");
			sb.append(password).append("**20*10#");

			RemoteTextHelper.appendTextAndSendRemote(remoteInput10, sb, RemoteActivity.this);
		} else {
			PrefSetter.putString(prefs, "remote10", "");
		}
	}

	/**
	 * ACTION_SENDTO with an smsto: URI and "sms_body" opens a compose screen, so the user confirms
	 * each delete command before it goes out; startActivity throws if no app accepts it.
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
		setContentView(R.layout.remote);
		Intent intent = getIntent();
		// Index 0 is used when the launching intent has no "index" extra, and the log line below
		// records which index was chosen.
		index = intent.getIntExtra("index", 0);
		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		Log.d("agui", new StringBuilder("index:").append(index).toString());
		phoneNumber = PrefLookup.getIndexedString(new StringBuilder("number"), index, prefs, "");
		// "" and "1234" are the fallbacks passed to PrefLookup for a missing number and a missing
		// password.
		password = PrefLookup.getIndexedString(new StringBuilder("passwd"), index, prefs, "1234");
		remoteInput1 = findViewById(R.id.edit1);
		remoteInput2 = findViewById(R.id.edit2);
		remoteInput3 = findViewById(R.id.edit3);
		remoteInput4 = findViewById(R.id.edit4);
		remoteInput5 = findViewById(R.id.edit5);
		remoteInput6 = findViewById(R.id.edit6);
		remoteInput7 = findViewById(R.id.edit7);
		remoteInput8 = findViewById(R.id.edit8);
		remoteInput9 = findViewById(R.id.edit9);
		remoteInput10 = findViewById(R.id.edit10);
		// The slot keys carry no index, so these ten values are the same whichever entry the index
		// selected.
		remoteInput1.setText(prefs.getString("remote1", ""));
		remoteInput2.setText(prefs.getString("remote2", ""));
		remoteInput3.setText(prefs.getString("remote3", ""));
		remoteInput4.setText(prefs.getString("remote4", ""));
		remoteInput5.setText(prefs.getString("remote5", ""));
		remoteInput6.setText(prefs.getString("remote6", ""));
		remoteInput7.setText(prefs.getString("remote7", ""));
		remoteInput8.setText(prefs.getString("remote8", ""));
		remoteInput9.setText(prefs.getString("remote9", ""));
		remoteInput10.setText(prefs.getString("remote10", ""));

	}

	/**
	 * Built in onCreateDialog for id 1; progressHandler uses it without a null check, so its
	 * messages must arrive only after that dialog exists.
	 */
	public ProgressDialog progressDialog;
	/**
	 * Number of ticks handled so far; only progressHandler changes it.
	 */
	public int progressCount = 0;
	public Handler progressHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Starting from 0, each message below 10 adds one step and re-posts itself 300 ms
			// later. After ten steps, about 3 s, the next message finds 10, dismisses the dialog
			// and shows the send_success toast.
			if (progressCount == 10) {
				progressDialog.dismiss();
				Toast.makeText(RemoteActivity.this, RemoteActivity.this.getResources().getString(R.string.send_success),
						Toast.LENGTH_SHORT).show();
			} else {
				progressCount++;
				progressDialog.incrementProgressBy(1);
				progressHandler.sendEmptyMessageDelayed(0, 300);
			}
		}
	};

	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("Sending");
			progressDialog.setMessage("please wait...");
			// The maximum of 10 matches the count at which progressHandler dismisses, so the bar
			// is full when it closes.
			progressDialog.setMax(10);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			return progressDialog;
		default:
			// Any other id falls through to the platform default, which returns null, so no dialog
			// is shown for it.
			return super.onCreateDialog(id);
		}
	}
}
