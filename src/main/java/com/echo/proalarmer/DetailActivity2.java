/*
 * Shows a control screen for one saved entry, chosen by the "index" extra, and turns taps into
 * prefilled SMS messages or a dial screen aimed at that entry's stored number. onCreate loads the
 * number and password from the "cookie" preferences and fills a grid with labelled cells. Both
 * grid taps and the OnTextClicked buttons build each message as "*" + password + a fixed suffix
 * and hand it to sendSms. Other buttons open further screens and pass index along, and only a
 * return from request code 1 reloads number and password. A progress dialog and a Handler together
 * step a bar to 10 in 300 ms ticks.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailActivity2 extends Activity {
	/**
	 * Destination for both SMS and dial intents. It is reloaded from preferences in onCreate and
	 * after request 1 returns, and is an empty string when nothing is stored.
	 */
	public String phoneNumber;
	/**
	 * Inserted after the leading asterisk of every command. It falls back to "1234" when not
	 * stored, so OnTextClicked1 would then send "*1234*12".
	 */
	public String password;
	public SharedPreferences prefs;
	public ProgressDialog progressDialog;
	/**
	 * Which saved entry this screen controls. It is read from the launching intent (0 if absent)
	 * and forwarded to the settings screens so they act on the same entry.
	 */
	public int index = 0;
	
	public DetailActivity2() {
		// the default SMS manager is requested once; the result is not kept
		SmsManager.getDefault();
	}
	
	public void OnAdvance7Clicked(View view){
		Intent intent = new Intent(DetailActivity2.this,SplashActivity.class);
		startActivity(intent);
	}

	/**
	 * Unlike the other navigation handlers, this keeps the screen alive and waits for request code
	 * 1, so onActivityResult can reload number and password after the settings screen returns.
	 */
	public void OnAdvanceClicked(View view) {
		Intent intent = new Intent(DetailActivity2.this,NewSettingActivity.class);
		intent.putExtra("index", index);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * Request code 3 has no branch in onActivityResult, so nothing is reloaded when this screen
	 * returns.
	 */
	public void OnAsaServiceClicked(View view){
		Intent intent = new Intent(DetailActivity2.this,PriseActivity.class);
		startActivityForResult(intent, 3);
	}
	
	public void OnBackClicked(View view){
		finish();
	}

	public void OnHomeClicked(View view) {
		Intent intent = new Intent(DetailActivity2.this,DetailActivity.class);
		intent.putExtra("index", index);
		startActivity(intent);
		// Finishing right after startActivity removes this screen from the back stack, so Back
		// from the new screen does not come here; OnSetupClicked and OnSpecialClicked do the same.
		finish();
	}
	
	public void OnOutputClicked(View view){
		
	}

	public void OnSetupClicked(View view) {
		Intent intent = new Intent(DetailActivity2.this,AdvanceSettingActivity.class);
		intent.putExtra("index", index);
		startActivity(intent);
		finish();
	}

	public void OnSpecialClicked(View view){
		Intent intent = new Intent(DetailActivity2.this,NewSettingActivity.class);
		intent.putExtra("index", index);
		startActivity(intent);
		finish();
	}
	

	public void OnTextClicked1(View view) {
		sendSms(new StringBuilder("*").append(password).append("*12").toString());
	}

	public void OnTextClicked2(View view) {
		sendSms(new StringBuilder("*").append(password).append("*10").toString());
	}

	public void OnTextClicked3(View view) {
		sendSms(new StringBuilder("*").append(password).append("*11").toString());
	}

	public void OnTextClicked4(View view) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL,UriHelper.buildUri(new StringBuilder("tel:"),phoneNumber));
		startActivity(intent);
	}

	public void OnTextClicked5(View view) {
		sendSms(new StringBuilder("*").append(password).append("*31#").toString());
	}
	
	public void OnTextClicked6(View view) {
		sendSms(new StringBuilder("*").append(password).append("*30#").toString());
	}

	public void OnTextClicked7(View view) {
		sendSms(new StringBuilder("*").append(password).append("*41#").toString());
	}
	
	public void OnTextClicked8(View view) {
		sendSms(new StringBuilder("*").append(password).append("*40#").toString());
	}
	
	// opens the SMS app with the command prefilled for the stored number
	public final void sendSms(String body){
		Uri uri = UriHelper.buildUri(new StringBuilder("smsto:"),phoneNumber);
		// ACTION_SENDTO with an smsto URI opens a messaging app rather than sending directly, and
		// the sms_body extra prefills the text, so the user must still press send.
		Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
		intent.putExtra("sms_body", body);
		startActivity(intent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code and data are ignored, so the reload after request 1 happens even if the
		// settings screen was cancelled.
		if (requestCode == 1){
			phoneNumber = PrefLookup.getIndexedString(new StringBuilder("number"), index, prefs, "");
			password = PrefLookup.getIndexedString(new StringBuilder("passwd"),index, prefs, "1234");
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail2);
        index = getIntent().getIntExtra("index", 0);
        GridView gridview = findViewById(R.id.gridview);
        ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
        // Builds 12 maps, one per i from 1 to 12, so grid position equals i - 1. Only i 1 to 8 get
        // an image and text; i 9 to 12 are added as empty maps that still occupy cells.
        for(int i=1; i<13; i++){
        	HashMap<String, Object> map = new HashMap<String, Object>();
        	if(i == 1){
        		map.put("ItemImage", R.drawable.advance1);
        		map.put("ItemText", getResources().getString(R.string.out1_on));
        	}
        	if(i == 2){
        		map.put("ItemImage", R.drawable.advance2);
        		map.put("ItemText", getResources().getString(R.string.out1_off));
        	}
        	if(i == 3){
        		map.put("ItemImage", R.drawable.advance_out);
        		map.put("ItemText", getResources().getString(R.string.out1));
        	}
        	if(i == 4){
        		map.put("ItemImage", R.drawable.advance_out);
        		map.put("ItemText", getResources().getString(R.string.out2));
        	}
        	if(i == 5){
        		map.put("ItemImage", R.drawable.advance1);
        		map.put("ItemText", getResources().getString(R.string.out3_on));
        	}
        	if(i == 6){
        		map.put("ItemImage", R.drawable.advance2);
        		map.put("ItemText", getResources().getString(R.string.out3_off));
        	}
        	if(i == 7){
        		map.put("ItemImage", R.drawable.advance1);
        		map.put("ItemText", getResources().getString(R.string.out4_on));
        	}
        	if(i == 8){
        		map.put("ItemImage", R.drawable.advance2);
        		map.put("ItemText", getResources().getString(R.string.out4_off));
        	}
        	gridItems.add(map);
        }
        
        // Same "cookie" file that EditInfoActivity writes; the default password "1234" applies
        // when no value is found for this index.
        prefs = getSharedPreferences("cookie", MODE_PRIVATE);
    	phoneNumber = PrefLookup.getIndexedString(new StringBuilder("number"), index, prefs, "");
    	password = PrefLookup.getIndexedString(new StringBuilder("passwd"),index, prefs, "1234");
        // Binds the ItemImage and ItemText values of each map to the views with the same position
        // in the two arrays, inside detail_item2.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, gridItems, 
        		R.layout.detail_item2, 
        		new String[]{"ItemImage","ItemText"}, 
        		new int[]{R.id.ItemImage, R.id.ItemText});
        gridview.setAdapter(simpleAdapter);
        
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent intent;
				// Positions 0 to 7 are the eight labelled cells. Positions 8 and 9 start other
				// screens with request codes 2 and 3, which onActivityResult ignores. Positions 10
				// and 11 do nothing.
				switch(position){
				case 0:
					sendSms(new StringBuilder("*").append(password).append("*12").toString());
					break;
				case 1:
					sendSms(new StringBuilder("*").append(password).append("*10").toString());
					break;
				case 2:
					sendSms(new StringBuilder("*").append(password).append("*11").toString());
					break;
				case 3:
					Intent intent2 = new Intent(Intent.ACTION_DIAL,UriHelper.buildUri(new StringBuilder("tel:"),phoneNumber));
					startActivity(intent2);
					break;
				case 4:
					// With the default password this sends "*1234**31#".
					sendSms(new StringBuilder("*").append(password).append("**31#").toString());
					break;
				case 5:
					sendSms(new StringBuilder("*").append(password).append("**30#").toString());
					break;
				case 6:
					sendSms(new StringBuilder("*").append(password).append("**41#").toString());
					break;
				case 7:
					sendSms(new StringBuilder("*").append(password).append("**40#").toString());
					break;
				case 8:
					intent = new Intent(DetailActivity2.this,SplashActivity.class);
					startActivityForResult(intent, 2);
					break;
				case 9:
					intent = new Intent(DetailActivity2.this,PriseActivity.class);
					startActivityForResult(intent, 3);
					break;
				}
			}
        });
	}
	
	@Override
    public Dialog onCreateDialog(int id) {
         switch (id) {
             case 1:
            	 progressDialog = new ProgressDialog(DetailActivity2.this);
            	 progressDialog.setTitle("Sending");
            	 progressDialog.setMessage("please wait..."); 
            	 // A maximum of 10 matches the count at which progressHandler dismisses the
            	 // dialog, so the bar reads full when it closes.
            	 progressDialog.setMax(10);
            	 progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            	 return progressDialog;
             default:
         }
         return super.onCreateDialog(id);
       }
	
	public int progress = 0;
	// advances the progress dialog every 300 ms until it reaches 10
	public Handler progressHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			// progress is never reset here, so after one full run any further message dismisses
			// the dialog at once. Each tick schedules the next, so 10 steps take about 3 seconds.
			if(progress == 10){
				progressDialog.dismiss();
				Toast.makeText(DetailActivity2.this, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
			} else{
				progress++;
				progressDialog.incrementProgressBy(1);
				progressHandler.sendEmptyMessageDelayed(0, 300);
			}
		}
	};
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	 	// Back finishes the screen directly and returns without the superclass handling; every
	 	// other key goes to the superclass.
	 	if (keyCode == KeyEvent.KEYCODE_BACK) {
	 		finish();
	 		return false;
	 	} else {
	 		return super.onKeyDown(keyCode, event);
	 	}
	}
}
