/*
 * Edits twenty numbered contact slots for one stored entry and turns set and delete actions into
 * SMS commands addressed to that entry's number. onCreate must run first. It reads the entry's
 * number and password from the shared cookie preferences, binds the fields and fills them from the
 * contact1 to contact20 keys. Each slot has a set handler and a delete handler. They store the
 * field's value under the slot's key and pass a StringBuilder, the password and the slot's code
 * (8001 to 8020) to helper classes along with this activity. sendSms turns a finished text into an
 * SMS compose intent.
 */
package com.echo.proalarmer;

import app.settings.PrefLookup;
import app.settings.PrefSetter;
import app.settings.PrefWriter;
import app.settings.SettingPairForwarder;
import app.settings.TextMatcher;
import app.settings.TextPrefSaver;
import app.settings.UriHelper;
import app.settings.AdvanceSettingTextHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

public class AdvanceSetting2Activity extends Activity {
    /**
     * Serves both as the value a field is compared with before sending and as the value written to
     * a slot's key when it is cleared.
     */
    private static final String EMPTY_STRING = "";

	/**
	 * The cookie file is the same one the other advance-setting screens read, so a contact saved
	 * here is visible to them under the same key.
	 */
	public SharedPreferences prefs;
    public int index;
    /**
     * number and password are read only in onCreate, so a change to the stored entry made
     * elsewhere while this screen stays open is not picked up until the activity is created again.
     */
    public String number;
    public String password;

    /**
     * Each slot N ties together four things: this field, view id editN, preference key contactN
     * and command code 80NN with N zero-padded to two digits. When a slot is added or renumbered,
     * all four must stay in step or a field would save under one key and send another slot's code.
     */
    public EditText contactEdit1;
    public EditText contactEdit2;
    public EditText contactEdit3;
    public EditText contactEdit4;
    public EditText contactEdit5;
    public EditText contactEdit6;
    public EditText contactEdit7;
    public EditText contactEdit8;
    public EditText contactEdit9;
    public EditText contactEdit10;
    public EditText contactEdit11;
    public EditText contactEdit12;
    public EditText contactEdit13;
    public EditText contactEdit14;
    public EditText contactEdit15;
    public EditText contactEdit16;
    public EditText contactEdit17;
    public EditText contactEdit18;
    public EditText contactEdit19;
    public EditText contactEdit20;

    public AdvanceSetting2Activity() {
        SmsManager.getDefault();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advance_setting2);
		
//	    Ensure content view is set before find view by id!		
		prefs = this.getSharedPreferences("cookie",MODE_PRIVATE);
        // Without the extra, entry 0 is used.
        index = getIntent().getIntExtra("index", 0);
		// Both lookups pass an empty string as the last argument, and their results feed every
		// message this screen builds.
		number = PrefLookup.getIndexedString(new StringBuilder("number"), index, prefs, "");
		password = PrefLookup.getIndexedString(new StringBuilder("passwd"), index, prefs, "");
		contactEdit1 = findViewById(R.id.edit1);
		contactEdit2 = findViewById(R.id.edit2);
		contactEdit3 = findViewById(R.id.edit3);
		contactEdit4 = findViewById(R.id.edit4);
		contactEdit5 = findViewById(R.id.edit5);
		contactEdit6 = findViewById(R.id.edit6);
		contactEdit7 = findViewById(R.id.edit7);
		contactEdit8 = findViewById(R.id.edit8);
		contactEdit9 = findViewById(R.id.edit9);
		contactEdit10 = findViewById(R.id.edit10);
		contactEdit11 = findViewById(R.id.edit11);
		contactEdit12 = findViewById(R.id.edit12);
		contactEdit13 = findViewById(R.id.edit13);
		contactEdit14 = findViewById(R.id.edit14);
		contactEdit15 = findViewById(R.id.edit15);
		contactEdit16 = findViewById(R.id.edit16);
		contactEdit17 = findViewById(R.id.edit17);
		contactEdit18 = findViewById(R.id.edit18);
		contactEdit19 = findViewById(R.id.edit19);
		contactEdit20 = findViewById(R.id.edit20);
		
