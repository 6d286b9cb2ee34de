/*
 * Process-wide mutable sync state in two static fields, starting as not in progress and zero.
 */
package com.galvolor.common;

public class SyncState {
	public static boolean syncInProgress = false;
	public static long lastSyncTime=0;
}
