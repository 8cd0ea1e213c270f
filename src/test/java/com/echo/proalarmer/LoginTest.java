/*
 * Covers PIN entry on the login screen from the keypad grid and from typed fields, the first-run
 * case, the default PIN 1234 before one is stored, and changing the PIN. The state shared between
 * screens is the prefs pair "password" and "firsttime"; storedPin writes both before a screen is
 * opened. press turns key characters into grid positions and then idles the looper, so work the
 * screen posted runs before the asserts. Each started Home intent is consumed, and a following
 * null check proves that Home was opened only once.
 */
package com.echo.proalarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/** Presses keypad cells: a digit is its key, 'x' is delete. */
	private static void press(LoginActivity login, String keys) {
		GridView grid = login.findViewById(R.id.gridview);
		for (char key : keys.toCharArray()) {
			// Digits 1 to 9 map to positions 0 to 8, '0' to 10 and delete to 11, and position 9 is
			// never pressed. For example, "4715" presses 3, 6, 0, 4.
			int pos = key == 'x' ? 11 : key == '0' ? 10 : key - '1';
			// The position is also passed as the item id.
			grid.performItemClick(grid.getChildAt(pos), pos, pos);
		}
		// Runs anything the screen posted to the main looper after the last key.
		ShadowLooper.idleMainLooper();
	}

	private static final int[] FIELDS = { R.id.passwdEdit1, R.id.passwdEdit2, R.id.passwdEdit3, R.id.passwdEdit4 };

	private static String fields(LoginActivity login) {
		// Each field shows as "[text]", so four empty fields read "[][][][]".
		String shown = "";
		for (int id : FIELDS) {
			shown += "[" + ((EditText) login.findViewById(id)).getText() + "]";
		}
		return shown;
	}

	private static void storedPin(String pin) {
		// Writes the PIN together with firsttime set to false, the state the login checks below
		// rely on.
		Screens.prefs().edit().putString("password", pin).putBoolean("firsttime", false).commit();
	}

	@Test
	public void launcherOpensLoginAndOnlyTheRightPinUnlocks() {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher intent must target LoginActivity, and it is reused so that each login
		// screen starts as a real launch does.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

		// first use: the keypad PIN becomes the stored one and Home opens once
		LoginActivity first = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		// Here the keypad PIN is saved as typed, and Home is started.
		press(first, "4715");
		assertEquals("4715", Screens.prefs().getString("password", null));
		assertEquals(HomeActivity.class.getName(), Screens.started(first).getComponent().getClassName());
		assertNull(shadowOf(first).getNextStartedActivity());

		storedPin("2468");
		LoginActivity wrong = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		// The keypad has twelve cells, matching positions 0 to 11 used by press.
		assertEquals(12, ((GridView) wrong.findViewById(R.id.gridview)).getChildCount());
		// "2469" differs from the stored PIN only in its last digit. The toast shows, nothing
		// starts and the screen stays open.
		press(wrong, "2469");
		assertEquals(wrong.getString(R.string.password_incorrect), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(wrong).getNextStartedActivity());
		assertFalse(wrong.isFinishing());

		LoginActivity right = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		press(right, "2468");
		assertEquals(HomeActivity.class.getName(), Screens.started(right).getComponent().getClassName());
		assertNull(shadowOf(right).getNextStartedActivity());
		// A correct PIN both starts Home and finishes the login screen.
		assertTrue(right.isFinishing());
	}

	private static void type(LoginActivity login, String pin) {
		// Sets each field to one character of pin. The check has to run from these text changes
		// alone, since no button is tapped and the looper is not idled.
		for (int i = 0; i < 4; i++) {
			((EditText) login.findViewById(FIELDS[i])).setText(pin.substring(i, i + 1));
		}
	}

	@Test
	public void typedPinIsCheckedAgainst1234UntilOneIsStored() {
		// With no PIN stored, typing 1234 unlocks.
		LoginActivity first = Screens.open(LoginActivity.class, 0);
		type(first, "1234");
		assertEquals(HomeActivity.class.getName(), Screens.started(first).getComponent().getClassName());
		assertNull(shadowOf(first).getNextStartedActivity());

		storedPin("2468");
		LoginActivity login = Screens.open(LoginActivity.class, 0);
		type(login, "1234");
		assertEquals(login.getString(R.string.password_incorrect), ShadowToast.getTextOfLatestToast());
		// A rejected PIN clears all four fields, which leaves them ready for the next attempt on
		// the same screen.
		assertEquals("[][][][]", fields(login));
		assertNull(shadowOf(login).getNextStartedActivity());
		type(login, "2468");
		assertEquals(HomeActivity.class.getName(), Screens.started(login).getComponent().getClassName());
	}

	@Test
	public void changedPinIsSavedAfterTheOldOneAndThenUnlocks() {
		ChangePasswordActivity change = Screens.open(ChangePasswordActivity.class, 0);
		// On a first visit the first old-PIN field already holds "1". The new PIN 5678 is saved on
		// Done, and the screen finishes.
		assertEquals("1", change.oldPassword1.getText().toString());
		change.newPassword1.setText("5");
		change.newPassword2.setText("6");
		change.newPassword3.setText("7");
		change.newPassword4.setText("8");
		Screens.tap(change, "OnDoneClicked");
		assertEquals("5678", Screens.prefs().getString("password", null));
		assertTrue(change.isFinishing());

		// later visits ask for the old PIN: the former 1234 no longer passes
		ChangePasswordActivity again = Screens.open(ChangePasswordActivity.class, 0);
		// Once a PIN has been stored, the old-PIN field starts empty.
		assertEquals("", again.oldPassword1.getText().toString());
		again.oldPassword1.setText("1");
		again.oldPassword2.setText("2");
		again.oldPassword3.setText("3");
		again.oldPassword4.setText("4");
		// The incorrect toast appears as soon as the fourth old digit is set, before Done is
		// tapped.
		assertEquals(again.getString(R.string.password_incorrect), ShadowToast.getTextOfLatestToast());
		again.newPassword1.setText("9");
		again.newPassword2.setText("9");
		again.newPassword3.setText("9");
		again.newPassword4.setText("9");
		Screens.tap(again, "OnDoneClicked");
		// Done after a rejected old PIN shows please_enter_old_password and leaves 5678 stored.
		assertEquals(again.getString(R.string.please_enter_old_password), ShadowToast.getTextOfLatestToast());
		assertEquals("5678", Screens.prefs().getString("password", null));

		LoginActivity login = Screens.open(LoginActivity.class, 0);
		// The keypad login accepts the changed PIN, which shows it is the PIN now checked.
		press(login, "5678");
		assertEquals(HomeActivity.class.getName(), Screens.started(login).getComponent().getClassName());
	}

	@Test
	public void keypadFillsFieldsInOrderDeletesLastIgnoresAFifthAndShowsOnCheck() {
		storedPin("1357");
		LoginActivity login = Screens.open(LoginActivity.class, 0);
		// Keys fill the fields from left to right.
		press(login, "123");
		assertEquals("[1][2][3][]", fields(login));
		// 'x' clears only the last filled field.
		press(login, "x");
		assertEquals("[1][2][][]", fields(login));
		press(login, "5");
		assertEquals("[1][2][5][]", fields(login));
		// The 7 completes 1257 and triggers one check. The 9 after it is ignored because all
		// fields are full, so exactly one toast is shown.
		press(login, "79");
		assertEquals("[1][2][5][7]", fields(login));
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(login.getString(R.string.password_incorrect), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		// Delete followed by 9 replaces only the last digit, giving 1259.
		press(login, "x9");
		assertEquals("[1][2][5][9]", fields(login));

		EditText digit = login.findViewById(R.id.passwdEdit1);
		CheckBox show = login.findViewById(R.id.checkbox);
		// The checkbox switches between masked digits and no transformation method.
		assertTrue(digit.getTransformationMethod() instanceof PasswordTransformationMethod);
		show.performClick();
		assertNull(digit.getTransformationMethod());
		show.performClick();
		assertTrue(digit.getTransformationMethod() instanceof PasswordTransformationMethod);
	}
}
