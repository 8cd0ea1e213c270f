/*
 * Edits one USSD code kept under the "ussd" key of the shared "cookie" preferences: onCreate shows
 * the stored value, and OnDoneClicked saves non-empty input, confirms with a toast and closes.
 */
package com.echo.proalarmer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class UssdActivity extends Activity {
	public SharedPreferences prefs;
	public EditText ussdNumberEdit;

	public void OnBackClicked(View view)
	{
		this.finish();
	}
	public void OnDoneClicked(View view)
	{
		String ussd = ussdNumberEdit.getText().toString();
		// Empty input is rejected and the screen stays open.
		if(ussd.equals(""))
		{
			Toast.makeText(this, "Please enter ussd number!", Toast.LENGTH_SHORT).show();
			return;
		}
		prefs.edit().putString("ussd", ussd).commit();
		Toast.makeText(this, getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
		this.finish();

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ussd);
		
		
		ussdNumberEdit = findViewById(R.id.ussd_number_edit);
		
		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		
		String setting = prefs.getString("ussd", "");
		
		ussdNumberEdit.setText(setting);
		
		
	}
}
