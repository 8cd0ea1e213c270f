package wheel.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface. The wheel asks it for the number of items and for each item's
 * view.
 */
public interface WheelAdapter {

	/**
	 * Gets the number of items.
	 */
	int getItemsCount();

	/**
	 * Gets the view of the item at index, built for parent.
	 */
	View getItem(int index, ViewGroup parent);
}
