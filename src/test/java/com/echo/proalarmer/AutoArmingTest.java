package com.echo.proalarmer;

import static com.echo.proalarmer.view.WheelViewTest.drag;
import static com.echo.proalarmer.view.WheelViewTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.widget.TextView;

import com.echo.proalarmer.view.SlipButton;
import com.echo.proalarmer.view.WheelView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AutoArmingTest {

	private static WheelView wheel(Activity screen, int id) {
		return screen.findViewById(id);
	}

	/** Slides the switch by touch: released at its right end (on) or left end (off). */
	private static void slide(Activity screen, boolean on) {
		SlipButton slip = screen.findViewById(R.id.switch_btn);
		touch(slip, MotionEvent.ACTION_DOWN, on ? 5 : slip.getWidth() - 5, 5);
		touch(slip, MotionEvent.ACTION_UP, on ? slip.getWidth() - 5 : 5, 5);
	}

	private static String label(Activity screen) {
		return ((TextView) screen.findViewById(R.id.timeEdit)).getText().toString();
	}

	private static void assertTime(Activity screen, int h, int m, int s) {
		assertTrue(((SlipButton) screen.findViewById(R.id.switch_btn)).getChoose());
		assertEquals(h, wheel(screen, R.id.wheelview_hour).getCurrentItem());
		assertEquals(m, wheel(screen, R.id.wheelview_min).getCurrentItem());
		assertEquals(s, wheel(screen, R.id.wheelview_second).getCurrentItem());
	}

	private static String kept(SharedPreferences prefs, String key) {
		return prefs.getInt(key + "hour", -1) + ":" + prefs.getInt(key + "minute", -1) + ":"
				+ prefs.getInt(key + "second", -1);
	}

	@Test
	public void armingSendsTheTimeKeepsItAndSwitchesOff() {
		Screens.device(1, "Home", "5550101", "4321");
		AdvanceSetting13Activity screen = Screens.open(AdvanceSetting13Activity.class, 1);
		slide(screen, true);
		drag(wheel(screen, R.id.wheelview_hour), 7);
		drag(wheel(screen, R.id.wheelview_min), 5);
		drag(wheel(screen, R.id.wheelview_second), 9);
		assertEquals("07:05:09", label(screen));
		Screens.tap(screen, "OnSendClicked");
		Screens.assertSms(screen, "5550101", "4321#23#10705#");
		SharedPreferences prefs = Screens.prefs();
		assertTrue(prefs.getBoolean("auto_arming", false));
		assertEquals("7:5:9", kept(prefs, "auto_arming_"));

		AdvanceSetting13Activity again = Screens.open(AdvanceSetting13Activity.class, 1);
		assertTime(again, 7, 5, 9);
		slide(again, false);
		Screens.tap(again, "OnSendClicked");
		Screens.assertSms(again, "5550101", "4321#23#0#");
		assertFalse(prefs.getBoolean("auto_arming", true));
	}

	@Test
	public void disarmingSendsTheTimeKeepsItAndSwitchesOff() {
		Screens.device(0, "Home", "5550202", "8765");
		AdvanceSetting14Activity screen = Screens.open(AdvanceSetting14Activity.class, 0);
		slide(screen, true);
		wheel(screen, R.id.wheelview_hour).setCurrentItem(7);
		wheel(screen, R.id.wheelview_min).setCurrentItem(5);
		wheel(screen, R.id.wheelview_second).setCurrentItem(9);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals("07:05:09", label(screen));
		Screens.tap(screen, "OnSendClicked");
		Screens.assertSms(screen, "5550202", "8765#24#10705#");
		SharedPreferences prefs = Screens.prefs();
		assertTrue(prefs.getBoolean("auto_disarming", false));
		assertEquals("7:5:9", kept(prefs, "auto_disarming_"));

		AdvanceSetting14Activity again = Screens.open(AdvanceSetting14Activity.class, 0);
		assertTime(again, 7, 5, 9);
		slide(again, false);
		Screens.tap(again, "OnSendClicked");
		Screens.assertSms(again, "5550202", "8765#24#0#");
		assertFalse(prefs.getBoolean("auto_disarming", true));
	}
}
