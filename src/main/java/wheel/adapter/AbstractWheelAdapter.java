package wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Base for wheel adapters. It holds item styling and builds item views from a resource id, where
 * -1 and 0 are reserved values.
 */
public abstract class AbstractWheelAdapter implements WheelAdapter {
	
	public Context context;
	public LayoutInflater inflater;
	public List<DataSetObserver> observers;
	public int itemResourceId;
	public int emptyItemResourceId;

	public int textColor = 0xFF101010;
	public int textSize = 24;
	
	public AbstractWheelAdapter(Context context) {
		this.context = context;
		// By default items are plain TextViews (-1) and empty items get no view (0).
		this.itemResourceId = -1;
		this.emptyItemResourceId = 0;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void configureTextView(TextView view) {
		view.setTextColor(textColor);
		view.setGravity(Gravity.CENTER);
		// setTextSize(float) uses scaled pixels, so 24 follows the user's font scale.
		view.setTextSize(textSize);
		view.setLines(1);
		view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
	}

	// -1 creates a plain TextView, 0 means no view, anything else is a layout resource
	public final View getItemView(int resource, ViewGroup parent) {
		switch (resource) {
		case -1:
			return new TextView(context);
		case 0:
			return null;
		default:
			// attachToRoot is false, so parent only supplies layout params and the caller adds the
			// view.
			return inflater.inflate(resource, parent, false);
		}
	}

	/**
	 * Gets the text of the item at index.
	 */
	public abstract CharSequence getItemText(int index);

	// The item view holds the item's text when it is a TextView
	@Override
	public View getItem(int index, ViewGroup parent) {
		View view = getItemView(itemResourceId, parent);
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			configureTextView(textView);
			textView.setText(getItemText(index));
		}
		return view;
	}
}
