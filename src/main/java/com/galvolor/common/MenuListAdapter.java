/*
 * Builds the rows of a menu list. Each row shows an entry's key as its title in a bold asset font,
 * picks an icon by matching the entry's value against string resources, and hides a count view for
 * most entries. The row at selectedPosition is then highlighted, with a colour and selected icon
 * chosen from selectedTitle. The items list, selected title and selected position are all fixed at
 * construction.
 */
package com.galvolor.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;

import java.util.ArrayList;

public class MenuListAdapter extends ArrayAdapter {

	/**
	 * The same list handed to ArrayAdapter; getView casts each element to KeyValueItem.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	Context context;
	/**
	 * Works with selectedPosition to decide the highlight: this title picks which selected icon is
	 * used, and the position picks which row gets it.
	 */
	String selectedTitle;
	int selectedPosition;

	public MenuListAdapter(final Context context, final ArrayList items,
			final String selectedTitle, final int selectedPosition) {
		super(context, 0, items);
		this.items = items;
		this.context = context;
		this.selectedTitle = selectedTitle;
		this.selectedPosition = selectedPosition;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	  
	/**
	 * Ignores convertView and inflates a new row without a parent on every call.
	 */
	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		// An element that is not a KeyValueItem fails here with a ClassCastException.
		final AvailabilityCheck item = (AvailabilityCheck) items
				.get(position);
		View view = null;
			final KeyValueItem keyvalueItem = (KeyValueItem) item;
			inflater.inflate(R.layout.list_item_entry, null);

			view = inflater.inflate(R.layout.list_item_entry, null);

			final TextView titleTextView = (TextView) view
					.findViewById(R.id.list_item_entry_title);
			final ImageView imageView = (ImageView) view
					.findViewById(R.id.list_item_entry_drawable);

			final ImageView images = (ImageView) view
					.findViewById(R.id.list_selector);

			final TextView count = (TextView) view
					.findViewById(R.id.list_item_entry_count);

			final LinearLayout linearLayout = (LinearLayout) view
					.findViewById(R.id.list_item_layout);

			// The title text comes from key, while the icon choice below uses value.
			titleTextView.setText(keyvalueItem.key);
			// The typeface is loaded from the assets on every getView call.
			Typeface face = Typeface.createFromAsset(context.getAssets(),
                    "Roboto-Bold.ttf");
			titleTextView.setTypeface(face);
			// Pick the icon for the menu entry
			if (keyvalueItem.value.trim().equalsIgnoreCase(App.getContext(). getResources().getString(R.string.funtasy_cricket))) {
				imageView.setBackgroundResource(R.drawable.icn_funtasy);
			}
			// Each check is a separate if that compares the trimmed value, ignoring case, against
			// a resource string. A value that matches none keeps the layout's own icon and a
			// visible count. Only the funtasy_cricket and how_to_play entries leave the count
			// visible.
			if (keyvalueItem.value.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.how_to_play))) {
				imageView.setBackgroundResource(R.drawable.how_to_play);
			}
			if (keyvalueItem.value.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.my_challenges))) {
				imageView.setBackgroundResource(R.drawable.icn_challenge);
				count.setVisibility(View.GONE);	
			}
			if (keyvalueItem.value.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.invite_a_friend))) {
				imageView.setBackgroundResource(R.drawable.invite_friend_gray);
				count.setVisibility(View.GONE);
			}
			if (keyvalueItem.value.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.open_challenges))) {
				imageView.setBackgroundResource(R.drawable.icn_open_challenge);
				count.setVisibility(View.GONE);
			}
			if (keyvalueItem.value.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.recent_games))) {
				imageView.setBackgroundResource(R.drawable.icn_recent_games);
				count.setVisibility(View.GONE);
			}
			if (keyvalueItem.value.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.series))) {
				imageView.setBackgroundResource(R.drawable.icn_world_cup);
				count.setVisibility(View.GONE);
			}
			if (keyvalueItem.value.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.my_points))) {
				imageView.setBackgroundResource(R.drawable.icn_points);
				count.setVisibility(View.GONE);
			}
			if (keyvalueItem.value.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.scheduled))) {
				imageView.setBackgroundResource(R.drawable.icn_scheduled);
				count.setVisibility(View.GONE);
			}
			
			// Uses the same icn_scheduled icon as the scheduled entry.
			if (keyvalueItem.value.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.play_funtasy))) {
				imageView.setBackgroundResource(R.drawable.icn_scheduled);
				count.setVisibility(View.GONE);
			}
			if (keyvalueItem.value.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.feedback))) {
				imageView.setBackgroundResource(R.drawable.feedback);
				count.setVisibility(View.GONE);
			}
			// Highlight the selected entry
			if (selectedTitle.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.funtasy_cricket))&& selectedPosition == position ) {
				// Highlighting sets the #699cdd title colour and the bg_sel background, replaces
				// the icon set above with a _sel icon, and shows the list_selector image.
				titleTextView.setTextColor(Color.parseColor("#699cdd"));
				linearLayout.setBackgroundResource(R.drawable.bg_sel);
				imageView.setBackgroundResource(R.drawable.icn_funtasy_sel);
				images.setVisibility(View.VISIBLE);
			} 
			// The funtasy_cricket check above stands alone, while this if starts an else-if chain,
			// so at most one branch of the chain applies. The icon comes from selectedTitle, not
			// from the row's value: with selectedTitle "series" and selectedPosition 2, row 2 gets
			// icn_world_cup_sel whatever it lists. Titles with no branch here, such as how_to_play
			// and play_funtasy, highlight nothing.
			if (selectedTitle.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.feedback))&& selectedPosition == position ) {
				titleTextView.setTextColor(Color.parseColor("#699cdd"));
				linearLayout.setBackgroundResource(R.drawable.bg_sel);
				imageView.setBackgroundResource(R.drawable.feedback_sel);
				images.setVisibility(View.VISIBLE);
			} else if (selectedTitle.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.scheduled)) && selectedPosition == position) {
				titleTextView.setTextColor(Color.parseColor("#699cdd"));
				linearLayout.setBackgroundResource(R.drawable.bg_sel);
				imageView.setBackgroundResource(R.drawable.icn_scheduled_sel);
				images.setVisibility(View.VISIBLE);
			} else if (selectedTitle.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.recent_games)) && selectedPosition == position) {
				titleTextView.setTextColor(Color.parseColor("#699cdd"));
				linearLayout.setBackgroundResource(R.drawable.bg_sel);
				imageView.setBackgroundResource(R.drawable.icn_recent_games_sel);
				images.setVisibility(View.VISIBLE);
			} else if (selectedTitle.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.my_challenges)) && selectedPosition == position) {
				titleTextView.setTextColor(Color.parseColor("#699cdd"));
				linearLayout.setBackgroundResource(R.drawable.bg_sel);
				imageView.setBackgroundResource(R.drawable.icn_challenges_sel);
				images.setVisibility(View.VISIBLE);
			} else if (selectedTitle.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.my_points)) && selectedPosition == position) {
				titleTextView.setTextColor(Color.parseColor("#699cdd"));
				linearLayout.setBackgroundResource(R.drawable.bg_sel);
				imageView.setBackgroundResource(R.drawable.icn_4_point_sel);
				images.setVisibility(View.VISIBLE);
			} else if (selectedTitle.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.open_challenges)) && selectedPosition == position) {
				titleTextView.setTextColor(Color.parseColor("#699cdd"));
				linearLayout.setBackgroundResource(R.drawable.bg_sel);
				imageView.setBackgroundResource(R.drawable.icn_open_challenges_sel);
				images.setVisibility(View.VISIBLE);
			} else if (selectedTitle.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.series)) && selectedPosition == position) {
				titleTextView.setTextColor(Color.parseColor("#699cdd"));
				linearLayout.setBackgroundResource(R.drawable.bg_sel);
				imageView.setBackgroundResource(R.drawable.icn_world_cup_sel);
				images.setVisibility(View.VISIBLE);
			} else if (selectedTitle.trim().equalsIgnoreCase(App.getContext().getResources().getString(R.string.invite_a_friend)) && selectedPosition == position) {
				titleTextView.setTextColor(Color.parseColor("#699cdd"));
				linearLayout.setBackgroundResource(R.drawable.bg_sel);
				imageView.setBackgroundResource(R.drawable.invite_friend_blue);
				images.setVisibility(View.VISIBLE);
			} 
		return view;
	}
}
