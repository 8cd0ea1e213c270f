/*
 * Edits one saved contact in the "cookie" preferences: onCreate loads the slot named by the
 * intent's "index" extra into the name, number and four password digit views, and OnDoneClicked
 * checks the fields, then overwrites that slot or appends a new one. The password is keyed in on a
 * 12-key grid while the soft keyboard stays hidden. inputDigit, the grid's delete key and the
 * digit views' text watchers all share focusStep, which counts how many digit views are filled. A
 * checkbox switches the digits between masked and plain text.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.echo.proalarmer.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Edits one stored entry (name, number, four-digit password) in the "cookie" preferences. Entry i
 * uses keys name<i>, number<i> and passwd<i>, and "count" holds how many entries exist.
 */
public class InfoActivity extends Activity {

	public TextView firstDigitView;
	public TextView secondDigitView;
	public TextView thirdDigitView;
	public TextView fourthDigitView;
	public EditText numberEdit;
	public EditText nameEdit;
	public SharedPreferences prefs;
	/**
	 * Slot being edited; a value at or above the stored count means a new entry is appended at the
	 * end instead.
	 */
	public int index = 0;
	/**
	 * Number of digit views filled, 0 to 4; it picks which view the next grid digit goes into and
	 * which one delete clears.
	 */
	public int focusStep = 0;

	/**
	 * Writes the digit into the first empty view and advances focusStep; e.g. at step 2, pressing
	 * 7 fills the third view and sets step 3. At step 4 all views are full and the digit is
	 * dropped.
	 */
	public static void inputDigit(InfoActivity activity, int digit) {
		switch (activity.focusStep) {
			case 0:
				activity.firstDigitView.setText(String.valueOf(digit));
				activity.focusStep = 1;
				break;
			case 1:
				activity.secondDigitView.setText(String.valueOf(digit));
				activity.focusStep = 2;
				break;
			case 2:
				activity.thirdDigitView.setText(String.valueOf(digit));
				activity.focusStep = 3;
				break;
			case 3:
				activity.fourthDigitView.setText(String.valueOf(digit));
				activity.focusStep = 4;
				break;
		}
	}

	public void OnBackClicked(View v) {
		finish();
	}

	/**
	 * Checks name, then number, then password, stopping at the first empty one with a toast and
	 * writing nothing.
	 */
	public void OnDoneClicked(View v) {
		String name = nameEdit.getText().toString();
		if (name.equals(""))
		{
			Toast.makeText(this, this.getResources().getString(R.string.please_enter_the_name), Toast.LENGTH_SHORT).show();
			return;
		}
		
		String number = numberEdit.getText().toString();
		if (number.equals(""))
		{
			Toast.makeText(this, this.getResources().getString(R.string.please_enter_the_number), Toast.LENGTH_SHORT).show();
			return;
		}		
		
		// An empty digit view shortens the joined string, e.g. "1","2","","4" gives "124", length
		// 3, which is rejected.
		String password = firstDigitView.getText().toString() 
				+ secondDigitView.getText().toString()
				+ thirdDigitView.getText().toString()
				+ fourthDigitView.getText().toString();
		if (password.length() < 4)
		{
			Toast.makeText(this, this.getResources().getString(R.string.please_enter_the_password), Toast.LENGTH_SHORT).show();
			return;
		}
		
		int count = prefs.getInt("count", 0);
		
		// Existing slot: its three keys are overwritten and count is left unchanged.
		if (index < count){	//修改
        	prefs.edit().putString(new StringBuilder("name").append(index).toString(), name).commit();
        	prefs.edit().putString(new StringBuilder("number").append(index).toString(), number).commit();      
        	prefs.edit().putString(new StringBuilder("passwd").append(index).toString(), password).commit();        	
        }
		else{	//新增
			// A new entry goes to slot count whatever index was, e.g. count 2 and index 5 write
			// name2, number2 and passwd2 and raise count to 3.
			prefs.edit().putString("name"+count, name).commit();
			prefs.edit().putString("number"+count, number).commit();
			prefs.edit().putString("passwd"+count, password).commit();
        	// Count is committed last, after the slot's three keys are already stored.
        	prefs.edit().putInt("count", count+1).commit();
		}
		
		Toast.makeText(this, this.getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * Hides the soft keyboard, using the number field's window token, when the password area is
	 * tapped.
	 */
	public void OnPasswordClicked(View view) {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(this.numberEdit.getWindowToken(), 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//获得传递过来的信息
		Intent intent = this.getIntent();
       	// Falls back to slot 0 when the extra is missing.
       	index = intent.getIntExtra("index", 0);

		setContentView(R.layout.info);
		GridView gridView = findViewById(R.id.gridview);
		nameEdit = findViewById(R.id.info_name_edit);
		numberEdit = findViewById(R.id.info_number_edit);
		firstDigitView = findViewById(R.id.passwdEdit1);
		secondDigitView = findViewById(R.id.passwdEdit2);
		thirdDigitView = findViewById(R.id.passwdEdit3);
		fourthDigitView = findViewById(R.id.passwdEdit4);

		CheckBox checkbox = findViewById(R.id.checkbox);
		
		
		checkbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Unchecked masks each digit; checked removes the transformation so the digits
				// show as typed.
				if (!isChecked) {
					InfoActivity.this.firstDigitView.setTransformationMethod(PasswordTransformationMethod.getInstance());
					InfoActivity.this.secondDigitView.setTransformationMethod(PasswordTransformationMethod.getInstance());
					InfoActivity.this.thirdDigitView.setTransformationMethod(PasswordTransformationMethod.getInstance());
					InfoActivity.this.fourthDigitView.setTransformationMethod(PasswordTransformationMethod.getInstance());
					return;
				}
				InfoActivity.this.firstDigitView.setTransformationMethod(null);
				InfoActivity.this.secondDigitView.setTransformationMethod(null);
				InfoActivity.this.thirdDigitView.setTransformationMethod(null);
				InfoActivity.this.fourthDigitView.setTransformationMethod(null);
			}
		});
		
		
		// Once the first view holds one character, focus moves to the second and focusStep becomes
		// 1; the second and third watchers do the same for the next view. The fourth view has no
		// watcher, so only inputDigit sets step 4.
		this.firstDigitView.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
				if (s.toString().length() == 1)
				{
					InfoActivity.this.secondDigitView.requestFocus();
					InfoActivity.this.focusStep = 1;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
		});
		
