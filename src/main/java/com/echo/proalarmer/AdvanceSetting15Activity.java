/*
 * Shows the advance_setting15 layout for the device chosen by the "index" extra, with a back
 * button that closes the screen.
 */
package com.echo.proalarmer;


import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;

public class AdvanceSetting15Activity extends Activity {

	public SharedPreferences prefs;
	public int index;
	
    public AdvanceSetting15Activity() {
    	SmsManager.getDefault();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.advance_setting15);
		
		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		// Defaults to 0 when the launching intent carries no "index" extra.
		index = this.getIntent().getIntExtra("index", 0);
		
		prefs.getString(new StringBuilder("number").append(index).toString(), "");
		prefs.getString(new StringBuilder("passwd").append(index).toString(), "");
	}
	
	public void OnBackClicked(View view) {
		this.finish();
	}
}
