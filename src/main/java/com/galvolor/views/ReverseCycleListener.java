/*
 * Cycles five text views through three pages of values in the backward direction.
 * NewDashBoard.pageIndex is the single shared page state: each click moves it down by one, with 0
 * wrapping to 2, and writes element pageIndex of each list into its view.
 */
package com.galvolor.views;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

// Steps the page index backwards (2 -> 1 -> 0 -> 2) and shows that page's values
class ReverseCycleListener implements View.OnClickListener{

    final ScoreBoardRefreshTask adapter;
    private final TextView textView0;
    /**
     * Every list must hold CharSequence elements at 0, 1 and 2, since each branch casts and reads
     * one of them.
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
     * Arguments come in view and list pairs; whatever the parameter names say, the first list
     * feeds textView0, the second textView1, and so on.
     */
    ReverseCycleListener(ScoreBoardRefreshTask adapter, TextView scoreBoardText0, ArrayList scoreValue0,
                                TextView scoreBoardText1, ArrayList scoreTag0, TextView scoreBoardText2, ArrayList scoreValue1,
                                TextView scoreBoardText3, ArrayList scoreTag1, TextView scoreBoardText4, ArrayList scoreValue2){
        this.adapter = adapter;
        this.textView0 = scoreBoardText0;
        this.valueList0 = scoreValue0;
        this.textView1 = scoreBoardText1;
        this.valueList1 = scoreTag0;
        this.textView2 = scoreBoardText2;
        this.valueList2 = scoreValue1;
        this.textView3 = scoreBoardText3;
        this.valueList3 = scoreTag1;
        this.textView4 = scoreBoardText4;
        this.valueList4 = scoreValue2;
    }
    @Override
    public void onClick(View view) {
        try{
            // Example: pageIndex 2 becomes 1 and each view shows element 1. Page 0 and any
            // unexpected value fall to the else branch and go to page 2.
            if(NewDashBoard.pageIndex == 1){
                NewDashBoard.pageIndex = 0;
                textView0.setText((CharSequence) valueList0.get(0));
                textView1.setText((CharSequence) valueList1.get(0));
                textView2.setText((CharSequence) valueList2.get(0));
                textView3.setText((CharSequence) valueList3.get(0));
                textView4.setText((CharSequence) valueList4.get(0));
            }
            else if(NewDashBoard.pageIndex == 2){
                NewDashBoard.pageIndex = 1;
                textView0.setText((CharSequence) valueList0.get(1));
                textView1.setText((CharSequence) valueList1.get(1));
                textView2.setText((CharSequence) valueList2.get(1));
                textView3.setText((CharSequence) valueList3.get(1));
                textView4.setText((CharSequence) valueList4.get(1));
            }
            else{
                NewDashBoard.pageIndex = 2;
                textView0.setText((CharSequence) valueList0.get(2));
                textView1.setText((CharSequence) valueList1.get(2));
                textView2.setText((CharSequence) valueList2.get(2));
                textView3.setText((CharSequence) valueList3.get(2));
                textView4.setText((CharSequence) valueList4.get(2));
            }
        }catch(Exception e){
            // A failing get or cast lands here after pageIndex has already moved, so the index and
            // the shown text can disagree.
            e.printStackTrace();
        }
    }
}
