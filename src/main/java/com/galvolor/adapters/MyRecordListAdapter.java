package com.galvolor.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.App;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;

import java.util.ArrayList;

/**
 * Shows transaction history rows from seven public parallel lists that the caller fills before the
 * list is shown; lists are read at the row's position, so they must stay aligned. The Integer in
 * transactionTypes picks the row's text and icon, and the date string is reformatted for display.
 */
public class MyRecordListAdapter  extends BaseAdapter{


	
	
	/**
	 * getCount returns this list's size, so it must be assigned before the adapter is attached,
	 * and every other list needs an entry for each position a row reads.
	 */
	public ArrayList transactionTypes;
	public ArrayList lostPoints;
	public ArrayList opponentNames;
	public ArrayList matchNames;
	public ArrayList dateTimes;
	public ArrayList pointsValues;
	Activity activity;
	public static String LOG_TAG = "MyRecordListAdapter";
	public ArrayList matchTitles;

	public MyRecordListAdapter(Activity activity) {
		this.activity = activity;
	}

	
	@Override
	public int getCount() {
		return transactionTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No recycling: every call inflates a new row and loads the font asset again, whatever
		// convertView holds.
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vi = null;
		
		try
		{
		
		vi = inflater.inflate(R.layout.transactions_list_item, null);
		TextView dateTime = (TextView) vi.findViewById(R.id.transaction_date_time_txt);
		TextView matchName = (TextView) vi.findViewById(R.id.team1_vs_team2_txt);
		TextView points = (TextView) vi.findViewById(R.id.transaction_description_txt);
		ImageView imageView = (ImageView) vi.findViewById(R.id.opponent_usr_img);
		Typeface tf = Typeface.createFromAsset(App.getContext()
				.getAssets(), "Roboto-Medium.ttf");
		dateTime.setTypeface(tf);
		matchName.setTypeface(tf);
		points.setTypeface(tf);
		matchName.setText((CharSequence)matchTitles.get(position));
		// Types 2, 3, 4, 5, 7 and 8 set text and icon; any other type keeps the layout's default.
		// Only type 2 reads lostPoints, and only 7 and 8 read matchNames, which replaces the
		// matchTitles title.
		int type =(Integer)transactionTypes.get(position);
		if(type==2)
		{
			
			points.setText("Lost "+(String)lostPoints.get(position)+" Points");
			imageView.setImageResource(R.drawable.thumbs_down);
		}
		else if(type ==3)
			{
			points.setText("Purchase "+(String)pointsValues.get(position)+" Points");
			imageView.setImageResource(R.drawable.icn_purchase);
			}
		else if(type ==4)
		{
		points.setText("Gain "+(String)pointsValues.get(position)+" Points");
		imageView.setImageResource(R.drawable.thumbs_up);
		}
		else if(type ==5)
		{
			points.setText("Drawn "+(String)pointsValues.get(position)+" Points");
		imageView.setImageResource(R.drawable.icn_wallet_);
		}
		else if (type == 7 || type == 8)
		{
			points.setText("Gain " + (String) pointsValues.get(position) + " Points");
			imageView.setImageResource(R.drawable.thumbs_up);
			   matchName.setText((CharSequence) matchNames.get(position));
		}
		
		String opponent = (String)opponentNames.get(position);
		String dateValue = (String) dateTimes.get(position);
		// dateTimes entries must match the first pattern, with milliseconds; the result shows day,
		// short month name and year.
		dateValue = CommonUtilities.getConvertedDateFormatByCurrentLocality(dateValue,"yyyy-MM-dd HH:mm:ss.SSS","dd MMM yyyy");
		
		
		dateTime.setText(dateValue);
		// Example: type 4 with pointsValues "50" and opponent "Team B" reads "Gain 50 Points vs
		// Team B"; type 7 never gets the suffix, and a blank opponent adds nothing.
		if(!opponent.trim().equalsIgnoreCase("") && type !=7)
			points.append(" vs "+opponent);
		
		}catch(Exception e)
		{
			// Errors are logged and vi is returned as it stands.
			AppLogger.logError(LOG_TAG,"getview","", e);
		}
		return vi;
	}

}
