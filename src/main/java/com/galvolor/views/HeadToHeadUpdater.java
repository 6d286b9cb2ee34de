/*
 * Fills the head-to-head screen from static fields of HeadToHeadActivity and its friendService. It
 * shows names and counts, computes a winning percentage, and uses that percentage to choose a
 * status message and a background image. It then rebuilds the transaction rows and finally hides
 * the progress indicator. Because it writes to views, it must run on the UI thread.
 */
package com.galvolor.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.App;
import com.galvolor.common.CommonUtilities;

class HeadToHeadUpdater implements Runnable {

	@Override
	public void run() {
		// Any exception jumps straight to the catch, which skips every later step, including
		// hiding the progress indicator at the end.
		try {
			HeadToHeadActivity.userNameView.setText(HeadToHeadActivity.friendName);

			String titleString = CommonUtilities.getUserDetail("firstName") + " "
                    + "Vs" + " " + HeadToHeadActivity.friendName;

            HeadToHeadActivity.vsTextView.setText(titleString); // set user first name	heading

			HeadToHeadActivity.funtasyValueView.setText(HeadToHeadActivity.friendService.earnedPoints);
			HeadToHeadActivity.winsValueView.setText(HeadToHeadActivity.friendService.winCount);
			HeadToHeadActivity.loseValueView.setText(HeadToHeadActivity.friendService.looseCount);

			int Won = Integer.valueOf(HeadToHeadActivity.friendService.winCount);
			int Lost = Integer.valueOf(HeadToHeadActivity.friendService.looseCount);

			int WinPercent;

			// Guarding on zero wins also covers zero games played, where Won + Lost would be 0 and
			// the division would throw ArithmeticException.
			if (Won == 0) {
				WinPercent = 0;
			} else {
				// Integer division truncates: 2 wins and 1 loss give 200 / 3 = 66, shown as "66
				// %".
				WinPercent = (Won * 100) / (Won + Lost);
			}

			HeadToHeadActivity.winningRateView.setText("" + WinPercent + " %");
			String statusMsg = "";

			// Message bands: 0 with no games invites play; 0 with losses, and 1 to 25, say the
			// friend is winning big; 26 to 49 say the friend is ahead; exactly 50 is even; 51 to
			// 75 say the user is ahead; 76 to 100 say the user is winning big. For example, 66
			// names the user as racing away.
			if (WinPercent == 0) {
				// Zero percent can mean either no games or only losses, and checking both counts
				// for zero tells the two apart.
				if (Won == 0 && Lost == 0) {
					statusMsg = "Go Play Funtasy";
					HeadToHeadActivity.leaderBoardTextView.setText("" + statusMsg);
				} else {
					statusMsg = HeadToHeadActivity.friendName + " is killing "
							+ CommonUtilities.getUserDetail("firstName") + " at Fantasy Cricket";
					HeadToHeadActivity.leaderBoardTextView.setText("" + statusMsg);
				}
			} else if (WinPercent == 50) {
				statusMsg = "Its Even Stevens";
				HeadToHeadActivity.leaderBoardTextView.setText("" + statusMsg);
			} else if (WinPercent > 0 && WinPercent <= 25) {
				statusMsg = HeadToHeadActivity.friendName + " is killing "
						+ CommonUtilities.getUserDetail("firstName") + " at Fantasy Cricket";
				HeadToHeadActivity.leaderBoardTextView.setText("" + statusMsg);
			} else if (WinPercent > 25 && WinPercent <= 49) {
				statusMsg = HeadToHeadActivity.friendName
						+ " is racing away with good Fantasy choices";
				HeadToHeadActivity.leaderBoardTextView.setText("" + statusMsg);
			} else if (WinPercent > 50 && WinPercent <= 75) {
				statusMsg = CommonUtilities.getUserDetail("firstName")
						+ " is racing away with good Fantasy choices";
				HeadToHeadActivity.leaderBoardTextView.setText("" + statusMsg);
			} else if (WinPercent > 75 && WinPercent <= 100) {
				statusMsg = CommonUtilities.getUserDetail("firstName") + " is killing "
						+ HeadToHeadActivity.friendName + " at Fantasy Cricket";
				HeadToHeadActivity.leaderBoardTextView.setText("" + statusMsg);
			}

			// set head to head status images
			if (WinPercent == 100) {
				HeadToHeadActivity.winningRateLayout.setBackgroundResource(R.drawable.hundred_percent);
			} else if (WinPercent >= 90 && WinPercent < 100) {
				HeadToHeadActivity.winningRateLayout.setBackgroundResource(R.drawable.ninty_percent);
			} else if (WinPercent >= 80 && WinPercent < 90) {
				HeadToHeadActivity.winningRateLayout.setBackgroundResource(R.drawable.eighty_percent);
			} else if (WinPercent >= 70 && WinPercent < 80) {
				HeadToHeadActivity.winningRateLayout.setBackgroundResource(R.drawable.seventy_percent);
			} else if (WinPercent >= 60 && WinPercent < 70) {
				HeadToHeadActivity.winningRateLayout.setBackgroundResource(R.drawable.sixty_percent);
			} else if (WinPercent >= 50 && WinPercent < 60) {
				HeadToHeadActivity.winningRateLayout.setBackgroundResource(R.drawable.fifty_percent);
			} else if (WinPercent >= 40 && WinPercent < 50) {
				HeadToHeadActivity.winningRateLayout.setBackgroundResource(R.drawable.fourty_percent);
			} else if (WinPercent >= 30 && WinPercent < 40) {
				HeadToHeadActivity.winningRateLayout.setBackgroundResource(R.drawable.thirty_percent);
			} else if (WinPercent >= 20 && WinPercent < 30) {
				HeadToHeadActivity.winningRateLayout.setBackgroundResource(R.drawable.twenty_percent);
			} else if (WinPercent >= 10 && WinPercent < 20) {
				HeadToHeadActivity.winningRateLayout.setBackgroundResource(R.drawable.ten_percent);
			} else {
				HeadToHeadActivity.winningRateLayout.setBackgroundResource(R.drawable.zero_percent);
			}

			/****** Set Transaction List Data Start ******/

			if (HeadToHeadActivity.friendService.transactionTypeIds != null && HeadToHeadActivity.friendService.transactionTypeIds.size() != 0) {

				// Old rows are cleared only when a new non-empty list exists; if the list is null
				// or empty, rows from an earlier run stay on screen.
				HeadToHeadActivity.recordLayout.removeAllViews();
				LayoutInflater transactionsInflater = (LayoutInflater) HeadToHeadActivity.currentActivity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// teamNames, debits, credits, descriptions, oppositeUserNames and createdOnDates
				// are all read at the same index, so each must be at least as long as
				// transactionTypeIds; a shorter list throws and leaves only the rows added so far.
				for (int position = 0; position < HeadToHeadActivity.friendService.transactionTypeIds.size(); position++) {
					View placeHolder = new View(HeadToHeadActivity.currentActivity);
					if (placeHolder != null) {
						ViewGroup parent = (ViewGroup) placeHolder.getParent();
						if (parent != null) {
							parent.removeView(placeHolder);
						}
					}

					View transactionView = transactionsInflater.inflate(
							R.layout.transactions_list_item, null, false);

					LinearLayout transactionLayout = (LinearLayout) transactionView
							.findViewById(R.id.my_record_layout);
					TextView transactionDateTime = (TextView) transactionView
							.findViewById(R.id.transaction_date_time_txt);
					TextView team1Vs2 = (TextView) transactionView
							.findViewById(R.id.team1_vs_team2_txt);
					TextView transactionDescription = (TextView) transactionView
							.findViewById(R.id.transaction_description_txt);
					ImageView transactionEntityImg = (ImageView) transactionView
							.findViewById(R.id.opponent_usr_img);
					// Roboto-Medium.ttf must be present in the app's assets, or createFromAsset
					// throws and ends the whole update.
					Typeface font = Typeface.createFromAsset(App.getContext()
							.getAssets(), "Roboto-Medium.ttf");
					transactionDateTime.setTypeface(font);
					team1Vs2.setTypeface(font);
					transactionDescription.setTypeface(font);

					team1Vs2.setText((CharSequence) HeadToHeadActivity.friendService.teamNames.get(position));

					// The cast to Integer is auto-unboxed to int, so a null entry throws
					// NullPointerException.
					int transactionType = (Integer) HeadToHeadActivity.friendService.transactionTypeIds.get(position);

					// Type 2 reads debits and the other handled types read credits; any type other
					// than 2, 3, 4, 5, 7 or 8 keeps the description and image from the item
					// layout.
					if (transactionType == 2) {
						transactionDescription.setText("Lost "
								+ HeadToHeadActivity.friendService.debits.get(position) + " F$");
						transactionEntityImg.setImageResource(R.drawable.thumbs_down);
					} else if (transactionType == 3) {
						transactionDescription.setText("Purchase "
								+ HeadToHeadActivity.friendService.credits.get(position) + " F$");
						transactionEntityImg.setImageResource(R.drawable.icn_purchase);
					} else if (transactionType == 4) {
						transactionDescription.setText("Gain "
								+ HeadToHeadActivity.friendService.credits.get(position) + " F$");
						transactionEntityImg.setImageResource(R.drawable.thumbs_up);
					} else if (transactionType == 5) {
						transactionDescription.setText("Drawn "
								+ HeadToHeadActivity.friendService.credits.get(position) + " F$");
						transactionEntityImg.setImageResource(R.drawable.icn_wallet_);
					} else if (transactionType == 7
							|| transactionType == 8) {
						transactionDescription.setText("Gain "
								+ HeadToHeadActivity.friendService.credits.get(position) + " F$");
						transactionEntityImg.setImageResource(R.drawable.thumbs_up);
						// For types 7 and 8, this replaces the team text already set from
						// teamNames with the description entry.
						team1Vs2.setText((CharSequence) HeadToHeadActivity.friendService.descriptions.get(position));
					}

					String TransactionOpponent = (String) HeadToHeadActivity.friendService.oppositeUserNames
							.get(position);
					// Dates must arrive in the pattern yyyy-MM-dd HH:mm:ss.SSS, and they are shown
					// as day, short month name and year.
					transactionDateTime.setText(CommonUtilities.getConvertedDateFormatByCurrentLocality((String) HeadToHeadActivity.friendService
							.createdOnDates.get(position), "yyyy-MM-dd HH:mm:ss.SSS",
							"dd MMM yyyy"));
					// An opponent name that is blank after trimming adds nothing; type 7 never
					// gets the suffix, while every other type does, and a null name throws on
					// trim.
					if (!TransactionOpponent.trim().equalsIgnoreCase("")) {
						if (transactionType != 7) {
							transactionDescription
									.append(" vs " + TransactionOpponent);
						}
					}

					HeadToHeadActivity.recordLayout.addView(transactionLayout);

				}

			}

			/****** Set Transaction List Data End ******/

			HeadToHeadActivity.progressDrawable.setVisible(false, false);

			// This is the last step, so the indicator is hidden only when everything above has
			// succeeded.
			HeadToHeadActivity.progressImageView.setVisibility(View.GONE);

		} catch (Exception ex) {
			// The failure is only printed, and views already updated keep their new values.
			ex.printStackTrace();
		}
	}

}
