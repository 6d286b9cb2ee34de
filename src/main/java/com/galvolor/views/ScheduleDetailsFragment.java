/*
 * Shows the two teams of one fixture and lets other code refresh their player lists. The fixture
 * id, team names and team queries are static fields that must be set before the view is created.
 * onCreateView refreshes team data for the current user, binds the layouts and names, and
 * publishes the activity and helpers through statics. refreshPlayers posts a PlayerListRefresher
 * to the main thread only while isVisibleToUser is true, and onStart and onStop toggle that flag.
 */
package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.UserSession;
import com.galvolor.data.LoginController;
import com.galvolor.old.TeamSelectionManager;

public class ScheduleDetailsFragment extends Fragment {

    /**
     * Assigned by outside code before onCreateView. fixtureId feeds refreshTeam, and together with
     * the team queries it feeds PlayerListRefresher.
     */
    static String fixtureId, team1Query, team2Query, team1Name, team2Name;

    public static Activity activity = null;
    static TeamSelectionManager dbHelper;
    static LinearLayout team1DetailsLayout, team2DetailsLayout;
    public static LoginController userSession;
    /**
     * Gate for refreshPlayers: set true in onCreateView and onStart, and false in onStop.
     */
    public static boolean isVisibleToUser = false;
    /**
     * Created lazily on the main looper, so posted work runs on the UI thread whichever thread
     * calls refreshPlayers.
     */
    public static Handler handler = null;
    UserSession currentUser;
    ScrollView scrollView;

    /**
     * Can be called from a background thread, since the view work is posted to the main looper. It
     * does nothing while the fragment is not visible.
     */
    public static void refreshPlayers() {
        try {
            if (isVisibleToUser) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(new PlayerListRefresher());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedules_details_team_fragment_layout, container, false);
        currentUser = UserSession.getInstance();
        // Stored statically for PlayerListRefresher; the cast requires the inflated view's context
        // to be an Activity.
        activity = (Activity) view.getContext();
        isVisibleToUser = true;
        dbHelper = TeamSelectionManager.getInstance(activity);
        userSession = LoginController.getInstance(activity);
        // Team data is refreshed for the current fixture and user before the layouts are bound, so
        // fixtureId must already be set.
        dbHelper.refreshTeam(fixtureId, userSession.getUserId(), false, currentUser);
        team1DetailsLayout = (LinearLayout) view.findViewById(R.id.team1_details_layout);
        team2DetailsLayout = (LinearLayout) view.findViewById(R.id.team2_details_layout);
        TextView team1NameTxt = (TextView) view.findViewById(R.id.team1_name);
        TextView team2NameTxt = (TextView) view.findViewById(R.id.team2_name);
        team1NameTxt.setText(team1Name);
        team2NameTxt.setText(team2Name);
        scrollView = (ScrollView) view.findViewById(R.id.schedule_details_child_scroll_view);
        scrollView.setOnTouchListener(new ChildScrollTouchListener(this));
        return view;
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            isVisibleToUser = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        try {
            super.onStop();
            isVisibleToUser = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
