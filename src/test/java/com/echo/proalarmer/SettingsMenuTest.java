/*
 * Opens the settings menu with two devices stored and checks that four items start their screens
 * while the menu stays open.
 */
package com.echo.proalarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.settings.InfoActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

	@Test
	public void menuOpensEditAddUssdAndPasswordScreens() {
		Screens.device(0, "Home", "111", "1111");
		Screens.device(1, "Shop", "222", "2222");
		// Built without an intent, so the menu gets no index extra.
		SettingActivity menu = Robolectric.buildActivity(SettingActivity.class).setup().get();

		Screens.tap(menu, "OnEditClicked");
		assertEquals(EditActivity.class.getName(), Screens.started(menu).getComponent().getClassName());
		Screens.tap(menu, "OnAddClicked");
		// The add screen gets index 2, the device count after two devices are stored.
		Screens.assertOpens(menu, InfoActivity.class, 2);
		Screens.tap(menu, "OnUSSDClicked");
		assertEquals(UssdActivity.class.getName(), Screens.started(menu).getComponent().getClassName());
		Screens.tap(menu, "OnPasswordClicked");
		assertEquals(ChangePasswordActivity.class.getName(), Screens.started(menu).getComponent().getClassName());
		assertFalse(menu.isFinishing());
	}
}
