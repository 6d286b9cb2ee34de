/*
 * Joins several child adapters into one list, placing a header row before each non-empty section.
 * Child adapters are held in an insertion-ordered map and header titles in a parallel
 * ArrayAdapter, so the nth map entry matches the nth header. Each lookup walks the sections in
 * order and subtracts each section's size, its items plus one header, until the position falls on
 * a header or a child item. View types are remapped so headers use type 0 and each section gets
 * its own range.
 */
package com.galvolor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.galvolor.common.AppLogger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedAdapter extends BaseAdapter {
	public static String  TAG = "SeparatedListAdapter";
	Context context;
	public final Map sections = new LinkedHashMap();
	public final ArrayAdapter headerAdapter;

	public SectionedAdapter(Context context) {
		headerAdapter = new ArrayAdapter<String>(context,com.galvolor.android.R.layout.seprated_list_view_header_layout);
		this.context = context;
	}

	/**
	 * Empty adapters are skipped entirely so header indices stay aligned; a repeated name replaces
	 * the map entry while a second header title is appended.
	 */
	public void addSection(String section, Adapter adapter) {
		if(adapter.getCount()>0)
		{
			headerAdapter.add(section);
			sections.put(section, adapter);
		}
	}

	public int getCount() {
		int total = 0;
		Iterator i = sections.values().iterator();
		while (i.hasNext()) {
			Adapter adapter = (Adapter) i.next();
			total += adapter.getCount() + 1;
		}
		return total;
	}

	public Object getItem(int position) {
		Iterator i = sections.keySet().iterator();
		while (i.hasNext()) {
			Object k = i.next();
			Adapter a = (Adapter) sections.get(k);
			// With sections of 3 and 2 items, sizes are 4 and 3: position 4 is not less than 4,
			// becomes 0 in the second section, and returns its key.
			int size = a.getCount() + 1;
			if (position == 0) {
				return k;
			} else if (position < size) {
				return a.getItem(position - 1);
			}
			position -= size;
		}
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public int getItemViewType(int position) {

		try {
			// type 0 is the header; each section's types follow the previous ones
			int typeOffset = 1;
			int viewTypes = typeOffset;
			Iterator i = this.sections.keySet().iterator();
			while (i.hasNext()) {
				Object k = i.next();
				Adapter a = (Adapter) this.sections.get(k);
				int size = a.getCount() + 1;

				if (position == 0) {
					return 0;
				} else if (position < size) {
					return viewTypes + a.getItemViewType(position - 1);
				}

				position -= size;
				viewTypes += a.getViewTypeCount();
			}


		} catch (Exception e) {
			AppLogger.logError(TAG, "getItemViewType", "", e);
		}
		return -1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		int sectionnum = 0;
		Iterator i = sections.keySet().iterator();

		while (i.hasNext()) {

			Object k = i.next();
			Adapter a = (Adapter) sections.get(k);
			int size = a.getCount() + 1;
			try {

				if (position == 0 && position != size) {

					// sectionnum counts the sections passed, so it indexes the matching title in
					// headerAdapter.
					return headerAdapter.getView(sectionnum, convertView,parent);
				}
			
				else if (position < size) {

					return a.getView(position - 1, convertView, parent);
				}

			} catch (Exception e) {
				// The trace is printed and the walk moves on to later sections with a reduced
				// position, which can end in a null return.
				e.printStackTrace();
			}
			
			position -= size;
			sectionnum++;
		}

		return null;
	}

	@Override
	public int getViewTypeCount() {
		int x = 0;
		try {
			x = 1;

			for (Adapter adapter : (Iterable<Adapter>) sections.values()) {
				x += adapter.getViewTypeCount();
			}

		} catch (Exception e) {
			AppLogger.logError(TAG, "getViewTypeCount", "", e);
		}
		return x;

	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows (type 0) are not clickable; -1 from a position outside every section still
		// counts as enabled.
		int viewType = getItemViewType(position);
		if (viewType == 0)
			return false;
		else
			return true;
	}
}
