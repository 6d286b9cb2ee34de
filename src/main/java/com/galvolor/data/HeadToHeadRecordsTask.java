/*
 * Fetches one page of head-to-head transactions between the signed-in user and one opponent on a
 * background thread, then asks the head-to-head screen to refresh. The constructor writes the
 * opponent id into the static MyRecordController.opponentUserSocialId, and fetchRecords reads it
 * later, so the request uses whatever that static holds when doInBackground runs. A progress
 * dialog is shown before the request, and the fetched list is not read afterwards.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.WebServiceClient;
import com.galvolor.views.HeadToHeadActivity;
import com.galvolor.views.MyFuntasyActivity;

import java.util.ArrayList;

class HeadToHeadRecordsTask extends AsyncTask
{
     final  MyRecordController recordController;
     public HeadToHeadRecordsTask(MyRecordController controller,String oppoUserId)
     {
         this.recordController = controller;
         MyRecordController.opponentUserSocialId=oppoUserId;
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
		 return fetchRecords((Context[])params);
	 }
	 @Override
	 protected void onPostExecute(Object result) {
	 
		 handleRecords((ArrayList)result);
	 }
	 protected void handleRecords(ArrayList result)
	 {
		 try
		 {

			// If transactionTypeIds is still null, this line throws, so refreshView is skipped and
			// the error is only logged.
			recordController.transactionTypeIds.size();			
			HeadToHeadActivity.refreshView();

		 }catch(Exception e)
		 {
			 AppLogger.logError("MyRecordController", "onPostExecute()", "", e);
		 }
		
	 }
	 protected ArrayList fetchRecords(Context[] params) 
	 {
		 ArrayList resultArray=new ArrayList();
		 try
		 {
			 // The page number is read from the controller when the background step runs, so
			 // fetchHeadToHeadPage must set it before execute; each request asks for pages of 10
			 // records.
			 String recordJson="{\"TransactionID\":\"\",\"userId\":\""+LoginController.getInstance(MyRecordController.context).getUserId()+"\",\"TransactionTypeID\":\"-1\",\"Challengeid\":\"\",\"transactionUpdationTypeId\":\"-1\",\"lastSyncon\":\"01/01/1900\",\"pageSize\":10,\"pageNo\":"+recordController.pageNo+",\"opponentUserSocialID\":"+MyRecordController.opponentUserSocialId+"}";
			 resultArray=new WebServiceClient().requestList(MyRecordController.context,"getTransactionsNEw","1",recordJson);			 

		 }catch(Exception e)
		 {
			 AppLogger.logError("MyRecordController", "performGetMyRecordsTask", "", e);			 
		 }
		 
		return resultArray;

	 }
}
