package com.galvolor.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the Android host for tests and the start: starts an activity, runs the main looper, and
 * follows each activity the program starts, as a device would.
 */
public final class AppHost {
	private AppHost() {
	}

	/** Starts the intent's activity and follows the program's hand-offs until quiet for quietMs. */
	public static Activity launch(Intent intent, long quietMs) throws Exception {
		Activity current = start(intent);
		return follow(current, quietMs);
	}

	/**
	 * Controller of the activity that start() built most recently; follow() pauses and stops it
	 * only while it is still the current screen.
	 */
	private static ActivityController<? extends Activity> top;

	/** Follows activities started from now on; returns the last one reached. */
	public static Activity follow(Activity current, long quietMs) throws Exception {
		// The quiet window restarts at every hand-off, so follow returns only after quietMs with
		// no new activity.
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() - quietSince < quietMs) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// Started intents without a component are taken off the queue and ignored.
			if (next != null && next.getComponent() != null) {
				// As a device does, the covered screen is paused and stopped.
				if (top != null && top.get() == current) {
					top.pause().stop();
				}
				current = start(next);
				quietSince = System.currentTimeMillis();
			} else {
				// Real sleeping gives background threads time to post to the main looper before
				// the next idle.
				Thread.sleep(50);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return current;
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws ClassNotFoundException {
		// With no component, launch() falls back to the package's launcher activity.
		if (intent.getComponent() == null) {
			intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		}
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// The screen gets a parcelled copy of the intent, as a device gives it, not the caller's
		// extras objects.
		top = Robolectric.buildActivity(cls, delivered(intent)).setup();
		return top.get();
	}

	/** The intent as a device hands it to the started screen: a parcelled copy, extras included. */
	public static Intent delivered(Intent intent) {
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// The parcel is rewound so reading starts at the written intent.
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return copy;
	}

	/** The texts of the visible TextViews (and Buttons) on the activity's screen, in view order. */
	public static List<String> visibleTexts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden or gone view drops its whole subtree, children included.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Texts are trimmed, and blank ones are skipped.
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Draws the activity's screen at 480x800 into a PNG file. */
	public static void screenshot(Activity activity, String path) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Measuring and laying out at a fixed size makes the drawing independent of any earlier
		// layout.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(path);
		// PNG is lossless, so the quality value 100 is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
