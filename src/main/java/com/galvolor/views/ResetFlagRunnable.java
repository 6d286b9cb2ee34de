/*
 * Sets the given activity's exitPending field back to false when run; an exception there is
 * printed, not rethrown.
 */
package com.galvolor.views;

class ResetFlagRunnable implements Runnable{

    final NewDashBoard activity;

    ResetFlagRunnable(NewDashBoard activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try{
            activity.exitPending = false;
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
