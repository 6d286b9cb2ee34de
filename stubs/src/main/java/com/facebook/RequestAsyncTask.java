/*
 * Stand-in for the Facebook Android SDK 3 RequestAsyncTask, part of a sign-in service that can't be
 * had here: runs a stand-in Request on the main looper (there is no network to wait for).
 */
package com.facebook;

/**
 * A plain class here, where the SDK's RequestAsyncTask is an AsyncTask.
 */
public class RequestAsyncTask {
	private final Request request;

	public RequestAsyncTask(Request request) {
		this.request = request;
	}

	public RequestAsyncTask execute() {
		StubAccount.post(new Runnable() {
			public void run() {
				request.run();
			}
		});
		return this;
	}
}
