/*
 * Checks the slip switch on the advanced settings screen, using the single-time touches from the
 * wheel test: the release position decides the state, and presses outside the view are not
 * consumed.
 */
package com.echo.proalarmer.view;

import static com.echo.proalarmer.view.WheelViewTest.touch;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.echo.proalarmer.AdvanceSetting13Activity;
import com.echo.proalarmer.R;
import com.echo.proalarmer.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlipButtonTest {

	@Test
	public void releaseAtOrPastHalfWidthChoosesAndOutsidePressIsIgnored() {
		SlipButton slip = Screens.open(AdvanceSetting13Activity.class, 0).findViewById(R.id.switch_btn);
		int half = slip.getWidth() / 2;
		assertTrue(touch(slip, MotionEvent.ACTION_DOWN, 5, 5));
		touch(slip, MotionEvent.ACTION_UP, half, 5);
		assertTrue(slip.getChoose());
		touch(slip, MotionEvent.ACTION_DOWN, slip.getWidth() - 5, 5);
		// Release exactly at half width chooses, and one pixel short of it unchooses, whatever the
		// press point was.
		touch(slip, MotionEvent.ACTION_UP, half - 1, 5);
		assertFalse(slip.getChoose());
		assertFalse(touch(slip, MotionEvent.ACTION_DOWN, slip.getWidth() + 5, 5));
		assertFalse(touch(slip, MotionEvent.ACTION_DOWN, 5, slip.getHeight() + 5));
		// The ignored presses leave the last state unchanged.
		assertFalse(slip.getChoose());
	}
}
