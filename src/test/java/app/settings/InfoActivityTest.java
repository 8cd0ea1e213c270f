package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.echo.proalarmer.DetailActivity;
import com.echo.proalarmer.EditInfoActivity;
import com.echo.proalarmer.R;
import com.echo.proalarmer.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	static final int[] DIGITS = {R.id.passwdEdit1, R.id.passwdEdit2, R.id.passwdEdit3, R.id.passwdEdit4};

	/** Taps keypad cells: 0-8 = digits 1-9, 9 blank, 10 = 0, 11 = delete. */
	public static void keys(Activity activity, int... positions) {
		GridView grid = activity.findViewById(R.id.gridview);
		assertEquals("keypad laid out", 12, grid.getChildCount());
		for (int p : positions) {
			grid.performItemClick(grid.getChildAt(p), p, grid.getItemIdAtPosition(p));
		}
		ShadowLooper.idleMainLooper();
	}

	static String pin(Activity activity) {
		StringBuilder pin = new StringBuilder();
		for (int id : DIGITS) {
			pin.append(((TextView) activity.findViewById(id)).getText());
		}
		return pin.toString();
	}

	static void type(Activity activity, String name, String number) {
		((EditText) activity.findViewById(R.id.info_name_edit)).setText(name);
		((EditText) activity.findViewById(R.id.info_number_edit)).setText(number);
	}

	@Test
	public void addsDeviceAndDetailSendsItsPin() {
		Screens.device(0, "Home", "111", "1111");
		Screens.device(1, "Shop", "222", "2222");
		InfoActivity info = Screens.open(InfoActivity.class, 2);
		type(info, "Barn", "5550123");
		keys(info, 4, 5, 6, 10);
		Screens.tap(info, "OnDoneClicked");

		assertEquals("Barn", Screens.prefs().getString("name2", null));
		assertEquals("5550123", Screens.prefs().getString("number2", null));
		assertEquals("5670", Screens.prefs().getString("passwd2", null));
		assertEquals(3, Screens.prefs().getInt("count", 0));
		assertEquals("Shop", Screens.prefs().getString("name1", null));
		assertEquals(info.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
		assertTrue(info.isFinishing());

		DetailActivity detail = Screens.open(DetailActivity.class, 2);
		Screens.tap(detail, "OnTextClicked1");
		Screens.assertSms(detail, "5550123", "*5670*31");
	}

	@Test
	public void refusesMissingNameNumberOrIncompletePin() {
		Screens.device(0, "Home", "111", "1111");
		InfoActivity info = Screens.open(InfoActivity.class, 1);
		keys(info, 0, 1, 2, 3);
		type(info, "", "5550123");
		Screens.tap(info, "OnDoneClicked");
		assertEquals(info.getString(R.string.please_enter_the_name), ShadowToast.getTextOfLatestToast());

		type(info, "Barn", "");
		Screens.tap(info, "OnDoneClicked");
		assertEquals(info.getString(R.string.please_enter_the_number), ShadowToast.getTextOfLatestToast());

		type(info, "Barn", "5550123");
		keys(info, 11);
		Screens.tap(info, "OnDoneClicked");
		assertEquals(info.getString(R.string.please_enter_the_password), ShadowToast.getTextOfLatestToast());

		assertEquals(1, Screens.prefs().getInt("count", 0));
		assertNull(Screens.prefs().getString("name1", null));
		assertFalse(info.isFinishing());
	}

	/** Same keypad rules on the add screen and the edit screen, starting from a loaded PIN. */
	@Test
	public void keypadFillsInOrderStepsBackAndShowsOnDemand() {
		for (Class<? extends Activity> screen : java.util.List.of(InfoActivity.class, EditInfoActivity.class)) {
			Screens.device(0, "Home", "111", "1111");
			Screens.device(1, "Shop", "222", "4321");
			Activity a = Screens.open(screen, 1);
			assertEquals("4321", pin(a));
			keys(a, 4);
			assertEquals(screen + ": fifth digit ignored", "4321", pin(a));
			keys(a, 11);
			assertEquals("432", pin(a));
			keys(a, 11, 11, 11, 11);
			assertEquals("", pin(a));
			keys(a, 8, 9, 10, 11, 1, 2, 3, 4);
			assertEquals(screen + ": blank key ignored, delete steps back", "9234", pin(a));

			CheckBox show = a.findViewById(R.id.checkbox);
			show.setChecked(true);
			for (int id : DIGITS) {
				assertNull(((TextView) a.findViewById(id)).getTransformationMethod());
			}
			show.setChecked(false);
			for (int id : DIGITS) {
				assertTrue(((TextView) a.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod);
			}
		}
	}
}
