/*
 * Handles GCM push callbacks. On registration it passes the registration id to
 * config.setSettings_GCM. On each message it maps the collapse_key extra to a page name and saves
 * it through config.setSettings_LastUrl. It then posts a notification that opens MainActivity with
 * the message text. Finally it turns the screen on with a full wake lock and releases that lock
 * from a timer task five seconds later.
 */
package com.jalsatix.isccmApp;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.Timer;
import java.util.TimerTask;

public class GCMIntentService extends GCMBaseIntentService {
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private static final String TAG = "TAG";

	public GCMIntentService() {
		super(SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		config.setSettings_GCM(context, registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
	}

	@SuppressLint("NewApi")
	@Override
	protected void onMessage(Context context, Intent intent) {

		try {
			String message = intent.getStringExtra("message");
			Intent notIntent = new Intent(this, MainActivity.class);
			// An intent without collapse_key, or with an unlisted key, leaves the last URL
			// unchanged. Matching ignores case, so "event" also selects calender.html.
			if(intent.getStringExtra("collapse_key") != null){
				if(intent.getStringExtra("collapse_key").equalsIgnoreCase("PhotoGallery")){
					config.setSettings_LastUrl(context, "home.html");
				}else if(intent.getStringExtra("collapse_key").equalsIgnoreCase("Event")){
					config.setSettings_LastUrl(context, "calender.html");
				}else if(intent.getStringExtra("collapse_key").equalsIgnoreCase("PhotoGalleryComment")){
					config.setSettings_LastUrl(context, "home.html");
				}else if(intent.getStringExtra("collapse_key").equalsIgnoreCase("Poll")){
					config.setSettings_LastUrl(context, "home.html");
				}else if(intent.getStringExtra("collapse_key").equalsIgnoreCase("Newsletter")){
					config.setSettings_LastUrl(context, "home.html");
				}else if(intent.getStringExtra("collapse_key").equalsIgnoreCase("VideoGallery")){
					config.setSettings_LastUrl(context, "home.html");
				}else if(intent.getStringExtra("collapse_key").equalsIgnoreCase("Post")){
					config.setSettings_LastUrl(context, "home.html");
				}
			}
			
			notIntent.putExtra("message", message);

			// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
			// extras, so tapping any earlier notification delivers the newest message.
			PendingIntent pIntent = PendingIntent.getActivity(this, 0, notIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification n = new Notification.Builder(this)
					.setSmallIcon(R.drawable.nitification_icon)
					.setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND)
					.setContentTitle("ISCCM").setContentText(message)
					.setContentIntent(pIntent)
					.getNotification();

			// Auto-cancel removes the notification once the user taps it.
			n.flags |= Notification.FLAG_AUTO_CANCEL;
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// R.string.app_name serves as a fixed notification id, so each new push replaces the
			// previous notification instead of adding another.
			notificationManager.notify(R.string.app_name, n);

			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			final PowerManager.WakeLock mWakelock = pm.newWakeLock(
					PowerManager.FULL_WAKE_LOCK
							| PowerManager.ACQUIRE_CAUSES_WAKEUP, "GCM_PUSH");
			mWakelock.acquire();

			// Timer before putting Android Device to sleep mode.
			Timer timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					mWakelock.release();
				}
			};
			// The lock stays held for 5000 ms after acquire and is released on the timer's own
			// thread.
			timer.schedule(task, 5000L);
			
		} catch (Exception e) {
		}

	}

	@Override
	protected void onError(Context context, String errorId) {
	}
}
