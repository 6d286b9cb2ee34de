/*
 * Sends diagnostics to the Android log and, for request and response messages, to a text file in
 * the app's cache directory. logDebug writes at debug level and passes those two tags on to
 * appendToFile, which appends each entry to the file. logError writes a location line and the
 * stack trace at error level and, while SyncState.syncInProgress is true, also shows the exception
 * as a toast. Exceptions raised inside these methods are caught and reported through logError
 * instead of being thrown.
 */
package com.galvolor.common;

import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Date;

import org.apache.http.conn.ConnectTimeoutException;

public class AppLogger
{
	public static String logTag = "Logs";
	public static String dbLogTag = "Logs";
	public static String errorLogTag = "FuntasyError";

	public static void appendToFile(String data)
	{
		try
		{
			File cacheDir = CommonUtilities.getAppCacheDir(App.getContext());
			// App.getContext() is set only by App.onCreate. If the file cannot be created, the
			// write below is still tried and fails on its own.
			File logFile = new File(cacheDir.getAbsolutePath() + File.separator
							+ "Funtasylog.txt");

			if (!logFile.exists())
			{
				try
				{
					logFile.createNewFile();
				}
				catch (IOException exception)
				{
					logError(logTag, "appendLog", "", exception);
				}
			}

			try
			{
				// BufferedWriter for performance, true to set append to file flag
				BufferedWriter buf = new BufferedWriter(new FileWriter(
								logFile, true));

				// Each entry is the Date string, a dash and the data, then two line breaks, so
				// entries are separated by a blank line.
				buf.append((new Date()).toString() + "-" + data);
				buf.newLine();
				buf.newLine();
				buf.close();
			}

			catch (IOException exception)
			{
				logError(logTag, "appendLog()", dbLogTag, exception);
			}
		}
		catch (Exception exception)
		{
			logError(logTag, "appendLog(), main", dbLogTag, exception);
		}
	}

	public static void logError(String className, String methodName,
					String dbErrorTag, Exception exception)
	{
		try
		{
			String message = "In class " + className + ", method " + methodName;

			Log.e(dbErrorTag, message);

			Log.e(errorLogTag, Log.getStackTraceString(exception));

			// The error is also toasted only during a sync. Timeouts are matched by exact class
			// name, so a subclass keeps its own name. For example, a SocketTimeoutException with
			// message "read timed out" shows "Network Operation timed out, " plus a line break and
			// that message.
			if (SyncState.syncInProgress)
			{
				String errorMessage = exception.getClass().getName();

				SocketTimeoutException socketException = new SocketTimeoutException();

				ConnectTimeoutException connectException = new ConnectTimeoutException();

				if (errorMessage
								.equalsIgnoreCase(socketException
												.getClass().getName())
								|| errorMessage
												.equalsIgnoreCase(connectException
																.getClass()
																.getName()))
				{
					errorMessage = "Network Operation timed out";
				}

				if (exception.getMessage() != null
								&& !exception.getMessage().trim()
												.equalsIgnoreCase(""))
				{
					errorMessage += ", \n " + exception.getMessage();
				}

				ToastUtil.showToast(App.getContext(), errorMessage,
								Toast.LENGTH_SHORT);
			}

		} catch (Exception ex)
		{
			logError(className, "setLogException", errorLogTag, ex);
		} catch (OutOfMemoryError errr)
		{
			Log.e("GalvoLor", Log.getStackTraceString(errr));
		}
	}

	public static void logDebug(String className, String methodName,
					String dbErrorTag, String message)
	{
		try
		{
			String logMessage = "In class " + className + ", method " + methodName
							+ "\n  " + message;

			Log.d(dbErrorTag, logMessage);
			// Only the tags request and response, in any letter case, are copied to the file as
			// the tag, a colon and the message.
			if (dbErrorTag.equalsIgnoreCase("request")
							|| dbErrorTag.equalsIgnoreCase("response"))
			{
				appendToFile(dbErrorTag + ":    " + message);
			}
		} catch (Exception ex)
		{
			logError(className, "setLog", errorLogTag, ex);
		} catch (OutOfMemoryError err)
		{
		}
	}

}
