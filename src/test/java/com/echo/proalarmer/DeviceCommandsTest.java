package com.echo.proalarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DetailActivity, AdvanceActivity and NewSettingActivity2: commands to the device of the index. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandsTest {

	@Before
	public void twoDevices() {
		Screens.device(0, "Home", "0911000000", "1111");
		Screens.device(1, "Shop", "0922000000", "2222");
	}

	@Test
	public void detailButtonsSendCommandsToChosenDevice() {
		DetailActivity detail = Screens.open(DetailActivity.class, 1);
		String[][] sent = {{"OnTextClicked1", "*2222*31"}, {"OnTextClicked2", "*2222*21"},
				{"OnTextClicked3", "*2222**23"}, {"OnTextClicked4", "*2222*?"}, {"OnTextClicked5", "*2222*21"}};
		for (String[] s : sent) {
			Screens.tap(detail, s[0]);
			Screens.assertSms(detail, "0922000000", s[1]);
		}
		Screens.tap(detail, "OnTextClicked6");
		assertEquals(CompanyActivity.class.getName(), Screens.started(detail).getComponent().getClassName());
	}

	@Test
	public void detailTabsOpenScreensWithIndex() {
		Object[][] tabs = {{"OnOutputClicked", DetailActivity2.class}, {"OnSetupClicked", AdvanceSettingActivity.class},
				{"OnSpecialClicked", NewSettingActivity.class}};
		for (Object[] t : tabs) {
			DetailActivity detail = Screens.open(DetailActivity.class, 1);
			Screens.tap(detail, (String) t[0]);
			Screens.assertOpens(detail, (Class<?>) t[1], 1);
			assertTrue(t[0] + " replaces the screen", detail.isFinishing());
		}
		DetailActivity detail = Screens.open(DetailActivity.class, 1);
		Screens.tap(detail, "OnAdvanceClicked");
		Screens.assertOpens(detail, DetailActivity2.class, 1);
		assertFalse(detail.isFinishing());
	}

	@Test
	public void newSetting2SendsItsNineCodes() {
		NewSettingActivity2 screen = Screens.open(NewSettingActivity2.class, 1);
		String[] codes = {"1", "2", "3", "4", "15", "16", "17", "18", "19"};
		for (int i = 0; i < codes.length; i++) {
			Screens.tap(screen, "OnItem" + (i + 1) + "Clicked");
			Screens.assertSms(screen, "0922000000", "*2222**60#" + codes[i]);
		}
	}

	@Test
	public void advanceSendsFourCommandsToChosenDevice() {
		AdvanceActivity screen = Screens.open(AdvanceActivity.class, 1);
		String[] codes = {"*21", "*20", "*31", "*30"};
		for (int i = 0; i < codes.length; i++) {
			Screens.tap(screen, "OnAdvance" + (i + 1) + "Clicked");
			Screens.assertSms(screen, "0922000000", "*2222" + codes[i]);
		}
	}

	@Test
	public void deviceWithoutStoredPinUsesDefault1234() {
		Screens.prefs().edit().remove("passwd1").commit();
		Object[][] screens = {{DetailActivity.class, "OnTextClicked1", "*1234*31"},
				{DetailActivity2.class, "OnTextClicked1", "*1234*12"},
				{NewSettingActivity.class, "OnItem3Clicked", "*1234**51*01#"},
				{NewSettingActivity2.class, "OnItem1Clicked", "*1234**60#1"}};
		for (Object[] s : screens) {
			@SuppressWarnings("unchecked")
			Activity screen = Screens.open((Class<Activity>) s[0], 1);
			Screens.tap(screen, (String) s[1]);
			Screens.assertSms(screen, "0922000000", (String) s[2]);
		}
	}
}
