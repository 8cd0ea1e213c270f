package wheel.listener;

import com.echo.proalarmer.view.WheelView;

/**
 * Wheel changed listener interface.
 */
public interface OnWheelChangedListener {
	
	/**
	 * Notified when the wheel's current item changes from oldValue to newValue.
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
