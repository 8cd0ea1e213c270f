package com.echo.proalarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the app's prefs, screens started as their callers start them, taps on bound views. */
public final class Screens {

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("cookie", 0);
	}

	/** Stores device i as SettingActivity2 does and raises "count" to i + 1. */
	public static void device(int i, String name, String number, String pin) {
		prefs().edit().putString("name" + i, name).putString("number" + i, number)
				.putString("passwd" + i, pin).putInt("count", i + 1).commit();
	}

	public static <T extends Activity> T open(Class<T> screen, int index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("index", index);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Performs a click on the view of the layout bound with android:onClick to the handler. */
	public static void tap(Activity activity, String handler) {
		View view = bound(activity.getWindow().getDecorView(), handler);
		assertNotNull("no view bound to " + handler, view);
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	public static View bound(View view, String handler) {
		if (handler.equals(handlerOf(view))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = bound(((ViewGroup) view).getChildAt(i), handler);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static String handlerOf(View view) {
		try {
			Field info = View.class.getDeclaredField("mListenerInfo");
			info.setAccessible(true);
			Object listeners = info.get(view);
			if (listeners == null) {
				return null;
			}
			Field click = listeners.getClass().getDeclaredField("mOnClickListener");
			click.setAccessible(true);
			Object listener = click.get(listeners);
			if (listener == null || !listener.getClass().getName().endsWith("DeclaredOnClickListener")) {
				return null;
			}
			Field name = listener.getClass().getDeclaredField("mMethodName");
			name.setAccessible(true);
			return (String) name.get(listener);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static Intent started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return intent;
	}

	/** Checks that the next started intent opens the messaging app for number with body. */
	public static void assertSms(Activity activity, String number, String body) {
		Intent intent = started(activity);
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("smsto:" + number, intent.getDataString());
		assertEquals(body, intent.getStringExtra("sms_body"));
	}

	/** Checks that the next started intent opens screen with the given "index" extra. */
	public static void assertOpens(Activity activity, Class<?> screen, int index) {
		Intent intent = started(activity);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(index, intent.getIntExtra("index", -1));
	}
}
