/*
 * Keeps one shared controller for the user's setting records. It sends get and set requests for
 * setting relations to the web service, stores returned settings in NotificationSettingsModel, and
 * answers the screens' questions by reading that model. Background work goes through
 * NotificationSettingsDisplayTask and UserSettingsUpdateTask, which call back into
 * performGetUserRelSettings and performSetUserRelSettings. Each getter catches its own failures
 * and returns a fixed fallback of 0, false, true or null depending on the method, so a fallback
 * can look like a real answer.
 */
package com.galvolor.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galvolor.common.AppLogger;
import com.galvolor.common.UserSession;
import com.galvolor.common.WebServiceClient;
import com.galvolor.data2.NotificationSettingsModel;

public class NotificationSettingsController {
	Context context;
	/**
	 * Not set by the constructor; parseGetSettingsResponse assigns it before it is used.
	 */
	LoginController userSession;
	NotificationSettingsModel settingsDatabase;
	private  static NotificationSettingsController instance;
	public static String tag="NotificationSettingsController";
       /**
        * Private, so instances come only from getInstance, which passes the application context.
        */
       private NotificationSettingsController(Context context) {
    		this.context = context;
    		this.settingsDatabase = new NotificationSettingsModel(context);
    		  
    		}
               /**
                * Creates the single instance on first call; later context arguments are ignored.
                */
               public static NotificationSettingsController getInstance(Context context) {
                     if (instance == null) {
                            instance = new NotificationSettingsController(context.getApplicationContext());
                     }
                     return instance;
               }
               /**
                * Returns the model's bragging setting, or 0 when reading it fails.
                */
               public  int getFbBraggingSetting()
       		{
       			int notificationsSetting=0;
       			try{
       				notificationsSetting=settingsDatabase.getBraggingNotificationSetting();
       			}catch(Exception e)
       			{
       				AppLogger.logError(tag, "getFBBraggingNotificationSetting", "FuntasyError"+"", e);		
       			}
       			return notificationsSetting;
       		}
        
          /**
           * Requests settings of one type for the signed-in user, with SettingId fixed at -1.
           * settingTypeId goes into the JSON and is also passed to requestList as its third
           * argument. Returns the service's list, or an empty list on failure.
           */
          public ArrayList fetchSettingsFromWeb(Context context,String methodName,String settingTypeId)
	         {
	             ArrayList getRecordsResult=new ArrayList();
	             try
	             {
	                     String recordJson="{\"UserID\":\""+LoginController.getInstance(context).getUserId()+"\",\"SettingId\":\"-1\",\"SettingTypeId\":\""+settingTypeId+"\"}";
	                     getRecordsResult=new WebServiceClient().requestList(context,methodName,settingTypeId,recordJson);                         

	             }catch(Exception e)
	             {
	                     AppLogger.logError(tag, "fireWebRequest", "FuntasyError"+"", e); 
	             }
	            return getRecordsResult;

	         }
     /**
      * Builds a set request whose xml field depends on settingType. "1" sends the session's
      * referral code, "0" sends its notification settings, and any other value sends an empty
      * string. For example, performSetUserRelSettings(1, id) sends the referral code for user id.
      */
     public ArrayList fireWebRequest(Context context,String METHODNAME,String settingType,String settingUserId)
     {
         ArrayList getRecordsResult=new ArrayList();
         try
         {
	        	 UserSession userDetails=UserSession.getInstance();
	        	 String settingUserOtherId="";
	        	 if(settingType.equalsIgnoreCase("1"))
	        	 {
	        		settingUserOtherId=userDetails.getReferralCode(); 
	        	 }else if(settingType.equalsIgnoreCase("0"))
	        	 {
	        		 settingUserOtherId=userDetails.getNotificationSettings();
	        	 }
                 String recordJson="{\"UserID\":\""+settingUserId+"\",\"xml\":\""+settingUserOtherId+"\",\"SettingTypeId\":\""+settingType+"\"}";
                 
                 getRecordsResult=new WebServiceClient().requestList(context,METHODNAME,settingType,recordJson);                         

         }catch(Exception e)
         {
                 AppLogger.logError(tag, "fireWebRequest", "FuntasyError"+"", e); 
         }
        return getRecordsResult;

 }

