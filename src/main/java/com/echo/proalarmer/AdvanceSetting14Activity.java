/*
 * Sets an automatic disarming time for the stored device and sends it as a text. onCreate reads
 * the device's number and password and binds three cyclic wheels for hours, minutes and seconds.
 * If "auto_disarming" was saved as on, it also restores the saved positions. Each wheel change
 * reschedules a 100 ms message, and its handler writes HH:MM:SS into timeView. OnSendClicked
 * persists the switch and time under the auto_disarming keys, then builds a #24# command for
 * sendSms.
 */
package com.echo.proalarmer;

import app.settings.PrefLookup;
import app.settings.UriHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.echo.proalarmer.view.SlipButton;
import com.echo.proalarmer.view.WheelView;

import java.util.Locale;

import wheel.adapter.ArrayWheelAdapter;
import wheel.listener.OnWheelChangedListener;

public class AdvanceSetting14Activity extends Activity {

	public String phoneNumber;
	public String password;
	
	public SharedPreferences prefs;
	public int index;
	
	/**
	 * Index i holds hour i in two digits, so getCurrentItem on the hour wheel returns the hour
	 * directly.
	 */
	public static String[] HOURS = {"00H","01H","02H","03H","04H","05H","06H","07H",
			"08H","09H","10H","11H","12H","13H","14H","15H",
			"16H","17H","18H","19H","20H","21H","22H","23H"};
    /**
     * Static and shared across instances; filled in onCreate with identical labels on every
     * creation.
     */
    public static String[] MINUTES = new String[60];
    public static String[] SECONDS = new String[60];
    
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public WheelView secondWheel;
    public SlipButton slipButton;
    public TextView timeView;
    
    public Handler handler;
    
    public AdvanceSetting14Activity() {
    	SmsManager.getDefault();
    	// Built in the constructor with the no-argument Handler, so it uses the Looper of the
    	// thread constructing the activity.
    	handler = new Handler() {
	    	@Override
	    	public void handleMessage(Message msg) {
	    		super.handleMessage(msg);
	    		// Acts only on message 1, posted by the wheel listener. For items 22, 30 and 0 the
	    		// text becomes 22:30:00.
	    		if (msg.what == 1) {
	    			hourWheel.setScrollable(false);
	    			minuteWheel.setScrollable(false);
	    			secondWheel.setScrollable(false);
	    			
	    			timeView.setText(String.format(Locale.US, "%02d:%02d:%02d",hourWheel.getCurrentItem(),
	    				    					minuteWheel.getCurrentItem(),secondWheel.getCurrentItem()));
	    		}
	    	}
	    };
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.advance_setting14);
		
		prefs = getSharedPreferences("cookie", MODE_PRIVATE);
		index = this.getIntent().getIntExtra("index", 0);
		Log.e("dev", new StringBuilder("index:").append(index).toString());
		
		phoneNumber = PrefLookup.getIndexedString(
				new StringBuilder("number"), index, prefs,"");
		password = PrefLookup.getIndexedString(
				new StringBuilder("passwd"), index, prefs,"");

		slipButton = findViewById(R.id.switch_btn);
		
		timeView = findViewById(R.id.timeEdit);
		
		hourWheel = findViewById(R.id.wheelview_hour);
		hourWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, HOURS));
		hourWheel.setCyclic(true);
		
		for(int i=0;i<60;i++) {
			// For i = 9 the labels are "09m" and "09s".
			MINUTES[i] = String.format(Locale.US, "%02d", i) + "m";
			SECONDS[i] = String.format(Locale.US, "%02d", i)+ "s";
		}
		minuteWheel = findViewById(R.id.wheelview_min);
		minuteWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, MINUTES));	
		minuteWheel.setCyclic(true);
		
		secondWheel = findViewById(R.id.wheelview_second);
		secondWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, SECONDS));	
		secondWheel.setCyclic(true);
	
		// Attach listener
		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Cancelling the queued message before posting debounces scrolling, so timeView
				// refreshes once 100 ms after the wheels settle.
				handler.removeMessages(1);
				handler.sendEmptyMessageDelayed(1, 100);
			}
		};
	
		hourWheel.changingListeners.add(wheelListener);
		minuteWheel.changingListeners.add(wheelListener);
		secondWheel.changingListeners.add(wheelListener);
		
		// Restores the time only if the feature was last saved as on; absent keys fall back to
		// position 0.
		if (prefs.getBoolean("auto_disarming", false)) {
			slipButton.setChoose(true);
			hourWheel.setCurrentItem(prefs.getInt("auto_disarming_hour", 0));
			minuteWheel.setCurrentItem(prefs.getInt("auto_disarming_minute", 0));
			secondWheel.setCurrentItem(prefs.getInt("auto_disarming_second", 0));
		}
	}
	
	public void OnBackClicked(View view) {
		this.finish();
	}
	
	public void OnSendClicked(View view) {
		// Saved before branching, so turning the switch off is stored even though the old time
		// keys remain.
		prefs.edit().putBoolean("auto_disarming", slipButton.getChoose()).commit();
		if (slipButton.getChoose()) {
			prefs.edit().putInt("auto_disarming_hour", hourWheel.getCurrentItem()).commit();
			prefs.edit().putInt("auto_disarming_minute", minuteWheel.getCurrentItem()).commit();
			prefs.edit().putInt("auto_disarming_second", secondWheel.getCurrentItem()).commit();
			// Seconds are left out of the body: password 1234 at 22:30 gives 1234#24#12230#.
			sendSms(new StringBuilder().append(password)
					.append("#24#1")
					.append(String.format(Locale.US, "%02d", hourWheel.getCurrentItem()))
					.append(String.format(Locale.US, "%02d", minuteWheel.getCurrentItem()))
					.append("#")
					.toString());
		} else {
			// Off form, e.g. 1234#24#0#; the saved disarming time is not cleared.
			sendSms(new StringBuilder().append(password).append("#24#0#").toString());
		}
	}
	
	public final void sendSms(String content){
		Uri uri = UriHelper.buildUri(new StringBuilder("smsto:"),phoneNumber);
		Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
		intent.putExtra("sms_body", content);
		startActivity(intent);
	}
}
