/*
 * Fetches one page of the user's transaction history in the background, then tells
 * BuyCreditsActivity and PointLedgerFragment to refresh. The request carries the last sync date
 * the model stores for the user and the page number held by the controller. parseTransactions
 * updates that date when the server answers "Data Not Found".
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.WebServiceClient;
import com.galvolor.old.BuyCreditsActivity;
import com.galvolor.views.PointLedgerFragment;
import com.galvolor.views.MyFuntasyActivity;

import java.util.ArrayList;

class TransactionsFetchTask extends AsyncTask
{
     final  MyRecordController recordController;
     TransactionsFetchTask(MyRecordController controller)
     {
         this.recordController = controller;
     }

	 @Override
	 protected void onPreExecute() {
		try {
			MyFuntasyActivity.showProgressDialog();
			super.onPreExecute();
		} catch (Exception e) {
			AppLogger.logError("MyRecordController", "onPreExecute", "", e);
		}
	 
	 }
	 @Override
	 protected Object doInBackground(Object[] params) {
		 return fetchTransactions((Context[])params);
	 }
	 @Override
	 protected void onPostExecute(Object result) {
	 
		 handleTransactions((ArrayList)result);
	 }
	 /**
	  * The fetched list is not read here. Both static refresh calls share one try, so if the first
	  * throws, the second is skipped.
	  */
	 protected void handleTransactions(ArrayList result)
	 {
		 try
		 {
			 BuyCreditsActivity.showTransactionList();
			 PointLedgerFragment.refreshRecords();
		 }catch(Exception e)
		 {
			 AppLogger.logError("MyRecordController", "onPostExecute()", "", e);
		 }
		
	 }
	 protected ArrayList fetchTransactions(Context[] params) 
	 {
		 ArrayList resultArray=new ArrayList();
		 try
		 {
			 String lastSyncDate=recordController.recordDatabase.getLastTransactionsSyncDate(recordController.userSession.getUserId());
			 LoginController userSession=LoginController.getInstance(MyRecordController.context);
			// Cleared so that a head-to-head opponent from an earlier request does not stay in the
			// shared field.
			MyRecordController.opponentUserSocialId="";
			String recordJson="{\"TransactionID\":\"\",\"userId\":\""+userSession.getUserId()+"\",\"TransactionTypeID\":\"-1\",\"Challengeid\":\"\",\"transactionUpdationTypeId\":\"-1\",\"lastSyncon\":\""+lastSyncDate+"\",\"pageSize\":10,\"pageNo\":"+recordController.pageNo+"}";
			resultArray=new WebServiceClient().requestList(MyRecordController.context,"getTransactions","1",recordJson);
		

		 }catch(Exception e)
		 {
			 AppLogger.logError("MyRecordController", "performGetMyRecordsTask", "", e);			 
		 }
		 
		return resultArray;

	 }
}
