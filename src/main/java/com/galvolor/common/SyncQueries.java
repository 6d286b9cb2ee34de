/*
 * Holds SQL text for sync bookkeeping. One query lists the team ids that a user's challenges refer
 * to but that are absent from the funteams table. Two statements seed a row of last-sync dates in
 * Last_sync_table, one for a default user id and one with a user id token.
 */
package com.galvolor.common;

public class SyncQueries {
	/**
	 * Joins five strings with single spaces; for example a, b, c, d, e gives "a b c d e", and a
	 * null argument becomes the word null.
	 */
	public static String joinWithSpaces(String a, String b, String c, String d, String e) {
	    return a + " " + b + " " + c + " " + d + " " + e;
	}
	
	public static String missingFunteamIdsQuery =" select group_concat(ff.funteamid,',') from (SELECT distinct case when challengerUserId='@u' then challengerfunteamId else recipientfunteamId end funteamID FROM challenges where (challengerUserId='@u' or recepientUserId='@u')) as ff left join funteams f on f.funteamID=ff.funteamID where f.funteamID is null" ; 
	
	/**
	 * The date calls run once, when the class is first initialised, so the text is fixed from then
	 * on. Of the eighteen columns, UserID is '-1', rejectedChallengesLastSync gets the current
	 * date, endedChallengesLastSync gets the past-week date, EventNotificationLastTime gets '0',
	 * and the rest get '1/1/1900'. OR REPLACE makes SQLite replace a row that clashes on a unique
	 * key instead of failing.
	 */
	public static final String defaultLastSyncInsertQuery = "insert OR REPLACE into Last_sync_table "+
			"(UserID, listChallengesLastSync ,ongoingFixturesLastSync,upcomingFixturesLastSync,finishedFixturesLastSync,"+
			 "unfinishedFixturesLastSync ,challengeDetailsLastSync,funteamLastSync, "+
			 "issuedByMeChallengesLastSync, friendChallengesLastSync, ongoingChallengesLastSync , upcomingChallengesLastSync , "+
			"openChallengesLastSync, rejectedChallengesLastSync , deletedChallengesLastSync , endedChallengesLastSync, "+
			"TransactionsLastSync,EventNotificationLastTime ) VALUES ('-1', '1/1/1900','1/1/1900','1/1/1900','1/1/1900',"+
			"'1/1/1900','1/1/1900','1/1/1900','1/1/1900','1/1/1900','1/1/1900','1/1/1900','1/1/1900',"+
			"'"+ CommonUtilities.getCurrentDate() +"','1/1/1900','"+ CommonUtilities.getPastWeekDate()+"','1/1/1900','0')";
	
	public static final String userLastSyncInsertQuery = "insert OR REPLACE into Last_sync_table "+
			"(UserID, listChallengesLastSync ,ongoingFixturesLastSync,upcomingFixturesLastSync,finishedFixturesLastSync,"+
			 "unfinishedFixturesLastSync ,challengeDetailsLastSync,funteamLastSync, "+
			 "issuedByMeChallengesLastSync, friendChallengesLastSync, ongoingChallengesLastSync , upcomingChallengesLastSync , "+
			"openChallengesLastSync, rejectedChallengesLastSync , deletedChallengesLastSync , endedChallengesLastSync, "+
			"TransactionsLastSync,EventNotificationLastTime ) VALUES ('@UserID', '1/1/1900','1/1/1900','1/1/1900','1/1/1900',"+
			"'1/1/1900','1/1/1900','1/1/1900','1/1/1900','1/1/1900','1/1/1900','1/1/1900','1/1/1900',"+
			"'"+ CommonUtilities.getCurrentDate() +"','1/1/1900','"+ CommonUtilities.getPastWeekDate()+"','1/1/1900','0')";

}
