/*
 * Shows a feedback form: a text field with share and cancel actions wired to listener objects that
 * receive this activity, and for share the text field too. A hidden, looping progress animation is
 * kept in static fields. The static postFeedbackToUi lets other code schedule a
 * FeedbackSuccessDialogTask through a Handler, creating a main-looper Handler when none is set.
 */
package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.Header;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.data.FeedbackController;

public class FeedbackActivity extends Activity {

	FeedbackController feedbackStore;
	private static Header header;
	public static Activity feedbackActivity;
	public static Handler feedbackHandler;

	/***********Used for Custom Drawable*******************/
	public static ImageView progressImage;
	public static ProgressDrawable progressDrawable;

	// Posts the feedback result to the UI thread
	public static void postFeedbackToUi(final String message, final String messageType) {
		// When the handler is created here it is bound to the main looper, so the posted task runs
		// on the UI thread.
		if (feedbackHandler == null) {
			Log.e("FuntasyTest", "UIHandler is null");
			feedbackHandler = new Handler(Looper.getMainLooper());
		}
		feedbackHandler.post(new FeedbackSuccessDialogTask());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.feedback_layout);
			EditText editText= (EditText)findViewById(R.id.feedback_value_txt);
			TextView shareText=(TextView)findViewById(R.id.share_txt);
			TextView cancelText=(TextView)findViewById(R.id.cancel);
			feedbackActivity = this;
			feedbackStore = FeedbackController.getInstance(this);
			header = (Header) findViewById(R.id.header);
			header.setup(this, getResources().getString(R.string.feedback));

			progressImage = (ImageView)findViewById(R.id.imageView1);
			progressImage.setVisibility(View.GONE);
			// Loads the progress animation from a raw resource; a load failure is only printed
			// here.
			try {
				progressDrawable = new ProgressDrawable(this.getResources().openRawResource(
						R.raw.progress));
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressDrawable.setOneShot(false);

			// The drawable is set only when the image has none yet.
			if (progressImage.getDrawable() == null) {
				progressImage.setImageDrawable(progressDrawable);
			}

			// Both listeners receive this activity, and share also receives the text field.
			cancelText.setOnClickListener(new FeedbackCloseListener(this));
			shareText.setOnClickListener(new FeedbackSubmitListener(this,editText));

		} catch (Exception e) {

			e.printStackTrace();

		}
	}
}
