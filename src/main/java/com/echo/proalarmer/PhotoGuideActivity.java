/*
 * Displays the guide layout and closes on either the back or the close button. Beyond that, the
 * code only logs the measured width of the R.id.scrollview layout. onAttachedToWindow and
 * onCreateView log it when it is already above 0, and retryHandler, on message 1, re-posts itself
 * every 100 ms until the width is positive and then logs it once.
 */
package com.echo.proalarmer;


import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

public class PhotoGuideActivity extends Activity {
	
	public LinearLayout scrollView;
	
	public int state = 0;
	public Matrix savedMatrix = new Matrix();
	public Matrix matrix = new Matrix();
	public PointF startPoint = new PointF();
	public PointF midPoint = new PointF();
	
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that creates the activity, the main thread, where reading view sizes is allowed.
	 */
	public Handler retryHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                	// The width stays 0 until the first layout pass, and the null check covers
                	// messages that arrive before onCreate has found the view.
                	if(scrollView!=null && scrollView.getWidth()>0) {
                		Log.d("agui", new StringBuilder("onCreateView:").append(scrollView.getWidth()).toString()); 
                		return;
                	}
                	else {
                		// Retry until the layout has been measured
                		retryHandler.sendEmptyMessageDelayed(1, 100);
                	}
                    break;
            }
        }
    };

    public PhotoGuideActivity() {
    	new AccelerateInterpolator();
    	new DecelerateInterpolator();
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.manual);
    	scrollView = findViewById(R.id.scrollview);
    }
    
    @Override
    public void onAttachedToWindow() {
    	// Attaching to the window normally happens before the first layout pass, so the width is
    	// often still 0 here and nothing is logged.
    	if(scrollView!=null && scrollView.getWidth()>0) {
    		Log.d("agui", new StringBuilder("onAttachedToWindow:").append(scrollView.getWidth()).toString()); 
    	}
	    super.onAttachedToWindow();
    }
    
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {  

    	// setContentView inflates the layout through this method while scrollView is still null,
    	// so the null check keeps those early calls from failing.
    	if(scrollView!=null && scrollView.getWidth()>0) {
    		Log.d("agui", new StringBuilder("onCreateView:").append(scrollView.getWidth()).toString()); 
    	}
		return super.onCreateView(name, context, attrs); 
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
    
	public void OnBackClicked(View v) {
		finish();	
	}
	
	public void OnCloseClicked(View v) {
		finish();	
	}

}
