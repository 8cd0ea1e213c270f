/*
 * Runs the same save, send, reload, delete and empty cycle over slot screens for device index 1
 * (number "222", PIN "2468"). The slots helper is given each screen's slot count and two
 * functions: one for the pref key of slot i, one for its command code. Field ids are looked up by
 * name, so one helper covers screens with different slot counts.
 */
package com.echo.proalarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import java.util.function.IntFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlotScreensTest {

	/**
	 * Stores both devices on each call, so index 1 always resolves to "Shop".
	 */
	static Activity open(Class<? extends Activity> screen) {
		Screens.device(0, "Home", "111", "1111");
		Screens.device(1, "Shop", "222", "2468");
		return Screens.open(screen, 1);
	}

	static EditText edit(Activity a, int slot) {
		// The id is looked up by the resource name "edit" + slot, for example edit12.
		return a.findViewById(a.getResources().getIdentifier("edit" + slot, "id", a.getPackageName()));
	}

	/**
	 * Slot i (field editi, OnTextClickedi, OnDelClickedi) saves under key(i) and sends
	 * "*2468*" + code(i) + text; reopened it shows the text; delete clears and sends the bare code;
	 * an emptied slot sends nothing and resets its key.
	 */
	static void slots(Class<? extends Activity> screen, int count, IntFunction<String> key, IntFunction<String> code) {
		Activity a = open(screen);
		for (int i = 1; i <= count; i++) {
			// Slot i gets the text "5550" + i; for example, slot 3 gets "55503".
			edit(a, i).setText("5550" + i);
			Screens.tap(a, "OnTextClicked" + i);
			Screens.assertSms(a, "222", "*2468*" + code.apply(i) + "5550" + i);
			assertEquals("5550" + i, Screens.prefs().getString(key.apply(i), null));
		}
		// A second instance shows that the texts are reloaded from prefs.
		Activity b = Screens.open(screen, 1);
		for (int i = 1; i <= count; i++) {
			assertEquals("5550" + i, edit(b, i).getText().toString());
			Screens.tap(b, "OnDelClicked" + i);
			Screens.assertSms(b, "222", "*2468*" + code.apply(i));
			assertEquals("", edit(b, i).getText().toString());
			assertEquals("", Screens.prefs().getString(key.apply(i), null));

			edit(b, i).setText("7" + i);
			Screens.tap(b, "OnTextClicked" + i);
			Screens.assertSms(b, "222", "*2468*" + code.apply(i) + "7" + i);
			// Tapping an emptied slot sends nothing and resets its key to "".
			edit(b, i).setText("");
			Screens.tap(b, "OnTextClicked" + i);
			assertNull("slot " + i + " sent while empty", shadowOf(b).getNextStartedActivity());
			assertEquals("", Screens.prefs().getString(key.apply(i), null));
		}
	}

	@Test
	public void setting1SendsCode37() {
		Activity a = open(AdvanceSetting1Activity.class);
		Screens.tap(a, "OnSendClicked");
		Screens.assertSms(a, "222", "*2468*37");
	}

	@Test
	public void contactSlotsSaveSendAndDelete() {
		// Codes are "80" plus two digits, so slot 7 sends "*2468*800755507".
		slots(AdvanceSetting2Activity.class, 20, i -> "contact" + i, i -> String.format("80%02d", i));
	}

	@Test
	public void zoneSlotsSaveSendAndDelete() {
		slots(AdvanceSetting3Activity.class, 4, i -> "advance_zone" + i, i -> "58" + i);
	}

	@Test
	public void remoteSlotsSaveSendAndDelete() {
		// i % 10 wraps slot 10 round to code "5860".
		slots(AdvanceSetting4Activity.class, 10, i -> "advance_remote" + i, i -> "586" + i % 10);
	}

	@Test
	public void zoneNameSlotsSaveSendAndDelete() {
		slots(AdvanceSetting5Activity.class, 5, i -> "advance_setting_zone" + i, i -> "585" + i);
	}

	@Test
	public void commandSlotSavesSendsAndDeletes() {
		// A single slot with a fixed key and code.
		slots(AdvanceSetting6Activity.class, 1, i -> "command", i -> "8023");
	}
}
