/*
 * Keeps one shared controller for the user's point transactions. It starts paged web fetches
 * through TransactionsFetchTask and HeadToHeadRecordsTask, turns the JSON replies into database
 * rows or in-memory lists, and exposes the results as public lists for screens to read. The static
 * context and opponentUserSocialId are shared with both tasks, and pageNo is the page the next
 * task will request. parseTransactions stores rows, and loadRecords later pulls them back from
 * MyRecordModel; parseNewTransactions fills the lists straight from a reply. A non-empty page in
 * either parser starts a TransactionsFetchTask for the next page.
 */
package com.galvolor.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galvolor.common.AppLogger;
import com.galvolor.data2.MyRecordModel;

public class MyRecordController {
	/**
	 * Set to the application context by the constructor; both fetch tasks read it statically to
	 * build their requests.
	 */
	static Context context;
	LoginController  userSession;
	
	ImagesController imageCache;
	private  static MyRecordController instance;
	MyRecordModel recordDatabase;
	/**
	 * Opponent filter for head-to-head requests, set by HeadToHeadRecordsTask's constructor and
	 * cleared to empty by fetchRecordPage and TransactionsFetchTask.
	 */
	static String opponentUserSocialId="";
	public static String tag="MyRecordController";

	/**
	 * Raw string totals, set only by parseNewTransactions, so they stay null until a reply
	 * carrying them has been parsed.
	 */
	public String winCount;
	public String looseCount;
	public String earnedPoints;


