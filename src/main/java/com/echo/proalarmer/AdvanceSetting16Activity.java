/*
 * Edits four free-text values stored in the shared "cookie" preferences under engineer1 to
 * engineer4. onCreate fills the four EditText fields from those keys, showing an empty field when
 * a key is absent. OnSaveClicked writes each field back and shows a toast.
 */
package com.echo.proalarmer;


import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class AdvanceSetting16Activity extends Activity {

	public SharedPreferences prefs;
	public int index;
	/**
	 * Bound in onCreate; OnSaveClicked reads all four, so they must be set first.
	 */
	public EditText engineer1Edit;
	public EditText engineer2Edit;
	public EditText engineer3Edit;
	public EditText engineer4Edit;
	
    public AdvanceSetting16Activity() {
    	SmsManager.getDefault();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.advance_setting16);
		
		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		index = this.getIntent().getIntExtra("index", 0);
		
		prefs.getString(new StringBuilder("number").append(index).toString(), "");
		prefs.getString(new StringBuilder("passwd").append(index).toString(), "");
		
		engineer1Edit = findViewById(R.id.edit1);
		engineer2Edit = findViewById(R.id.edit2);
		engineer3Edit = findViewById(R.id.edit3);
		engineer4Edit = findViewById(R.id.edit4);
		
		// These keys carry no index suffix, so every device index reads and writes the same four
		// values.
		engineer1Edit.setText(prefs.getString("engineer1", ""));
		engineer2Edit.setText(prefs.getString("engineer2", ""));
		engineer3Edit.setText(prefs.getString("engineer3", ""));
		engineer4Edit.setText(prefs.getString("engineer4", ""));
	}
	
	public void OnBackClicked(View view) {
		this.finish();
	}
	
	public void OnSaveClicked(View view) {
		// Four separate synchronous commits; an empty field is stored as an empty string, not
		// removed.
		prefs.edit().putString("engineer1", engineer1Edit.getText().toString()).commit();
		prefs.edit().putString("engineer2", engineer2Edit.getText().toString()).commit();
		prefs.edit().putString("engineer3", engineer3Edit.getText().toString()).commit();
		prefs.edit().putString("engineer4", engineer4Edit.getText().toString()).commit();
		
		Toast.makeText(this, "Save Success!", Toast.LENGTH_SHORT).show();
	}
}
