/*
 * Reports whether a mobile or Wi-Fi network is connected, optionally warning with a toast when
 * neither is.
 */
package com.galvolor.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.galvolor.android.R;

public class NetworkChecker
{
	public static String logTag = "NetworkWatcher";
	public static String networkLogTag = "FuntasyNetwork";

	public static boolean isOnline(Context context, boolean showToast)
	{

		boolean isOnline = false;
		try
		{
			final ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo networkInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			// Wi-Fi is queried only when mobile is missing or not CONNECTED. A state such as
			// CONNECTING counts as offline.
			if (networkInfo != null
					&& networkInfo.getState() == NetworkInfo.State.CONNECTED)
			{
				isOnline = true;
			}
			else
			{
				networkInfo = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

				if (networkInfo != null
						&& networkInfo.getState() == NetworkInfo.State.CONNECTED)
				{
					isOnline = true;
				}
			}

			// The toast needs both checks to fail and showToast to be true. Any exception, such as
			// a null context, gives false.
			if (!isOnline)
			{
				if (showToast)
				{
					ToastUtil.showToast(context, context.getResources()
									.getString(R.string.network_unavailable), Toast.LENGTH_SHORT);
				}
			}
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
			isOnline = false;
		}
		return isOnline;
	}
}
