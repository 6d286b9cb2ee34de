/*
 * Wheel adapter that inflates R.layout.country_item for each row and shows the matching entry of
 * items as that row's text. The number of wheel positions equals the size of items.
 */
package com.galvolor.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galvolor.android.R;

import java.util.ArrayList;

public class CountryWheelAdapter extends antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter
{

	ArrayList items;
	ArrayList images;
	Context context;
	/**
	 * Constructor
	 */
	protected CountryWheelAdapter(Context context, ArrayList al, ArrayList ii) {
		super(context, R.layout.country_item,0);

		items = al;
		images = ii;
		this.context = context;
	}
	
	 /**
     * Gets items count
     * @return the count of wheel items
     */
    @Override
    public int getItemsCount() {
        return items.size();
    }
    
    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        	// The base class inflates or reuses the row and fills its text from getItemText.
        	View view = super.getItem(index, cachedView, parent);
        	return view;
    }

	@Override
	protected CharSequence getItemText(int index) {
		// Every entry in items must be a CharSequence such as a String; any other type throws
		// ClassCastException.
		return (CharSequence) items.get(index);
	}

}
