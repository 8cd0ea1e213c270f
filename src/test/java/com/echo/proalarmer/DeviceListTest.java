package com.echo.proalarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

	private static void device(int i, String name, String number, String pin, String uuid, String credit) {
		Screens.device(i, name, number, pin);
		Screens.prefs().edit().putString("uuid" + i, uuid).putString("credit" + i, credit).commit();
	}

	private static ListView list(HomeActivity home) {
		ShadowLooper.idleMainLooper();
		return home.findViewById(R.id.listview);
	}

	private static String names(HomeActivity home) {
		ListView list = list(home);
		String names = "";
		for (int i = 0; i < list.getChildCount(); i++) {
			names += (i > 0 ? "," : "") + ((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText();
		}
		return names;
	}

	private static void tapRow(HomeActivity home, int i) {
		ListView list = list(home);
		list.performItemClick(list.getChildAt(i), i, i);
	}

	private static void tapDelete(HomeActivity home, int i) {
		list(home).getChildAt(i).findViewById(R.id.item_del).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static void typePin(Activity screen, String pin) {
		int[] ids = { R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4 };
		for (int i = 0; i < 4; i++) {
			type(screen, ids[i], i < pin.length() ? pin.substring(i, i + 1) : "");
		}
	}

	private static IntentForResult opensEditor(HomeActivity home, int index, int request) {
		IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(SettingActivity2.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(index, started.intent.getIntExtra("index", -1));
		assertEquals(request, started.requestCode);
		return started;
	}

	@Test
	public void listShowsDeviceNamesAndARowOpensItsDetail() {
		Screens.device(0, "Home", "111", "1111");
		Screens.device(1, "Shop", "222", "2222");
		HomeActivity home = Screens.open(HomeActivity.class, 0);
		assertEquals("Home,Shop", names(home));
		tapRow(home, 1);
		Screens.assertOpens(home, DetailActivity.class, 1);
	}

	@Test
	public void addSavesANewDeviceAtCountAndSendsItsPinToThePanel() {
		Screens.device(0, "Home", "111", "1111");
		HomeActivity home = Screens.open(HomeActivity.class, 0);
		Screens.tap(home, "OnAdvanceClicked");
		IntentForResult add = opensEditor(home, 1, 1);
		SettingActivity2 setting = Robolectric.buildActivity(SettingActivity2.class, add.intent).setup().get();
		typePin(setting, "4321");
		type(setting, R.id.num_edit, "555");
		type(setting, R.id.uuid_edit, "U7");
		type(setting, R.id.credit_edit, "C9");
		Screens.tap(setting, "OnAdvanceClicked");
		assertEquals(setting.getString(R.string.please_enter_the_name), ShadowToast.getTextOfLatestToast());
		assertEquals(1, Screens.prefs().getInt("count", 0));
		assertFalse(setting.isFinishing());

		type(setting, R.id.name_edit, "Shop");
		Screens.tap(setting, "OnAdvanceClicked");
		SharedPreferences prefs = Screens.prefs();
		assertEquals(2, prefs.getInt("count", 0));
		assertEquals("Shop 4321 555 U7 C9", prefs.getString("name1", null) + " " + prefs.getString("passwd1", null) + " "
				+ prefs.getString("number1", null) + " " + prefs.getString("uuid1", null) + " " + prefs.getString("credit1", null));
		Screens.assertSms(setting, "555", "*1234**18#4321#");
		assertTrue(setting.isFinishing());

		shadowOf(home).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Home,Shop", names(home));
	}

	@Test
	public void editModeRowOpensTheEditorWhichSendsThePinChangeAndEndsEditMode() {
		Screens.device(0, "Home", "111", "1111");
		Screens.device(1, "Shop", "222", "2222");
		HomeActivity home = Screens.open(HomeActivity.class, 0);
		Screens.tap(home, "OnEditClicked");
		TextView label = home.findViewById(R.id.send);
		assertEquals("Done", label.getText().toString());
		tapRow(home, 1);
		IntentForResult edit = opensEditor(home, 1, 2);

		SettingActivity2 setting = Robolectric.buildActivity(SettingActivity2.class, edit.intent).setup().get();
		type(setting, R.id.name_edit, "Depot");
		typePin(setting, "9876");
		Screens.tap(setting, "OnAdvanceClicked");
		assertEquals("9876", Screens.prefs().getString("passwd1", null));
		assertEquals(2, Screens.prefs().getInt("count", 0));
		Screens.assertSms(setting, "222", "*2222**18#9876#");

		shadowOf(home).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Edit", label.getText().toString());
		assertEquals("Home,Depot", names(home));
		tapRow(home, 0);
		Screens.assertOpens(home, DetailActivity.class, 0);
	}

	@Test
	public void deleteInEditModeMovesTheLaterDeviceUp() {
		device(0, "Home", "111", "1111", "U0", "C0");
		device(1, "Shop", "222", "2222", "U1", "C1");
		HomeActivity home = Screens.open(HomeActivity.class, 0);
		Screens.tap(home, "OnEditClicked");
		tapDelete(home, 0);
		SharedPreferences prefs = Screens.prefs();
		assertEquals(1, prefs.getInt("count", 0));
		assertEquals("Shop 222 2222 C1 U1", prefs.getString("name0", null) + " " + prefs.getString("number0", null) + " "
				+ prefs.getString("passwd0", null) + " " + prefs.getString("credit0", null) + " " + prefs.getString("uuid0", null));
		assertEquals("Shop", names(home));
	}

	@Test
	public void deletingAMiddleDeviceKeepsEarlierOnesAndBlanksTheOldLastSlot() {
		device(0, "Home", "111", "1111", "U0", "C0");
		device(1, "Shop", "222", "2222", "U1", "C1");
		device(2, "Farm", "333", "3333", "U2", "C2");
		HomeActivity home = Screens.open(HomeActivity.class, 0);
		Screens.tap(home, "OnEditClicked");
		tapDelete(home, 1);
		SharedPreferences prefs = Screens.prefs();
		assertEquals(2, prefs.getInt("count", 0));
		assertEquals("Home 111 1111", prefs.getString("name0", null) + " " + prefs.getString("number0", null) + " "
				+ prefs.getString("passwd0", null));
		assertEquals("Farm 333 3333 C2 U2", prefs.getString("name1", null) + " " + prefs.getString("number1", null) + " "
				+ prefs.getString("passwd1", null) + " " + prefs.getString("credit1", null) + " " + prefs.getString("uuid1", null));
		assertEquals("", prefs.getString("name2", null) + prefs.getString("number2", null) + prefs.getString("passwd2", null)
				+ prefs.getString("credit2", null) + prefs.getString("uuid2", null));
		assertEquals("Home,Farm", names(home));
	}

	@Test
	public void deleteButtonsShowOnlyInEditMode() {
		Screens.device(0, "Home", "111", "1111");
		Screens.device(1, "Shop", "222", "2222");
		HomeActivity home = Screens.open(HomeActivity.class, 0);
		int[] shown = { View.GONE, View.VISIBLE, View.GONE };
		for (int step = 0; step < shown.length; step++) {
			if (step > 0) {
				Screens.tap(home, "OnEditClicked");
			}
			ListView list = list(home);
			assertEquals(2, list.getChildCount());
			for (int i = 0; i < 2; i++) {
				assertEquals("step " + step, shown[step], list.getChildAt(i).findViewById(R.id.item_del).getVisibility());
			}
		}
	}

	@Test
	public void settingRefusesAPinOfOtherThanFourDigitsAndAMissingNumber() {
		SettingActivity2 setting = Screens.open(SettingActivity2.class, 0);
		type(setting, R.id.name_edit, "Home");
		typePin(setting, "123");
		type(setting, R.id.num_edit, "111");
		Screens.tap(setting, "OnAdvanceClicked");
		assertEquals("\u0631\u0645\u0632 \u062a\u0644\u0641\u0646 \u06a9\u0646\u0646\u062f\u0647", ShadowToast.getTextOfLatestToast());

		typePin(setting, "1234");
		type(setting, R.id.num_edit, "");
		Screens.tap(setting, "OnAdvanceClicked");
		assertEquals("\u0634\u0645\u0627\u0631\u0647 \u0633\u06cc\u0645 \u06a9\u0627\u0631\u062a \u062a\u0644\u0641\u0646 \u06a9\u0646\u0646\u062f\u0647",
				ShadowToast.getTextOfLatestToast());
		assertFalse(Screens.prefs().contains("count"));
		assertNull(shadowOf(setting).getNextStartedActivity());
		assertFalse(setting.isFinishing());
	}

	@Test
	public void savingStripsStarAndHashFromTheUuidAndAnUnchangedPinSendsNothing() {
		Screens.device(0, "Home", "111", "1111");
		SettingActivity2 setting = Screens.open(SettingActivity2.class, 0);
		type(setting, R.id.uuid_edit, "*12#34#");
		Screens.tap(setting, "OnAdvanceClicked");
		assertEquals("1234", Screens.prefs().getString("uuid0", null));
		assertEquals("1234", ((EditText) setting.findViewById(R.id.uuid_edit)).getText().toString());
		assertNull(shadowOf(setting).getNextStartedActivity());
		assertTrue(setting.isFinishing());
	}
}
