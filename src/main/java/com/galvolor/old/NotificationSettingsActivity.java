/*
 * Lets the user turn notification settings on and off with check boxes. onCreate marks the screen
 * active, creates the position lists and calls populateSettings, which fills one layout from the
 * unselected-settings cursor and the other from the selected-settings cursor. Along the way it
 * records each box's cursor position and which rows are stored as selected. When the update button
 * is pressed, onClick walks both position lists, writes each box's state back through
 * NotificationSettingsController, stores an id|state string in UserSession and passes the user id
 * to updateNotificationSettings. isActive gates populateSettings and the header progress methods.
 */
package com.galvolor.old;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.UserSession;
import com.galvolor.data.LoginController;
import com.galvolor.data.NotificationSettingsController;

import java.util.ArrayList;

public class NotificationSettingsActivity extends Activity implements View.OnClickListener {
    public static Activity instance;
    public static boolean isActive = false;
    /**
     * The first layout gets the rows of getUnselectedSettingCursor and the second the rows of
     * getSelectedSettingCursor.
     */
    static LinearLayout facebookSettingsLayout, funtasySettingsLayout;
    static NotificationSettingsController notificationDb;
    /**
     * Cursor positions of every row and of the rows with IsSelected equal to 1. Each layout is
     * cleared before one box is added per row, so a stored position is also that box's child
     * index.
     */
    static ArrayList checkedFacebookPositions, checkedFuntasyPositions,
            facebookPositions, funtasyPositions;
    private static Header header;
    private static String TAG = "NotificationSettingsActivity";
    Button updateButton;
    LoginController sessionManager;
    int index = 0;

