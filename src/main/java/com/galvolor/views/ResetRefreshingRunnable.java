/*
 * Clears the dashboard's exitPending flag when run; it changes nothing else.
 */
package com.galvolor.views;

class ResetRefreshingRunnable implements Runnable {
	final DashboardActivity activity;
	
	ResetRefreshingRunnable(DashboardActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.exitPending = false;
		
	}

}
