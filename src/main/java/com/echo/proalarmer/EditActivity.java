/*
 * Lists every saved entry from the "cookie" preferences (name, number and password at slots 0 to
 * count - 1) through an InfoListAdapter, and opens EditInfoActivity for a tapped row. Both that
 * screen and SettingActivity are started with request code 1. On any such return the shared items
 * list is cleared and rebuilt from preferences, so edits and deletions appear.
 */
package com.echo.proalarmer;

import app.settings.PrefKeyLookup;
import app.settings.InfoListAdapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditActivity extends Activity{
	public ListView listView;
	public SharedPreferences prefs;
	public InfoListAdapter adapter;
	/**
	 * Handed to the adapter in onCreate and afterwards only cleared and refilled in place before
	 * notifyDataSetChanged.
	 */
	public ArrayList<Map<String,Object>> items = new ArrayList<Map<String,Object>>();
	
	public void OnBackClicked(View view){
		finish();
	}
	
	public void OnSettingClicked(View view){
		Intent intent = new Intent(EditActivity.this,com.echo.proalarmer.SettingActivity.class);
		startActivityForResult(intent, 1);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1){
			int count = prefs.getInt("count", 0);
			// The list is cleared before the count check, so when the last entry was deleted
			// (count 0) the list becomes empty.
			items.clear();
			if(count > 0){
				for(int i=0; i<count; i++){
					Map<String,Object> map = new HashMap<String,Object>();
					map.put("username", PrefKeyLookup.getIndexedPref("name", i, prefs, ""));
					map.put("number", PrefKeyLookup.getIndexedPref("number", i, prefs, ""));
					map.put("password", PrefKeyLookup.getIndexedPref("passwd", i, prefs, ""));
					items.add(map);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        
        listView = findViewById(R.id.listview);
        Button button = findViewById(R.id.setting_btn);
        // The setting button from the home layout is hidden on this screen.
        button.setVisibility(View.GONE);
        
    	prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		int count = prefs.getInt("count", 0);
		if(count > 0){
			items.clear();
			for(int i=0; i<count; i++){
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("username", PrefKeyLookup.getIndexedPref("name", i, prefs, ""));
				map.put("number", PrefKeyLookup.getIndexedPref("number", i, prefs, ""));
				map.put("password", PrefKeyLookup.getIndexedPref("passwd", i, prefs, ""));
				items.add(map);
			}
		}
        adapter = new InfoListAdapter(this,items);
    	listView.setAdapter(adapter);
    	
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view,int index, long id) {
				Intent intent = new Intent(EditActivity.this,com.echo.proalarmer.EditInfoActivity.class);
				// The list position is passed as the entry index, so row order must match the
				// preference slot order built above.
				intent.putExtra("index", index);
				startActivityForResult(intent, 1);
			}
        });
    }
}
