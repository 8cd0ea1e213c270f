/*
 * Checks a four-digit code before opening HomeActivity. Digits come either from typing into four
 * one-character fields or from a twelve-cell keypad grid. The fields' TextWatchers move focus and
 * check the code after the fourth; the keypad calls enterDigit and also handles delete. Both paths
 * share step, the number of filled fields (0 to 4). The code is compared with "password" in the
 * "cookie" preferences; a match starts HomeActivity and finishes this screen.
 */
package com.echo.proalarmer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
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

public class LoginActivity extends Activity {
	public EditText digit1, digit2, digit3, digit4;
	public SharedPreferences prefs;
	/**
	 * Fields filled so far: 0 means none and 4 means all four. Keypad taps, the watchers and
	 * delete all set it. A value of 4 also tells digit4's watcher that enterDigit is doing the
	 * check.
	 */
	public int step = 0;

	public TextView logintext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		GridView gv = findViewById(R.id.gridview);

		digit1 = this.findViewById(R.id.passwdEdit1);
		digit2 = this.findViewById(R.id.passwdEdit2);
		digit3 = this.findViewById(R.id.passwdEdit3);
		digit4 = this.findViewById(R.id.passwdEdit4);

		logintext = this.findViewById(R.id.login_text);

		prefs = this.getSharedPreferences("cookie", Context.MODE_PRIVATE);

		// The "firsttime" flag, true when it has never been written, picks which prompt text is
		// shown. onActivityResult repeats this choice.
		boolean firsttime = prefs.getBoolean("firsttime", true);
		if (firsttime)
			logintext.setText(this.getResources().getString(R.string.login_text1));
		else
			logintext.setText(this.getResources().getString(R.string.login_text2));

