/*
 * Exercises the output screen of device index 1 through its grid cells, buttons and tabs. Before
 * each test, two devices are stored and a fresh screen is opened, so intents never carry over
 * between tests. Positions 1 to 8 send SMS to 0922000000 with PIN 2222, except position 4, which
 * dials that number. Other cells and buttons open further screens, and cells 11 and 12 start
 * nothing.
 */
package com.echo.proalarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** DetailActivity2: the output grid and buttons of the device of the index. */
@RunWith(RobolectricTestRunner.class)
public class OutputsTest {

	DetailActivity2 screen;

	@Before
	public void twoDevices() {
		Screens.device(0, "Home", "0911000000", "1111");
		Screens.device(1, "Shop", "0922000000", "2222");
		screen = Screens.open(DetailActivity2.class, 1);
	}

	/** Taps cell n (1-based) of the grid as a touch on its view does. */
	void cell(int n) {
		GridView grid = screen.findViewById(R.id.gridview);
		// Also guards that the grid shows all 12 cells.
		assertEquals(12, grid.getChildCount());
		// The position is n - 1, and the id passed is the adapter's own item id.
		grid.performItemClick(grid.getChildAt(n - 1), n - 1, grid.getItemIdAtPosition(n - 1));
		ShadowLooper.idleMainLooper();
	}

	void assertDials() {
		Intent dial = Screens.started(screen);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0922000000", dial.getDataString());
	}

	@Test
	public void gridCellsSendOutputCommandsDialAndOpenScreens() {
		// null marks cell 4, which dials instead. Cells 5 to 8 use "**…#" bodies, so cell 5 sends
		// "*2222**31#".
		String[] bodies = {"*12", "*10", "*11", null, "**31#", "**30#", "**41#", "**40#"};
		for (int n = 1; n <= 8; n++) {
			cell(n);
			if (n == 4) {
				assertDials();
			} else {
				Screens.assertSms(screen, "0922000000", "*2222" + bodies[n - 1]);
			}
		}
		cell(9);
		assertEquals(SplashActivity.class.getName(), Screens.started(screen).getComponent().getClassName());
		cell(10);
		assertEquals(PriseActivity.class.getName(), Screens.started(screen).getComponent().getClassName());
	}

	@Test
	public void buttonsSendOutputCommandsAndDial() {
		// The buttons match the grid except for 5 to 8, which use a single star; button 5 sends
		// "*2222*31#".
		String[] bodies = {"*12", "*10", "*11", null, "*31#", "*30#", "*41#", "*40#"};
		for (int n = 1; n <= 8; n++) {
			Screens.tap(screen, "OnTextClicked" + n);
			if (n == 4) {
				assertDials();
			} else {
				Screens.assertSms(screen, "0922000000", "*2222" + bodies[n - 1]);
			}
		}
	}

	@Test
	public void tabsOpenScreensWithIndex() {
		// Advance and Special both open NewSettingActivity, and all four must pass index 1 on.
		Object[][] tabs = {{"OnAdvanceClicked", NewSettingActivity.class}, {"OnHomeClicked", DetailActivity.class},
				{"OnSetupClicked", AdvanceSettingActivity.class}, {"OnSpecialClicked", NewSettingActivity.class}};
		for (Object[] t : tabs) {
			Screens.tap(screen, (String) t[0]);
			Screens.assertOpens(screen, (Class<?>) t[1], 1);
		}
		Screens.tap(screen, "OnAdvance7Clicked");
		assertEquals(SplashActivity.class.getName(), Screens.started(screen).getComponent().getClassName());
		Screens.tap(screen, "OnAsaServiceClicked");
		assertEquals(PriseActivity.class.getName(), Screens.started(screen).getComponent().getClassName());
	}

	@Test
	public void emptyCells11And12DoNothing() {
		cell(11);
		cell(12);
		// Cells 11 and 12 leave no started intent.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