		// Every key is read with an empty default, so a slot that was never saved shows a blank
		// field.
		contactEdit1.setText(prefs.getString("contact1", ""));
		contactEdit2.setText(prefs.getString("contact2", ""));
		contactEdit3.setText(prefs.getString("contact3", ""));
		contactEdit4.setText(prefs.getString("contact4", ""));
		contactEdit5.setText(prefs.getString("contact5", ""));
		contactEdit6.setText(prefs.getString("contact6", ""));
		contactEdit7.setText(prefs.getString("contact7", ""));
		contactEdit8.setText(prefs.getString("contact8", ""));
		contactEdit9.setText(prefs.getString("contact9", ""));
		contactEdit10.setText(prefs.getString("contact10", ""));
		contactEdit11.setText(prefs.getString("contact11", ""));
		contactEdit12.setText(prefs.getString("contact12", ""));
		contactEdit13.setText(prefs.getString("contact13", ""));
		contactEdit14.setText(prefs.getString("contact14", ""));
		contactEdit15.setText(prefs.getString("contact15", ""));
		contactEdit16.setText(prefs.getString("contact16", ""));
		contactEdit17.setText(prefs.getString("contact17", ""));
		contactEdit18.setText(prefs.getString("contact18", ""));
		contactEdit19.setText(prefs.getString("contact19", ""));
		contactEdit20.setText(prefs.getString("contact20", ""));
	}
	
	/**
	 * Click handlers are bound by android:onClick in the layout, so they keep their names and the
	 * public void (View) form.
	 */
	public void OnBackClicked(View v) {
		finish();
	}
	
	/**
	 * Set flow for slot 1. A blank field, as judged by TextMatcher, takes the else branch.
	 * Otherwise TextPrefSaver gets the field, a fresh editor, the key contact1 and "*", and
	 * returns a builder. This method then appends the password and *8001. AdvanceSettingTextHelper
	 * receives the field, that builder and this activity.
	 */
	public void OnTextClicked1(View v) {
		 if (!TextMatcher.matches(contactEdit1, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit1, prefs.edit(), "contact1", "*");
			 // With password 1234 this step appends 1234*8001 to whatever the builder already
			 // holds.
			 pattern.append(password).append("*8001");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit1, pattern, this); 
	     } else {
        	 // An empty field only clears contact1 and sends no message. The clear command for
        	 // this slot goes out only from OnDelClicked1.
        	 PrefSetter.putString(prefs, "contact1", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Delete flow for slot 1. The field is blanked first so the screen agrees with the empty value
	 * stored next. PrefWriter writes the empty string under contact1 and returns a builder.
	 * SettingPairForwarder receives that builder, the password, *8001 and this activity. Unlike
	 * the set flow, this path sends even when the field was already empty.
	 */
	public void OnDelClicked1(View v) {
        contactEdit1.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact1", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8001", this);
	}
	
	/**
	 * Slot 2 follows slot 1's set flow with edit2, contact2 and code *8002. With password 1234 it
	 * appends 1234*8002.
	 */
	public void OnTextClicked2(View v) {
		 if (!TextMatcher.matches(contactEdit2, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit2, prefs.edit(), "contact2", "*");
			 pattern.append(password).append("*8002");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit2, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact2", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 2's delete pairs contact2 with *8002. The key and the code must name the same slot.
	 */
	public void OnDelClicked2(View v) {
        contactEdit2.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact2", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8002", this);
	}
	
	/**
	 * Slot 3 set flow: the text is stored under contact3 and the code is *8003.
	 */
	public void OnTextClicked3(View v) {
		 if (!TextMatcher.matches(contactEdit3, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit3, prefs.edit(), "contact3", "*");
			 pattern.append(password).append("*8003");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit3, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact3", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 3 delete: contact3 is cleared and *8003 is forwarded.
	 */
	public void OnDelClicked3(View v) {
        contactEdit3.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact3", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8003", this);
	}
	
	/**
	 * Slot 4 set flow: contact4 and *8004. A blank field stores an empty string and sends nothing.
	 */
	public void OnTextClicked4(View v) {
		 if (!TextMatcher.matches(contactEdit4, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit4, prefs.edit(), "contact4", "*");
			 pattern.append(password).append("*8004");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit4, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact4", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 4 delete: contact4 and *8004.
	 */
	public void OnDelClicked4(View v) {
        contactEdit4.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact4", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8004", this);
	}
	
	/**
	 * Slot 5 set flow: contact5 and *8005. Password 1234 adds 1234*8005.
	 */
	public void OnTextClicked5(View v) {
		 if (!TextMatcher.matches(contactEdit5, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit5, prefs.edit(), "contact5", "*");
			 pattern.append(password).append("*8005");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit5, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact5", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 5 delete: contact5 and *8005.
	 */
	public void OnDelClicked5(View v) {
        contactEdit5.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact5", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8005", this);
	}
	
	/**
	 * Slot 6 set flow: contact6 and *8006.
	 */
	public void OnTextClicked6(View v) {
		 if (!TextMatcher.matches(contactEdit6, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit6, prefs.edit(), "contact6", "*");
			 pattern.append(password).append("*8006");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit6, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact6", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 6 delete: contact6 and *8006. The field is blanked before the key is cleared.
	 */
	public void OnDelClicked6(View v) {
        contactEdit6.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact6", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8006", this);
	}
	
	/**
	 * Slot 7 set flow: contact7 and *8007.
	 */
	public void OnTextClicked7(View v) {
		 if (!TextMatcher.matches(contactEdit7, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit7, prefs.edit(), "contact7", "*");
			 pattern.append(password).append("*8007");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit7, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact7", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 7 delete: contact7 and *8007.
	 */
	public void OnDelClicked7(View v) {
        contactEdit7.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact7", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8007", this);
	}
	
	/**
	 * Slot 8 set flow: contact8 and *8008.
	 */
	public void OnTextClicked8(View v) {
		 if (!TextMatcher.matches(contactEdit8, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit8, prefs.edit(), "contact8", "*");
			 pattern.append(password).append("*8008");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit8, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact8", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 8 delete: contact8 and *8008.
	 */
	public void OnDelClicked8(View v) {
        contactEdit8.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact8", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8008", this);
	}
	
	/**
	 * Slot 9 set flow: contact9 and *8009, the last single-digit slot, with its number padded to
	 * 09.
	 */
	public void OnTextClicked9(View v) {
		 if (!TextMatcher.matches(contactEdit9, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit9, prefs.edit(), "contact9", "*");
			 pattern.append(password).append("*8009");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit9, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact9", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 9 delete: contact9 and *8009.
	 */
	public void OnDelClicked9(View v) {
        contactEdit9.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact9", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8009", this);
	}
	
	/**
	 * Slot 10 set flow: contact10 and *8010. From here on the slot number fills both final digits
	 * of the code with no padding.
	 */
	public void OnTextClicked10(View v) {
		 if (!TextMatcher.matches(contactEdit10, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit10, prefs.edit(), "contact10", "*");
			 pattern.append(password).append("*8010");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit10, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact10", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 10 delete: contact10 and *8010.
	 */
	public void OnDelClicked10(View v) {
        contactEdit10.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact10", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8010", this);
	}
	
	/**
	 * Slot 11 set flow: contact11 and *8011.
	 */
	public void OnTextClicked11(View v) {
		 if (!TextMatcher.matches(contactEdit11, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit11, prefs.edit(), "contact11", "*");
			 pattern.append(password).append("*8011");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit11, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact11", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 11 delete: contact11 and *8011.
	 */
	public void OnDelClicked11(View v) {
        contactEdit11.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact11", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8011", this);
	}
	
	/**
	 * Slot 12 set flow: contact12 and *8012.
	 */
	public void OnTextClicked12(View v) {
		 if (!TextMatcher.matches(contactEdit12, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit12, prefs.edit(), "contact12", "*");
			 pattern.append(password).append("*8012");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit12, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact12", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 12 delete: contact12 and *8012.
	 */
	public void OnDelClicked12(View v) {
        contactEdit12.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact12", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8012", this);
	}
	
	/**
	 * Slot 13 set flow: contact13 and *8013.
	 */
	public void OnTextClicked13(View v) {
		 if (!TextMatcher.matches(contactEdit13, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit13, prefs.edit(), "contact13", "*");
			 pattern.append(password).append("*8013");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit13, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact13", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 13 delete: contact13 and *8013.
	 */
	public void OnDelClicked13(View v) {
        contactEdit13.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact13", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8013", this);
	}
	
	/**
	 * Slot 14 set flow: contact14 and *8014.
	 */
	public void OnTextClicked14(View v) {
		 if (!TextMatcher.matches(contactEdit14, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit14, prefs.edit(), "contact14", "*");
			 pattern.append(password).append("*8014");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit14, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact14", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 14 delete: contact14 and *8014.
	 */
	public void OnDelClicked14(View v) {
        contactEdit14.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact14", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8014", this);
	}
	
	/**
	 * Slot 15 set flow: contact15 and *8015.
	 */
	public void OnTextClicked15(View v) {
		 if (!TextMatcher.matches(contactEdit15, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit15, prefs.edit(), "contact15", "*");
			 pattern.append(password).append("*8015");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit15, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact15", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 15 delete: contact15 and *8015.
	 */
	public void OnDelClicked15(View v) {
        contactEdit15.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact15", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8015", this);
	}
	
	/**
	 * Slot 16 set flow: contact16 and *8016.
	 */
	public void OnTextClicked16(View v) {
		 if (!TextMatcher.matches(contactEdit16, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit16, prefs.edit(), "contact16", "*");
			 pattern.append(password).append("*8016");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit16, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact16", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 16 delete: contact16 and *8016.
	 */
	public void OnDelClicked16(View v) {
        contactEdit16.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact16", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8016", this);
	}
	
	/**
	 * Slot 17 set flow: contact17 and *8017.
	 */
	public void OnTextClicked17(View v) {
		 if (!TextMatcher.matches(contactEdit17, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit17, prefs.edit(), "contact17", "*");
			 pattern.append(password).append("*8017");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit17, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact17", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 17 delete: contact17 and *8017.
	 */
	public void OnDelClicked17(View v) {
        contactEdit17.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact17", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8017", this);
	}
	
	/**
	 * Slot 18 set flow: contact18 and *8018.
	 */
	public void OnTextClicked18(View v) {
		 if (!TextMatcher.matches(contactEdit18, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit18, prefs.edit(), "contact18", "*");
			 pattern.append(password).append("*8018");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit18, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact18", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 18 delete: contact18 and *8018.
	 */
	public void OnDelClicked18(View v) {
        contactEdit18.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact18", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8018", this);
	}
	
	/**
	 * Slot 19 set flow: contact19 and *8019.
	 */
	public void OnTextClicked19(View v) {
		 if (!TextMatcher.matches(contactEdit19, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit19, prefs.edit(), "contact19", "*");
			 pattern.append(password).append("*8019");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit19, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact19", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 19 delete: contact19 and *8019.
	 */
	public void OnDelClicked19(View v) {
        contactEdit19.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact19", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8019", this);
	}
	
	/**
	 * Slot 20 set flow, the highest slot: contact20 and *8020. Password 1234 adds 1234*8020.
	 */
	public void OnTextClicked20(View v) {
		 if (!TextMatcher.matches(contactEdit20, EMPTY_STRING)) {
			 StringBuilder pattern = TextPrefSaver.saveTextAndAppend(contactEdit20, prefs.edit(), "contact20", "*");
			 pattern.append(password).append("*8020");
			 AdvanceSettingTextHelper.appendTextAndSend(contactEdit20, pattern, this); 
	     } else {
        	 PrefSetter.putString(prefs, "contact20", EMPTY_STRING);		    	 
	     }
	}
	
	/**
	 * Slot 20 delete: contact20 and *8020.
	 */
	public void OnDelClicked20(View v) {
        contactEdit20.setText(EMPTY_STRING);
        StringBuilder pattern = PrefWriter.putAndAppend(prefs, "contact20", EMPTY_STRING, "*");
	    SettingPairForwarder.appendPairAndSend(pattern, password, "*8020", this);
	}
	
	/**
	 * The smsto Uri is built on each call from the number read in onCreate. The finished text
	 * travels as the sms_body extra, and ACTION_SENDTO leaves the actual sending to the messaging
	 * app that opens.
	 */
	public final void sendSms(String pattern) {
        Uri uri = UriHelper.buildUri(new StringBuilder("smsto:"), number);
	    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
	    sendIntent.putExtra("sms_body", pattern);
	    startActivity(sendIntent);		
	}
}
