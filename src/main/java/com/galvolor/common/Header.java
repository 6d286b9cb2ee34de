/*
 * Builds a header bar view. setup stores the calling Activity in a static field, then initViews
 * inflates header_layout, loads the account from LoginController and fills a slider menu's user
 * panel from the account's fields. The menu entries come from three bracketed, comma-separated
 * strings in CommonUtilities holding names, ids and visibility flags, matched by index. The page
 * title is taken from the names by fixed position. Any exception during this build is printed and
 * stops it where it occurred, and a static Handler lets postOnMainThread run a MessageRunnable on
 * the UI thread.
 */
package com.galvolor.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.data.LoginController;
import com.galvolor.old.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Header extends RelativeLayout {
    /**
     * Last Activity passed to setup. Being static, it is shared by every Header and overwritten by
     * each later setup call.
     */
    public static Activity currentActivity;
    public TextView titleText;
    com.menu.SliderMenu sliderMenu;

    ListView menuList;
    MenuListAdapter menuAdapter;

    /**
     * Filled with KeyValueItem entries for the menu items whose visibility flag is 0, in the order
     * of the parsed lists.
     */
    ArrayList menuItems;
    LoginController account;
    public static final String tag = Header.class.getSimpleName();
    int pageIndex = 0;

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Header(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Header(Context context) {
        super(context);
    }

    public LinearLayout shareImageLayout;

    public static Handler mainHandler = null;

    /**
     * The Handler is made on the main looper at first use and kept for later calls, so the
     * MessageRunnable always runs on the UI thread, whichever thread posts it.
     */
    public static void postOnMainThread(Context context, String fileName) {
        try {
            if (Header.mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            Header.mainHandler.post(new MessageRunnable(fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each findViewById below needs header_layout inflated first, and updateBetPoints needs
     * account set, so the order of these steps matters. An exception anywhere is printed and
     * leaves later fields unset.
     */
    private void initViews(Activity activity, String pagename) {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            inflater.inflate(R.layout.header_layout, this);

            account = LoginController.getInstance(activity);

            account.loadUserDetails();

            sliderMenu = new com.menu.SliderMenu(activity);
            sliderMenu.setMenuLayout(R.layout.sliderlist);
            LinearLayout dropDownMenu = (LinearLayout) findViewById(R.id.drop_down_menu_layout);
            shareImageLayout = (LinearLayout) findViewById(R.id.fb_share_img_layout);
            dropDownMenu.setOnClickListener(new HeaderDropDownListener(this));
            updateBetPoints();
            titleText = (TextView) findViewById(R.id.page_title_txt);

            // On the registration page the drop-down button is hidden with INVISIBLE, so it still
            // takes up its space in the header.
            if (pagename.equalsIgnoreCase(getResources().getString(
                    R.string.menu_item_registration))) {
                dropDownMenu.setVisibility(View.INVISIBLE);
            }

            menuList = (ListView) sliderMenu.findViewById(R.id.list);
            menuList.setOnItemClickListener(new MenuItemClickListener(this,
                    pagename, activity));

            LinearLayout account_layout = (LinearLayout) sliderMenu
                    .findViewById(R.id.my_accounts_layout);
            TextView username = (TextView) sliderMenu
                    .findViewById(R.id.avtar_name_txt);

            TextView points_text = (TextView) sliderMenu
                    .findViewById(R.id.user_name_txt);
            // The panel's name line shows homePhone, and the second line shows loginTypeId and
            // pointBalance separated by a space. workPhone is passed to displayImage for the
            // avatar.
            username.setText(account.homePhone);
            points_text.setText(account.loginTypeId + " "
                    + account.pointBalance);

            RoundedImageView avatarPhoto = (RoundedImageView) sliderMenu
                    .findViewById(R.id.user_details_icon);

            CommonUtilities.displayImage(activity, account.workPhone,
                    avatarPhoto);

            account_layout.setOnClickListener(new MyAccountClickListener(this,
                    activity));

            menuItems = new ArrayList<KeyValueItem>();

            // Brackets are removed and the text is split at commas. Names also drop the spaces
            // after each comma, so "[Home, Games]" gives Home and Games, while ids and flags keep
            // those spaces.
            List<String> menuNames = new ArrayList<String>(
                    Arrays.asList(CommonUtilities.getFuntasyMenuNames()
                            .replaceAll("\\[", "").replaceAll("\\]", "")
                            .split(",\\s*")));

            List<String> menuId = new ArrayList<String>(Arrays
                    .asList(CommonUtilities.getFuntasyMenuId()
                            .replaceAll("\\[", "").replaceAll("\\]", "")
                            .split(",")));

            List<String> menuVisibility = new ArrayList<String>(Arrays
                    .asList(CommonUtilities.getFuntasyMenuVisibility()
                            .replaceAll("\\[", "").replaceAll("\\]", "")
                            .split(",")));

            // A flag counts as visible when it trims to 0, so "[0, 1, 0]" keeps the first and
            // third items. A 0 flag at an index past the end of the name or id list throws and
            // ends the build.
            for (int i = 0; i < menuVisibility.size(); i++) {
                if (menuVisibility.get(i).trim().equalsIgnoreCase("0")) {

                    menuItems.add(new KeyValueItem(menuNames.get(i), menuId
                            .get(i)));
                }
            }

            // The title is picked by fixed index into the full name list, visible or not; for
            // example, the scheduled page uses the fifth name. Any other page shows its own name.
            if (pagename.equalsIgnoreCase(App.getContext().getResources().getString(R.string.funtasy_cricket))) {
                titleText.setText(menuNames.get(0));
            }else if (pagename.equalsIgnoreCase(App.getContext().getResources().getString(R.string.scheduled))) {
                titleText.setText(menuNames.get(4));
            }
            else if (pagename.equalsIgnoreCase(App.getContext().getResources().getString(R.string.recent_games))) {
                titleText.setText(menuNames.get(3));
            }
            else if (pagename.equalsIgnoreCase(App.getContext().getResources().getString(R.string.my_challenges))) {
                titleText.setText(menuNames.get(1));
            }
            else if (pagename.equalsIgnoreCase(App.getContext().getResources().getString(R.string.my_points))) {
                titleText.setText(menuNames.get(7));
            }
            else if (pagename.equalsIgnoreCase(App.getContext().getResources().getString(R.string.open_challenges))) {
                titleText.setText(menuNames.get(2));
            }
            else if (pagename.equalsIgnoreCase(App.getContext().getResources().getString(R.string.series))) {
                titleText.setText(menuNames.get(6));
            }
            else if (pagename.equalsIgnoreCase(App.getContext().getResources().getString(R.string.feedback)))
            {
                titleText.setText(menuNames.get(10));
            }
            else {
                titleText.setText(pagename);
            }
            menuAdapter = new MenuListAdapter(activity,
                    menuItems,
                    pagename,
                    CommonUtilities.sharedCounter);

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Shows the header's progress wheel; dismissProgressDialog hides it again.
     */
    public void showProgressDialog() {
        View progress = findViewById(R.id.header_progress);
        if (progress != null) progress.setVisibility(View.VISIBLE);
    }

    public void dismissProgressDialog() {
        View progress = findViewById(R.id.header_progress);
        if (progress != null) progress.setVisibility(View.GONE);
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void onRefresh() {

    }

    public void onClose() {

    }

    /**
     * When the account is logged in, reloads its details and parses username2 as a double cut to
     * an int, so "12.9" gives 12. A null account or a non-numeric value is caught and logged
     * through AppLogger.
     */
    public void updateBetPoints() {
        try {
            if (account.isLoggedIn()) {
                account.loadUserDetails();

                int balance = (int) Double.parseDouble(account.username2);
            }
        } catch (Exception exp) {
            AppLogger.logError(tag, "updateBetPoints", "", exp);
        }
    }

    /**
     * Public entry point. currentActivity is set before initViews, so it already points at this
     * activity while the views are built.
     */
    public void setup(Activity activity, String pagename) {
        try {

            currentActivity = activity;

            initViews(activity, pagename);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
