/*
 * Callbacks for when a WheelView starts and stops scrolling.
 */
package wheel.listener;

import com.echo.proalarmer.view.WheelView;

/**
 * Wheel scrolling listener interface.
 */
public interface OnWheelStateListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
