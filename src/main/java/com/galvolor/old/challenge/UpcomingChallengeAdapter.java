/*
 * Binds open challenges into list rows, reading each field from the Map entries of the items list;
 * the cursor is kept only so the click listeners can pass it on. Each row uses
 * pending_matches_list_item, reusing convertView when one is given. getView fetches the inflater
 * and hands off to bindView, which fills the names, bet points, fixture time, location and date,
 * and both team pictures. bindView also sets challengeTitle to the open-challenge string, which
 * the accept and deny listeners forward to the confirmation popup.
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
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;
import java.util.Map;

public class UpcomingChallengeAdapter extends SimpleAdapter {

    static String TAG = "UpcomingChallengeSimpleAdapter";

    /**
     * Fetched again on every getView call, before bindView uses it.
     */
    LayoutInflater inflater;
    int layoutRes;
    int limitMode;
    List items;
    String[] fromKeys;
    int[] toIds;
    Activity activity;
    LoginController userSession;
    ChallengeController loginPrefs;
    String challengeTitle = "";
    Cursor cursor;
    int showFixtureInfo;
    int showBetLayout; // 1 for showing, 0 for not showing
    UserSession refreshHandler;

    public UpcomingChallengeAdapter(Activity context, List items, int resource, String from[], int to[],
                                    int limitMode, int showFixtureInfo, int showBetLayout, Cursor cursor, UserSession refreshHandler) {

        super(context, items, resource, from, to);
        this.layoutRes = resource;
        this.items = items;
        this.fromKeys = from;
        this.toIds = to;
        this.activity = context;
        this.limitMode = limitMode;
        this.showFixtureInfo = showFixtureInfo;
        this.showBetLayout = showBetLayout;
        this.userSession = LoginController.getInstance(context);
        this.loginPrefs = ChallengeController.getInstance(context);
        this.cursor = cursor;
        this.refreshHandler = refreshHandler;
    }

    @Override
    public int getCount() {

        // Counts the items list, not the cursor. A logged-out user gets 0 rows only when
        // showBetLayout is 1. Otherwise limitMode 0 caps the list at three; for example, 7 items
        // give 3.
        int itemCount = items.size();
        try {
            if ((!userSession.isLoggedIn()) && (showBetLayout == 1)) {
                itemCount = 0;
            } else if ((itemCount >= 3) && (limitMode == 0)) {

                itemCount = 3;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemCount;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent){

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = bindView(position, convertView, parent, layoutRes);
        return convertView;

    }

    private View bindView(final int position, View convertView, final ViewGroup parent, int resource) {

        // Values are converted with String.valueOf, so a missing key becomes the text "null".
        // Integer.parseInt then throws on that text, and nothing here catches it, so the exception
        // leaves getView.
        int challengetypeId = Integer.parseInt(String.valueOf((((Map)items.get(position)).get("challengetypeid"))));
        int statusId = Integer.parseInt(String.valueOf((((Map)items.get(position)).get("StatusID"))));
        String challengerUserID = String.valueOf((((Map) items.get(position)).get("ChallengerUserID")));

        // Every row gets the same title, so the listeners always see the open-challenge string.
        challengeTitle = activity.getResources().getString(R.string.open_challenge);

        LinearLayout layout = new LinearLayout(activity);
        // A recycled view keeps whatever state its previous row left, so every property a row can
        // change must be set again below; this is why the visibilities are set explicitly.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.pending_matches_list_item, parent, false);
        }


        ImageView team1Img;
        LinearLayout clickableLayout, viewMoreLayout;

        team1Img = (ImageView) convertView.findViewById(R.id.team1_img);
        clickableLayout = (LinearLayout) convertView.findViewById(R.id.clickable_layout);
        viewMoreLayout = (LinearLayout) convertView.findViewById(R.id.view_more_layout);
        TextView betPtsTxt = (TextView) convertView.findViewById(R.id.bet_points_txt);
        LinearLayout betlayout = (LinearLayout) convertView.findViewById(R.id.bet_pts_layout);
        // Rows in this adapter never show the view-more entry.
        viewMoreLayout.setVisibility(View.GONE);
        clickableLayout.setVisibility(View.VISIBLE);

        if (showFixtureInfo == 0) {
            TextView timetxt = (TextView) convertView.findViewById(R.id.fixture_time_txt);
            TextView txt = (TextView) convertView.findViewById(R.id.team1_vs_team2_txt);
            timetxt.setVisibility(View.VISIBLE);
            txt.setVisibility(View.VISIBLE);

        }

        if (showBetLayout == 1) {

            betlayout.setVisibility(View.VISIBLE);
        } else {

            betlayout.setVisibility(View.GONE);
        }

        LinearLayout moreFixtureLayout = null;
        moreFixtureLayout = (LinearLayout) convertView.findViewById(R.id.view_more_layout);
        LinearLayout clickbleLayout = null;
        clickbleLayout = (LinearLayout) convertView.findViewById(R.id.clickable_layout);
        LinearLayout acceptRejectLayout = (LinearLayout) convertView.findViewById(R.id.accept_reject_layout);
        LinearLayout team2Layout = (LinearLayout) convertView.findViewById(R.id.team2_layout);
        LinearLayout betPointsLayout = (LinearLayout) convertView.findViewById(R.id.bet_pts_layout);

        ImageView team1Img1 = null;
        ImageView team2Img = null;
        ImageView acceptImgView = null;
        ImageView rejectImgView = null;
        team1Img1 = (ImageView) convertView.findViewById(R.id.team1_img);
        team2Img = (ImageView) convertView.findViewById(R.id.team2_img);
        acceptImgView = (ImageView) convertView.findViewById(R.id.accept_img);
        rejectImgView = (ImageView) convertView.findViewById(R.id.reject_img);
        TextView betPoints = (TextView) convertView.findViewById(R.id.bet_points_txt);
        TextView fixtureTimeTxt = (TextView) convertView.findViewById(R.id.fixture_time_txt);
        fixtureTimeTxt.setVisibility(View.GONE);
        TextView fixtureLocTxt = (TextView) convertView.findViewById(R.id.fixture_loc_date_txt);

        fixtureLocTxt.setVisibility(View.GONE);
        TextView team1Name = (TextView) convertView.findViewById(R.id.team1_name);
        TextView team2Name = (TextView) convertView.findViewById(R.id.team2_name);
        TextView team1vsTeam2 = (TextView) convertView.findViewById(R.id.team1_vs_team2_txt);

        betPointsLayout.setVisibility(View.VISIBLE);
        team1vsTeam2.setVisibility(View.VISIBLE);
        // Only the challenger's name is shown; team2Name is hidden, although its text is still set
        // below.
        team1Name.setVisibility(View.VISIBLE);

        team2Name.setVisibility(View.GONE);

        String challengerUserName = String.valueOf((((Map) items.get(position)).get("ChallengerUserName")));
        String recipientUserName = String.valueOf((((Map) items.get(position)).get("RecipientUserName")));
        String fixtureLocation = "";
        String fixtureStartTime = "";
        String fixtureDate = "";

        String betPts = String.valueOf((((Map) items.get(position)).get("TotalBetPoints")));
        betPoints.setText(betPts);

        fixtureLocation = String.valueOf((((Map) items.get(position)).get("FixtureLocation")));
        fixtureLocation = CommonUtilities.getFirstUppercaseRestLowercaseString(fixtureLocation);
        fixtureStartTime = String.valueOf((((Map) items.get(position)).get("actual_fixturestarttime")));
        fixtureDate = String.valueOf((((Map) items.get(position)).get("FixtureDate")));

        fixtureTimeTxt.setVisibility(View.VISIBLE);
        // The time comes from actual_fixturestarttime joined with FixtureDate and parsed with the
        // pattern yyyy-MM-dd HH:mm. It is shown as hh:mm a here and as dd MMM yyyy in the location
        // line.
        fixtureTimeTxt.setText(CommonUtilities.getConvertedDateFormatByCurrentLocality(fixtureDate + " " + fixtureStartTime, "yyyy-MM-dd HH:mm", "hh:mm a"));

        fixtureLocTxt.setVisibility(View.VISIBLE);
        fixtureLocTxt.setText(fixtureLocation);
        // A non-blank location gets ", " appended so the line reads as the location followed by
        // the date; a blank location leaves only the date. The setText above is then replaced.
        if (!fixtureLocation.trim().equalsIgnoreCase("")) {
            fixtureLocation = fixtureLocation + ", ";
        }

        fixtureLocTxt.setText(fixtureLocation + CommonUtilities.getConvertedDateFormatByCurrentLocality(fixtureDate + " " + fixtureStartTime, "yyyy-MM-dd HH:mm", "dd MMM yyyy"));

        team1Name.setText(challengerUserName);
        team2Name.setText(recipientUserName);
        String team1 = "";
        String team2 = "";
        // The team names come from the team1Name and team2Name keys, not from the FirstTeamName
        // and SecondTeamName columns that ChallengeListAdapter reads.
        team1 = String.valueOf((((Map) items.get(position)).get("team1Name")));
        team2 = String.valueOf((((Map) items.get(position)).get("team2Name")));
        team1vsTeam2.setText(team1 + " vs " + team2);

        // Both listeners capture only the position and act through the adapter's cursor and
        // challengeTitle when tapped.
        acceptImgView.setOnClickListener(new UpcomingAcceptListener(this, position));
        rejectImgView.setOnClickListener(new UpcomingDenyListener(this, position));

        setViewImage(team1Img1, String.valueOf((((Map) items.get(position)).get("ChallengerPicture"))));
        setViewImage(team2Img, String.valueOf((((Map) items.get(position)).get("RecipientPicture"))));

        return convertView;
    }

    @Override
    public void setViewImage(ImageView v, String imageurl) {
        String updatedUrl = CommonUtilities.addCacheBuster(imageurl);
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.placeholder).showImageForEmptyUri(R.drawable.placeholder)
                .showImageOnFail(R.drawable.placeholder).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        // The loader singleton must be initialized before displayImage is called; the first call
        // initializes it with the default configuration.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        }

        imageLoader.displayImage(updatedUrl, v, options, new UpcomingImageListener(this));
    }
}
