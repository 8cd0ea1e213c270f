/*
 * Edits five zone texts for the device slot given by the "index" extra and sends each one to the
 * unit as an SMS command through the messaging app. onCreate reads that slot's number and code
 * from the "cookie" preferences, then fills the fields from keys zone1 to zone5. Those keys carry
 * no slot suffix, so all slots share them. The per-zone handlers save a field and send a set
 * command, the delete handlers clear it and send a remove command, and OnConfirmClicked does the
 * save-and-send for all five in order. A handler and a progress dialog share sendCount to step a
 * bar up to ten.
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
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class ZoneActivity extends Activity {
	
	public SharedPreferences prefs;
	public EditText zoneEdit1,zoneEdit2,zoneEdit3,zoneEdit4,zoneEdit5;
	
	public String phoneNumber;
	/**
	 * Code placed after the leading star in every command; it falls back to 1234 when the slot has
	 * none.
	 */
	public String pin;
	/**
	 * Device slot whose number and code are used; defaults to 0.
	 */
	public int zoneIndex = 0;
	
	
	public void OnBackClicked(View view)
	{
		this.finish();
	}
	
	/**
	 * Copies the first three fields to keys company1 to company3, which are separate from the zone
	 * keys, sends nothing, and closes.
	 */
	public void OnAdvanceClicked(View view)
	{
		prefs.edit().putString("company1", zoneEdit1.getText().toString()).commit();
		prefs.edit().putString("company2", zoneEdit2.getText().toString()).commit();
		prefs.edit().putString("company3", zoneEdit3.getText().toString()).commit();
		finish();
	}
	
	/**
	 * Clears zone 1 on screen and in storage, then sends the remove command with the two-digit
	 * zone number; pin 1234 gives *1234**60*01#.
	 */
	public void OnDelClicked1(View view)
	{
		 
		String value = "";
		zoneEdit1.setText(value);
		prefs.edit().putString("zone1", value).commit();
		String smsbody = "*" + pin + "**60*01#";
		sendSms(smsbody);
	}

	public void OnDelClicked2(View view)
	{
		String value = "";
		zoneEdit2.setText(value);
		
		prefs.edit().putString("zone2", value).commit();
		String smsbody = "*" + pin + "**60*02#";
		sendSms(smsbody);
	}

	public void OnDelClicked3(View view)
	{
		String value = "";
		zoneEdit3.setText(value);
		
		prefs.edit().putString("zone3", value).commit();
		String smsbody = "*" + pin + "**60*03#";
		sendSms(smsbody);
	}

	public void OnDelClicked4(View view)
	{
		String value = "";
		zoneEdit4.setText(value);
		
		prefs.edit().putString("zone4", value).commit();
		String smsbody = "*" + pin + "**60*04#";
		sendSms(smsbody);
	}

	public void OnDelClicked5(View view)
	{
		String value = "";
		zoneEdit5.setText(value);
		
		prefs.edit().putString("zone5", value).commit();
		String smsbody = "*" + pin + "**60*05#";
		sendSms(smsbody);
	}
	
	
	/**
	 * Saves and sends zone 1 only when the field is non-empty, with the text after the closing
	 * hash; pin 1234 and the text Kitchen give *1234**21*01#Kitchen. An empty field is stored as
	 * empty and nothing is sent.
	 */
	public void OnTextClicked1(View view)
	{
		boolean b = zoneEdit1.getText().toString().equals("");
		if(!b)
		{ 
			prefs.edit().putString("zone1", zoneEdit1.getText().toString()).commit();
			String smsbody = "*" + pin + "**21*01#"+zoneEdit1.getText().toString();
			sendSms(smsbody);
		}
		else
		{
			prefs.edit().putString("zone1", "").commit();
		}
		
	}

	/**
	 * Same as OnTextClicked1 for zone 2, with 02 in the command.
	 */
	public void OnTextClicked2(View view)
	{
		boolean b= zoneEdit2.getText().toString().equals("");
		if(!b)
		{ 
			prefs.edit().putString("zone2", zoneEdit2.getText().toString()).commit();
			String smsbody = "*" + pin + "**21*02#"+zoneEdit2.getText().toString();
			sendSms(smsbody);
		}
		else
		{
			prefs.edit().putString("zone2", "").commit();
		}
		
			
	}

	public void OnTextClicked3(View view)
	{
		boolean b= zoneEdit3.getText().toString().equals("");
		if(!b)
		{ 
			prefs.edit().putString("zone3", zoneEdit3.getText().toString()).commit();
			String smsbody = "*" + pin + "**21*03#"+zoneEdit3.getText().toString();
			sendSms(smsbody);
		}
		else
		{
			prefs.edit().putString("zone3", "").commit();
		}
		

	}

	public void OnTextClicked4(View view)
	{
		boolean b= zoneEdit4.getText().toString().equals("");
		if(!b)
		{ 
			prefs.edit().putString("zone4", zoneEdit4.getText().toString()).commit();
			String smsbody = "*" + pin + "**21*04#"+zoneEdit4.getText().toString();
			sendSms(smsbody);
		}
		else
		{
			prefs.edit().putString("zone4", "").commit();
		}
			

	}

	public void OnTextClicked5(View view)
	{
		boolean b= zoneEdit5.getText().toString().equals("");
		if(!b)
		{ 
			prefs.edit().putString("zone5", zoneEdit5.getText().toString()).commit();
			String smsbody = "*" + pin + "**21*05#"+zoneEdit5.getText().toString();
			sendSms(smsbody);
		}
		else
		{
			prefs.edit().putString("zone5", "").commit();
		}
		
	}
	
	
	/**
	 * Runs the save-and-send for zones 1 to 5 in turn, so startActivity is called once for each
	 * non-empty field, up to five times.
	 */
	public void OnConfirmClicked(View view)
	{
		boolean b = zoneEdit1.getText().toString().equals("");
		if(!b)
		{ 
			prefs.edit().putString("zone1", zoneEdit1.getText().toString()).commit();
			String smsbody = "*" + pin + "**21*01#"+zoneEdit1.getText().toString();
			sendSms(smsbody);
		}
		else
		{
			prefs.edit().putString("zone1", "").commit();
		}
		
		boolean b2 = zoneEdit2.getText().toString().equals("");
		if(!b2)
		{ 
			prefs.edit().putString("zone2", zoneEdit2.getText().toString()).commit();
			String smsbody = "*" + pin + "**21*02#"+zoneEdit2.getText().toString();
			sendSms(smsbody);
		}
		else
		{
			prefs.edit().putString("zone2", "").commit();	
		}
		
		boolean b3= zoneEdit3.getText().toString().equals("");
		if(!b3)
		{ 
			prefs.edit().putString("zone3", zoneEdit3.getText().toString()).commit();
			String smsbody = "*" + pin + "**21*03#"+zoneEdit3.getText().toString();
			sendSms(smsbody);
		}
		else
		{
			prefs.edit().putString("zone3", "").commit();	
		}
			
		boolean b4 = zoneEdit4.getText().toString().equals("");
		if(!b4)
		{ 
			prefs.edit().putString("zone4", zoneEdit4.getText().toString()).commit();
			String smsbody = "*" + pin + "**21*04#"+zoneEdit4.getText().toString();
			sendSms(smsbody);
		}
		else
		{
			prefs.edit().putString("zone4", "").commit();	
		}
			
		boolean b5 = zoneEdit5.getText().toString().equals("");
		if(!b5)
		{ 
			prefs.edit().putString("zone5", zoneEdit5.getText().toString()).commit();
			String smsbody = "*" + pin + "**21*05#"+zoneEdit5.getText().toString();
			sendSms(smsbody);
		}
		else
		{
			prefs.edit().putString("zone5", "").commit();	
		}
			
	}
	
	public void OnCancelClicked(View view)
	{
		this.finish();
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.zone);

		zoneIndex = this.getIntent().getIntExtra("index", 0);
		
		
		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		Log.d("agui", "index:"+zoneIndex);
		// An unknown slot gives an empty number, which leaves sendSms with no recipient.
		phoneNumber = prefs.getString("number"+zoneIndex, "");
		
		String defaultValue = "1234";
		pin = prefs.getString("passwd"+zoneIndex, defaultValue);
		
		
		zoneEdit1 = findViewById(R.id.edit1);
		zoneEdit2 = findViewById(R.id.edit2);
		zoneEdit3 = findViewById(R.id.edit3);
		zoneEdit4 = findViewById(R.id.edit4);
		zoneEdit5 = findViewById(R.id.edit5);
		
		
		zoneEdit1.setText(prefs.getString("zone1", ""));
		zoneEdit2.setText(prefs.getString("zone2", ""));
		zoneEdit3.setText(prefs.getString("zone3", ""));
		zoneEdit4.setText(prefs.getString("zone4", ""));
		zoneEdit5.setText(prefs.getString("zone5", ""));
		

		
	}

	

	/**
	 * Hands the command to the messaging app, addressed to phoneNumber; the text is prefilled, not
	 * sent from here.
	 */
	public final void sendSms(String smsBody)
	{
		Uri smsUri = Uri.parse("smsto:" + phoneNumber);
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
		smsIntent.putExtra("sms_body", smsBody);
		this.startActivity(smsIntent);
		
	}
	
	
	// This message handler is used to update
	// the progress bar and close the dialog
	// when the progress is at the maximum value

	public ProgressDialog progressDialog;
	public int sendCount = 0;

	// The SMS manager is looked up but not kept
	{
		SmsManager.getDefault();
	}

	/**
	 * Each message adds one step to the bar and posts itself again 300 ms later until sendCount is
	 * 10, then closes the dialog and shows a toast. progressDialog must already exist through
	 * onCreateDialog(1).
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (sendCount == 10) {

				progressDialog.dismiss();
				Toast.makeText(
						ZoneActivity.this,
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
		switch (id) {

		// The maximum of 10 matches the handler's stop count.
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
	
}
