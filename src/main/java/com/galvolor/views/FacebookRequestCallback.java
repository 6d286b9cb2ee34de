/*
 * Request callback whose onCompleted ignores the response completely.
 */
package com.galvolor.views;

import com.facebook.Request;
import com.facebook.Response;

class FacebookRequestCallback implements Request.Callback {
	@Override
	public void onCompleted(Response response) {
	}
}
