/*
 * Hub screen whose buttons open other screens: the entry form, USSD, change-password, edit, the
 * photo guide, and the dialer with one of two preset numbers. onCreate only opens the "cookie"
 * preferences, which the first item reads for the stored "count".
 */
package com.echo.proalarmer;

import app.settings.InfoActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class PriseActivity extends Activity {

    public SharedPreferences prefs;
    
    public void OnBackClicked(View v) {
		finish();	
	}
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.prise);
        prefs = getSharedPreferences("cookie", MODE_PRIVATE);
    }
	
	public void OnItem1Clicked(View v) {
		Intent intent = new Intent(this, InfoActivity.class);
		// The stored "count", or 0 if there is none, is passed as the "index" extra, the same
		// value that SettingActivity's add button passes.
		intent.putExtra("index", prefs.getInt("count", 0));
		startActivity(intent);
	}
    
	public void OnItem2Clicked(View v) {
		startActivity(new Intent(this, UssdActivity.class));
	}
	
	public void OnPasswordClicked(View v) {
		startActivity(new Intent(this, ChangePasswordActivity.class));
	}
	
	public void OnEditClicked(View v) {
		startActivity(new Intent(this, EditActivity.class));
	}
	
    public void OnEdit2Clicked(View v) {
    	Uri number = Uri.parse("tel:+989000000000");
		// ACTION_DIAL only pre-fills the dialer and needs no call permission; the user places the
		// call.
		Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
		startActivity(callIntent);
	}
    
    public void OnEdit1Clicked(View v) {
    	Uri number = Uri.parse("tel:09000000000");
		Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
		startActivity(callIntent);
	}
    
    public void OnEdit3Clicked(View v) {
		startActivity(new Intent(this, PhotoGuideActivity.class));
	}
}
