/*
 * Drives MainActivity through Robolectric. Tests set the stored page and registration id in
 * config, start the activity, and check the URL loaded into the WebView, any toast, and whether a
 * REGISTER service start was sent. Tests also set per-type network states on the shadow
 * ConnectivityManager and send connectivity broadcasts, checking the receiver's flag, the toast
 * and WebView reload counts. The last test checks that config.isConnectingToInternet treats either
 * mobile or wifi being connected as online.
 */
package com.jalsatix.isccmApp;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The shadow lets each test set or remove the NetworkInfo for every network type.
	 */
	private final ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));

	private WebView start(Intent intent) {
		// setup() runs create, start and resume, so the page load, the registration request and
		// the receiver registration have all happened on return.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// onCreate sets the WebView as the whole content view, so it is the only child of the
		// content frame.
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	// null state: the device lacks that network
	private void setNetwork(int type, NetworkInfo.State state) {
		// Non-null states become an available NetworkInfo of that type and state, with subtype 0.
		connectivity.setNetworkInfo(type, state == null ? null : ShadowNetworkInfo.newInstance(null, type, 0, true, state));
	}

	@Test
	public void startShowsTheStoredPageAndRegisters() {
		// No id is stored in this first start, so MainActivity must start the REGISTER service
		// with SENDER_ID as the sender.
		config.setSettings_LastUrl(app, "calender.html");
		assertEquals("file:///android_asset/calender.html", shadowOf(start(null)).getLastLoadedUrl());
		Intent request = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", request.getAction());
		assertEquals(GCMIntentService.SENDER_ID, request.getStringExtra("sender"));

		// An empty page must fall back to home.html, and a stored id must suppress registration,
		// so no service start is recorded.
		config.setSettings_LastUrl(app, "");
		config.setSettings_GCM(app, "reg-1");
		WebView webView = start(new Intent(app, MainActivity.class).putExtra("message", "hello"));
		assertEquals("file:///android_asset/home.html", shadowOf(webView).getLastLoadedUrl());
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void networkChangeTellsTheUserOrReloads() {
		WebView webView = start(null);
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		// The activity's receiver is taken as the first one registered for CONNECTIVITY_ACTION,
		// the action string MainActivity filters on.
		NetworkChangeReceiver receiver = (NetworkChangeReceiver) shadowOf(app).getReceiversForIntent(change).get(0);
		// With both networks down, the receiver must clear its flag and show the toast without
		// reloading the page.
		setNetwork(TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		setNetwork(TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		app.sendBroadcast(change);
		ShadowLooper.idleMainLooper();
		assertFalse(receiver.isConnectionAvailable);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		assertEquals(0, shadowOf(webView).getReloadInvocations());

		// With wifi alone connected, the page is reloaded exactly once.
		setNetwork(TYPE_WIFI, NetworkInfo.State.CONNECTED);
		app.sendBroadcast(change);
		ShadowLooper.idleMainLooper();
		assertTrue(receiver.isConnectionAvailable);
		assertEquals(1, shadowOf(webView).getReloadInvocations());
	}

	@Test
	public void connectingToInternetChecksMobileAndWifi() {
		// Either network connected is enough, while a DISCONNECTED or absent network counts as
		// offline.
		setNetwork(TYPE_MOBILE, NetworkInfo.State.CONNECTED);
		setNetwork(TYPE_WIFI, null);
		assertTrue(config.isConnectingToInternet(app));
		setNetwork(TYPE_MOBILE, null);
		setNetwork(TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertTrue(config.isConnectingToInternet(app));
		setNetwork(TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		assertFalse(config.isConnectingToInternet(app));
		setNetwork(TYPE_WIFI, null);
		assertFalse(config.isConnectingToInternet(app));
	}
}
