/*
 * Reads and writes the CurrentTeamSquads table, which holds one row per player in a fixture with
 * team, role, league and opponent data. Every query is built as SQL text. String values are
 * escaped through quote, while caller-given ID lists are spliced in as raw SQL. Cursor-returning
 * methods leave closing to the caller. The boolean and single-value helpers close their own
 * cursors and return false or an empty string when nothing matches.
 */
package com.galvolor.old;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.galvolor.common.App;
import com.galvolor.common.AppLogger;
import com.galvolor.common.DataHelper;
import com.galvolor.common.SyncQueries;

public class SquadStore {

	/**
	 * Static and overwritten by every constructor, so all instances and the instance methods share
	 * the last DataHelper obtained; insertSquad does not use it.
	 */
	static DataHelper database=null;
	Context context;

	public SquadStore(Context pcontext){
		database = DataHelper.getInstance(pcontext);
		context = pcontext;
	}

	/**
	 * String.valueOf turns null into the text null, and sqlEscapeString wraps the result in single
	 * quotes and doubles inner quotes. For example, O'Neil becomes 'O''Neil', and a null argument
	 * is stored as the string 'null'.
	 */
	private static String quote(String value){
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	public static void insertSquad(String PlayerID,String PlayerName,String PlayerIcon,String RoleID
			,String TeamID,String Teamname,String TeamIcon,String FixtureID
			,String Scheduledate,String Location,String TournamentId,String Name ,String LeagueID,String LeagueName,String opponentUserID, String id) {
		try{
			// INSERT OR REPLACE overwrites any existing row that clashes on a unique key instead
			// of failing. RoleID is the one value not passed through quote, so callers must give
			// it as a numeric literal such as 2.
			String sql = "insert OR REPLACE into CurrentTeamSquads (PlayerID ,PlayerName ,PlayerIcon ,RoleID "+
					",TeamID ,Teamname ,TeamIcon ,FixtureID "+
					",Scheduledate,Location,TournamentId,Name, "+
					"LeagueID,LeagueName, opponentUserID,id) "+
					" VALUES ("+quote(PlayerID)+","+quote(PlayerName)+
					","+quote(PlayerIcon)+
					","+RoleID+
					","+quote(TeamID)+
					","+quote(Teamname)+
					","+quote(TeamIcon)+
					","+quote(FixtureID)+
					","+quote(Scheduledate)+
					","+quote(Location)+
					","+quote(TournamentId)+
					","+quote(Name)+
					","+quote(LeagueID)+
					","+quote(LeagueName)+
					","+quote(opponentUserID)+
					","+quote(id)+")";
			
			
			// Fetches DataHelper through the application context, so this static method works even
			// if no SquadStore was ever constructed.
			DataHelper dh = DataHelper. getInstance(App.getContext());
			dh.execute(sql);
		}catch (Exception ex) {
			ex.printStackTrace();
		} 
	}

	/**
	 * teamIDs and roleIDs are raw comma-separated SQL lists, and an empty string drops that
	 * filter. For example, querySquad("", "1,3", "F9") selects rows WHERE FixtureID = 'F9' AND
	 * RoleID IN (1,3). The caller must close the returned cursor.
	 */
	public Cursor querySquad(String teamIDs,String roleIDs,String fixtureID ){
		Cursor cursor=null;
		String sql ="WHERE FixtureID = "+quote(fixtureID)+" " +
				(!teamIDs.equalsIgnoreCase("")?"AND TeamID IN ("+teamIDs+")":"")+" "+
				(!roleIDs.equalsIgnoreCase("")?"AND RoleID IN ("+roleIDs+")":"" );
		sql = SyncQueries.joinWithSpaces("SELECT * FROM CurrentTeamSquads", sql, "", "","");
		cursor = database.query(sql);


		return cursor;
	}
	/**
	 * Maps 1 to bat, 2 to bowl, 3 to WktKeeper and 4 to All; any other id, including 0 or
	 * negatives, falls back to bat, the same as 1.
	 */
	public String getRoleName(int roleId){
		String role="bat";
		try{

			if(roleId ==1)
			{
				role="bat";
			}
			else if(roleId ==2)
			{
				role="bowl";
			}
			else if(roleId ==3)
			{
				role="WktKeeper";
			}
			else if(roleId ==4)
			{
				role="All";
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return role;

	}
	/**
	 * Counts every row for the fixture with no team or role filter; the finally block closes the
	 * cursor even if getCount throws.
	 */
	public boolean hasFixtureSquad(String fixtureId){
		Cursor cursor = querySquad("","",fixtureId);
		try{
			return cursor.getCount()>0;
		}finally{
			cursor.close();
		}
	}
	/**
	 * An empty teamId means all teams. roleId is spliced unquoted into IN(...), so it must be a
	 * non-empty list such as 1,2, since an empty list gives invalid SQL. The caller closes the
	 * cursor.
	 */
	public Cursor queryByTeamAndRole(String teamId, String roleId, String fixtureId ){
		Cursor squadCursor = null;
		String squadQuery = "";
		if(teamId.equalsIgnoreCase("")){
			squadQuery = "SELECT * FROM CurrentTeamSquads"
					+ " WHERE FixtureID = " + quote(fixtureId) + " AND RoleID IN(" + roleId + ")";
		}else{
			squadQuery = "SELECT * FROM CurrentTeamSquads"
					+ " WHERE FixtureID = " + quote(fixtureId) + " AND TeamID=" + quote(teamId) + " AND RoleID IN(" + roleId + ")";
		}
		squadCursor = database.query(squadQuery);

		return squadCursor;
	}
	
	/**
	 * Gives the same answer as hasFixtureSquad, but moveToFirst only checks for a first row rather
	 * than counting them all.
	 */
	public boolean hasFixtureRows(String fixtureID){
		boolean hasRows = false;
		String sql = "WHERE FixtureID = "+quote(fixtureID)+" ";
		sql = SyncQueries.joinWithSpaces("SELECT * FROM CurrentTeamSquads", sql, "", "","");
		Cursor cursor = database.query(sql);
		hasRows = cursor.moveToFirst();
		cursor.close();
		return hasRows ;
	}
	
	/**
	 * PlayerID matches case-insensitively through COLLATE NOCASE. If the player appears in several
	 * fixtures, only the first row's TeamID is returned. Returns an empty string when there is no
	 * match or on any error.
	 */
	public String getTeamIdForPlayer(String playerId) {
		String teamId = "";
		try{
			String sql ="WHERE PlayerID = "+quote(playerId)+" COLLATE NOCASE";
			sql = SyncQueries.joinWithSpaces("SELECT * FROM CurrentTeamSquads", sql, "", "","");
			Cursor cursor = database.query(sql);
			if(cursor.moveToFirst()){
				teamId = cursor.getString(cursor.getColumnIndex("TeamID"));
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return teamId;
	}
	
	public String getRoleIdForPlayer(String playerId) {
		String roleId = "";
		try{
			String sql ="WHERE PlayerID = "+quote(playerId)+" COLLATE NOCASE";
			sql = SyncQueries.joinWithSpaces("SELECT * FROM CurrentTeamSquads", sql, "", "","");
			Cursor cursor = database.query(sql);
			if(cursor.moveToFirst()){
				// RoleID is read as an int and turned back into text, so a stored 3 comes out as
				// "3".
				roleId = String.valueOf(cursor.getInt(cursor.getColumnIndex("RoleID")));
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return roleId;
	}
	
	/**
	 * Returns null if building or running the query throws; otherwise the caller owns and must
	 * close the cursor.
	 */
	public Cursor queryPlayer(String playerId){
		Cursor cursor=null;

		try{
			String sql ="WHERE PlayerID = "+quote(playerId)+" COLLATE NOCASE";
			sql = SyncQueries.joinWithSpaces("SELECT * FROM CurrentTeamSquads", sql, "", "","");

			cursor = database.query(sql);
		}catch(Exception e){
			e.printStackTrace();
		}

		return cursor;
	}
	
	/**
	 * Removes every player row for one fixture; errors are logged rather than thrown.
	 */
	public void deleteFixtureSquad(String fixtureId){
		try{
			String sql ="DELETE FROM CurrentTeamSquads where FixtureID="+quote(fixtureId);
			database.execute(sql);
		}catch (Exception ex) {
			AppLogger.logError("TeamPlayerModel", "deleteFromFunTeams","",ex);
		}
	}
	
	/**
	 * Removes every player row across all fixtures of one league; errors are logged rather than
	 * thrown.
	 */
	public void deleteLeagueSquad(String leagueId){
		try{
			String sql ="DELETE FROM CurrentTeamSquads where LeagueID="+quote(leagueId);
			database.execute(sql);
		}catch (Exception ex) {
			AppLogger.logError("TeamPlayerModel", "deleteFromFunTeams","",ex);
		}
	}

}
