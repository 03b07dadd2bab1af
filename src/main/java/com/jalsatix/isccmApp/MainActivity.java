/*
 * Shows the app's bundled HTML pages in a full-screen WebView. It opens the stored last page, or
 * home.html when none is stored, and shows any pushed message as a toast. It asks for a push
 * registration only while no id is stored. It then reloads the page or warns as connectivity
 * changes.
 */
package com.jalsatix.isccmApp;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

public class MainActivity extends Activity {
	private WebView webView;

	/**
	 * The callbacks use webView, which is assigned in onCreate before this receiver is registered,
	 * so a broadcast never finds it null.
	 */
	private final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver() {
		@Override
		protected void onNetworkPosition() {
			webView.reload();
		}

		@Override
		protected void onNoNetworkPosition() {
			Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		String page = config.getSettings_LastUrl(this);
		webView.loadUrl("file:///android_asset/" + (page.length() == 0 ? "home.html" : page));

		// Set by GCMIntentService on the notification's intent.
		String message = getIntent().getStringExtra("message");
		if (message != null) {
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		}
		if (config.getSettings_GCM(this).length() == 0) {
			GCMRegistrar.register(this, GCMIntentService.SENDER_ID);
		}
		// This registration is paired with unregisterReceiver in onDestroy, so each activity
		// instance holds exactly one registration.
		registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(networkReceiver);
		super.onDestroy();
	}
}
