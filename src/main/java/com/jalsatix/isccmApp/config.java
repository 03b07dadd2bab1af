/*
 * Static helpers that read and write four string settings in one private SharedPreferences file:
 * the last URL, the user token, the GCM id and the collapse key. Each getter returns an empty
 * string when its key has never been written, so callers cannot tell an unset value from a stored
 * empty one. Each setter writes a single key and commits it at once. A separate helper reports
 * whether the mobile or wifi network is connected.
 */
package com.jalsatix.isccmApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class config 
{
	public final static String PREFS_NAME = "mchi_pref";
	public final static String PREF_NAME_LASTURL="last_url";
	public final static String PREF_NAME_USERTOKEN="user_token";
	public final static String PREF_NAME_GCM_ID="register_id";
	public final static String PREF_NAME_COLLAPSE_KEY="coopalseKey";
	
	/**
	 * Every getter and setter goes through this method, so all four keys share the "mchi_pref"
	 * file in private mode.
	 */
	public static final SharedPreferences getSharedSettings(Context ctx)
	{
		return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static final String getSettings_LastUrl(Context ctx)
	{
		return getSharedSettings(ctx).getString(PREF_NAME_LASTURL, "");
	}

	public static final void setSettings_LastUrl(Context ctx, String val)
	{
		SharedPreferences settings = getSharedSettings(ctx);
		SharedPreferences.Editor ed = settings.edit();
		ed.putString(PREF_NAME_LASTURL, val);
		// commit() writes synchronously before the method returns; its success result is
		// discarded.
		ed.commit();
	}
	public static final String getSettings_UserToken(Context ctx)
	{
		return getSharedSettings(ctx).getString(PREF_NAME_USERTOKEN, "");
	}

	public static final void setSettings_UserToken(Context ctx, String val)
	{
		SharedPreferences settings = getSharedSettings(ctx);
		SharedPreferences.Editor ed = settings.edit();
		ed.putString(PREF_NAME_USERTOKEN, val);
		ed.commit();
	}
	
	public static final String getSettings_GCM(Context ctx)
	{
		return getSharedSettings(ctx).getString(PREF_NAME_GCM_ID, "");
	}

	public static final void setSettings_GCM(Context ctx, String val)
	{
		SharedPreferences settings = getSharedSettings(ctx);
		SharedPreferences.Editor ed = settings.edit();
		ed.putString(PREF_NAME_GCM_ID, val);
		ed.commit();
	}
	
	public static final String getSettings_Collapse(Context ctx)
	{
		return getSharedSettings(ctx).getString(PREF_NAME_COLLAPSE_KEY, "");
	}
	public static final void setSettings_Collapse(Context ctx, String val)
	{
		SharedPreferences settings = getSharedSettings(ctx);
		SharedPreferences.Editor ed = settings.edit();
		ed.putString(PREF_NAME_COLLAPSE_KEY, val);
		ed.commit();
	}


	
	// Checks the mobile and wifi networks for a connected state
	public static boolean isConnectingToInternet(Context context) {
		// The mobile network is checked first and wifi only if mobile is not connected. The null
		// checks are needed because getNetworkInfo returns null for a network type the device
		// lacks. Any other network type, or any state other than CONNECTED (such as CONNECTING),
		// gives false.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
				&& connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {
			return true;
		} else if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
				&& connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
			return true;
		}
		return false;
	}

}