		CheckBox cb = this.findViewById(R.id.checkbox);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton btn, boolean state) {
				// Unchecked masks every field with the password transformation; checked removes it
				// so the digits show.
				if (!state) {
					digit1.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
					digit2.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
					digit3.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
					digit4.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
				} else {
					digit1.setTransformationMethod(null);
					digit2.setTransformationMethod(null);
					digit3.setTransformationMethod(null);
					digit4.setTransformationMethod(null);
				}

			}
		});

		digit1.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// A single character means this field is filled, so focus moves to the next field
				// and step records it. Clearing the field (length 0) does nothing here.
				if (s.toString().length() == 1) {
					digit2.requestFocus();
					step = 1;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

		});

		digit2.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 1) {
					digit3.requestFocus();
					step = 2;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

		});

		digit3.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 1) {
					digit4.requestFocus();
					step = 3;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

		});

		digit4.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Anything but exactly four characters across the fields clears everything and
				// starts again from the first field. At step 4 the keypad entered this digit and
				// runs its own check.
				if (s.toString().length() == 1 && step != 4) {
					// Fields filled by typing may have been skipped or cleared, so the four are
					// joined and measured before comparing. For example "1", "", "3", "4" gives
					// "134", length 3.
					String input = digit1.getText().toString()
							+ digit2.getText().toString()
							+ digit3.getText().toString()
							+ digit4.getText().toString();

					if (input.length() != 4) {
						step = 0;
						digit1.setText("");
						digit2.setText("");
						digit3.setText("");
						digit4.setText("");
						digit1.requestFocus();
						Toast.makeText(
								LoginActivity.this,
								LoginActivity.this.getResources().getString(
										R.string.please_enter_the_password),
								Toast.LENGTH_SHORT).show();
						return;
					}
					// When no password is stored, the typed code is compared with the default
					// given here. On failure all fields are cleared and step returns to 0, unlike
					// the keypad path.
					String storedPassword = prefs.getString("password", "1234");
					if (storedPassword.equals(input)) {
						Intent intent = new Intent(LoginActivity.this,
								HomeActivity.class);
						LoginActivity.this.startActivity(intent);
						LoginActivity.this.finish();
					} else {
						step = 0;
						digit1.setText("");
						digit2.setText("");
						digit3.setText("");
						digit4.setText("");
						digit1.requestFocus();
						Toast.makeText(
								LoginActivity.this,
								LoginActivity.this.getResources().getString(
										R.string.password_incorrect),
								Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

		});

		// The twelve cells are laid out as 1–9, a blank, 0 and delete, in that order. Grid
		// position is i - 1, and the click switch below relies on that.
		ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		for (int i = 1; i < 13; i++) {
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

			gridItems.add(map);
		}

		SimpleAdapter sa = new SimpleAdapter(this, // context
				gridItems, R.layout.grid_item, new String[] { "ItemImage" },
				new int[] { R.id.ItemImage });
		gv.setAdapter(sa);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Positions 0–8 enter digits 1–9, position 9 is the blank cell and does nothing,
				// position 10 enters 0, and position 11 deletes.
				switch (pos) {
				case 0:
					enterDigit(LoginActivity.this, 1);
					break;
				case 1:
					enterDigit(LoginActivity.this, 2);
					break;
				case 2:
					enterDigit(LoginActivity.this, 3);
					break;
				case 3:
					enterDigit(LoginActivity.this, 4);
					break;
				case 4:
					enterDigit(LoginActivity.this, 5);
					break;
				case 5:
					enterDigit(LoginActivity.this, 6);
					break;
				case 6:
					enterDigit(LoginActivity.this, 7);
					break;
				case 7:
					enterDigit(LoginActivity.this, 8);
					break;
				case 8:
					enterDigit(LoginActivity.this, 9);
					break;
				case 9:

					break;
				case 10:
					enterDigit(LoginActivity.this, 0);
					break;
				case 11:
					// Delete empties the last filled field and steps back one: at step 3 it clears
					// digit3 and sets step 2. At step 0 nothing happens. Clearing fires that
					// field's watcher with length 0, which ignores it.
					switch (step) {
					case 1:
						digit1.setText("");
						step = 0;
						break;
					case 2:
						digit2.setText("");
						step = 1;
						break;
					case 3:
						digit3.setText("");
						step = 2;
						break;
					case 4:
						digit4.setText("");
						step = 3;
						break;
					}
					break;
				}

			}
		});
	}

	/**
	 * Keypad entry puts digit i into the field chosen by step and advances step. At step 4 more
	 * digits are ignored until delete is used. Each setText also fires that field's TextWatcher,
	 * so the watchers' focus moves run as well; step is 4 before the fourth digit is set, so only
	 * the check here runs for it.
	 */
	public static void enterDigit(LoginActivity act, int digit) {
		// At steps 0–2, the watcher fired by setText moves focus and sets step to the same value
		// that is assigned right after.
		switch (act.step) {
		case 0:
			act.digit1.setText(String.valueOf(digit));
			act.step = 1;
			break;
		case 1:
			act.digit2.setText(String.valueOf(digit));
			act.step = 2;
			break;
		case 2:
			act.digit3.setText(String.valueOf(digit));
			act.step = 3;
			break;
		case 3:
			act.step = 4;
			act.digit4.setText(String.valueOf(digit));

			// The four fields are joined as they stand, so digits typed earlier count too. A mix
			// of typing and keypad still yields one code.
			String input = act.digit1.getText().toString()
					+ act.digit2.getText().toString()
					+ act.digit3.getText().toString()
					+ act.digit4.getText().toString();
			if (act.prefs.getString("password", "").equals("")) {
				// no password stored yet: the first entry becomes the password
				act.prefs.edit().putString("password", input).commit();
				Intent intent = new Intent(act, HomeActivity.class);
				act.startActivity(intent);
				act.finish();
			} else {
				// A wrong code only shows a toast. The fields stay filled and step stays 4, unlike
				// the typed path, which resets them.
				if (!act.prefs.getString("password", "").equals(input)) {
					Toast.makeText(
							act,
							act.getResources().getString(
									R.string.password_incorrect),
							Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(act, HomeActivity.class);
				act.startActivity(intent);
				act.finish();
			}

			break;
		}
	}

	public void OnBackClicked(View v) {
		finish();
	}

	public void OnPasswordClicked(View v) {
		// Toggles the soft keyboard so the fields can also be typed into.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void OnAdvanceClicked(View v) {
		Intent intent = new Intent(this, ChangePasswordActivity.class);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 1 comes from OnAdvanceClicked. On return the prompt is recomputed from
		// "firsttime", whatever resultCode is.
		if (requestCode == 1) {
			boolean firsttime = prefs.getBoolean("firsttime", true);
			if (firsttime)
				logintext.setText(this.getResources().getString(R.string.login_text1));
			else
				logintext.setText(this.getResources().getString(R.string.login_text2));

		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

}
