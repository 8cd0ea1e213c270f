/*
 * Checks the ussd flow under Robolectric: home refuses to dial until a code is saved, the editor
 * rejects an empty code, and a saved code is dialled with a call intent.
 */
package com.echo.proalarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UssdTest {

	@Test
	public void savedCodeIsDialledFromHomeAndNothingWithoutOne() {
		HomeActivity home = Screens.open(HomeActivity.class, 0);
		Screens.tap(home, "OnHomeUssdClicked");
		assertEquals("Please edit ussd number!", ShadowToast.getTextOfLatestToast());
		// Besides the toast, no activity is started.
		assertNull(shadowOf(home).getNextStartedActivity());

		UssdActivity ussd = Screens.open(UssdActivity.class, 0);
		Screens.tap(ussd, "OnDoneClicked");
		assertEquals("Please enter ussd number!", ShadowToast.getTextOfLatestToast());
		// An empty entry stores nothing and leaves the editor open.
		assertFalse(Screens.prefs().contains("ussd"));
		assertFalse(ussd.isFinishing());
		((EditText) ussd.findViewById(R.id.ussd_number_edit)).setText("100");
		Screens.tap(ussd, "OnDoneClicked");
		assertEquals("100", Screens.prefs().getString("ussd", null));
		assertTrue(ussd.isFinishing());

		Screens.tap(home, "OnHomeUssdClicked");
		Intent call = Screens.started(home);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The saved 100 is wrapped as *100#, with the # percent-encoded to %23.
		assertEquals("tel:*100%23", call.getDataString());
	}
}