     /**
      * Parses a getSettingUserRel reply, whose getSettingUserRelResult holds a second JSON
      * document as a string. On code "0", each row is stored for the signed-in user. Unlike the
      * record parsers, the returned list holds exactly one status map, even after a JSON failure,
      * when its fields may still be empty strings.
      */
     public ArrayList parseGetSettingsResponse(String response, String[] params) {
	
	    ArrayList arrayListResult = new ArrayList();
	    userSession=LoginController.getInstance(this.context);
		String errorMsg ="";	  
		String codeValue ="";	    
		String successMsg ="";	    
		HashMap messageMap=new HashMap();		
		String jsonData=response;
		try{
			String resultJson=new JSONObject(jsonData).getString("getSettingUserRelResult");
			JSONObject rootObject;				
			rootObject=new JSONObject(resultJson);
			errorMsg = rootObject.getString("Error");
			codeValue = rootObject.getString("Code");
			successMsg = rootObject.getString("Result");		

		    if(codeValue.equalsIgnoreCase("0"))
		    {
		    	
			   String dealsJsonResult=rootObject.getString("OutPut");
			   JSONArray requestsJsonArray=new JSONArray(dealsJsonResult);
			   for (int i=0;i<requestsJsonArray.length();i++)
				 {
				       JSONObject obj = requestsJsonArray.getJSONObject(i);		       
				       String settingName=obj.getString("settingName");
				       String settingId=obj.getString("settingId");
				       String settingTypeId=obj.getString("settingTypeId");
				       String isSelected=obj.getString("isSelected");                     
				       
				      // setting 11 is always stored as selected
				      if(settingId.trim().equalsIgnoreCase("11"))
				      {
				    	isSelected="1";  
				      }
				      
				     // Each row is written as soon as it is read, so a failure on a later row
				     // leaves earlier rows stored.
				     settingsDatabase.insertOrReplaceUserRelSettings(userSession.getUserId(),settingId, settingName,settingTypeId, isSelected);
				 }					   
		    }
		
	   }catch (JSONException ex) {
		AppLogger.logError(tag, "parseGetNotificationsSettingResponse", "",ex);
	   }
	  messageMap.put("codeValue", codeValue);
	  messageMap.put("errorMsg", errorMsg);
	  messageMap.put("successMsg", successMsg);	
	  arrayListResult.add(messageMap);

	    return arrayListResult;
	
    }
   
    /**
     * settingId is sent as the request's setting type, so ids other than 0 and 1 send an empty xml
     * field. The reply list is discarded.
     */
    public  void performSetUserRelSettings(int settingId,String settingUserId)
   	{
   		try{
   			fireWebRequest(context,"setSettingUserRel",String.valueOf(settingId),settingUserId);
   		}catch(Exception e)
   		{
   			AppLogger.logError(tag, "performWebRequestToSetUserRelSettings", "", e);
   		}
   		
   	}
       /**
        * Discards the list fetchSettingsFromWeb returns; NotificationSettingsDisplayTask calls
        * this from its background step.
        */
       public  void performGetUserRelSettings(String settingTypeId)
       {
    	   try{
    		   
    		   fetchSettingsFromWeb(context,"getSettingUserRel",settingTypeId);
    	   }catch(Exception e)
    	   {
    		   AppLogger.logError(tag, "performWebRequestToGetUserRelSettings", "", e);
    	   }
       }
       /**
        * Starts a background load only when the model has no setting rows; when rows exist nothing
        * runs, so this call does not refresh the screens. routeSkip is passed on as the task's
        * enabled flag.
        */
       public void displayNotificationSettings(boolean routeSkip)
       {
       	try{

       			boolean hasNotificationSettingsEntries=settingsDatabase.doesNotificationSettingExist();
       			if(!hasNotificationSettingsEntries )
       			{
       				new NotificationSettingsDisplayTask(this,0,routeSkip).execute(new Context[]{context});
       			}


       	}catch(Exception e)
       	{
       		AppLogger.logError(tag, "getNotificationSettingsToDisplay", "", e);
       	}
       }     
      
	/**
	 * Always starts a UserSettingsUpdateTask, which sends the change and then updates MyAccount's
	 * views; the local model is not changed here.
	 */
	public void updateNotificationSettings(boolean routeSkip, int settingId, String settingUserId){
		try {
			new UserSettingsUpdateTask(this, settingId, settingUserId, routeSkip).execute(new Context[]{context});

		} catch (Exception e) {
			AppLogger.logError(tag, "getNotificationSettingsToDisplay", "", e);
		}
    	   
	}

