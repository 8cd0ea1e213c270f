/*
 * Edits four zone values for one stored entry and turns set and delete actions into SMS commands
 * to that entry's number. onCreate reads the number and password from the shared cookie
 * preferences and fills the fields from the advance_zone1 to advance_zone4 keys. Each set handler
 * stores a non-blank field and sends a text ending in the password, the zone's code 581 to 584 and
 * the field's text. Each delete handler clears the key and sends the same text without the field's
 * text. Every send goes through sendSms.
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

public class AdvanceSetting3Activity extends Activity {
    private static final String EMPTY_STRING = "";

	public SharedPreferences prefs;
    public int index;
    public String number;
    public String password;
    
    /**
     * Zone N uses view id editN, key advance_zoneN and code 58N. All three must change together.
     */
    public EditText zoneEdit1;
    public EditText zoneEdit2;
    public EditText zoneEdit3;
    public EditText zoneEdit4;

    public AdvanceSetting3Activity() {
        SmsManager.getDefault();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advance_setting3);
		
//	    Ensure content view is set before find view by id!		
		prefs = this.getSharedPreferences("cookie", MODE_PRIVATE);
        index = getIntent().getIntExtra("index", 0);
		number = PrefLookup.getIndexedString(new StringBuilder("number"), index, prefs, "");
		password = PrefLookup.getIndexedString(new StringBuilder("passwd"), index, prefs, "");
		zoneEdit1 = findViewById(R.id.edit1);
		zoneEdit2 = findViewById(R.id.edit2);
		zoneEdit3 = findViewById(R.id.edit3);
		zoneEdit4 = findViewById(R.id.edit4);
		
		// Each key is read with an empty default, so a zone that was never saved shows blank.
		zoneEdit1.setText(prefs.getString("advance_zone1", ""));
		zoneEdit2.setText(prefs.getString("advance_zone2", ""));
		zoneEdit3.setText(prefs.getString("advance_zone3", ""));
		zoneEdit4.setText(prefs.getString("advance_zone4", ""));
	}
	
	public void OnBackClicked(View v) {
		finish();
	}
	
	public void OnTextClicked1(View v) {
		 if (!TextMatcher.matches(zoneEdit1, EMPTY_STRING)) {	
			 // The field's text is appended straight after the code with no separator. With
			 // password 1234 and text 05, the part added after the helper's builder is 1234*58105.
			 sendSms(TextPrefSaver.saveTextAndAppend(zoneEdit1, prefs.edit(), "advance_zone1", "*").append(password).append("*581").append(zoneEdit1.getText().toString()).toString());
	     } else {
        	 // A blank field only clears the key and sends nothing. The zone's clear command comes
        	 // only from OnDelClicked1.
        	 PrefSetter.putString(prefs, "advance_zone1", EMPTY_STRING);		    	 
	     }
	}

	public void OnDelClicked1(View v) {
        zoneEdit1.setText(EMPTY_STRING);
        // The field is blanked first, then the empty value is stored and a message is sent even if
        // the field was already empty. With password 1234 it ends 1234*581.
        sendSms(PrefWriter.putAndAppend(prefs, "advance_zone1", EMPTY_STRING, "*").append(password).append("*581").toString());
	}
	
	public void OnTextClicked2(View v) {
		 if (!TextMatcher.matches(zoneEdit2, EMPTY_STRING)) {	
			 // Zone 2 set uses advance_zone2 and code *582, followed by the field's text.
			 sendSms(TextPrefSaver.saveTextAndAppend(zoneEdit2, prefs.edit(), "advance_zone2", "*").append(password).append("*582").append(zoneEdit2.getText().toString()).toString());
	     } else {
        	 PrefSetter.putString(prefs, "advance_zone2", EMPTY_STRING);		    	 
	     }
	}

	public void OnDelClicked2(View v) {
        zoneEdit2.setText(EMPTY_STRING);
        sendSms(PrefWriter.putAndAppend(prefs, "advance_zone2", EMPTY_STRING, "*").append(password).append("*582").toString());
	}
	
	public void OnTextClicked3(View v) {
		 if (!TextMatcher.matches(zoneEdit3, EMPTY_STRING)) {	
			 // Zone 3 set uses advance_zone3 and code *583.
			 sendSms(TextPrefSaver.saveTextAndAppend(zoneEdit3, prefs.edit(), "advance_zone3", "*").append(password).append("*583").append(zoneEdit3.getText().toString()).toString());
	     } else {
       	 PrefSetter.putString(prefs, "advance_zone3", EMPTY_STRING);		    	 
	     }
	}

	public void OnDelClicked3(View v) {
        zoneEdit3.setText(EMPTY_STRING);
        sendSms(PrefWriter.putAndAppend(prefs, "advance_zone3", EMPTY_STRING, "*").append(password).append("*583").toString());
	}
	
	public void OnTextClicked4(View v) {
		 if (!TextMatcher.matches(zoneEdit4, EMPTY_STRING)) {	
			 // Zone 4 set uses advance_zone4 and code *584.
			 sendSms(TextPrefSaver.saveTextAndAppend(zoneEdit4, prefs.edit(), "advance_zone4", "*").append(password).append("*584").append(zoneEdit4.getText().toString()).toString());
	     } else {
       	 PrefSetter.putString(prefs, "advance_zone4", EMPTY_STRING);		    	 
	     }
	}

	public void OnDelClicked4(View v) {
        zoneEdit4.setText(EMPTY_STRING);
        sendSms(PrefWriter.putAndAppend(prefs, "advance_zone4", EMPTY_STRING, "*").append(password).append("*584").toString());
	}
	
	/**
	 * Builds the smsto Uri from the number read in onCreate and opens a compose screen with the
	 * text as sms_body.
	 */
	public final void sendSms(String pattern) {
        Uri uri = UriHelper.buildUri(new StringBuilder("smsto:"), number);
	    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
	    sendIntent.putExtra("sms_body", pattern);
	    startActivity(sendIntent);		
	}
}
