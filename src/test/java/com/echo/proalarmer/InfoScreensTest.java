/*
 * Drives the intro pager, the company links and progress dialog, the service menu and the manual
 * through the Screens helpers. Swipes are built as raw touch events and sent to the activity.
 * Timing-dependent behaviour is advanced by idling the main looper for set durations. Starts are
 * read from the activity shadow one intent at a time, so each tap's intent is consumed before the
 * next tap.
 */
package com.echo.proalarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import app.settings.InfoActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Intro pages, company links, service menu and manual. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	/** A quick horizontal swipe from x to x + dx, sent to the activity as touches. */
	static void fling(SplashActivity splash, float x, float dx) {
		// All three events share one down time t, and their event times are t, t + 10 and t + 20
		// ms, so the gesture lasts 20 ms.
		long t = SystemClock.uptimeMillis();
		// Each row holds {action, time offset, x offset}: the move lands halfway at dx / 2 and the
		// up at dx, with y fixed at 400.
		float[][] moves = {{MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, 10, dx / 2},
				{MotionEvent.ACTION_UP, 20, dx}};
		for (float[] m : moves) {
			MotionEvent e = MotionEvent.obtain(t, t + (long) m[1], (int) m[0], x + m[2], 400, 0);
			splash.dispatchTouchEvent(e);
			// Each event goes back to the pool once it has been dispatched.
			e.recycle();
		}
	}

	@Test
	public void introFlipsPagesOnFlingsAndStopsAtEitherEnd() {
		SplashActivity splash = Screens.open(SplashActivity.class, 0);
		ViewFlipper pages = splash.findViewById(R.id.view_flipper);
		assertEquals(4, pages.getChildCount());
		// A right swipe on the first page must not wrap around, so the page stays 0.
		fling(splash, 100, 300);
		assertEquals(0, pages.getDisplayedChild());
		// Four left swipes go 0→1→2→3, and the fourth stays on 3, the last of the four children.
		int[] expected = {1, 2, 3, 3};
		for (int page : expected) {
			fling(splash, 400, -300);
			assertEquals(page, pages.getDisplayedChild());
		}
		// One right swipe from page 3 goes back to page 2.
		fling(splash, 100, 300);
		assertEquals(2, pages.getDisplayedChild());
	}

	@Test
	public void introIgnoresFlingsUpToThreshold() {
		SplashActivity splash = Screens.open(SplashActivity.class, 0);
		ViewFlipper pages = splash.findViewById(R.id.view_flipper);
		// A 100-pixel left swipe keeps the page and a 101-pixel one turns it, so a turn needs a
		// distance strictly above 100.
		fling(splash, 400, -100);
		assertEquals(0, pages.getDisplayedChild());
		fling(splash, 400, -101);
		assertEquals(1, pages.getDisplayedChild());
	}

	@Test
	public void companyItemsOpenTheirLinks() {
		CompanyActivity company = Screens.open(CompanyActivity.class, 0);
		// Items 1 to 3 open plain view links with no package. Item 4 opens a link aimed at one
		// named app package.
		for (int i = 1; i <= 4; i++) {
			Screens.tap(company, "OnItemClicked" + i);
			Intent link = Screens.started(company);
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals(i < 4 ? "https://links.example/item" + i : "https://instagram.com/exampleaccount",
					link.getDataString());
			assertEquals(i < 4 ? null : "com.instagram.android", link.getPackage());
		}
	}

	@Test
	public void companyInstagramWithoutTheAppDoesNothing() {
		// With checkActivities(true), starting an intent that no activity resolves throws instead
		// of being recorded. This stands in for the app not being installed, and the screen must
		// neither record a start nor finish.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		CompanyActivity company = Screens.open(CompanyActivity.class, 0);
		Screens.tap(company, "OnItemClicked4");
		assertNull(shadowOf(company).getNextStartedActivity());
		assertFalse(company.isFinishing());
	}

	@Test
	public void companyAdvanceRunsProgressToSuccess() {
		CompanyActivity company = Screens.open(CompanyActivity.class, 0);
		Screens.tap(company, "OnAdvanceClicked");
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Progress is already 1 right after the tap.
		assertEquals(1, dialog.getProgress());
		// After 2 s of looper time the dialog is still showing. After 1.5 s more (3.5 s in all),
		// progress reaches 10, the dialog is gone and the success toast is shown.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertTrue(dialog.isShowing());
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals(10, dialog.getProgress());
		assertFalse(dialog.isShowing());
		assertEquals(company.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serviceMenuOpensScreensAndDials() {
		Screens.device(0, "Home", "0911000000", "1111");
		Screens.device(1, "Shop", "0922000000", "2222");
		PriseActivity menu = Screens.open(PriseActivity.class, 0);
		Screens.tap(menu, "OnItem1Clicked");
		// The first item opens InfoActivity with index 2, which equals the stored device count of
		// 2 in this test.
		Screens.assertOpens(menu, InfoActivity.class, 2);
		// Each pair is a handler name and the class it must start. Only the class is checked, not
		// the extras.
		Object[][] items = {{"OnItem2Clicked", UssdActivity.class}, {"OnPasswordClicked", ChangePasswordActivity.class},
				{"OnEditClicked", EditActivity.class}, {"OnEdit3Clicked", PhotoGuideActivity.class}};
		for (Object[] item : items) {
			Screens.tap(menu, (String) item[0]);
			assertEquals(((Class<?>) item[1]).getName(), Screens.started(menu).getComponent().getClassName());
		}
		// The two dial handlers open the dialer with fixed numbers, the second written in
		// international form.
		String[][] calls = {{"OnEdit1Clicked", "tel:09000000000"}, {"OnEdit2Clicked", "tel:+989000000000"}};
		for (String[] call : calls) {
			Screens.tap(menu, call[0]);
			Intent dial = Screens.started(menu);
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals(call[1], dial.getDataString());
		}
	}

	@Test
	public void manualOpensAndCloses() {
		// Each close handler gets its own freshly opened manual, because either one finishes the
		// activity.
		for (String close : new String[] {"OnCloseClicked", "OnBackClicked"}) {
			PhotoGuideActivity manual = Screens.open(PhotoGuideActivity.class, 0);
			LinearLayout content = manual.findViewById(R.id.scrollview);
			assertTrue(content.isShown());
			// The public scrollView field must be the same LinearLayout that is found by the
			// scrollview id.
			assertEquals(content, manual.scrollView);
			Screens.tap(manual, close);
			assertTrue(close, manual.isFinishing());
		}
	}
}
