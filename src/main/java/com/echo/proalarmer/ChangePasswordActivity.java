/*
 * Screen for changing the 4-digit password kept in the "cookie" preferences, with one box per
 * digit. Watchers on the boxes move focus forward as each box gets one character. The fourth
 * old-password box compares the four old digits with the stored "password" and sets
 * oldPasswordVerified when they match. OnDoneClicked reads that flag and saves the new digits only
 * after this check. On first use, onCreate fills in 1234, which runs the check by itself.
 */
package com.echo.proalarmer;

import app.settings.PrefSetter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ChangePasswordActivity extends Activity {
	/**
	 * Each box holds one digit of the current password; a box with exactly one character moves
	 * focus to the next one.
	 */
	public EditText oldPassword1;
	public EditText oldPassword2;
	public EditText oldPassword3;
	public EditText oldPassword4;
	
	/**
	 * Digits of the new password. Only the first three have watchers, and OnDoneClicked joins all
	 * four.
	 */
	public EditText newPassword1;
	public EditText newPassword2;
	public EditText newPassword3;
	public EditText newPassword4;
	
	public SharedPreferences preferences;
	
	/**
	 * Set only by the fourth old-password watcher after a match. OnDoneClicked refuses to save
	 * until it is true.
	 */
	public boolean oldPasswordVerified = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		
		oldPassword1 = findViewById(R.id.passwdEdit1);
		oldPassword2 = findViewById(R.id.passwdEdit2);
		oldPassword3 = findViewById(R.id.passwdEdit3);
		oldPassword4 = findViewById(R.id.passwdEdit4);
		
		newPassword1 = findViewById(R.id.passwdEdit1_new);
		newPassword2 = findViewById(R.id.passwdEdit2_new);
		newPassword3 = findViewById(R.id.passwdEdit3_new);
		newPassword4 = findViewById(R.id.passwdEdit4_new);
		
		oldPassword1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
	
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The length-1 test means deleting a digit or clearing the box gives length 0 and
				// moves no focus.
				if (s.toString().length() == 1) {
					oldPassword2.requestFocus();
				}		
			}
		});
		
		oldPassword2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
	
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 1) {
					oldPassword3.requestFocus();
				}		
			}
		});
		
		oldPassword3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
	
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 1) {
					oldPassword4.requestFocus();
				}		
			}
		});
		
		oldPassword4.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
	
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 1) {
					String password = oldPassword1.getText().toString() + oldPassword2.getText().toString()
					+ oldPassword3.getText().toString()+ oldPassword4.getText().toString();
					// An empty earlier box makes the joined text short, e.g. "1" + "" + "3" + "4"
					// = "134", which has length 3. Any box holding extra characters makes it
					// longer than 4. Both cases clear the boxes and show password_incorrect.
					if (password.length() != 4) {
						
						oldPassword1.setText("");
						oldPassword2.setText("");
						oldPassword3.setText("");
						oldPassword4.setText("");
						
						oldPassword1.requestFocus();
						Toast toast = Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.password_incorrect), Toast.LENGTH_SHORT);
						toast.show();
					} else {
						// The default "1234" applies while no password has been stored, and
						// matches the first-use prefill.
						String storedPassword = preferences.getString("password", "1234");
						if (storedPassword.equals(password)) {
							oldPasswordVerified = true;
							newPassword1.requestFocus();
						} else {
							
							// Clearing each box runs its watcher with length 0, so no focus moves,
							// and focus ends on oldPassword1.
							oldPassword1.setText("");
							oldPassword2.setText("");
							oldPassword3.setText("");
							oldPassword4.setText("");
							
							oldPassword1.requestFocus();
							Toast toast = Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.password_incorrect), Toast.LENGTH_SHORT);
							toast.show();							
						}
					}
				}		
			}
		});
		
		newPassword1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
	
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The new-password chain ends at newPassword4, which needs no watcher because the
				// user finishes with the Done button.
				if (s.toString().length() == 1) {
					newPassword2.requestFocus();
				}		
			}
		});
		
		newPassword2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
	
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 1) {
					newPassword3.requestFocus();
				}		
			}
		});
		
		newPassword3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
	
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 1) {
					newPassword4.requestFocus();
				}		
			}
		});
		
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 1; i < 13; i ++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (i == 1) 
				map.put("ItemImage", R.drawable.num1);
			if (i == 2) 
				map.put("ItemImage", R.drawable.num2);
			if (i == 3) 
				map.put("ItemImage", R.drawable.num3);
			if (i == 4) 
				map.put("ItemImage", R.drawable.num4);
			if (i == 5) 
				map.put("ItemImage", R.drawable.num5);
			if (i == 6) 
				map.put("ItemImage", R.drawable.num6);
			if (i == 7) 
				map.put("ItemImage", R.drawable.num7);
			if (i == 8) 
				map.put("ItemImage", R.drawable.num8);
			if (i == 9) 
				map.put("ItemImage", R.drawable.num9);
			if (i == 10) 
				map.put("ItemImage", R.drawable.num_null);
			if (i == 11) 
				map.put("ItemImage", R.drawable.num0);
			if (i == 12) 
				map.put("ItemImage", R.drawable.num_del);
			list.add(map);
		}
		
		// This must be assigned before the prefill below, because setting oldPassword4 fires its
		// watcher, which reads preferences.
		preferences = getSharedPreferences("cookie", MODE_PRIVATE);
		// On first use the old-password boxes are prefilled with the default 1234.
		if (preferences.getBoolean("firsttime", true) == true) {
			oldPassword1.setText("1");
			oldPassword2.setText("2");
			oldPassword3.setText("3");
			// This setText runs the box-4 watcher, which joins "1234" and compares it with the
			// stored password (default "1234"). On first use the old password is therefore
			// verified and focus jumps to newPassword1 without any typing.
			oldPassword4.setText("4");
		}		
	}
	
	public void OnBackClicked(View v) {
		finish();
	}
	
	/**
	 * The new password is saved only when the old one was verified and the four new boxes join to
	 * exactly 4 characters. Three filled boxes give length 3 and show please_enter_new_password
	 * instead.
	 */
	public void OnDoneClicked(View v) {
		String newPassword = newPassword1.getText().toString() + newPassword2.getText().toString() +
							newPassword3.getText().toString() + newPassword4.getText().toString();
		if (oldPasswordVerified == true && newPassword.length() == 4) {
			 PrefSetter.putString(preferences, "password", newPassword);
			 // Clearing firsttime stops onCreate from filling in 1234 on later visits.
			 preferences.edit().putBoolean("firsttime", false).commit();
			 finish();
		} else {
			if (oldPasswordVerified == true) {
				Toast.makeText(this, getResources().getString(R.string.please_enter_new_password), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, getResources().getString(R.string.please_enter_old_password), Toast.LENGTH_SHORT).show();
			}			
		}			
	}
	
}
