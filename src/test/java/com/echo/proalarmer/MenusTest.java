/*
 * Opens the setup and special menus for device index 1. Each item must either start its screen
 * with index 1 carried over, or send an SMS to that device's number prefixed with "*" and its PIN.
 * Tab items finish the menu after starting their screen, so every tab is tried on a newly opened
 * menu.
 */
package com.echo.proalarmer;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The setup menu (AdvanceSettingActivity) and the special menu (NewSettingActivity). */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	@Before
	public void twoDevices() {
		// With two devices stored, index 1 is "Shop", number 0922000000, PIN 2222.
		Screens.device(0, "Home", "0911000000", "1111");
		Screens.device(1, "Shop", "0922000000", "2222");
	}

	@Test
	public void setupMenuOpensEachSubScreenWithIndex() {
		// The order follows the handler numbers, so OnAdvanceSetting13Clicked opens setting 122,
		// 14 to 16 open their own numbers, and 17 opens setting 13.
		Class<?>[] screens = {AdvanceSetting1Activity.class, AdvanceSetting2Activity.class,
				AdvanceSetting3Activity.class, AdvanceSetting4Activity.class, AdvanceSetting5Activity.class,
				AdvanceSetting6Activity.class, AdvanceSetting7Activity.class, AdvanceSetting8Activity.class,
				AdvanceSetting9Activity.class, AdvanceSetting10Activity.class, AdvanceSetting11Activity.class,
				AdvanceSetting12Activity.class, AdvanceSetting122Activity.class, AdvanceSetting14Activity.class,
				AdvanceSetting15Activity.class, AdvanceSetting16Activity.class, AdvanceSetting13Activity.class};
		// One menu serves all 17 taps, and each tap must leave exactly one start to consume.
		AdvanceSettingActivity menu = Screens.open(AdvanceSettingActivity.class, 1);
		for (int i = 0; i < screens.length; i++) {
			Screens.tap(menu, "OnAdvanceSetting" + (i + 1) + "Clicked");
			Screens.assertOpens(menu, screens[i], 1);
		}
		Object[][] tabs = {{"OnHomeClicked", DetailActivity.class}, {"OnSpecialClicked", NewSettingActivity.class},
				{"OnOutputClicked", DetailActivity2.class}};
		for (Object[] t : tabs) {
			menu = Screens.open(AdvanceSettingActivity.class, 1);
			Screens.tap(menu, (String) t[0]);
			Screens.assertOpens(menu, (Class<?>) t[1], 1);
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void setupQuickCommandsGoToChosenDevice() {
		AdvanceSettingActivity menu = Screens.open(AdvanceSettingActivity.class, 1);
		// OnAdvance1Clicked to OnAdvance4Clicked send "*2222" plus these codes; for example,
		// OnAdvance3Clicked sends "*2222*31".
		String[] codes = {"*21", "*20", "*31", "*30"};
		for (int i = 0; i < codes.length; i++) {
			Screens.tap(menu, "OnAdvance" + (i + 1) + "Clicked");
			Screens.assertSms(menu, "0922000000", "*2222" + codes[i]);
		}
	}

	@Test
	public void specialMenuOpensScreensAndSendsCommand() {
		NewSettingActivity menu = Screens.open(NewSettingActivity.class, 1);
		// Item 3 is left out here because it sends an SMS instead of opening a screen.
		Object[][] items = {{"OnItem1Clicked", RemoteActivity.class}, {"OnItem2Clicked", ZoneActivity.class},
				{"OnItem4Clicked", NewSettingActivity2.class}, {"OnItem5Clicked", AdvanceSettingActivity.class}};
		for (Object[] item : items) {
			Screens.tap(menu, (String) item[0]);
			Screens.assertOpens(menu, (Class<?>) item[1], 1);
		}
		Screens.tap(menu, "OnItem3Clicked");
		Screens.assertSms(menu, "0922000000", "*2222**51*01#");
		Object[][] tabs = {{"OnOutputClicked", DetailActivity2.class}, {"OnSetupClicked", AdvanceSettingActivity.class},
				{"OnHomeClicked", DetailActivity.class}};
		for (Object[] t : tabs) {
			// The menu is reopened because each tab finishes the menu it was tapped in.
			menu = Screens.open(NewSettingActivity.class, 1);
			Screens.tap(menu, (String) t[0]);
			Screens.assertOpens(menu, (Class<?>) t[1], 1);
			assertTrue(menu.isFinishing());
		}
	}
}
