/*
 * Runs GCMIntentService under Robolectric. Each intent is broadcast the way the push service sends
 * it, and the service that the receiver starts is then run by hand. The tests check the stored
 * registration id, the single notification and its open intent, the timed wake lock, and how the
 * collapse key picks the stored last page.
 */
package com.jalsatix.isccmApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	// Delivers an intent as the push service does: to the manifest's receiver, which starts GCMIntentService.
	private void deliver(Intent intent) {
		// The app's package is added as the category because push intents carry it, and the
		// receiver's filter matches on it.
		app.sendBroadcast(intent.addCategory(app.getPackageName()));
		// Broadcasts are dispatched on the main looper, so it must be idled before the receiver
		// has run and started the service.
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		// Robolectric records started services but does not run them, so the service is built here
		// and the intent is handled synchronously.
		Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
	}

	private void push(String message, String collapseKey) {
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message).putExtra("collapse_key", collapseKey));
	}

	@Test
	public void registrationStoresTheId() {
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1"));
		assertEquals("reg-1", config.getSettings_GCM(app));
	}

	@Test
	public void pushShowsOneNotificationAndWakesTheScreen() throws Exception {
		// The collapse key "Event" stores calender.html as the page to open next.
		push("first", "Event");
		assertEquals("calender.html", config.getSettings_LastUrl(app));
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		// The second push uses notification id R.string.app_name again, so it replaces the first
		// instead of adding one, and "Post" stores home.html.
		push("second", "Post");

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).size());
		Notification n = shadowOf(manager).getNotification(R.string.app_name);
		assertEquals("second", shadowOf(n).getContentText());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("second", open.getStringExtra("message"));
		assertEquals("home.html", config.getSettings_LastUrl(app));

		long start = System.currentTimeMillis();
		// This polls every 100 ms for up to 8 s until the service releases the wake lock on its
		// own.
		while (wakeLock.isHeld() && System.currentTimeMillis() - start < 8000) {
			Thread.sleep(100);
		}
		assertFalse(wakeLock.isHeld());
		// The lock must stay held for more than 4 s after the second push.
		assertTrue(System.currentTimeMillis() - start > 4000);
	}

	@Test
	public void collapseKeyChoosesTheLastUrl() {
		// An unknown or null collapse key leaves the stored page alone, and matching ignores case,
		// so "pHOTOgALLERY" still selects home.html.
		config.setSettings_LastUrl(app, "calender.html");
		push("a", "Unknown");
		assertEquals("calender.html", config.getSettings_LastUrl(app));
		push("b", null);
		assertEquals("calender.html", config.getSettings_LastUrl(app));
		push("c", "pHOTOgALLERY");
		assertEquals("home.html", config.getSettings_LastUrl(app));
	}
}
