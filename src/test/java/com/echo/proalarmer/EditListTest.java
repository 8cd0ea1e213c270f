package com.echo.proalarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.settings.InfoActivityTest;

@RunWith(RobolectricTestRunner.class)
public class EditListTest {

	static String device(int i) {
		SharedPreferences p = Screens.prefs();
		return p.getString("name" + i, null) + "/" + p.getString("number" + i, null) + "/" + p.getString("passwd" + i, null);
	}

	@Test
	public void listOpensTappedDeviceAndSavesItsChanges() {
		Screens.device(0, "Home", "111", "1111");
		Screens.device(1, "Shop", "222", "2222");
		EditActivity list = Robolectric.buildActivity(EditActivity.class).setup().get();
		ListView rows = list.findViewById(R.id.listview);
		assertEquals(2, rows.getChildCount());
		assertEquals("Home", ((TextView) rows.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
		assertEquals("Shop", ((TextView) rows.getChildAt(1).findViewById(R.id.item_name)).getText().toString());
		rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
		Screens.assertOpens(list, EditInfoActivity.class, 1);

		EditInfoActivity edit = Screens.open(EditInfoActivity.class, 1);
		EditText name = edit.findViewById(R.id.info_name_edit);
		EditText number = edit.findViewById(R.id.info_number_edit);
		assertEquals("Shop", name.getText().toString());
		assertEquals("222", number.getText().toString());
		name.setText("Barn");
		number.setText("333");
		InfoActivityTest.keys(edit, 11, 8);
		Screens.tap(edit, "OnDoneClicked");
		assertEquals("Barn/333/2229", device(1));
		assertEquals("Home/111/1111", device(0));
		assertEquals(2, Screens.prefs().getInt("count", 0));
		assertEquals(edit.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
	}

	@Test
	public void deleteOfLastDeviceClearsItAndDropsCount() {
		Screens.device(0, "Home", "111", "1111");
		Screens.device(1, "Shop", "222", "2222");
		EditInfoActivity edit = Screens.open(EditInfoActivity.class, 1);
		Screens.tap(edit, "OnDeleteClicked");
		assertEquals(1, Screens.prefs().getInt("count", 0));
		assertEquals("Home/111/1111", device(0));
		assertEquals("//", device(1));
		assertEquals(edit.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
	}

	@Test
	public void deleteOfMiddleDeviceMovesLaterOnesUp() {
		Screens.device(0, "Home", "111", "1111");
		Screens.device(1, "Shop", "222", "2222");
		Screens.device(2, "Barn", "333", "3333");
		Screens.device(3, "Mill", "444", "4444");
		SharedPreferences p = Screens.prefs();
		for (int i = 0; i < 4; i++) {
			p.edit().putString("uuid" + i, "*10" + i + "#").putString("credit" + i, i + "0").commit();
		}
		Screens.tap(Screens.open(EditInfoActivity.class, 1), "OnDeleteClicked");
		assertEquals(3, p.getInt("count", 0));
		assertEquals("Home/111/1111 *100#/00", device(0) + " " + p.getString("uuid0", null) + "/" + p.getString("credit0", null));
		assertEquals("Barn/333/3333 *102#/20", device(1) + " " + p.getString("uuid1", null) + "/" + p.getString("credit1", null));
		assertEquals("Mill/444/4444 *103#/30", device(2) + " " + p.getString("uuid2", null) + "/" + p.getString("credit2", null));
		assertEquals("// /", device(3) + " " + p.getString("uuid3", null) + "/" + p.getString("credit3", null));
	}

	@Test
	public void deleteAtIndexPastCountDoesNothing() {
		Screens.device(0, "Home", "111", "1111");
		Screens.device(1, "Shop", "222", "2222");
		EditInfoActivity edit = Screens.open(EditInfoActivity.class, 2);
		Screens.tap(edit, "OnDeleteClicked");
		assertEquals(2, Screens.prefs().getInt("count", 0));
		assertEquals("Shop/222/2222", device(1));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
	}
}
