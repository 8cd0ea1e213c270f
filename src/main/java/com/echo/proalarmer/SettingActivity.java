package com.echo.proalarmer;

import app.settings.InfoActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * Main settings menu; each button opens another screen.
 */
public class SettingActivity extends Activity {

	public SharedPreferences prefs;

	public void OnBackClicked(View v) {
		finish();
	}

	public void OnEditClicked(View v) {
		startActivity(new Intent(this, EditActivity.class));
	}

	public void OnAddClicked(View v) {
		Intent intent = new Intent(this, InfoActivity.class);
		// Same as PriseActivity: the stored "count", or 0, is passed as the index, one past the
		// last entry, so InfoActivity appends a new one.
		intent.putExtra("index", prefs.getInt("count", 0));
		startActivity(intent);
	}

	public void OnUSSDClicked(View v) {
		startActivity(new Intent(this, UssdActivity.class));
	}

	public void OnPasswordClicked(View v) {
		startActivity(new Intent(this, ChangePasswordActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
	}
}
