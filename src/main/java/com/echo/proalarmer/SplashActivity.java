/*
 * Shows four image pages in a ViewFlipper that the user swipes through, with buttons to open
 * SettingActivity2 or to close. Touch events go to a GestureDetector, which calls back into
 * onFling. Only a horizontal fling longer than swipeThreshold pixels changes the page, and
 * currentTabIndex tracks the shown page within 0 to 3 so the flipper never goes past either end.
 */
package com.echo.proalarmer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

public class SplashActivity extends Activity implements GestureDetector.OnGestureListener {
	
	public ImageView tabImage1;
	public ImageView tabImage2;
	public ImageView tabImage3;
	public ImageView tabImage4;
	
	public GestureDetector gestureDetector;

	public ViewFlipper viewFlipper;
	/**
	 * Minimum horizontal travel, in pixels, for a fling to count as a page change.
	 */
	public int swipeThreshold = 100;
	/**
	 * Position of the shown child. onFling keeps it within 0 to 3, matching the four images added
	 * in onCreate.
	 */
	public int currentTabIndex = 0;
	
	
	
	/**
	 * Opens the settings screen without an index extra, so it edits slot 0, or appends a new
	 * record when none are stored.
	 */
	public void OnAdvanceClicked(View view){
		
		Intent ussd = new Intent(this,SettingActivity2.class);
		this.startActivity(ussd);

		
	}
	
	public void OnBackClicked(View view){
		this.finish();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        
        
        getSharedPreferences("cookie", MODE_PRIVATE);
        
        // Passes this activity as the gesture listener; the detector gets events only through
        // onTouchEvent.
        gestureDetector = new GestureDetector(this);
        this.viewFlipper = this.findViewById(R.id.view_flipper);        
        
        // The images are built in code and added in order, so child positions 0 to 3 follow tab1
        // to tab4.
        tabImage1 = new ImageView(this);
        tabImage1.setBackgroundResource(R.drawable.tab1);
        tabImage2= new ImageView(this);
        tabImage2.setBackgroundResource(R.drawable.tab2);
        tabImage3= new ImageView(this);
        tabImage3.setBackgroundResource(R.drawable.tab3);
        tabImage4= new ImageView(this);
        tabImage4.setBackgroundResource(R.drawable.tab4);
        
        viewFlipper.addView(tabImage1);
        viewFlipper.addView(tabImage2);
        viewFlipper.addView(tabImage3);
        viewFlipper.addView(tabImage4);
        
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by child views arrive here, and the detector's result is returned
        // as the handled flag.
        return this.gestureDetector.onTouchEvent(event);
    }

	
	
    public boolean onDown(MotionEvent e) {
		
		return false;
	}


	public boolean onFling(MotionEvent e1, MotionEvent e2, 
            float velocityX, float velocityY)
    {
        // Either event may be null, and the fling is then ignored.
        if(e1 == null || e2 == null)   return false;
        
        // Only horizontal distance matters; velocity and vertical travel are ignored. A down at
        // x=300 and an up at x=150 give 150 > 100, a forward swipe.
        if(e1.getX() - e2.getX() > this.swipeThreshold ||
            e1.getX() - e2.getX() < -this.swipeThreshold )
        {
            Log.d("agui", "fling");
            // A negative difference means the finger moved right, which goes back one page. At
            // page 0 the fling is consumed without any change.
            if(e1.getX() - e2.getX() < 0 )
            {               
                if(this.currentTabIndex<= 0)
                	return true;
                this.currentTabIndex --;
                Log.d("agui", "currentTabIndex: " + this.currentTabIndex);
                this.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(SplashActivity.this,R.anim.right_in));
                this.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(SplashActivity.this,R.anim.right_out));            
            	
                this.viewFlipper.setDisplayedChild(this.currentTabIndex);
            }                  
            else
            {                
                // Leftward movement moves forward, and page 3 is the last of the four images.
                if(this.currentTabIndex >= 3)
                	return true;
                this.currentTabIndex++;
                Log.d("agui", "currentTabIndex: " + this.currentTabIndex);
                this.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(SplashActivity.this,R.anim.left_in));
                this.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(SplashActivity.this,R.anim.left_out));            
                this.viewFlipper.setDisplayedChild(this.currentTabIndex);
            }   
            return true;
        }
        // Short moves are not consumed.
        return false;
    }





    
    public void onLongPress(MotionEvent e) {
		
	}

	
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

    public void onShowPress(MotionEvent e) {
		
	}

	
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}



	
}
