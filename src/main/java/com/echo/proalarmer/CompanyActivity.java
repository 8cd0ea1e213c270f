/*
 * Screen of outside links plus a timed progress dialog. Item handlers 1 to 3 open fixed web
 * addresses with ACTION_VIEW, and item 4 sends its address to the Instagram app only.
 * OnAdvanceClicked shows dialog 1 and starts the handler, which fills the bar over ten 300 ms
 * steps and then shows send_success.
 */
package com.echo.proalarmer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Toast;

public class CompanyActivity extends Activity {
	public SharedPreferences preferences;
	
	public ProgressDialog progressDialog;
	/**
	 * The tick count shared with the handler. Nothing here resets it, so after one run reaches 10,
	 * a later run dismisses the dialog on its first tick.
	 */
	public int progress = 0;	

    public CompanyActivity() {
        SmsManager.getDefault();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company);
        
        preferences = getSharedPreferences("cookie", MODE_PRIVATE);
    }
    
    public void OnItemClicked1(View v) {
    	Intent intent = new Intent(); 
    	intent.setAction(Intent.ACTION_VIEW);
    	Uri content_url = Uri.parse("https://links.example/item1");
    	intent.setData(content_url);
    	startActivity(intent);
    }
    
    public void OnItemClicked2(View v) {
    	Intent intent = new Intent(); 
    	intent.setAction(Intent.ACTION_VIEW);
    	Uri content_url = Uri.parse("https://links.example/item2");
    	intent.setData(content_url);
    	startActivity(intent);
    }
    
    public void OnItemClicked3(View v) {
    	Intent intent = new Intent(); 
    	intent.setAction(Intent.ACTION_VIEW);
    	Uri content_url = Uri.parse("https://links.example/item3");
    	intent.setData(content_url);
    	startActivity(intent);
    }
    
    public void OnItemClicked4(View v) {
     	 Uri uri = Uri.parse("https://instagram.com/exampleaccount"); //Instagram

         Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

         // setPackage limits the intent to the Instagram app. If that app is not installed,
         // startActivity throws ActivityNotFoundException, which is caught below so the tap does
         // nothing.
         instagramIntent.setPackage("com.instagram.android");

         try {
             startActivity(instagramIntent);
         } catch (ActivityNotFoundException e) {
         }    	
    }
    
    public void OnBackClicked(View v) {
    	finish();
    }
    
	public void OnAdvanceClicked(View v) {
		preferences.edit();
		// showDialog(1) runs first so onCreateDialog has set progressDialog before handleMessage
		// uses it.
		showDialog(1);
		handler.sendEmptyMessage(0);
	}
	
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
			case 1:
				progressDialog = new ProgressDialog(this);
				progressDialog.setTitle("Sending"); 
				progressDialog.setMessage("please wait...");
		        // A maximum of 10 matches the handler's stop value, so each tick fills one tenth
		        // of the bar.
		        progressDialog.setMax(10);		        
		        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		        return progressDialog;
			default:
                return super.onCreateDialog(id);
		} 
	}
	
	public Handler handler = new Handler()
	{
	    @Override
	    public void handleMessage(Message msg)
	    {
	    	// Ticks 1 to 10 each add 1 and post again after 300 ms. The 11th tick sees 10 and
	    	// dismisses, about 3 seconds after the first message.
	    	if (progress == 10) {
	    		progressDialog.dismiss();
	    		Toast toast = Toast.makeText(CompanyActivity.this, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT);
	    		toast.show();
	    	} else {
		        progress++;
		    	progressDialog.incrementProgressBy(1);		    
			    handler.sendEmptyMessageDelayed(0, 300);	    	
	    	}	    	
	    }
	};		      
}