		this.secondDigitView.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
				if (s.toString().length() == 1)
				{
					InfoActivity.this.thirdDigitView.requestFocus();
					InfoActivity.this.focusStep = 2;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
		});
			
		this.thirdDigitView.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
				if (s.toString().length() == 1)
				{
					
					InfoActivity.this.fourthDigitView.requestFocus();
					InfoActivity.this.focusStep = 3;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
		});
		
		prefs = this.getSharedPreferences("cookie", Context.MODE_PRIVATE);
		int count = prefs.getInt("count", 0);
        // Only an existing slot is loaded; for a new entry the fields stay empty and focusStep
        // stays 0.
        if (index < count){
        	nameEdit.setText(prefs.getString(new StringBuilder("name").append(index).toString(), ""));
        	numberEdit.setText(prefs.getString(new StringBuilder("number").append(index).toString(), ""));      
        	// PrefLookup appends the index to the builder it is given, so a fresh builder is
        	// passed here.
        	String password = PrefLookup.getIndexedString(new StringBuilder("passwd"), index, prefs, "");
        	// A stored password that is not exactly four characters is not shown, leaving the
        	// digit views empty. Setting the views fires the watchers, so focusStep is set to 4
        	// only after all four are filled.
        	if (password.length() == 4){
        		firstDigitView.setText(password.substring(0, 1));
        		secondDigitView.setText(password.substring(1, 2));
        		thirdDigitView.setText(password.substring(2, 3));
        		fourthDigitView.setText(password.substring(3, 4));
        		focusStep = 4;
        	}
        }
		
		ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		// k runs 1 to 12 and fills grid positions 0 to 11: digits 1 to 9, a blank key, 0, then
		// delete.
		for (int k = 1;k<13; k++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (k == 1)
				map.put("ItemImage", Integer.valueOf(R.drawable.num1));
			if (k == 2)
				map.put("ItemImage", Integer.valueOf(R.drawable.num2));
			if (k == 3)
				map.put("ItemImage", Integer.valueOf(R.drawable.num3));
			if (k == 4)
				map.put("ItemImage", Integer.valueOf(R.drawable.num4));
			if (k == 5)
				map.put("ItemImage", Integer.valueOf(R.drawable.num5));
			if (k == 6)
				map.put("ItemImage", Integer.valueOf(R.drawable.num6));
			if (k == 7)
				map.put("ItemImage", Integer.valueOf(R.drawable.num7));
			if (k == 8)
				map.put("ItemImage", Integer.valueOf(R.drawable.num8));
			if (k == 9)
				map.put("ItemImage", Integer.valueOf(R.drawable.num9));
			if (k == 10)
				map.put("ItemImage", Integer.valueOf(R.drawable.num_null));
			if (k == 11)
				map.put("ItemImage", Integer.valueOf(R.drawable.num0));
			if (k == 12)
				map.put("ItemImage", Integer.valueOf(R.drawable.num_del));				
			gridItems.add(map);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, gridItems,
				R.layout.grid_item, new String[] { "ItemImage" },
				new int[] { R.id.ItemImage });
		gridView.setAdapter(simpleAdapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
					View view, int position,
					long id) {
				// The pressed key reveals a password digit, so it is not logged
				Log.d("mira", "on click");
				// Position 9 is the blank key and has no case, so tapping it does nothing.
				switch (position) {
				case 0:
					inputDigit(InfoActivity.this, 1);
					break;
				case 1:
					inputDigit(InfoActivity.this, 2);
					break;
				case 2:
					inputDigit(InfoActivity.this, 3);
					break;
				case 3:
					inputDigit(InfoActivity.this, 4);
					break;
				case 4:
					inputDigit(InfoActivity.this, 5);
					break;
				case 5:
					inputDigit(InfoActivity.this, 6);
					break;
				case 6:
					inputDigit(InfoActivity.this, 7);
					break;
				case 7:
					inputDigit(InfoActivity.this, 8);
					break;
				case 8:
					inputDigit(InfoActivity.this, 9);
					break;
				case 10:
					inputDigit(InfoActivity.this, 0);
					break;
				case 11:
					// Delete clears the last filled view and steps focusStep back by one; at 0
					// nothing is filled, so it does nothing. Clearing moves no focus, since the
					// watchers act only when a view reaches length 1.
					if (focusStep==0)
						break;
					if (focusStep==1) {
						firstDigitView.setText("");
						focusStep = 0;
						break;
					}
					if (focusStep==2) {
						secondDigitView.setText("");
						focusStep = 1;
						break;
					}
					if (focusStep==3) {
						thirdDigitView.setText("");
						focusStep = 2;
						break;
					}
					if (focusStep==4) {
						fourthDigitView.setText("");
						focusStep = 3;
						break;
					}
					break;
				}
			}
		});

		// Keeps the keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
