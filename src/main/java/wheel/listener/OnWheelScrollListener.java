package wheel.listener;

import com.echo.proalarmer.view.WheelView;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {

	/**
	 * Receives the wheel and its scrolling offset while it scrolls.
	 */
	void onScroll(WheelView wheel,int scrollingOffset);
}
