/*
 * Broadcast receiver that asks NetworkUtil for a connectivity status string on each broadcast,
 * records whether a connection is available in a public flag, and then calls one of two empty
 * hooks. Subclasses override those hooks to react to connectivity changes.
 */
package com.jalsatix.isccmApp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver
{
	public static final String PROCESS_RESPONSE = "intent.action.PROCESS_RESPONSE";
	public boolean isNewUpdate=false;
	
	public boolean isConnectionAvailable=false;

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		Log.v("TAG","1111111111111111222222222222222222222");
		String status = NetworkUtil.getConnectivityStatusString(context);
		Log.v("TAG","broadcast status... "+status);
		// Only this exact text (ignoring case) counts as offline, so any other status string sets
		// the flag to true.
		if(status.equalsIgnoreCase("Not connected to Internet")) 
		{
			isConnectionAvailable=false;
			Log.v("TAG","internet  NOOTTT avilable........................");
			onNoNetworkPosition();
		}
		else{
			isConnectionAvailable=true;
			Log.v("TAG","internet avilable........................");
			onNetworkPosition();
		}
		

	}
	/**
	 * Both hooks do nothing here and exist to be overridden.
	 */
	protected void onNetworkPosition(){}
	protected void onNoNetworkPosition(){}
}
