/*
 * Checks screens whose buttons each send a preset SMS body, plus two simple information and
 * engineer screens. Each screen is opened for device index 1, so every message must go to that
 * device's number "222" and start with "*" and its PIN "2468". Engineer texts are typed, saved,
 * and then read back both from prefs and from a newly opened screen.
 */
package com.echo.proalarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FixedCommandsTest {

	@Test
	public void fixedCommandScreensSendTheirCodes() {
		// Device 1 is stored last, so "count" ends at 2 and index 1 is a stored device.
		Screens.device(0, "Home", "111", "1111");
		Screens.device(1, "Shop", "222", "2468");
		Map<Class<? extends Activity>, String[]> bodies = new LinkedHashMap<>();
		// Button numbers start at 1 and map in order onto each array. For example, OnTextClicked2
		// on setting 7 must send "*2468**60#12#". Repeated bodies mean that two buttons share one
		// code.
		bodies.put(AdvanceSetting7Activity.class, new String[] {"**60#11#", "**60#12#", "**60#13#"});
		bodies.put(AdvanceSetting8Activity.class, new String[] {"**60#7#", "**60#7#"});
		bodies.put(AdvanceSetting9Activity.class, new String[] {"**60#9#", "**60#9#"});
		bodies.put(AdvanceSetting10Activity.class, new String[] {"**60#10#", "**60#10#"});
		bodies.put(AdvanceSetting11Activity.class, new String[] {"*7003", "*7004"});
		bodies.put(AdvanceSetting12Activity.class, new String[] {"**14#1", "**14#0"});
		bodies.put(AdvanceSetting122Activity.class, new String[] {"*47", "*48"});
		for (Map.Entry<Class<? extends Activity>, String[]> screen : bodies.entrySet()) {
			Activity a = Screens.open(screen.getKey(), 1);
			// i runs from 1 to length so that it matches the 1-based handler name, while the array
			// is read at i - 1.
			for (int i = 1; i <= screen.getValue().length; i++) {
				Screens.tap(a, "OnTextClicked" + i);
				Screens.assertSms(a, "222", "*2468" + screen.getValue()[i - 1]);
			}
		}
	}

	@Test
	public void setting15GoesBackAnd16KeepsEngineerTexts() {
		Screens.device(0, "Home", "111", "1111");
		Screens.device(1, "Shop", "222", "2468");
		AdvanceSetting15Activity info = Screens.open(AdvanceSetting15Activity.class, 1);
		Screens.tap(info, "OnBackClicked");
		assertTrue(info.isFinishing());

		// The four fields map to keys engineer1 to engineer4, one above the loop index.
		int[] edits = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4};
		AdvanceSetting16Activity a = Screens.open(AdvanceSetting16Activity.class, 1);
		for (int i = 0; i < 4; i++) {
			((EditText) a.findViewById(edits[i])).setText("Eng" + i);
		}
		Screens.tap(a, "OnSaveClicked");
		assertEquals("Save Success!", ShadowToast.getTextOfLatestToast());
		// A second instance shows that the saved texts are loaded from prefs when the screen is
		// created, not just left in the first screen's views.
		AdvanceSetting16Activity b = Screens.open(AdvanceSetting16Activity.class, 1);
		for (int i = 0; i < 4; i++) {
			assertEquals("Eng" + i, Screens.prefs().getString("engineer" + (i + 1), null));
			assertEquals("Eng" + i, ((EditText) b.findViewById(edits[i])).getText().toString());
		}
	}
}
