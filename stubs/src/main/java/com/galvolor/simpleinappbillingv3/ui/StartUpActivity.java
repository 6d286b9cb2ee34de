/*
 * Stand-in for the in-app billing screen (com.galvolor.simpleinappbillingv3, a Google Play billing
 * v3 client), a billing service that can't be had here. It answers unpaid: it finishes with
 * RESULT_CANCELED and saves no product. Only a test's own call to answerPaidForTest makes the next
 * start answer paid: the product id goes to SharedPreferences "product_id" (key "product_id", where
 * CommonUtilities.getProductId reads it) and the result is RESULT_OK. Nothing in the app sets it.
 */
package com.galvolor.simpleinappbillingv3.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartUpActivity extends Activity {
	private static String paidProductId;

	/** For tests only: the next purchase is answered as paid for this product. */
	public static void answerPaidForTest(String productId) {
		paidProductId = productId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String productId = paidProductId;
		paidProductId = null;
		if (productId != null) {
			getSharedPreferences("product_id", Context.MODE_PRIVATE).edit().putString("product_id", productId).commit();
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
