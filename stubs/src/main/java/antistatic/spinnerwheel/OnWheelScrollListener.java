/*
 * Stand-in for the android-spinnerwheel library's OnWheelScrollListener (antistatic.spinnerwheel),
 * a wheel widget no registry serves: told when the user starts and stops moving a wheel.
 */
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {
	void onScrollingStarted(AbstractWheel wheel);

	void onScrollingFinished(AbstractWheel wheel);
}
