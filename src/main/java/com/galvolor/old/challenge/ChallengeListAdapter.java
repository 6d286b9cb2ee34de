/*
 * Binds challenge rows from a Cursor into list views, inflating one of three layouts depending on
 * the row's challenge type, its status and whether the current user issued it. The items list goes
 * to the superclass, but the row count and row contents come from the cursor. getView moves the
 * shared cursor to the row, stores the row's title in a field and attaches listener objects, which
 * read that cursor and title back from the adapter when tapped. Team pictures load asynchronously.
 * Errors during binding are logged, so a bad row produces an empty or partly filled view instead
 * of failing the list.
 */
package com.galvolor.old.challenge;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.galvolor.old.FixtureChallengeClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class ChallengeListAdapter extends SimpleAdapter {

    /**
     * The bragging listener also logs under this tag.
     */
    static String TAG = "UpcomingChallengeSimpleAdapter";
    int layoutRes;
    /**
     * With 0, getCount caps the list at three rows and the third row becomes a view-more entry.
     * With 1, each row's clickable area gets a FixtureChallengeClickListener instead.
     */
    int limitMode;
    List items;
    String[] fromKeys;
    int[] toIds;
    Activity activity;
    /**
     * Note the types: userSession holds the LoginController and loginPrefs holds the
     * ChallengeController. Both are fetched once, through getInstance, in the constructor.
     */
    LoginController userSession;
    ChallengeController loginPrefs;
    /**
     * Set by getView for every row it binds, and also by BraggingClickListener. It holds one of
     * three string resources or an empty string, and the accept listener reads it when tapped.
     */
    String challengeTitle = "";
    /**
     * Shared with the listeners. getView moves it to each row it binds, so between binds it points
     * at the last row bound.
     */
    Cursor cursor;
    int showBetLayout;
    int showFixtureInfo;
    /**
     * Forwarded by the listeners to ChallengeCursorCache.showConfirmationPopup.
     */
    UserSession refreshHandler;

    public ChallengeListAdapter(Activity context, List items, int resource, String from[], int to[],
                                int limitMode, int showBetLayout, int showFixtureInfo, Cursor cursor, UserSession refreshHandler) {

        super(context, items, resource, from, to);
        this.layoutRes = resource;
        this.items = items;
        this.fromKeys = from;
        this.toIds = to;
        this.activity = context;
        this.limitMode = limitMode;
        this.showBetLayout = showBetLayout;
        this.showFixtureInfo = showFixtureInfo;
        userSession = LoginController.getInstance(context);
        loginPrefs = ChallengeController.getInstance(context);
        this.cursor = cursor;
        this.refreshHandler = refreshHandler;
    }

    @Override
    public int getCount() {

        // Example: a cursor with 5 rows gives 3 with limitMode 0 and 5 with limitMode 1. Any count
        // becomes 0 when loginPrefs reports no logged-in user.
        int itemCount = cursor.getCount();
        try {

            if (!loginPrefs.isUserLoggedIn()) {
                itemCount = 0;
            } else if ((itemCount >= 3) && (limitMode == 0)) {
                itemCount = 3;
            }

        } catch (Exception e) {
            // If the login check throws, the cursor's own count is returned unchanged.
            AppLogger.logError(TAG, "getCount", "", e);
        }
        return itemCount;
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, boxed as an Integer, not the row data; callers have to read
        // the cursor to get row contents.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = null;
        LayoutInflater inflater;
        try {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the inflater cannot be obtained, the recycled view is returned without being
            // bound.
            return convertView;
        }
        ImageView fbBraggingImgView = null;
        int challengetypeId;
        int statusId;
        String challengerUserID = "";
        String recepientUserID = "";
        String challengerPowerplayInnings;
        String recepientPowerplayInnings;
        String challengerPowerplayStart;
        String recipientPowerplayStart;
        String challengerPowerplayDuration;
        String recipientPowerplayDuration;
        try {
            // The cursor must be moved before any column is read, because the listeners share it
            // and may have left it on another row. Columns are looked up by name on every call.
            cursor.moveToPosition(position);
            challengetypeId = cursor.getInt(cursor.getColumnIndex("challengetypeid"));
            statusId = cursor.getInt(cursor.getColumnIndex("StatusID"));
            challengerUserID = cursor.getString(cursor.getColumnIndex("ChallengerUserID"));
            recepientUserID = cursor.getString(cursor.getColumnIndex("RecepientUserID"));
            // The powerplay values are kept as strings and parsed to numbers only when the
            // powerplay text is built below.
            challengerPowerplayInnings = cursor.getString(cursor.getColumnIndex("ChallengerPowerplayInnings"));
            recepientPowerplayInnings = cursor.getString(cursor.getColumnIndex("RecepientPowerplayInnings"));
            challengerPowerplayStart = cursor.getString(cursor.getColumnIndex("ChallengerPowerplayStart"));
            recipientPowerplayStart = cursor.getString(cursor.getColumnIndex("RecipientPowerplayStart"));
            challengerPowerplayDuration = cursor.getString(cursor.getColumnIndex("ChallengerPowerplayDuration"));
            recipientPowerplayDuration = cursor.getString(cursor.getColumnIndex("RecipientPowerplayDuration"));

            // Type 3 with status 3 from another user counts as a friend challenge. Status 3 issued
            // by the current user counts as "issued by me", and status 1 as upcoming. For any
            // other combination the title is empty and the default layout is used.
            if (challengetypeId == 3 && statusId == 3 && !challengerUserID.equalsIgnoreCase(loginPrefs.getUserId())) {
                challengeTitle = activity.getResources().getString(R.string.friend_challenges);
            } else if (challengerUserID.equalsIgnoreCase(loginPrefs.getUserId()) && statusId == 3) {
                challengeTitle = activity.getResources().getString(R.string.challenges_issued_by_me);
            } else if (statusId == 1) {
                challengeTitle = activity.getResources().getString(R.string.upcoming_challenges);
            } else {
                challengeTitle = "";
            }

            if (null != v) {
                return v;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // If reading the row fails, an empty View is returned so the list still receives a
            // non-null child.
            return new View(activity);
        }
        try {
            // The layout is picked by comparing the title against the resource strings, so it
            // follows the same order of checks as the title rules above. The upcoming title and an
            // empty title both fall through to main_gallery_item. A new view is inflated on every
            // call, and convertView is not reused.
            if (challengeTitle.equalsIgnoreCase(activity.getResources().getString(R.string.friend_challenges))) {

                LinearLayout layout = new LinearLayout(activity);
                v = inflater.inflate(R.layout.pending_matches_list_item, null);

            } else if (challengeTitle.equalsIgnoreCase(activity.getResources().getString(R.string.challenges_issued_by_me))) {

                LinearLayout layout = new LinearLayout(activity);
                v = inflater.inflate(R.layout.challenges_issued_by_me_layout, null);

            } else {
                LinearLayout layout = new LinearLayout(activity);
                v = inflater.inflate(R.layout.main_gallery_item, null);

            }


            LinearLayout moreFixtureLayout = null;
            moreFixtureLayout = (LinearLayout) v.findViewById(R.id.view_more_layout);
            LinearLayout clickbleLayout = null;
            LinearLayout leagueLayout1 = null;
            LinearLayout tournmntLayout = null;
            clickbleLayout = (LinearLayout) v.findViewById(R.id.clickable_layout);
            leagueLayout1 = (LinearLayout) v.findViewById(R.id.league_layout);
            tournmntLayout = (LinearLayout) v.findViewById(R.id.tournament_layout);
            LinearLayout acceptRejectLayout = (LinearLayout) v.findViewById(R.id.accept_reject_layout);
            LinearLayout team2Layout = (LinearLayout) v.findViewById(R.id.team2_layout);
            LinearLayout betPointsLayout = (LinearLayout) v.findViewById(R.id.bet_pts_layout);
            ImageView team1Img1 = null;
            ImageView team2Img = null;
            ImageView acceptImgView = null;
            ImageView rejectImgView = null;
            team1Img1 = (ImageView) v.findViewById(R.id.team1_img);
            team2Img = (ImageView) v.findViewById(R.id.team2_img);
            acceptImgView = (ImageView) v.findViewById(R.id.accept_img);
            rejectImgView = (ImageView) v.findViewById(R.id.reject_img);

            // Only the issued-by-me layout is searched for the share image. The image is shown
            // only when the FB bragging setting equals 1.
            if (challengeTitle.equalsIgnoreCase(activity.getResources().getString(R.string.challenges_issued_by_me))) {
                fbBraggingImgView = (ImageView) v.findViewById(R.id.fb_share_img);
                if (loginPrefs.getFBBraggingNotificationSetting() == 1) {
                    fbBraggingImgView.setVisibility(View.VISIBLE);
                } else {
                    fbBraggingImgView.setVisibility(View.GONE);
                }
            }
            TextView betPoints = (TextView) v.findViewById(R.id.bet_points_txt);
            TextView betPowerplay = (TextView) v.findViewById(R.id.powerplay_txt);
            TextView fixtureTimeTxt = (TextView) v.findViewById(R.id.fixture_time_txt);
            // These are hidden first and made visible again once their text is set below.
            fixtureTimeTxt.setVisibility(View.GONE);
            TextView fixtureLocTxt = (TextView) v.findViewById(R.id.fixture_loc_date_txt);
            fixtureLocTxt.setVisibility(View.GONE);
            TextView team1Name = (TextView) v.findViewById(R.id.team1_name);
            TextView team2Name = (TextView) v.findViewById(R.id.team2_name);
            TextView team1vsTeam2 = (TextView) v.findViewById(R.id.team1_vs_team2_txt);

            if (challengeTitle.equalsIgnoreCase(activity.getResources().getString(R.string.challenges_issued_by_me))) {
                team2Layout.setVisibility(View.VISIBLE);
                acceptRejectLayout.setVisibility(View.VISIBLE);
            }
            leagueLayout1.setVisibility(View.GONE);
            tournmntLayout.setVisibility(View.GONE);
            betPointsLayout.setVisibility(View.VISIBLE);
            team1vsTeam2.setVisibility(View.VISIBLE);
            // Issued-by-me rows show only the recipient's name, friend-challenge rows show only
            // the challenger's name, and every other row shows both.
            if (challengeTitle.equalsIgnoreCase(activity.getResources().getString(R.string.challenges_issued_by_me))) {
                team1Name.setVisibility(View.GONE);
                team2Name.setVisibility(View.VISIBLE);
            } else if (challengeTitle.equalsIgnoreCase(activity.getResources().getString(R.string.friend_challenges))) {
                team1Name.setVisibility(View.VISIBLE);
                team2Name.setVisibility(View.GONE);
            } else {
                team1Name.setVisibility(View.VISIBLE);
                team2Name.setVisibility(View.VISIBLE);
            }

            String chllngrUsrNm = cursor.getString(cursor.getColumnIndex("ChallengerUserName"));
            String recipientUsrNm = cursor.getString(cursor.getColumnIndex("RecipientUserName"));
            String fixtureLocation = cursor.getString(cursor.getColumnIndex("FixtureLocation"));
            betPoints.setText(cursor.getString(cursor.getColumnIndex("TotalBetPoints")));

            fixtureLocation = CommonUtilities.getFirstUppercaseRestLowercaseString(cursor.getString(cursor.getColumnIndex("FixtureLocation")));
            fixtureTimeTxt.setVisibility(View.VISIBLE);
            // The date and start-time columns are joined with a space and parsed with the pattern
            // yyyy-MM-dd HH:mm. This line shows the time as hh:mm a, and the location line below
            // shows the date as dd MMM yyyy.
            fixtureTimeTxt.setText(CommonUtilities.getConvertedDateFormatByCurrentLocality(cursor.getString(cursor.getColumnIndex("FixtureDate")) + " " + cursor.getString(cursor.getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm", "hh:mm a"));

            fixtureLocTxt.setVisibility(View.VISIBLE);
            fixtureLocTxt.setText(fixtureLocation);
            // A non-blank location gets ", " appended so the line reads as the location followed
            // by the date; a blank location leaves only the date. The setText just above is then
            // replaced.
            if (!fixtureLocation.trim().equalsIgnoreCase("")) {
                fixtureLocation = fixtureLocation + ", ";
            }

            fixtureLocTxt.setText(fixtureLocation + CommonUtilities.getConvertedDateFormatByCurrentLocality(cursor.getString(cursor.getColumnIndex("FixtureDate")) + " " + cursor.getString(cursor.getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm", "dd MMM yyyy"));

            team1Name.setText(chllngrUsrNm);
            team2Name.setText(recipientUsrNm);
            team1vsTeam2.setText(cursor.getString(cursor.getColumnIndex("FirstTeamName")) + " vs " + cursor.getString(cursor.getColumnIndex("SecondTeamName")));

            // fbBraggingImgView is non-null only for issued-by-me rows, because it is looked up
            // only in that case.
            if (fbBraggingImgView != null) {
                fbBraggingImgView.setOnClickListener(new BraggingClickListener(ChallengeListAdapter.this));
            }
            acceptImgView.setOnClickListener(new ChallengeAcceptListener(ChallengeListAdapter.this, position));
            // The reject listener receives the row's type, status and challenger id as they were
            // read at bind time. The accept listener receives only the position.
            rejectImgView.setOnClickListener(new ChallengeActionListener(ChallengeListAdapter.this, challengetypeId, statusId, challengerUserID, position));
            CommonUtilities.displayImage(activity, cursor.getString(cursor.getColumnIndex("ChallengerPicture")), team1Img1);
            CommonUtilities.displayImage(activity, cursor.getString(cursor.getColumnIndex("RecipientPicture")), team2Img);
            // After both pictures are requested, the current user's side is requested again with
            // loginPrefs.profilePic: team1 when this user is the challenger, otherwise team2. This
            // check uses userSession's id, while the title rules use loginPrefs' id.
            if (challengerUserID.equalsIgnoreCase(userSession.getUserId())) {
                CommonUtilities.displayImage(activity, loginPrefs.profilePic, team1Img1);
            } else {
                CommonUtilities.displayImage(activity, loginPrefs.profilePic, team2Img);
            }

            /* Powerplay overs of the current user's side, if one is set */
            if (challengerUserID.equalsIgnoreCase(userSession.getUserId())) {
                // An innings value of "0" means no powerplay has been chosen. Otherwise the over
                // range runs from start to start + duration - 1; for example, innings "2", start
                // "5" and duration "3" show "Powerplay- Inn:2, ovr: 5-7". A start or duration that
                // is not a number throws, which skips the rest of this block.
                if (!challengerPowerplayInnings.equalsIgnoreCase("0")) {
                    betPowerplay.setText("Powerplay- Inn:" + challengerPowerplayInnings + ", ovr: " + challengerPowerplayStart + "-" + (Integer.parseInt(challengerPowerplayStart) + (Integer.parseInt(challengerPowerplayDuration) - 1)));
                } else {
                    betPowerplay.setText("No Powerplay selected yet");
                }
            } else {
                if (!recepientPowerplayInnings.equalsIgnoreCase("0")) {
                    betPowerplay.setText("Powerplay- Inn:" + recepientPowerplayInnings + ", ovr: " + recipientPowerplayStart + "-" + (Integer.parseInt(recipientPowerplayStart) + (Integer.parseInt(recipientPowerplayDuration) - 1)));
                } else {
                    betPowerplay.setText("No Powerplay selected yet");
                }
            }

            // With limitMode 0, getCount caps the list at three rows, so the third row (position
            // 2) is swapped for the view-more layout. When limitMode is not 1, no click listener
            // is attached to the clickable layout.
            if (limitMode == 1) {
                clickbleLayout.setOnClickListener(new FixtureChallengeClickListener(activity, position, challengeTitle, showFixtureInfo, limitMode, -1, cursor));
            } else if (position == 2) {
                clickbleLayout.setVisibility(View.GONE);
                moreFixtureLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            // Binding errors are logged, and v is still returned: partly bound, or null if
            // inflation itself failed.
            try {
                AppLogger.logError(TAG, "getView", "", ex);
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
        return v;
    }


    @Override
    public void setViewImage(ImageView v, String imageurl) {
        try {
            String updatedUrl = CommonUtilities.addCacheBuster(imageurl);
            ImageLoader imageLoader = ImageLoader.getInstance();
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.placeholder)
                    .showImageForEmptyUri(R.drawable.placeholder).showImageOnFail(R.drawable.placeholder).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            // The Universal Image Loader singleton must be initialized before displayImage is
            // called; whichever caller gets here first initializes it with the default
            // configuration.
            if (!imageLoader.isInited()) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
            }
            imageLoader.displayImage(updatedUrl, v, options, new SimpleImageLoadingListener());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
