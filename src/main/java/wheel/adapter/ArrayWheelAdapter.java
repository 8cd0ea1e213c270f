package wheel.adapter;

import android.content.Context;

/**
 * The simple Array wheel adapter
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelAdapter {
	public T items[];
	
	/**
	 * The array is kept by reference, so later writes to it show in the wheel.
	 */
	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
	
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		return items[index].toString();
	}

}
