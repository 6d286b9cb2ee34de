/*
 * Lets a click cycle five text views through three pages of values. NewDashBoard.pageIndex is the
 * page state, static and shared with ReverseCycleListener; each click advances it and writes
 * element pageIndex of each of the five lists into the matching text view.
 */
package com.galvolor.views;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

// Steps the page index forwards (0 -> 1 -> 2 -> 0) and shows that page's values
class CycleListener implements View.OnClickListener{

    final ScoreBoardRefreshTask adapter;
    private final TextView textView0;
    /**
     * Each value list needs at least three elements, and those at 0, 1 and 2 must be CharSequence,
     * since every branch casts them.
     */
    private final ArrayList valueList0;
    private final TextView textView1;
    private final ArrayList valueList1;
    private final TextView textView2;
    private final ArrayList valueList2;
    private final TextView textView3;
    private final ArrayList valueList3;
    private final TextView textView4;
    private final ArrayList valueList4;

    /**
     * Views and lists are taken in pairs: textViewN always shows an element of valueListN.
     */
    CycleListener(ScoreBoardRefreshTask adapter, TextView textView0, ArrayList valueList0,
                         TextView textView1, ArrayList valueList1, TextView textView2, ArrayList valueList2,
                         TextView textView3, ArrayList valueList3, TextView textView4, ArrayList valueList4){
        this.adapter = adapter;
        this.textView0 = textView0;
        this.valueList0 = valueList0;
        this.textView1 = textView1;
        this.valueList1 = valueList1;
        this.textView2 = textView2;
        this.valueList2 = valueList2;
        this.textView3 = textView3;
        this.valueList3 = valueList3;
        this.textView4 = textView4;
        this.valueList4 = valueList4;
    }

    @Override
    public void onClick(View view) {
        try{
            // Example: pageIndex 1 becomes 2 and each view shows element 2. Any value other than 0
            // or 1, including one out of range, falls to the else branch and resets to page 0.
            if(NewDashBoard.pageIndex == 1){
                NewDashBoard.pageIndex = 2;
                textView0.setText((CharSequence) valueList0.get(2));
                textView1.setText((CharSequence) valueList1.get(2));
                textView2.setText((CharSequence) valueList2.get(2));
                textView3.setText((CharSequence) valueList3.get(2));
                textView4.setText((CharSequence) valueList4.get(2));
            }
            else if(NewDashBoard.pageIndex == 0){
                NewDashBoard.pageIndex = 1;
                textView0.setText((CharSequence) valueList0.get(1));
                textView1.setText((CharSequence) valueList1.get(1));
                textView2.setText((CharSequence) valueList2.get(1));
                textView3.setText((CharSequence) valueList3.get(1));
                textView4.setText((CharSequence) valueList4.get(1));
            }
            else{
                NewDashBoard.pageIndex = 0;
                textView0.setText((CharSequence) valueList0.get(0));
                textView1.setText((CharSequence) valueList1.get(0));
                textView2.setText((CharSequence) valueList2.get(0));
                textView3.setText((CharSequence) valueList3.get(0));
                textView4.setText((CharSequence) valueList4.get(0));
            }
        }catch(Exception e){
            // A short list or a non-text element is caught here after pageIndex has already
            // changed and perhaps after some views were set, so the views can show mixed pages.
            e.printStackTrace();
        }
    }
}