	/**
	 * Per-transaction lists read by index. parseNewTransactions replaces them with new lists,
	 * while loadRecords points them at the model's own list objects.
	 */
	public ArrayList transactionIds;
	public ArrayList debits;
	public ArrayList credits;
	public ArrayList oppositeUserNames;
	public ArrayList createdOnDates;
	public ArrayList descriptions;
	public ArrayList opponentProfilePics;
	public ArrayList transactionTypeIds;
	public ArrayList transactionTypeImages;
	public ArrayList teamNames;
	/**
	 * Page the next task will request, starting at 1; both fetch methods overwrite it before
	 * calling execute.
	 */
	int pageNo=1;
    /**
     * Private, so instances come only from getInstance; the model, image cache and login session
     * are all built from the same context.
     */
    private MyRecordController(Context context) {
		this.context = context;
		this.recordDatabase = new MyRecordModel(context);
		imageCache=ImagesController.getInstance(this.context);
		userSession= LoginController.getInstance(this.context);
		}
       /**
        * Creates the single instance on first call using the application context; later calls
        * return that instance and ignore their argument.
        */
       public static MyRecordController getInstance(Context context) {
             if (instance == null) {
                    instance = new MyRecordController(context.getApplicationContext());
             }
             return instance;
       }
	/**
	 * Parses a getTransactions reply, whose getTransactionsResult holds a second JSON document as
	 * a string that is parsed again. Code "0" stores every row in MyRecordModel. Code "1" with
	 * error "Data Not Found" saves LastSyncOn as the user's last sync date. Returns an empty list
	 * unless the code is "1", in which case the list holds one map with codeValue, errorMsg and
	 * successMsg.
	 */
	public ArrayList parseTransactions(String response)
	{  
	
		ArrayList arrayListResult = new ArrayList();
		try{

			String errorMsg ="";
			String codeValue ="";
			String successMsg ="";
			String lastSyncedOn="";

			HashMap messageMap=new HashMap();
			String jsonData=response;
			try{
				// A missing key anywhere throws JSONException, which is logged. The status strings
				// keep whatever was read before the failure, and rows already stored stay stored.
				String JsonMMNO=new JSONObject(jsonData).getString("getTransactionsResult");
				JSONObject rootObject;
				rootObject=new JSONObject(JsonMMNO);
				errorMsg = rootObject.getString("Error");
				codeValue = rootObject.getString("Code");
				successMsg = rootObject.getString("Result");
				lastSyncedOn=rootObject.getString("LastSyncOn");
				if(codeValue.equalsIgnoreCase("0"))
				{
					String getTransactionsResult = rootObject.getString("OutPut");
					JSONArray transactionRows;
					transactionRows=new JSONArray(getTransactionsResult);
					for (int i = 0; i < transactionRows.length(); i++) {

						JSONObject obj = transactionRows.getJSONObject(i);
						String row=obj.getString("row");
						String Transactionid=obj.getString("TransactionID");
						String User_id1=obj.getString("UserID");
						String user_name1=obj.getString("userName");
						String opposite_user_id1=obj.getString("oppositeUserId");
						String opposite_user_name1=obj.getString("oppositeUserName");
						String credit1=obj.getString("Credit");
						String debit1=obj.getString("Debit");
						String Description=obj.getString("Description");
						String Purchase_ref_id1=obj.getString("PurcahseRefID");
						String Transactiondesc=obj.getString("TransactionDesc");
						String createdby1=obj.getString("createdby");
						String createdon=obj.getString("createdon");
						String modifiedby1=obj.getString("modifiedby");
						String fixture_id1=obj.getString("Fixtureid");
						String challenge_id1=obj.getString("Challengeid");
						String User_profile_pic1=obj.getString("UserProfilePic");
						String opposite_user_profile_pic1=obj.getString("oppositeUserProfilePic");
						String Transactiontypeid=obj.getString("TransactionTypeID");
						String pointBalance=obj.getString("pointBalance");
						String challengesStatusId=obj.getString("challengesStatusID");
						String challengesStatus=obj.getString("challengesStatus");
						String modifiedon1=obj.getString("modifiedon");
						String totalBetPointsTK=obj.getString("TotalBetPoints");
						String transactionUpdationTypeIdTK=obj.getString("transactionUpdationTypeId");

						// org.json yields the text "null" for a JSON null, so such a value is
						// stored as an empty string; for example {"transactionUpdationType":null}
						// gives "".
						String transactionUpdationTypeTK=obj.getString("transactionUpdationType").equalsIgnoreCase("null")?"":obj.getString("transactionUpdationType");
						String transactionTypeImage1=obj.getString("transactionTypeImage");
						String challengeTypeIdTK=obj.getString("ChallengeTypeID");
						String teamNamesTK=obj.getString("TeamNames");
						String challengeTypeTK=obj.getString("ChallengeType").equalsIgnoreCase("null")?"":obj.getString("ChallengeType");




						// Each row is written with its 29 fields in a fixed order that must match
						// the insertOrReplaceIntoTransactions parameter order.
						recordDatabase.insertOrReplaceIntoTransactions(Transactionid, User_id1, user_name1, opposite_user_id1, opposite_user_name1, credit1, debit1,
								Description, Purchase_ref_id1, Transactiondesc, createdby1, createdon, modifiedby1,
								fixture_id1, challenge_id1, User_profile_pic1, opposite_user_profile_pic1, Transactiontypeid, pointBalance,
								challengesStatusId, challengesStatus, modifiedon1, totalBetPointsTK,
								transactionUpdationTypeIdTK, transactionUpdationTypeTK, challengeTypeIdTK, challengeTypeTK,
								transactionTypeImage1,teamNamesTK);
						
						ArrayList needToCheckImages=new ArrayList();
						needToCheckImages.add(User_profile_pic1);
						needToCheckImages.add(opposite_user_profile_pic1);
						needToCheckImages.add(transactionTypeImage1);
					}
					// a page with records triggers a request for the next page, until the server answers
					// "Data Not Found"
					if(transactionRows.length()>0)
					{
						fetchRecordPage(pageNo+1);
					}
				}
				else if(codeValue.equalsIgnoreCase("1"))
				{

					if(errorMsg.equalsIgnoreCase("Data Not Found"))
					{
						// The next TransactionsFetchTask sends this stored date as its lastSyncon
						// value.
						recordDatabase.updateLastTransactionsSyncDate(lastSyncedOn,userSession.getUserId());
					}
				}


			} catch (JSONException ex) {
				AppLogger.logError("MyRecordController", "ParseJsonResponse", "",ex);
			}

			messageMap.put("codeValue", codeValue);
			messageMap.put("errorMsg", errorMsg);
			messageMap.put("successMsg", successMsg);
			// An empty result therefore covers success, any code other than "1", and a reply that
			// failed before Code was read.
			if(codeValue.equalsIgnoreCase("1"))
			{
				arrayListResult.add(messageMap);
			}
		}catch(Exception e)
		{
			AppLogger.logError("MyRecordController", "ParseJsonResponse", "",e);
		}
		return arrayListResult;
	}
	  
