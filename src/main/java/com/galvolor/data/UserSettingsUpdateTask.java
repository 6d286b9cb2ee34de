/*
 * Sends one setting change in the background, then updates MyAccount's status text and button. The
 * settings screen's progress dialog is shown first. doInBackground calls performSetUserRelSettings
 * with settingType as the setting id and settingValue as the user id, and onPostExecute receives
 * the empty string it returns.
 */
package com.galvolor.data;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.old.NotificationSettingsActivity;
import com.galvolor.views.MyAccount;

public class UserSettingsUpdateTask extends AsyncTask {
    final NotificationSettingsController controller;
     int settingType;
     /**
      * Sent to the server as the request's UserID.
      */
     String settingValue;
     boolean enabled;
    public UserSettingsUpdateTask(NotificationSettingsController controller,int settingType,String settingValue, boolean enabled) {
        this.controller = controller;
        this.settingType = settingType;
        this.settingValue=settingValue;
        this.enabled=enabled;
    }

    @Override
    protected void onPreExecute() {
       try{
    	   NotificationSettingsActivity.showProgressDialog();
           super.onPreExecute();
       }catch(Exception e)
       {
    	   AppLogger.logError(NotificationSettingsController.tag+", "+"UserSettingsUpdateTask", "onPreExecute", "", e);
       }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveSettings((Context[]) params);
    }
  
    @Override
    protected void onPostExecute(Object result) {
        onSettingsSaved((String) result);
    }
    
    protected String saveSettings(Context[] params)
    {
    	try
    	{
    		
    		controller.performSetUserRelSettings(settingType,settingValue);
    		
    	}catch(Exception e)
    	{
    		AppLogger.logError(NotificationSettingsController.tag+", "+"UserSettingsUpdateTask", "doInBackground", "", e);
    	}
    	return "";
    }
    
    /**
     * Runs on the UI thread, which these view calls need. It touches MyAccount's static views
     * directly, so if any of them is null the exception is logged and the remaining steps are
     * skipped.
     */
    protected void onSettingsSaved(String responseString)
    {   
    	
    	try{
    	   MyAccount.showNotificationUpdated();
   		   MyAccount.updateText.setTextColor(Color.WHITE);
   		   MyAccount.okButtonLayout.setEnabled(true);
    	}catch(Exception e)
    	{
    		AppLogger.logError("LoginActivity", "performLogin()","logintest", e);
    	}
    }
           
}
