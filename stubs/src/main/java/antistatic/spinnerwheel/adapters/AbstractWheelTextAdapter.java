/*
 * Stand-in for the android-spinnerwheel library's AbstractWheelTextAdapter
 * (antistatic.spinnerwheel.adapters), a wheel widget no registry serves: makes each wheel row by
 * inflating the item layout and putting the item's text in its text view (the view with the item
 * text id, or the row itself when that id is 0 and the row is a TextView).
 */
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
	protected final Context context;
	private final int itemResource;
	private int itemTextResource;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(itemResource, parent, false);
		View textView = itemTextResource == 0 ? view : view.findViewById(itemTextResource);
		CharSequence text = getItemText(index);
		if (textView instanceof TextView && text != null) {
			((TextView) textView).setText(text);
		}
		return view;
	}
}