	  /**
	   * Reloads the user's stored transactions by calling the model's loadRecords and then taking
	   * its result lists. The fields end up referring to the model's list objects rather than
	   * copies, and transactionIds is filled from the model's pointBalances.
	   */
	  public void loadRecords()
	  {
		  try{
			  // If this throws, the catch logs it and every list keeps its previous contents.
			  recordDatabase.loadRecords(userSession.getUserId());

				   transactionIds = new ArrayList();
				   this.oppositeUserNames = new ArrayList();
				   this.opponentProfilePics = new ArrayList();
				   this.createdOnDates = new ArrayList();
				   this.transactionTypeIds= new ArrayList();
				   this.descriptions = new ArrayList();
				    this.transactionIds=recordDatabase.pointBalances;
					this.transactionTypeIds=recordDatabase.transactionTypeIds;
					
					transactionTypeImages = new ArrayList(); 
					credits = new ArrayList();
					this.debits = new ArrayList(); 
					 teamNames = new ArrayList();
					 oppositeUserNames=recordDatabase.oppositeUserNames;
					 opponentProfilePics=recordDatabase.oppositeUserPics;
					 createdOnDates=recordDatabase.createdOnDates;
					 descriptions=recordDatabase.descriptions;
					 transactionTypeImages=recordDatabase.transactionTypeImages;
					 credits=recordDatabase.credits;
					 debits=recordDatabase.debits;
					 teamNames=recordDatabase.teamNames;
		  }catch(Exception e)
		  {
			  AppLogger.logError("MyRecordController", "GetMyRecords", "", e);
		  }
	  }
	  
	
		/**
		 * Stores the page, clears any head-to-head opponent and runs a TransactionsFetchTask,
		 * which reads pageNo when its background step runs. A failure to start the task is logged,
		 * not thrown.
		 */
		public void fetchRecordPage(int pageNo)
		{
			try{
				this.pageNo=pageNo;		
				opponentUserSocialId="";
				TransactionsFetchTask myRecordsTask=new TransactionsFetchTask(this);
				myRecordsTask.execute(new Context[]{context});
			
			}catch(Exception e)
			{
				AppLogger.logError(tag, "PerformGetMyRecord", "", e);

			}

		}
		
		
		/**
		 * Works like fetchRecordPage but runs a HeadToHeadRecordsTask, whose constructor stores
		 * oppoUserId in the static opponent field before the task runs.
		 */
		public void fetchHeadToHeadPage(int pageNo,String oppoUserId)
		{
			try{
				this.pageNo=pageNo;		
			
				HeadToHeadRecordsTask headToHeadTask=new HeadToHeadRecordsTask(this,oppoUserId);
				headToHeadTask.execute(new Context[]{context});
			
			}catch(Exception e)
			{
				AppLogger.logError(tag, "PerformGetMyRecord", "", e);

			}

		}
	
