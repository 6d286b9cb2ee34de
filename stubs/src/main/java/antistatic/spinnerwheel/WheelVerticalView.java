/*
 * Stand-in for the android-spinnerwheel library's WheelVerticalView (antistatic.spinnerwheel), a
 * wheel widget no registry serves: the vertical wheel the layouts name.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

public class WheelVerticalView extends AbstractWheel {
	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
