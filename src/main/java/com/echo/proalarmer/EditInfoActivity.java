/*
 * Edits one saved entry (name, number and four-digit password) at slot "index" of the "cookie"
 * preferences, or adds a new one when index is at or beyond "count". Entries live under keys
 * formed from a prefix plus the slot number, such as "name0", and "count" holds how many slots are
 * in use. The password is typed through a 12-cell image keypad into four single-character fields.
 * passwordStep counts how many of those fields are filled and is shared by setDigit, the delete
 * key and the text watchers. OnDoneClicked checks the input and writes the entry, and
 * OnDeleteClicked removes it by shifting later slots down.
 */
package com.echo.proalarmer;

import app.settings.PrefLookup;
import app.settings.PrefKeyLookup;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class EditInfoActivity extends Activity {
	public SharedPreferences prefs;
	public EditText nameEdit;
	public EditText numberEdit;
	public TextView digit1;
	public TextView digit2;
	public TextView digit3;
	public TextView digit4;
	/**
	 * Ranges from 0 to 4. It is the number of password fields filled, and so it picks the field
	 * that the next keypad digit goes into.
	 */
	public int passwordStep = 0;
	/**
	 * Slot being edited. It is 0 when the launcher passes no extra, which edits the first entry if
	 * one exists.
	 */
	public int index = 0;
	
	public void OnBackClicked(View view){
		finish();
	}
	
	public void OnDeleteClicked(View view){
		int count = prefs.getInt("count", 0);
		// Only an existing slot can be deleted. For a new entry (index >= count) nothing is
		// written, no toast is shown and the screen stays open.
		if(index < count){
			count--;
			if(index < count){
				// shift every following entry one slot down
				for(int i=index; i<count; i++){
					// Example with count 3 and index 0: count becomes 2, the loop copies slot 1
					// into 0 and slot 2 into 1, then slot 2 is blanked below and count is saved as
					// 2. uuid and credit are shifted too, though this screen never edits them.
					prefs.edit().putString("name" + i, PrefLookup.getIndexedString(new StringBuilder("name"),i+1, prefs, "")).commit();
					prefs.edit().putString("number" + i, PrefKeyLookup.getIndexedPref("number", i+1, prefs, "")).commit();
					prefs.edit().putString("passwd" + i, PrefKeyLookup.getIndexedPref("passwd", i+1, prefs, "")).commit();
					prefs.edit().putString("uuid" + i, PrefKeyLookup.getIndexedPref("uuid", i+1, prefs, "")).commit();
					prefs.edit().putString("credit" + i, PrefKeyLookup.getIndexedPref("credit", i+1, prefs, "")).commit();
				}
			}
			// The old last slot, now at position count, is blanked so no stale values remain past
			// the new count. When index was already the last slot, this and the count update are
			// the only writes.
			prefs.edit().putString("name" + count, "").commit();
			prefs.edit().putString("number" + count, "").commit();
			prefs.edit().putString("passwd" + count, "").commit();
			prefs.edit().putString("uuid" + count, "").commit();
			prefs.edit().putString("credit" + count, "").commit();
			// count is written only after every slot has been moved and the old last slot blanked.
			prefs.edit().putInt("count", count).commit();
			Toast.makeText(EditInfoActivity.this, getResources().getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	public void OnDoneClicked(View view){
		String name = nameEdit.getText().toString();
		if(name.equals("")){
			Toast.makeText(EditInfoActivity.this, this.getResources().getString(R.string.please_enter_the_name), Toast.LENGTH_SHORT).show();
			return;
		}
		String number = numberEdit.getText().toString();
		if(number.equals("")){
			Toast.makeText(EditInfoActivity.this, this.getResources().getString(R.string.please_enter_the_number), Toast.LENGTH_SHORT).show();
			return;
		}
		// With one character per field, a length under 4 means at least one field is still empty.
		String password = digit1.getText().toString() + digit2.getText().toString() + digit3.getText().toString() + digit4.getText().toString();
		if(password.length() < 4){
			Toast.makeText(EditInfoActivity.this, this.getResources().getString(R.string.please_enter_the_password), Toast.LENGTH_SHORT).show();
			return;
		}
		int count = prefs.getInt("count", 0);
		// An existing slot is overwritten in place, and its uuid and credit values are left
		// untouched.
		if(index < count){
			prefs.edit().putString(new StringBuilder("name").append(index).toString(), name).commit();
			prefs.edit().putString(new StringBuilder("number").append(index).toString(), number).commit();
			prefs.edit().putString(new StringBuilder("passwd").append(index).toString(), password).commit();
		} else{
			// A new entry always goes to slot count, whatever index holds, and count grows by one.
			// For example, with count 2 the entry is stored as name2, number2 and passwd2, and
			// count becomes 3.
			prefs.edit().putString("name" + count, name).commit();
			prefs.edit().putString("number" + count, number).commit();
			prefs.edit().putString("passwd" + count, password).commit();
			prefs.edit().putInt("count", count + 1).commit();
		}
		Toast.makeText(EditInfoActivity.this, getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
		finish();
	}
	
	public void OnPasswordClicked(View view){
		InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard opened for the number field, so the keypad grid is used for the
		// password.
		imm.hideSoftInputFromWindow(numberEdit.getWindowToken(), 0);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit);
        index = getIntent().getIntExtra("index", 0);
        
        GridView gridview = findViewById(R.id.gridview);
        nameEdit = findViewById(R.id.info_name_edit);
        numberEdit = findViewById(R.id.info_number_edit);
        digit1 = findViewById(R.id.passwdEdit1);
        digit2 = findViewById(R.id.passwdEdit2);
        digit3 = findViewById(R.id.passwdEdit3);
        digit4 = findViewById(R.id.passwdEdit4);
        
        CheckBox checkbox = findViewById(R.id.checkbox);
        // When checked, the digits show as typed because the transformation is removed; when
        // unchecked, each field is masked with the password transformation.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					digit1.setTransformationMethod(null);
			        digit2.setTransformationMethod(null);
			        digit3.setTransformationMethod(null);
			        digit4.setTransformationMethod(null);
				} else{
					digit1.setTransformationMethod(PasswordTransformationMethod.getInstance());
			        digit2.setTransformationMethod(PasswordTransformationMethod.getInstance());
			        digit3.setTransformationMethod(PasswordTransformationMethod.getInstance());
			        digit4.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
        
        // Each watcher fires when its field holds exactly one character, then moves focus to the
        // next field and sets passwordStep to match. digit4 has no watcher because it is last.
        // Clearing a field to empty does not change the step.
        digit1.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			public void afterTextChanged(Editable s) {
				if(s.toString().length() == 1){
					digit2.requestFocus();
					passwordStep = 1;
				}
			}
        });
        digit2.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			public void afterTextChanged(Editable s) {
				if(s.toString().length() == 1){
					digit3.requestFocus();
					passwordStep = 2;
				}
			}
        });
        digit3.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			public void afterTextChanged(Editable s) {
				if(s.toString().length() == 1){
					digit4.requestFocus();
					passwordStep = 3;
				}
			}
        });
        
        // The watchers above are already registered, so the setText calls below also move focus
        // through the fields before passwordStep is set to 4.
        prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		int count = prefs.getInt("count", 0);
		if(index < count){
			nameEdit.setText(prefs.getString(new StringBuilder("name").append(index).toString(), ""));
			numberEdit.setText(prefs.getString(new StringBuilder("number").append(index).toString(), ""));
			String password = PrefLookup.getIndexedString(new StringBuilder("passwd"),index, prefs, "");
			// A stored password of any length other than 4 leaves the fields and passwordStep
			// unchanged.
			if(password.length() == 4){
				digit1.setText(password.substring(0, 1));
				digit2.setText(password.substring(1, 2));
				digit3.setText(password.substring(2, 3));
				digit4.setText(password.substring(3, 4));
				passwordStep = 4;
			}
		}
        
        ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
        // Twelve cells in keypad order: positions 0 to 8 are digits 1 to 9, position 9 is a blank
        // cell, position 10 is digit 0 and position 11 is delete.
        for(int i=1; i<13; i++){
        	HashMap<String, Object> map = new HashMap<String, Object>();
        	if(i == 1)
        		map.put("ItemImage", R.drawable.num1);
        	if(i == 2)
        		map.put("ItemImage", R.drawable.num2);
        	if(i == 3)
        		map.put("ItemImage", R.drawable.num3);
        	if(i == 4)
        		map.put("ItemImage", R.drawable.num4);
        	if(i == 5)
        		map.put("ItemImage", R.drawable.num5);
        	if(i == 6)
        		map.put("ItemImage", R.drawable.num6);
        	if(i == 7)
        		map.put("ItemImage", R.drawable.num7);
        	if(i == 8)
        		map.put("ItemImage", R.drawable.num8);
        	if(i == 9)
        		map.put("ItemImage", R.drawable.num9);
        	if(i == 10)
        		map.put("ItemImage", R.drawable.num_null);
        	if(i == 11)
        		map.put("ItemImage", R.drawable.num0);
        	if(i == 12)
        		map.put("ItemImage", R.drawable.num_del);
        	gridItems.add(map);
        }
        
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, gridItems, 
        		R.layout.grid_item, 
        		new String[]{"ItemImage"}, 
        		new int[]{R.id.ItemImage});
        gridview.setAdapter(simpleAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Log.d("keypad","on click:" + position);
				switch (position){
				case 0:
					setDigit(EditInfoActivity.this, 1);
					break;
				case 1:
					setDigit(EditInfoActivity.this, 2);
					break;
				case 2:
					setDigit(EditInfoActivity.this, 3);
					break;
				case 3:
					setDigit(EditInfoActivity.this, 4);
					break;
				case 4:
					setDigit(EditInfoActivity.this, 5);
					break;
				case 5:
					setDigit(EditInfoActivity.this, 6);
					break;
				case 6:
					setDigit(EditInfoActivity.this, 7);
					break;
				case 7:
					setDigit(EditInfoActivity.this, 8);
					break;
				case 8:
					setDigit(EditInfoActivity.this, 9);
					break;
				// The blank cell does nothing.
				case 9:
					break;
				case 10:
					setDigit(EditInfoActivity.this, 0);
					break;
				case 11:
					// delete key clears the last filled digit
					if(passwordStep == 1){
						// Example: at step 4 a delete clears digit4 and drops to step 3, so the
						// next digit refills that field. At step 0 no branch matches and nothing
						// happens.
						digit1.setText("");
						passwordStep = 0;
					} else if(passwordStep == 2){
						digit2.setText("");
						passwordStep = 1;
					} else if(passwordStep == 3){
						digit3.setText("");
						passwordStep = 2;
					} else if(passwordStep == 4){
						digit4.setText("");
						passwordStep = 3;
					}
					break;
				}
			}
        });
        // ALWAYS_HIDDEN keeps the soft keyboard from appearing when the window gets focus, leaving
        // the keypad grid as the password input.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	// writes the digit into the next empty password field
	public static void setDigit(EditInfoActivity activity, int digit) {
		// At step 4 no branch matches, so extra digits are ignored until delete lowers the step.
		// Setting the text also fires that field's watcher, which sets the same step value.
		if (activity.passwordStep == 0) {
			activity.digit1.setText(String.valueOf(digit));
			activity.passwordStep = 1;
		} else if (activity.passwordStep == 1) {
			activity.digit2.setText(String.valueOf(digit));
			activity.passwordStep = 2;
		} else if (activity.passwordStep == 2) {
			activity.digit3.setText(String.valueOf(digit));
			activity.passwordStep = 3;
		} else if (activity.passwordStep == 3) {
			activity.digit4.setText(String.valueOf(digit));
			activity.passwordStep = 4;
		}
	}
}
