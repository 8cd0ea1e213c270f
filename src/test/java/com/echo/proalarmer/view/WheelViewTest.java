/*
 * Exercises the hour wheel on the advanced settings screen with synthetic touches: cyclic
 * wrapping, clamping when cycling is off, and change notifications. The static helpers touch and
 * drag are shared with other view tests, and drag ends by running the main looper so queued
 * scrolling finishes before the item is read.
 */
package com.echo.proalarmer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.echo.proalarmer.AdvanceSetting13Activity;
import com.echo.proalarmer.R;
import com.echo.proalarmer.Screens;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	/** Dispatches one event; every event of a gesture shares the time, so no fling follows. */
	public static boolean touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time equals event time and the meta state is zero.
		MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
		boolean consumed = view.dispatchTouchEvent(event);
		event.recycle();
		return consumed;
	}

	/** Drags the wheel by whole items (positive: finger moves up, to later items), then lets it settle. */
	public static void drag(WheelView wheel, int items) {
		// The start is placed so the finger always ends at y 150: with items 1 it goes from 150
		// plus one item height to 150, and with -2 from 150 minus two heights down to 150.
		int y = 150 + items * wheel.itemHeight;
		touch(wheel, MotionEvent.ACTION_DOWN, 10, y);
		touch(wheel, MotionEvent.ACTION_MOVE, 10, y - items * wheel.itemHeight);
		touch(wheel, MotionEvent.ACTION_UP, 10, y - items * wheel.itemHeight);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
	}

	private static WheelView hours() {
		return Screens.open(AdvanceSetting13Activity.class, 0).findViewById(R.id.wheelview_hour);
	}

	@Test
	public void cyclicWheelWrapsPastEitherEnd() {
		WheelView wheel = hours();
		// With 24 hour items, 24 wraps to 0 and -1 to 23, and a drag of -2 from 0 wraps to 22.
		wheel.setCurrentItem(24);
		assertEquals(0, wheel.getCurrentItem());
		wheel.setCurrentItem(-1);
		assertEquals(23, wheel.getCurrentItem());
		drag(wheel, 1);
		assertEquals(0, wheel.getCurrentItem());
		drag(wheel, -2);
		assertEquals(22, wheel.getCurrentItem());
	}

	@Test
	public void plainWheelStopsAtFirstAndLastItem() {
		WheelView wheel = hours();
		wheel.setCyclic(false);
		wheel.setCurrentItem(-3);
		assertEquals(0, wheel.getCurrentItem());
		// Pulls down one and a half items while at the first item, and the plain wheel keeps
		// offset 0 instead of scrolling past it.
		int y = 100 + wheel.itemHeight * 3 / 2;
		touch(wheel, MotionEvent.ACTION_DOWN, 10, 100);
		touch(wheel, MotionEvent.ACTION_MOVE, 10, y);
		assertEquals(0, wheel.getCurrentItem());
		assertEquals(0, wheel.scrollOffset);
		touch(wheel, MotionEvent.ACTION_MOVE, 10, y + wheel.itemHeight);
		touch(wheel, MotionEvent.ACTION_UP, 10, y + wheel.itemHeight);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(0, wheel.getCurrentItem());
		wheel.setCurrentItem(30);
		assertEquals(23, wheel.getCurrentItem());
		wheel.setCurrentItem(22);
		// From 22, a three-item drag stops at the last item, 23.
		drag(wheel, 3);
		assertEquals(23, wheel.getCurrentItem());
	}

	@Test
	public void changeListenersHearEachRealChangeOnce() {
		WheelView wheel = hours();
		final List<String> heard = new ArrayList<String>();
		final WheelView[] from = new WheelView[1];
		wheel.changingListeners.add((w, oldValue, newValue) -> {
			from[0] = w;
			heard.add(oldValue + ">" + newValue);
		});
		wheel.setCurrentItem(5);
		wheel.setCurrentItem(5);
		wheel.setCurrentItem(29);
		drag(wheel, 1);
		drag(wheel, -2);
		// The repeated 5 is silent, and 29 wraps to 5, so it is silent too; the drags then add 5>6
		// and 6>4.
		assertEquals("[0>5, 5>6, 6>4]", heard.toString());
		assertSame(wheel, from[0]);
	}
}
