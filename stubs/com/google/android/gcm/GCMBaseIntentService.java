/*
 * Stand-in for GCMBaseIntentService of Google's GCM client library, which no registry serves:
 * it hands each intent that the push service sends on to the app's callbacks.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	// The push service checks the sender ids when GCMRegistrar.register asks it; none are kept here.
	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	@Override
	protected final void onHandleIntent(Intent intent) {
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			onMessage(this, intent);
		} else if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
			if (intent.hasExtra("registration_id")) {
				onRegistered(this, intent.getStringExtra("registration_id"));
			} else if (intent.hasExtra("unregistered")) {
				onUnregistered(this, intent.getStringExtra("unregistered"));
			} else if (intent.hasExtra("error")) {
				onError(this, intent.getStringExtra("error"));
			}
		}
	}
}