    /**
     * Parses a setSettingUserRel reply into a list holding one status map, returned whatever the
     * code; nothing is stored.
     */
    public ArrayList parseSetSettingsResponse(String response, String[] params) {
	
	    ArrayList arrayListResult = new ArrayList();
		String errorMsg ="";	  
		String codeValue ="";	    
		String successMsg ="";	    
		HashMap messageMap=new HashMap();		
		String jsonData=response;
		try{
			String resultJson=new JSONObject(jsonData).getString("setSettingUserRelResult");
			JSONObject rootObject;				
			rootObject=new JSONObject(resultJson);
			errorMsg = rootObject.getString("Error");
			codeValue = rootObject.getString("Code");
			successMsg = rootObject.getString("Result");		

		    if(codeValue.equalsIgnoreCase("0"))
		    {
		    }
		
	   }catch (JSONException ex) {
		AppLogger.logError(tag, "parseSetNotificationsSettingResponse", "",ex);
	   }
	  messageMap.put("codeValue", codeValue);
	  messageMap.put("errorMsg", errorMsg);
	  messageMap.put("successMsg", successMsg);	
	  arrayListResult.add(messageMap);

	    return arrayListResult;
	
    }
    public void markSettingUnselected(String settingTypeId)
    {
	    	try{
	    				settingsDatabase.setNotificationUnselected(settingTypeId);	
	    		
	    	}catch(Exception e)
	    	{
	    		AppLogger.logError(tag, "updateNotificationSettingToUnselected", "", e);
	    	}
    }    
    /**
     * Returns false both when no rows exist and when the check fails.
     */
    public boolean hasNotificationSettingEntries()
    {
    	boolean doesNotificationsSettingsExist=false;
    	try{
    		doesNotificationsSettingsExist=settingsDatabase.doesNotificationSettingExist();    		
    	}catch(Exception e)
    	{
    		AppLogger.logError(tag, "doesNotificationSettingEntriesExist", "FuntasyError"+"", e);
    	}
    return doesNotificationsSettingsExist;
    }
    
    /**
     * Defaults to true, so a failing read reports the setting as updated; the error is printed
     * rather than logged.
     */
    public boolean hasNotificationSettingsUpdated()
    {
    	boolean messengerSettingUpdated=true;
    	try{
    		
    		messengerSettingUpdated=settingsDatabase.isSetting1Selected();
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	return messengerSettingUpdated;
    }
    
    /**
     * Returns null on failure. A non-null cursor belongs to the caller, who must close it.
     */
    public Cursor getNotificationSettingCursor()
    {
    	Cursor dealNotificationSettingCursor=null;
    	try{
    			
    			dealNotificationSettingCursor=settingsDatabase.getTypeZeroNotificationSettingCursor();    			

    	}catch(Exception e)
    	{
    		AppLogger.logError(tag, "getNotificationSettingCursor", "", e);
    	}
    	return dealNotificationSettingCursor;
    }
   
    /**
     * Follows the same null-on-failure rule, with the cursor taken from the model's
     * getOtherNotificationSettingCursor.
     */
    public Cursor getSelectedSettingCursor()
    {
    	Cursor selectedSettingCursor=null;
    	try{
    			
    			selectedSettingCursor=settingsDatabase.getOtherNotificationSettingCursor();    			

    	}catch(Exception e)
    	{
    		AppLogger.logError(tag, "getNotificationSettingCursor", "", e);
    	}
    	return selectedSettingCursor;
    }
    
    /**
     * Follows the same rule, with the cursor taken from the model's getNotificationSettingCursor.
     */
    public Cursor getUnselectedSettingCursor()
    {
    	Cursor unselectedSettingCursor=null;
    	try{
    			
    			unselectedSettingCursor=settingsDatabase.getNotificationSettingCursor();    			

    	}catch(Exception e)
    	{
    		AppLogger.logError(tag, "getNotificationSettingCursor", "", e);
    	}
    	return unselectedSettingCursor;
    }
    
    public void markSettingSelected(String settingTypeId)
    {
    	try{
    			settingsDatabase.setNotificationSelected(settingTypeId);
    	}catch(Exception e)
    	{
    		AppLogger.logError(tag, "updateNotificationSettingToSelected", "", e);
    	}
    }
    /**
     * Like hasNotificationSettingsUpdated, defaults to true, so a failed lookup reads as selected.
     */
    public boolean isSettingSelected(String settingId)
    {
    	boolean isSelected=true;
    	try{
    		isSelected=settingsDatabase.isSetting3Selected(settingId);
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    		
    	}
    	return isSelected;
    }

}
