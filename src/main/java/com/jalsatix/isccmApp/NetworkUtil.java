/*
 * Turns the config connectivity check into a connected or not-connected message.
 */
package com.jalsatix.isccmApp;

import android.content.Context;

public class NetworkUtil
{
	public static String getConnectivityStatusString(Context context)
	{
		if (config.isConnectingToInternet(context))
			return "Connected to Internet";
		return "Not connected to Internet";
	}
}
