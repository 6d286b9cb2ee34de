/*
 * Runs the type-0 settings load as an AsyncTask. onPreExecute shows the settings screen's progress
 * dialog on the UI thread, doInBackground calls performGetUserRelSettings and always returns an
 * empty string, and onPostExecute passes that string on. Each step catches and logs its own
 * exceptions, so a failed load still dismisses the dialog.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.old.NotificationSettingsActivity;
import com.galvolor.views.MyAccount;

/**
 * Loads type-0 settings in the background, then closes the dialog and asks both settings screens
 * to reload.
 * The settingType and enabled fields are stored but never read.
 */
public class NotificationSettingsDisplayTask extends AsyncTask {
    final NotificationSettingsController controller;
     int settingType;
     boolean enabled;
     
    public NotificationSettingsDisplayTask(NotificationSettingsController controller,int settingType,boolean enabled) {
        this.controller = controller;
        this.settingType = settingType;
        this.enabled=enabled;
    }

    @Override
    protected void onPreExecute() {
       try{
    	   NotificationSettingsActivity.showProgressDialog();
    	   super.onPreExecute();
       }catch(Exception e)
       {
    	   AppLogger.logError(NotificationSettingsController.tag, "NotificationSettingsDisplayTask, onPostExecute", "", e);
       }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadSettings((Context[]) params);
    }
  
    @Override
    protected void onPostExecute(Object result) {
        onSettingsLoaded((String) result);
    }
    
    /**
     * The request's reply is dropped here, so onSettingsLoaded receives only the empty string.
     */
    protected String loadSettings(Context[] params)
    {
    	try
    	{
    		
    		controller.performGetUserRelSettings("0");

    	}catch(Exception e)
    	{
    		AppLogger.logError(NotificationSettingsController.tag, "NotificationSettingsDisplayTask, doInBackground", "", e);
    	}
    	return "";
    }
    
    protected void onSettingsLoaded(String responseString)
    {   
    	
    	try
    	{
    		
    		// Dismissing first means the dialog closes even if a call below throws, though a throw
    		// from populateSettings skips MyAccount's reload.
    		NotificationSettingsActivity.dismissProgressDialog();
    		NotificationSettingsActivity.populateSettings();
    		MyAccount.loadNotificationSettings();
    		
    	}catch(Exception e)
    	{
    		AppLogger.logError(NotificationSettingsController.tag, "NotificationSettingsDisplayTask, onPostExecute", "", e);
    	}
    }
           
}
