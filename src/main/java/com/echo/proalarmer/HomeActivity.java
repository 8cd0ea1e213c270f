/*
 * Shows the stored entries as a list and lets the user add, edit, delete or open them. Entries
 * live in the "cookie" preferences as a "count" plus per-index keys such as "name0" and "number0".
 * onCreate, onActivityResult and refreshHandler each rebuild items from those keys and call
 * notifyDataSetChanged. editMode, flipped by OnEditClicked and copied into the adapter's
 * deleteMode, decides whether a tap edits an entry or opens its detail screen.
 */
package com.echo.proalarmer;

import app.settings.InfoListAdapter;
import app.settings.PrefKeyLookup;
import app.settings.PrefLookup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeActivity extends Activity {
	public InfoListAdapter adapter;
	public ListView listView;
	public SharedPreferences prefs;
	/**
	 * One map per stored entry, keyed "username", "number", "passwd", "credit" and "uuid". The
	 * adapter is built over this same list, so the list is cleared and refilled in place rather
	 * than replaced.
	 */
	public ArrayList<Map<String,Object>> items=new ArrayList<Map<String,Object>>();
	/**
	 * Sound-effects system setting, read once at creation with 0 as the default when unset;
	 * onDestroy uses it.
	 */
	public int soundEffectsSetting;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		
		
		listView=this.findViewById(R.id.listview);
		editlabel=this.findViewById(R.id.send);
		this.prefs=getSharedPreferences("cookie", Context.MODE_PRIVATE);
		soundEffectsSetting = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SOUND_EFFECTS_ENABLED, 0);
		int count=this.prefs.getInt("count", 0);
		if(count>0)
		{
			items.clear();
			
			for(int i=0;i<count;i++)
			{
				 HashMap<String,Object> map=new HashMap<String,Object>();
				 // Stored keys use "name" while the map key is "username". The same five reads are
				 // repeated in onActivityResult and refreshHandler, so a new field must be added
				 // in every copy.
				 map.put("username", PrefKeyLookup.getIndexedPref("name", i, this.prefs, ""));
				 map.put("number",PrefKeyLookup.getIndexedPref("number", i, this.prefs, ""));
				 map.put("passwd", PrefKeyLookup.getIndexedPref("passwd", i, this.prefs, ""));
				 map.put("credit", PrefKeyLookup.getIndexedPref("credit", i, this.prefs, ""));
				 map.put("uuid", PrefKeyLookup.getIndexedPref("uuid", i, this.prefs, ""));
				 items.add(map);
			}
			
		}
		adapter=new InfoListAdapter(this, items);
        // The adapter gets refreshHandler; a message to it with a row position in what deletes
        // that entry.
        adapter.handler=refreshHandler;
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				// In edit mode a tap opens SettingActivity2 on that row under request code 2, and
				// that result ends edit mode. Otherwise DetailActivity opens on the row with no
				// result expected. The list position works as the preference index because items
				// is built in index order.
				if(editMode)
				{
					Intent intent=new Intent(HomeActivity.this, SettingActivity2.class);
					intent.putExtra("index", pos);
					startActivityForResult(intent, 2);
				}
				else
				{
					
					Intent intent=new Intent(HomeActivity.this, DetailActivity.class);
					intent.putExtra("index", pos);
					startActivity(intent);
				}

				
			}
			});
	}

	public void OnBackClicked(View v)
	{
		finish();
	}
	
	@Override
	public void onDestroy() {
		// Writing a system setting needs WRITE_SETTINGS, so without it nothing is written. Only a
		// value of 0 read at creation is written back.
		if (this.checkSelfPermission(Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
			if(soundEffectsSetting==0)
				android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SOUND_EFFECTS_ENABLED, 0);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	        return super.onKeyDown(keyCode, event);
	}
	
	 @Override    
	 public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    super.onActivityResult(requestCode, resultCode, intent); 
	    // Code 1 comes from OnAdvanceClicked. The list is reread whatever resultCode says.
	    if(requestCode==1)
	      {
	            int count=this.prefs.getInt("count", 0);
	    		items.clear();
	    		if(count>0)
	    		{
	    			for(int i=0;i<count;i++)
	    			{
	    				 HashMap<String,Object> map=new HashMap<String,Object>();
	    				 map.put("username", PrefKeyLookup.getIndexedPref("name", i, this.prefs, ""));
	    				 map.put("number",PrefKeyLookup.getIndexedPref("number", i, this.prefs, ""));
	    				 map.put("passwd", PrefKeyLookup.getIndexedPref("passwd", i, this.prefs, ""));
	    				 map.put("credit", PrefKeyLookup.getIndexedPref("credit", i, this.prefs, ""));
	    				 map.put("uuid", PrefKeyLookup.getIndexedPref("uuid", i, this.prefs, ""));
	    				 items.add(map);
	    			}
	    		}

	      }
	    else if(requestCode==2)
	    {
	   		 // Code 2 comes from editing a row, so edit mode ends here and the label and adapter
	   		 // are reset before the reload.
	   		 editMode=false; 
	   		 editlabel.setText(this.getResources().getString(R.string.edit));
	   		 adapter.deleteMode=editMode;
	   		 int count=this.prefs.getInt("count", 0);
    		items.clear();

    		if(count>0)
    		{
    			for(int i=0;i<count;i++)
    			{
    				 HashMap<String,Object> map=new HashMap<String,Object>();
    				 map.put("username", PrefKeyLookup.getIndexedPref("name", i, this.prefs, ""));
    				 map.put("number",PrefKeyLookup.getIndexedPref("number", i, this.prefs, ""));
    				 map.put("passwd", PrefKeyLookup.getIndexedPref("passwd", i, this.prefs, ""));
    				 map.put("credit", PrefKeyLookup.getIndexedPref("credit", i, this.prefs, ""));
    				 map.put("uuid", PrefKeyLookup.getIndexedPref("uuid", i, this.prefs, ""));
    				 items.add(map);
    			}
    		}

	    }
	    else
	    {
	    	return;
	    }
	    adapter.notifyDataSetChanged();
	}
	 
	 
	public void OnAdvanceClicked(View v)
	{
		Intent intent=new Intent(HomeActivity.this, SettingActivity2.class);
		// Passing the current count points the settings screen at the first free slot: with 3
		// entries (0–2) it gets index 3.
		intent.putExtra("index", this.prefs.getInt("count", 0));
		startActivityForResult(intent, 1);
	}
	
	
	public TextView editlabel;
	public boolean editMode=false;
	 public void OnEditClicked(View v)
	 {
		 // Flipping the mode swaps the label between done and edit, pushes the new mode into the
		 // adapter's deleteMode, and redraws.
		 editMode=!editMode;
		 if(editMode)
			 editlabel.setText(this.getResources().getString(R.string.done));
		 else
			 editlabel.setText(this.getResources().getString(R.string.edit));
		 
		 adapter.deleteMode=editMode;
		 
	   adapter.notifyDataSetChanged();			
	 }
	 
	 
		public void OnHomeUssdClicked(View v)
		{
			String ussdnumber=this.prefs.getString("ussd", "");
			// With no "ussd" stored, a toast asks for one and nothing is dialled.
			if(ussdnumber.equals(""))
			{
				Toast.makeText(this, "Please edit ussd number!", Toast.LENGTH_SHORT).show();  
				return;
			}
			
	        // the trailing '#' has to be URI-encoded for the dialer
	        ussdnumber="*"+ussdnumber+Uri.encode("#");
			// Example: a stored "100" gives "*100%23", so the intent's data is "tel:*100%23".
			// ACTION_CALL places the call without first showing the dialler.
			Intent intent = new Intent(Intent.ACTION_CALL);
			Log.e("agui", ussdnumber);
	        intent.setData(Uri.parse("tel:"+ussdnumber));
	        
	         startActivity(intent);
		}	 
	 
	  // msg.what is the position of the entry to delete; later entries move up by one
	  public Handler refreshHandler = new Handler() {
		  @Override
		  public void handleMessage(Message msg) {
			  super.handleMessage(msg);
			  int deletepos=msg.what;
			  int count=prefs.getInt("count", 0);
			  // Positions at or past count are ignored. Example with count 3 and deletepos 0:
			  // count drops to 2, slots 1 and 2 are copied into 0 and 1, slot 2 is blanked, and
			  // count 2 is saved.
			  if(deletepos<count)
			  {
				  count--;
				  if(deletepos<count)
				  {
					  for(int i=deletepos;i<count;i++)
					  {
						  // Each field of slot i is rewritten with the lookup for slot i+1, moving
						  // every later entry up by one. Each commit writes synchronously before
						  // the next read.
						  prefs.edit().putString("name"+i, PrefLookup.getIndexedString(new StringBuilder("name"), i+1, prefs, "")).commit();
						  prefs.edit().putString("number"+i, PrefKeyLookup.getIndexedPref("number", i+1, prefs, "")).commit();
						  prefs.edit().putString("passwd"+i, PrefKeyLookup.getIndexedPref("passwd", i+1, prefs, "")).commit();
						  prefs.edit().putString("credit"+i, PrefKeyLookup.getIndexedPref("credit", i+1, prefs, "")).commit();
						  prefs.edit().putString("uuid"+i, PrefKeyLookup.getIndexedPref("uuid", i+1, prefs, "")).commit();
					  }
				  }
				  // Slot count is now past the end. It holds either the deleted entry or a
				  // duplicate left by the shift, so its keys are emptied before the smaller count
				  // is saved.
				  prefs.edit().putString("name"+count, "").commit();
				  prefs.edit().putString("number"+count, "").commit();
				  prefs.edit().putString("passwd"+count, "").commit();
				  prefs.edit().putString("credit"+count, "").commit();
				  prefs.edit().putString("uuid"+count, "").commit();
				  prefs.edit().putInt("count", count).commit();
	   			  int newcount=prefs.getInt("count", 0);
				  items.clear();
				  if(newcount>0)
				  {
						for(int i=0;i<newcount;i++)
						{
							 HashMap<String,Object> map=new HashMap<String,Object>();
							 map.put("username", PrefKeyLookup.getIndexedPref("name", i, prefs, ""));
							 map.put("number",PrefKeyLookup.getIndexedPref("number", i, prefs, ""));
							 map.put("passwd", PrefKeyLookup.getIndexedPref("passwd", i, prefs, ""));
							 map.put("credit", PrefKeyLookup.getIndexedPref("credit", i, prefs, ""));
							 map.put("uuid", PrefKeyLookup.getIndexedPref("uuid", i, prefs, ""));
							 items.add(map);
						}
					 
				  }
				  
				  adapter.notifyDataSetChanged();
			  }
		  }
	  };

		
}
