/*
 * Checks the remote and zone name screens for one device. Each slot's text is saved under remoteN
 * or zoneN and sent by SMS with a two-digit slot number, and delete sends the bare command and
 * clears the slot. Confirm sends every non-empty slot in slot order. The sent helper drains all
 * pending starts into one string so that multi-message results can be compared at once.
 */
package com.echo.proalarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteZoneTest {

	private static EditText edit(Activity screen, int id) {
		return screen.findViewById(id);
	}

	private static void assertNothingSent(Activity screen) {
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** Everything opened since the last look, oldest first (the shadow hands out the newest first). */
	private static String sent(Activity screen) {
		String out = "";
		// The loop stops at the first null, so the shadow's queue is empty afterwards.
		for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null;) {
			// Each intent becomes one "action data body" line and is put in front of the lines
			// read so far.
			out = i.getAction() + " " + i.getDataString() + " " + i.getStringExtra("sms_body") + "\n" + out;
		}
		return out;
	}

	@Test
	public void remotesSetDeleteConfirmAllAndKeepCompanies() {
		Screens.device(1, "Home", "5550101", "4321");
		SharedPreferences prefs = Screens.prefs();
		// Values are seeded before opening so the screen loads them into its fields.
		prefs.edit().putString("remote2", "Old").putString("remote4", "Shed").commit();
		RemoteActivity screen = Screens.open(RemoteActivity.class, 1);
		assertEquals("Shed", edit(screen, R.id.edit4).getText().toString());

		edit(screen, R.id.edit3).setText("Gate");
		Screens.tap(screen, "OnTextClicked3");
		// Slot 3 sends "*4321**20*03#", with the slot padded to two digits, followed by the text.
		Screens.assertSms(screen, "5550101", "*4321**20*03#Gate");
		assertEquals("Gate", prefs.getString("remote3", null));
		Screens.tap(screen, "OnDelClicked3");
		// Delete sends "*4321**50*03#", with no text.
		Screens.assertSms(screen, "5550101", "*4321**50*03#");
		assertEquals("", edit(screen, R.id.edit3).getText().toString());
		assertEquals("", prefs.getString("remote3", null));
		// An emptied slot sends nothing from its own button.
		Screens.tap(screen, "OnTextClicked3");
		assertNothingSent(screen);

		// After slot 2 is emptied and slot 10 filled, only slot 4 (loaded "Shed") and slot 10
		// ("Car") are non-empty, so confirm sends two messages in that order and stores "" for
		// slot 2.
		edit(screen, R.id.edit2).setText("");
		edit(screen, R.id.edit10).setText("Car");
		Screens.tap(screen, "OnConfirmClicked");
		String sms = Intent.ACTION_SENDTO + " smsto:5550101 ";
		assertEquals(sms + "*4321**20*04#Shed\n" + sms + "*4321**20*10#Car\n", sent(screen));
		assertEquals("", prefs.getString("remote2", null));
		assertEquals("Car", prefs.getString("remote10", null));

		edit(screen, R.id.edit1).setText("Acme");
		edit(screen, R.id.edit2).setText("Bolt");
		edit(screen, R.id.edit3).setText("Guard");
		// The first three fields are saved as company1 to company3, and the screen finishes.
		Screens.tap(screen, "OnAdvanceClicked");
		assertEquals("Acme|Bolt|Guard", prefs.getString("company1", null) + "|"
				+ prefs.getString("company2", null) + "|" + prefs.getString("company3", null));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void zonesSetDeleteAndConfirmAll() {
		Screens.device(2, "Shop", "5550303", "2468");
		SharedPreferences prefs = Screens.prefs();
		prefs.edit().putString("zone1", "Hall").putString("zone4", "Old").commit();
		// Same cycle on device index 2, with command 21 to set a name and 60 to delete one.
		ZoneActivity screen = Screens.open(ZoneActivity.class, 2);
		assertEquals("Hall", edit(screen, R.id.edit1).getText().toString());

		edit(screen, R.id.edit2).setText("Door");
		Screens.tap(screen, "OnTextClicked2");
		Screens.assertSms(screen, "5550303", "*2468**21*02#Door");
		assertEquals("Door", prefs.getString("zone2", null));
		Screens.tap(screen, "OnDelClicked2");
		Screens.assertSms(screen, "5550303", "*2468**60*02#");
		assertEquals("", edit(screen, R.id.edit2).getText().toString());
		assertEquals("", prefs.getString("zone2", null));
		Screens.tap(screen, "OnTextClicked2");
		assertNothingSent(screen);

		edit(screen, R.id.edit4).setText("");
		edit(screen, R.id.edit5).setText("Yard");
		Screens.tap(screen, "OnConfirmClicked");
		String sms = Intent.ACTION_SENDTO + " smsto:5550303 ";
		// Only zone1 ("Hall", loaded) and zone5 ("Yard") are non-empty, and zone4 is stored as "".
		assertEquals(sms + "*2468**21*01#Hall\n" + sms + "*2468**21*05#Yard\n", sent(screen));
		assertEquals("", prefs.getString("zone4", null));
		assertEquals("Yard", prefs.getString("zone5", null));
	}
}
