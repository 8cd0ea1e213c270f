/*
 * Edits one stored alarm-unit record, chosen by the "index" intent extra, and asks the unit by SMS
 * to adopt its code. onCreate reads the record from the "cookie" preferences when the slot already
 * exists and fills the form, and the four digit fields move focus forward as each one is filled.
 * OnAdvanceClicked checks the form, writes the record under keys suffixed with the slot number,
 * and passes a command text to the messaging app through sendSms, which addresses it to
 * phoneNumber. A handler and a progress dialog share sendCount to step a bar up to ten.
 */
package com.echo.proalarmer;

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
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class SettingActivity2 extends Activity {
	/**
	 * Records are stored as flat keys such as name0 and passwd0, and "count" holds how many slots
	 * exist.
	 */
	public SharedPreferences prefs;

	public EditText uuidEdit;
	public EditText creditEdit;
	
	/**
	 * Recipient used by sendSms; both branches of OnAdvanceClicked set it before sending.
	 */
	public String phoneNumber;
	/**
	 * Code stored for an existing slot, loaded in onCreate; it stays empty for a new slot.
	 * OnAdvanceClicked compares the new code with it to decide whether to send a change command.
	 */
	public String pin = "";
	public EditText nameEdit;
	public EditText numberEdit;
	public EditText pinDigit1;
	public EditText pinDigit2;
	public EditText pinDigit3;
	public EditText pinDigit4;
	/**
	 * Slot being edited. A value at or above the stored count means a new record is appended at
	 * slot count instead.
	 */
	public int index = 0;

	/**
	 * Checks run in order (name, then code, then number) and stop at the first failure with a
	 * toast, leaving the screen open.
	 */
	public void OnAdvanceClicked(View view) {
		String name = nameEdit.getText().toString();
		
		if (name.equals(""))
		{
			Toast.makeText(
					this,
					getResources().getString(R.string.please_enter_the_name),
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		String val1 = pinDigit1.getText().toString();
		String val2 = pinDigit2.getText().toString();
		String val3 = pinDigit3.getText().toString();
		String val4 = pinDigit4.getText().toString();
		// The save goes on only if the joined text has exactly four characters; fields "1", "2",
		// "3" and "" give "123", length 3, and the save stops.
		String passwd = val1+val2+val3+val4;
		
		if(passwd.length()!=4)
		{ 
			// Focus goes back to the first digit field so entry can start again.
			pinDigit1.requestFocus();
			Selection.selectAll(pinDigit4.getText());
			Toast.makeText(this, "\u0631\u0645\u0632 \u062a\u0644\u0641\u0646 \u06a9\u0646\u0646\u062f\u0647", Toast.LENGTH_SHORT).show();				
			return;
		}
		
		
		String number = numberEdit.getText().toString();
		if (number.equals(""))
		{
			Toast.makeText(this, "\u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u062a\u0644\u0641\u0646 \u06a9\u0646\u0646\u062f\u0647", Toast.LENGTH_SHORT).show();	
			return;
		}
		
		// Star and hash characters are removed from the id, and the cleaned text is shown back in
		// the field; "*12#34" becomes "1234".
		String uuid = uuidEdit.getText().toString();
		uuid.equals("");
		if(uuid.contains("*"))
		{
			uuid = uuid.replace("*", "");
		}
		if(uuid.contains("#"))
		{
			uuid = uuid.replace("#", "");
		}
		uuidEdit.setText(uuid);
		
		String credit = creditEdit.getText().toString();
		credit.equals("");
		
		// An existing slot is overwritten in place. Otherwise the record goes to slot count, not
		// to index, so slots stay contiguous from 0.
		int count = prefs.getInt("count", 0);
		if(index<count)
		{
	
			// Each key is committed on its own, synchronously.
			prefs.edit().putString("name"+index, name).commit();
			prefs.edit().putString("passwd"+index, passwd).commit();				
			prefs.edit().putString("number"+index, number).commit();
			prefs.edit().putString("uuid"+index, uuid).commit();
			prefs.edit().putString("credit"+index, credit).commit();
			
			phoneNumber = number;
			// A change command is sent only when the code differs from the stored one, and it
			// carries the old code then the new one; pin 1234 and passwd 5678 give
			// *1234**18#5678#.
			if(!pin.equals(passwd))
			{
				String smsbody = "*" + pin + "**18#" + passwd+"#";
				sendSms(smsbody);	
			}
		}
		else
		{
			phoneNumber = number;
			prefs.edit().putString("name"+count, name).commit();
			prefs.edit().putString("passwd"+count, passwd).commit();				
			prefs.edit().putString("number"+count, number).commit();
			prefs.edit().putString("uuid"+count, uuid).commit();
			prefs.edit().putString("credit"+count, credit).commit();
			
			// count is raised only after the record keys are written, so a slot is counted once
			// its keys are in place.
			prefs.edit().putInt("count", count+1).commit();
			// A new slot has no stored code, so 1234 is used as the old code, the same default
			// that onCreate and ZoneActivity fall back to.
			String smsbody = "*1234**18#" + passwd+"#";
			sendSms(smsbody);	
		}
		// finish runs right after startActivity, so this screen closes while the messaging app
		// opens.
		finish();
	}

	public void OnBackClicked(View view) {
		finish();
	}

	/**
	 * Opens the messaging app with the body prefilled, addressed through an smsto: URI; the
	 * message is sent from there, not here.
	 */
	public final void sendSms(String smsBody) {
		Uri smsUri = Uri.parse("smsto:" + phoneNumber);
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
		smsIntent.putExtra("sms_body", smsBody);
		this.startActivity(smsIntent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		
		// Defaults to 0 when the extra is missing.
		index = getIntent().getIntExtra("index", 0);
		nameEdit = findViewById(R.id.name_edit);
		
		pinDigit1 = findViewById(R.id.edit1);
		pinDigit2 = findViewById(R.id.edit2);
		pinDigit3 = findViewById(R.id.edit3);
		pinDigit4 = findViewById(R.id.edit4);
		
		numberEdit = findViewById(R.id.num_edit);
		uuidEdit = findViewById(R.id.uuid_edit);
		creditEdit = findViewById(R.id.credit_edit);
		
		int count =  prefs.getInt("count", 0);
		// Fields are filled only for an existing slot; a new slot shows the empty form from the
		// layout.
		if(index<count)
		{
			nameEdit.setText(prefs.getString("name"+index, ""));
			numberEdit.setText(prefs.getString("number"+index, ""));
			uuidEdit.setText(prefs.getString("uuid"+index, ""));
			creditEdit.setText(prefs.getString("credit"+index, ""));
			
			String defaultValue = "1234";
			// A missing code falls back to 1234.
			pin = prefs.getString("passwd"+index, defaultValue);
			
			
			phoneNumber = prefs.getString("number"+index, "");

				String val1 = pin;
				// A code of any other length leaves the digit fields empty.
				if(val1.length()==4)
				{
					pinDigit1.setText(val1.substring(0, 1));
					pinDigit2.setText(val1.substring(1, 2));
					pinDigit3.setText(val1.substring(2, 3));
					pinDigit4.setText(val1.substring(3, 4));		
				}

		}

		
		
		
		// Touching a digit field clears it, and returning false lets normal touch handling go on,
		// so the field still takes focus.
		pinDigit1.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				pinDigit1.setText("");
				return false;
			}
		});
		pinDigit2.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				pinDigit2.setText("");
				return false;
			}
		});
		pinDigit3.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				pinDigit3.setText("");
				return false;
			}
		});
		pinDigit4.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				pinDigit4.setText("");
				return false;
			}
		});
		
		pinDigit1.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Once this field holds one character, focus jumps to the next digit field and its
			// text is selected so that typing replaces it.
			public void afterTextChanged(Editable s) {
				int len = s.toString().length();
				if (len == 1) {
					pinDigit2.requestFocus();
					Selection.selectAll(pinDigit2.getText());
				}
			}
		});
		
		
		pinDigit2.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				int len = s.toString().length();
				if (len == 1) {
					pinDigit3.requestFocus();
					Selection.selectAll(pinDigit3.getText());
				}
			}
		});
		
		pinDigit3.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				int len = s.toString().length();
				if (len == 1) {
					pinDigit4.requestFocus();
					Selection.selectAll(pinDigit4.getText());
				}
			}
		});
		
		pinDigit4.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// The last field has no next field to move focus to.
			public void afterTextChanged(Editable s) {

			}
		});
	}


	// This message handler is used to update
	// the progress bar and close the dialog
	// when the progress is at the maximum value

	public ProgressDialog progressDialog;
	/**
	 * Counts handler ticks toward the dialog maximum of 10.
	 */
	public int sendCount = 0;

	// The SMS manager is looked up but not kept
	{
		SmsManager.getDefault();
	}

	/**
	 * Each message adds one step to the bar and posts itself again 300 ms later until sendCount
	 * reaches 10, then closes the dialog and shows a toast, about 3 seconds in all. progressDialog
	 * must already exist through onCreateDialog(1) before the first message arrives.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (sendCount == 10) {

				progressDialog.dismiss();
				Toast.makeText(
						SettingActivity2.this,
						getResources().getString(R.string.send_success),
						Toast.LENGTH_SHORT).show();

			} else {

				sendCount = sendCount + 1;

				progressDialog.incrementProgressBy(1);

				handler.sendEmptyMessageDelayed(0, 300);
			}

		}
	};

	@Override
	public Dialog onCreateDialog(int id) {
		// Only id 1 builds the horizontal bar, whose maximum of 10 matches the handler's stop
		// value; other ids go to the platform default.
		switch (id) {

		case 1: {
			progressDialog = new ProgressDialog(this);

			progressDialog.setTitle("Sending");

			progressDialog.setMessage("please wait...");

			progressDialog.setMax(10);

			progressDialog.setProgressStyle(progressDialog.STYLE_HORIZONTAL);

			return progressDialog;

		}

		default:

			return super.onCreateDialog(id);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen without saving, and returning false reports the key as not
		// handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
