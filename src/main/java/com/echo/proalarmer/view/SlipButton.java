/*
 * Draws a two-state slide switch: a background bitmap picked by the last touch position and a
 * square slider bitmap placed at one end by the choose flag. Setup happens once, at the first
 * layout with a nonzero width, and onDraw draws nothing before it. Touches move position while
 * dragging and set choose on release; setChoose sets both from code.
 */
package com.echo.proalarmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.echo.proalarmer.R;

public class SlipButton extends View implements View.OnTouchListener {

	public Bitmap slipBitmap, offBitmap, onBitmap;

	public Rect leftBounds, rightBounds;

	public boolean choose = false;

	public int width;

	public int height;

	public int position = 0;

	public boolean initialized = false;

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Width is known only after layout, so setup waits for it, and the flag keeps later
		// layouts from decoding the bitmaps again.
		if(!initialized && this.getWidth() > 0){
			width = this.getWidth();
			height = this.getHeight();
			
			onBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.slip_bg_on);
			offBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.slip_bg_off);
			slipBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.slip_btn);

			leftBounds = new Rect(0, 0, height, height);
			rightBounds = new Rect(width - height, 0, width, height);		
			setOnTouchListener(this);
			initialized = true;
		}
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean getChoose() {
		return choose;
	}

	
	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		if(!initialized){
			return;
		}
		Bitmap bmp;
		Rect src;
		int left;
		Rect dst;
		Bitmap sliderBmp;

		// Integer division sets the split: with width 200 it is 100, so position 99 shows the off
		// background and 100 shows the on one.
		if (position < width / 2) {
			bmp = offBitmap;
			src = new Rect(0, 0, width, height);
		} else {
			bmp = onBitmap;
			src = new Rect(0, 0, width, height);
		}
		canvas.drawBitmap(bmp, null, src, null);

		// The slider follows choose, not position, so during a drag only the background changes
		// and the slider jumps to its end on release.
		left = choose? rightBounds.left : leftBounds.left;
		if (choose) {
			dst = new Rect(width - height, 0, width - height + height, height);
			sliderBmp = slipBitmap;
		} else {
			dst = new Rect(left, 0, left + height, height);
			sliderBmp = slipBitmap;
		}
		canvas.drawBitmap(sliderBmp, null, dst, null);
	}

	// touch事件
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float lastX = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press right of or below the view is not consumed here, so position and choose stay
			// unchanged.
			if (event.getX() > width || event.getY() > height) {
				return false;
			}
			Log.d("agui","down");
			position = (int) event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			position = (int) event.getX();
			Log.d("agui","move");
			
			break;
		case MotionEvent.ACTION_UP:
			Log.d("agui","uppp");
			lastX = event.getX();
			if (lastX >= width / 2)
				choose = true;
			else
				choose = false;
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * 设置选中状态
	 */

	public void setChoose(boolean choose) {
		this.choose = choose;
		if (choose) {
			// 1280 is at or past width / 2 for any width up to 2560, so the on background is
			// drawn.
			position = 1280;
		} else {
			position = 0;
		}
		invalidate();
	}

}
