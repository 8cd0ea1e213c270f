/*
 * Animates vertical wheel scrolling with a Scroller stepped by Handler messages, passing each
 * step's pixel delta to the WheelScrollHandler. A scroll or fling runs as message 0; when it
 * finishes, settle scrolls out any remaining WheelView offset and queues message 1, and when that
 * finishes the view's state listeners are told, its offset is cleared and it redraws. The
 * scrolling flags here and on the WheelView limit start and finish notices to one each per scroll.
 */
package com.echo.proalarmer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import wheel.listener.OnWheelStateListener;
import com.echo.proalarmer.view.WheelView.WheelScrollHandler;

public class WheelScroller {

	public Context context;
	public GestureDetector gestureDetector;

	public WheelScrollHandler listener;

	public Scroller scroller;

	public int lastY;

	public boolean scrolling;
	
	public float velocity;

	public final void settle() {
		// Offsets within one pixel are left as they are. Larger ones are scrolled out by the settle
		// pass.
		if(Math.abs(listener.wheelView.scrollOffset) > 1){
			listener.wheelView.scroller.scrollBy(listener.wheelView.scrollOffset, 0);
		
		}
		sendScrollMessage(1);
	}

	/**
	 * The argument is the message code, 0 for the scroll pass and 1 for the settle pass; clearing
	 * both codes first keeps a single step loop running.
	 */
	public final void sendScrollMessage(int time) {
		scrollHandler.removeMessages(0);
		scrollHandler.removeMessages(1);
		scrollHandler.sendEmptyMessage(time);
	}

	public final void notifyScrollStart() {
		if (!scrolling) {
			scrolling = true;
			WheelView wheelView = listener.wheelView;
			wheelView.scrolling = true;
			for (OnWheelStateListener stateListener : wheelView.scrollListeners) {
				stateListener.onScrollingStarted(wheelView);
			}
		}
	}

	public WheelScroller(Context context, WheelScrollHandler listener) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);

		scroller = new Scroller(context);

		this.listener = listener;
		this.context = context;

	}

	/**
	 * y轴上的滚动.
	 * 
	 * @param distance
	 * @param time
	 */
	public void scrollBy(int distance, int time) {
		// Any running animation is stopped and lastY reset, because the new scroll starts from y
		// 0.
		scroller.forceFinished(true);
		lastY = 0;

		if (time == 0) {
			time = 400;
		}
		scroller.startScroll(0, 0, 0, distance, time); // 滚动距离为 distance，时间为 time
		sendScrollMessage(0);

		notifyScrollStart();
	}

	public Handler scrollHandler = new Handler() {

		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			// Delta is the previous y minus the current one, so a scroll of distance 30 gives
			// steps that add up to -30.
			int delta = lastY - currY;
			lastY = currY;

			if (delta != 0) {
				listener.scrollBy(delta);
			}

			// 滚动的差值小于1，强制滚动到最终位置.
			if (Math.abs(currY - scroller.getFinalY()) < 1) {
				currY = scroller.getFinalY();
				scroller.forceFinished(true);
			}

			// Each step reposts the same code until the Scroller finishes; that code then selects
			// settling or ending.
			if (!scroller.isFinished()) {
				scrollHandler.sendEmptyMessage(msg.what);
			} else if (msg.what == 0) {
				settle();
			} else {
				if (scrolling) {
					WheelView wheelView = listener.wheelView;
					if (wheelView.scrolling) {
						for (OnWheelStateListener stateListener : wheelView.scrollListeners) {
							stateListener.onScrollingFinished(wheelView);
						}
						listener.wheelView.scrolling = false;

					}
					listener.wheelView.scrollOffset = 0; // 这个值为滚动的缓冲值
					listener.wheelView.invalidate();

					scrolling = false;
				}
			}
		};
	};

	public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

		// Drag distances are consumed without moving the wheel.
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return true;
		};

		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {

			lastY = 0;
			// Velocity is negated and y is left unbounded, so the fling runs until the Scroller
			// slows to rest.
			int velocityYInt = (int)-velocityY;

			scroller.fling(0, 0, 0, velocityYInt, 0, 0, -Integer.MAX_VALUE,
					Integer.MAX_VALUE);

			sendScrollMessage(0);

			return true;
		};
	};

}
