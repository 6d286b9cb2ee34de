/*
 * Hosts a ViewPager of five pages built by MyFuntasyPagerAdapter and chooses the opening page from
 * intent extras. menuTitles fixes the page order (0 to 4), and a "list" extra is matched against
 * it to pick the start page. Static isForeground and header let other code show or hide the
 * header's progress indicator only while this screen is between onStart and onStop.
 */
package com.galvolor.views;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.Header;

import java.util.Arrays;

public class MyFuntasyActivity extends FragmentActivity
{
    /**
     * Order defines page indices: my challenges 0, finished 1, browse 2, issue 3, my record 4.
     */
    public static String[] menuTitles;
    public static boolean isForeground = false;
    public static ViewPager viewPager;
    public static FragmentActivity instance;
    public static String logTag = "MyFuntasyActivity";
    String listExtra;
    int startPage = 0;
    static Header header;

    public static void showProgressDialog()
    {
        try
        {
            // Ignored while the screen is stopped, so background callers cannot drive the header's
            // indicator.
            if (isForeground)
                header.onShow();
        }
        catch (Exception e)
        {
            AppLogger.logError(logTag, "showProgressDialog", "FuntasyError", e);
        }
    }

    public static void dismissProgressDialog()
    {
        try
        {
            if (isForeground)
                header.onHide();
        }
        catch (Exception e)
        {
            AppLogger.logError(logTag, "dismissProgressDialog", "FuntasyError", e);
        }
    }

    public static void resetHeader()
    {
        // Not guarded by isForeground. It needs onCreate to have set header.
        header.updateBetPoints();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main_funtasy);
            instance = this;
            isForeground = true;
            menuTitles = new String[]{this.getResources().getString(R.string.menu_item_mychallenge),
                    this.getResources().getString(R.string.menu_item_finishedchallenge),
                    this.getResources().getString(R.string.menu_item_browse_challenges),
                    this.getResources().getString(R.string.menu_item_issue_challenge),
                    this.getResources().getString(R.string.menu_item_my_record)};

            if (getIntent().getStringExtra("list") != null)
            {
                listExtra = getIntent().getStringExtra("list");
                // indexOf returns -1 for a title that is not in the list. ViewPager clamps a
                // negative setCurrentItem to page 0.
                startPage = Arrays.asList(menuTitles).indexOf(listExtra);
            }

            // Title Section
            header = (Header) findViewById(R.id.header);
            header.setup(instance, this.getResources().getString(R.string.my_funtasy));


            // Repeats the lookup above with the same extra, so startPage ends up with the same
            // value.
            if (getIntent().getStringExtra("list") != null)
            {
                String list = getIntent().getStringExtra("list");
                startPage = Arrays.asList(menuTitles).indexOf(list);
            }

            // The key is the localized "my record" title. When set, it forces page 4 and overrides
            // any "list" extra.
            boolean record = getIntent().getBooleanExtra(this.getResources().getString(R.string.menu_item_my_record), false);
            if (record)
                startPage = 4;


            MyFuntasyPagerAdapter mPagerAdapter = new MyFuntasyPagerAdapter(MyFuntasyActivity.this, getSupportFragmentManager());
            viewPager = (ViewPager) findViewById(R.id.pager);
            viewPager.setAdapter(mPagerAdapter);
            // Page margin is 50 pixels between pages.
            viewPager.setPageMargin(50);

            viewPager.setCurrentItem(startPage);
        }
        catch (Exception e)
        {
            AppLogger.logError("MyFuntasyActivity", "onCreate", "", e);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Restores foreground state after onStop, so indicator calls work again when the screen
        // returns.
        isForeground = true;
    }

    @Override
    protected void onStop()
    {
        isForeground = false;
        super.onStop();
    }
}
