/*
 * Shows one event notification as a popup. onCreate reads event_name, player_name, text, time and
 * fixture_id from the launching intent, shows the text and gives both buttons listeners that
 * receive this activity. Pressing back deletes the stored notification matching the time and event
 * name, calls LocalNotifier.showEventPopup, then finishes.
 */
package com.galvolor.old;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.data.ScorecardController;
import com.galvolor.data2.ScorecardModel;

public class NotificationPopupActivity extends Activity {
    public static Activity instance;
    TextView messageText;
    Button okButton, scorecardButton;
    String eventName, playerName, text, time, fixtureId;
    Context context;
    ScorecardModel notificationStore;
    ScorecardController dataManager;

    @Override
    public void onBackPressed() {
        // Uses notificationStore, time and eventName set in onCreate. The stored notification is
        // deleted before showEventPopup runs.
        notificationStore.deleteEventNotification(time, eventName);
        LocalNotifier.showEventPopup(context);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            this.setTitle("Notification");
            this.setContentView(R.layout.notification_popup_layout);
            context = this;
            NetworkChecker.isOnline(context, true);
            notificationStore = new ScorecardModel(context);
            dataManager = ScorecardController.getInstance(context);
            messageText = (TextView) findViewById(R.id.notification_txt);
            okButton = (Button) findViewById(R.id.ok_btn);
            scorecardButton = (Button) findViewById(R.id.go_to_scorecard_btn);
            instance = this;
            // getStringExtra gives null for an absent extra; setText(null) then leaves the message
            // view empty.
            eventName = getIntent().getStringExtra("event_name");
            playerName = getIntent().getStringExtra("player_name");
            text = getIntent().getStringExtra("text");
            time = getIntent().getStringExtra("time");
            fixtureId = getIntent().getStringExtra("fixture_id");
            messageText.setText(text);
            okButton.setOnClickListener(new PopupButtonClickListener(this));
            scorecardButton.setOnClickListener(new PopupEmptyClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
