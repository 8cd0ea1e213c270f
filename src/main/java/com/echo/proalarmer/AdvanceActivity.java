/*
 * Prefills short command texts for one stored device in the messaging app. onCreate reads that
 * device's phone number and password from the shared "cookie" preferences, picked by the "index"
 * intent extra. Each of the four button handlers builds "*" + password + a fixed suffix and passes
 * it to sendSms. A horizontal progress dialog (id 1) and the handler run a ten-step progress
 * display that ends with a success toast.
 */
package com.echo.proalarmer;

import app.settings.PrefLookup;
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
import android.view.View;
import android.widget.Toast;

public class AdvanceActivity extends Activity {

	public String phoneNumber;
	public String password;
	
	public SharedPreferences prefs;
	public int index;
    
    /**
     * Ticks completed so far; the handler closes the dialog once this reaches 10, matching
     * setMax(10).
     */
    public int sentCount = 0;
    
    public Handler handler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		if(sentCount == 10) {
    			progressDialog.dismiss();
    			Toast.makeText(AdvanceActivity.this, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
    		}
    		else {
    			sentCount++;
    			progressDialog.incrementProgressBy(1);
    			// Each tick re-posts itself after 300 ms, so from zero the bar fills in about 3
    			// seconds and the eleventh message dismisses it. progressDialog must already exist
    			// from onCreateDialog(1).
    			handler.sendEmptyMessageDelayed(0, 300);
    		}
    	}
    };
    public ProgressDialog progressDialog;
    
    public AdvanceActivity() {
    	SmsManager.getDefault();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.advance);
		
		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		index = this.getIntent().getIntExtra("index", 0);
		
		phoneNumber = PrefLookup.getIndexedString(
				new StringBuilder("number"), index, prefs,"");
		password = PrefLookup.getIndexedString(
				new StringBuilder("passwd"), index, prefs,"");
	}

	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("Sending");
	        progressDialog.setMessage("please wait...");
	        progressDialog.setMax(10);
	        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        return progressDialog;
	     }
		
		return super.onCreateDialog(id);
	}
	
	public void OnBackClicked(View view) {
		this.finish();
	}
	
	public void OnAdvance1Clicked(View view) {
		// With password 1234 the body is *1234*21; an empty stored password gives **21.
		sendSms(new StringBuilder("*").append(password).append("*21").toString());
	}
	
	public void OnAdvance2Clicked(View view) {
		sendSms(new StringBuilder("*").append(password).append("*20").toString());
	}
	
	public void OnAdvance3Clicked(View view) {
		sendSms(new StringBuilder("*").append(password).append("*31").toString());
	}
	
	public void OnAdvance4Clicked(View view) {
		sendSms(new StringBuilder("*").append(password).append("*30").toString());
	}

	/**
	 * Only prefills the text: an ACTION_SENDTO intent with an smsto: Uri for phoneNumber and an
	 * sms_body extra hands it to a messaging app, where the user sends it.
	 */
	public final void sendSms(String content){
		Uri uri = UriHelper.buildUri(new StringBuilder("smsto:"),phoneNumber);
		Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
		intent.putExtra("sms_body", content);
		startActivity(intent);
	}
}