    /**
     * Does nothing unless the screen is active. Each box shows SettingName and carries SettingId
     * as its tag, which onClick reads back. Boxes are checked only after the loop, once all
     * children exist, by treating each saved position as a child index. The getCount guard skips
     * this step when the cursor returned no rows.
     */
    public static void populateSettings() {
        if (isActive) {
            try {
                CheckBox ch;
                facebookSettingsLayout.removeAllViews();
                funtasySettingsLayout.removeAllViews();

                Cursor c = notificationDb.getUnselectedSettingCursor();
                while (c.moveToNext()) {
                    ch = new CheckBox(instance);
                    ch.setGravity(Gravity.START);
                    ch.setText(c.getString(c.getColumnIndex("SettingName")));
                    ch.setTag(c.getString(c.getColumnIndex("SettingId")));
                    ch.setTextColor(instance.getResources().getColor(R.color.black));
                    ch.setTypeface(Typeface.SANS_SERIF);
                    if (c.getInt(c.getColumnIndex("IsSelected")) == 1) {
                        checkedFacebookPositions.add(c.getPosition());
                    }
                    facebookPositions.add(c.getPosition());
                    facebookSettingsLayout.addView(ch);
                }

                if (c.getCount() > 0) {
                    for (int i = 0; i < checkedFacebookPositions.size(); i++) {
                        ((CheckBox) facebookSettingsLayout
                                .getChildAt((Integer) checkedFacebookPositions
                                        .get(i))).setChecked(true);
                    }
                }
                // The first cursor is closed before c is reassigned to the second query.
                c.close();

                c = notificationDb.getSelectedSettingCursor();
                while (c.moveToNext()) {
                    ch = new CheckBox(instance);
                    ch.setText(c.getString(c.getColumnIndex("SettingName")));
                    ch.setTag(c.getString(c.getColumnIndex("SettingId")));
                    ch.setTextColor(
                            instance.getResources().getColor(R.color.black));
                    ch.setTypeface(Typeface.SANS_SERIF);
                    if (c
                            .getInt(c.getColumnIndex("IsSelected")) == 1) {
                        checkedFuntasyPositions.add(c.getPosition());
                    }
                    funtasyPositions.add(c.getPosition());
                    funtasySettingsLayout.addView(ch);
                }

                if (c.getCount() > 0) {
                    for (int i = 0; i < checkedFuntasyPositions.size(); i++) {

                        ((CheckBox) funtasySettingsLayout
                                .getChildAt((Integer) checkedFuntasyPositions
                                        .get(i))).setChecked(true);

                    }
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showProgressDialog() {
        try {
            if (isActive) {
                header.onShow();
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "showProgressDialog", "FuntasyError", e);
        }
    }

    public static void dismissProgressDialog() {
        try {
            if (isActive) {
                header.onHide();
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "dismissProgressDialog", "FuntasyError", e);
        }
    }

    /**
     * Only the update button is handled; any other view id falls through to default and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        try {

            switch (v.getId()) {

                case R.id.update_settings_btn:
                    UserSession appState = UserSession.getInstance();
                    String s = "";

                    // First-layout entries come first, joined by commas, and then every
                    // second-layout entry is prefixed with a comma. For example, boxes tagged 4
                    // (checked) and 7 (unchecked) in the first layout and 9 (checked) in the
                    // second give 4|1,7|0,9|1.
                    for (int i = 0; i < facebookPositions.size(); i++) {
                        if (i != 0) {
                            s = s + ",";
                        }

                        String temp = ((CheckBox) facebookSettingsLayout.getChildAt((Integer) facebookPositions
                                .get(i))).getTag()
                                .toString();
                        if ((((CheckBox) facebookSettingsLayout
                                .getChildAt((Integer) facebookPositions.get(i)))
                                .isChecked())) {
                            s = s + temp + "|" + 1;
                            // The database is updated box by box while the string is built. If an
                            // exception is thrown midway, the earlier boxes are already saved but
                            // the string is never stored or sent.
                            notificationDb.markSettingSelected(temp);

                        } else {
                            s = s + temp + "|" + 0;
                            notificationDb.markSettingUnselected(temp);
                        }
                    }

                    for (int i = 0; i < funtasyPositions.size(); i++) {
                        s = s + ",";

                        String temp = ((CheckBox) funtasySettingsLayout
                                .getChildAt((Integer) funtasyPositions.get(i)))
                                .getTag().toString();
                        if ((((CheckBox) funtasySettingsLayout
                                .getChildAt((Integer) funtasyPositions.get(i)))
                                .isChecked())) {
                            s = s + temp + "|" + 1;
                            notificationDb.markSettingSelected(temp);

                        } else {
                            s = s + temp + "|" + 0;
                            notificationDb.markSettingUnselected(temp);
                        }
                    }

                    s = s + "";
                    // The built string is stored through setNotificationSettings and then sent with the user
                    // id.
                    appState.setNotificationSettings(s);
                    Log.e("notificationSettings", "notification_settings_xml:" + s);
                    // index is 0 here, since nothing in this class changes it.
                    notificationDb.updateNotificationSettings(false, index,
                            sessionManager.getUserId());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_notification_settings);

            instance = this;
            NetworkChecker.isOnline(instance, true);
            // isActive must be true before populateSettings runs, because that method returns at
            // once otherwise.
            isActive = true;
            updateButton = (Button) findViewById(R.id.update_settings_btn);
            facebookSettingsLayout = (LinearLayout) findViewById(R.id.facebook_notification_settings_ll);
            funtasySettingsLayout = (LinearLayout) findViewById(R.id.funtasy_notification_settings_ll);
            // Fresh lists are created on each onCreate, and populateSettings only appends to them.
            checkedFacebookPositions = new ArrayList();
            checkedFuntasyPositions = new ArrayList();
            facebookPositions = new ArrayList();
            funtasyPositions = new ArrayList();
            header = (Header) this.findViewById(R.id.header);
            header.setup(instance, getResources().getString(
                    R.string.menu_item_notifications));
            notificationDb = NotificationSettingsController.getInstance(instance);
            sessionManager = LoginController.getInstance(instance);
            populateSettings();
            notificationDb.displayNotificationSettings(false);
            updateButton.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onStop() {
        isActive = false;
        super.onStop();

    }
}