   /**
    * Parses a getTransactionsNew response into freshly created lists and the win, loss and points
    * totals. Nothing is written to the database. Paging follows the same rule as
    * parseTransactions.
    */
   public ArrayList parseNewTransactions(String response)
	{  
	
		ArrayList arrayListResult = new ArrayList();
		try{

			String errorMsg ="";
			String codeValue ="";
			String successMsg ="";
			 // The lists are replaced before parsing, so code holding the old lists keeps them
			 // while the fields start empty. transactionIds gets no entries in this method.
			 transactionIds = new ArrayList();
			 oppositeUserNames = new ArrayList();
			 opponentProfilePics = new ArrayList();
			 createdOnDates = new ArrayList();
			 transactionTypeIds= new ArrayList();
		     descriptions = new ArrayList();
			 transactionTypeImages = new ArrayList(); 
			 credits = new ArrayList();
			 debits = new ArrayList();
			 teamNames = new ArrayList();
			HashMap messageMap=new HashMap();
			String jsonData=response;
			try{
				String JsonMMNO=new JSONObject(jsonData).getString("getTransactionsNEwResult");
				JSONObject rootObject;
				rootObject=new JSONObject(JsonMMNO);
				errorMsg = rootObject.getString("Error");
				codeValue = rootObject.getString("Code");
				successMsg = rootObject.getString("Result");
				 // The totals are read before Code is checked. An error reply therefore must still
				 // carry WinCount, LooseCount and earnedPoints, or parsing stops here with a
				 // JSONException.
				 winCount=rootObject.getString("WinCount");
				 looseCount=rootObject.getString("LooseCount");
				 earnedPoints=rootObject.getString("earnedPoints");
				if(codeValue.equalsIgnoreCase("0"))
				{
					String getTransactionsResult = rootObject.getString("OutPut");
					JSONArray transactionRows;
					transactionRows=new JSONArray(getTransactionsResult);
					for (int i = 0; i < transactionRows.length(); i++) {

						JSONObject obj = transactionRows.getJSONObject(i);
						String row=obj.getString("row");
						String opposite_user_name1=obj.getString("oppositeUserName");
						oppositeUserNames.add(opposite_user_name1);
						String credit1=obj.getString("Credit");
						 credits.add(credit1);
						String debit1=obj.getString("Debit");
						 debits.add(debit1);
						String Description=obj.getString("Description");
						 descriptions.add(Description);
						String createdon=obj.getString("createdon");
						 createdOnDates.add(createdon);
						String opposite_user_profile_pic1=obj.getString("oppositeUserProfilePic");
						 opponentProfilePics.add(opposite_user_profile_pic1);
						// TransactionTypeID is read with getInt, so these entries are Integers. A
						// value that cannot be converted throws and ends the loop, leaving the
						// lists partly filled.
						int transactionTypeId1=obj.getInt("TransactionTypeID");
						 transactionTypeIds.add(transactionTypeId1);
						String transactionTypeImage1=obj.getString("transactionTypeImage");
						 transactionTypeImages.add(transactionTypeImage1);
						String challengeTypeId=obj.getString("ChallengeTypeID");
						String teamNames1=obj.getString("TeamNames");
						 teamNames.add(teamNames1);
						String challengeType1=obj.getString("ChallengeType").equalsIgnoreCase("null")?"":obj.getString("ChallengeType");
						
						ArrayList needToCheckImages=new ArrayList();
						needToCheckImages.add("");
						needToCheckImages.add("");
						needToCheckImages.add("");
						for(int j=0;j<needToCheckImages.size();j++)
						{
							if(!imageCache.isImageCached(context,(String) needToCheckImages.get(j)) && !(((String) needToCheckImages.get(j))).equalsIgnoreCase(""))
							{
								if(!(((String) needToCheckImages.get(j))).equalsIgnoreCase("null"))
								imageCache.cacheImage((String) needToCheckImages.get(j));
								 
							}

						}
					}
					
					// a page with records triggers a request for the next page, until the server answers
					// "Data Not Found"
					if(transactionRows.length()>0)
					{
						fetchRecordPage(pageNo+1);
					}
				}
				else if(codeValue.equalsIgnoreCase("1"))
				{

					if(errorMsg.equalsIgnoreCase("Data Not Found"))
					{
					}
				}


			} catch (JSONException ex) {
				AppLogger.logError("MyRecordController", "ParseJsonResponse", "",ex);
			}

			messageMap.put("codeValue", codeValue);
			messageMap.put("errorMsg", errorMsg);
			messageMap.put("successMsg", successMsg);
			if(codeValue.equalsIgnoreCase("1"))
			{
				arrayListResult.add(messageMap);
			}
		}catch(Exception e)
		{
			AppLogger.logError("MyRecordController", "ParseJsonResponse", "",e);
		}
		return arrayListResult;
	}
}
