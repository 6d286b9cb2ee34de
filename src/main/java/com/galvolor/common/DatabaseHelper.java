/*
 * Creates and versions the app's local SQLite cache. The SQLiteOpenHelper base calls onCreate when
 * the database file does not exist yet, and onUpgrade when the stored schema version is lower than
 * the one passed here. onCreate builds seventeen tables and seeds the sync timestamps, challenge
 * types and challenge statuses. onUpgrade drops every one of those tables and calls onCreate
 * again, so an upgrade discards all cached rows.
 */
package com.galvolor.common;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper{
	DatabaseHelper(Context context) {
		// Raising this version number is what triggers onUpgrade on installed copies, which
		// rebuilds the whole schema from scratch.
		super(context, "Funtasy.db", null, 134);
	}

	@Override
    public void onCreate(SQLiteDatabase db) {
        // All statements share one try, so an exception from any of them is logged and skips every
        // statement after it. Only Challenges is created with IF NOT EXISTS; every other CREATE
        // fails if its table is already there.
        try
        {
        	// Holds one row per user, keyed by UserID, with profile fields, point balance and
        	// login info.
        	db.execSQL("CREATE TABLE Users (UserID text PRIMARY KEY, Username text , Email text , Workphone text ,Homephone TEXT , Cellphone TEXT , UserRoleID INTEGER, LoginTypeID INTEGER, Miscinfo TEXT, ProfilePic TEXT, PointBalance FLOAT, createdby text UNIQUE, createdon DATETIME, modifiedby text UNIQUE, modifiedon DATETIME, password TEXT, SocialUserID TEXT, firstname TEXT, lastname TEXT, lastlogin datetime, AvatarName TEXT, FunscoreSettingID TEXT, Record text, PointsEarned text )");
        	
        	// Holds one row per challenge, keyed by Challengeid; fixture, team, player and
        	// powerplay details are stored in each row.
        	db.execSQL("CREATE TABLE if not exists Challenges    (Challengeid text PRIMARY KEY, ChallengerUserID text, TotalBetPoints FLOAT, NoOfPlayers INTEGER, createdby text UNIQUE, createdon DATETIME, modifiedby text, modifiedon TEXT, challengetypeid INTEGER, FixtureID text, FixtureDate DATETIME, FixtureLocation text, ChallengerUserName TEXT, StatusID INTEGER, Status TEXT, FirstTeamName text, SecondTeamName TEXT, Team1Picture TEXT, Team2Picture TEXT, Challengetype TEXT, DisplayFixtureDate TEXT, RecepientUserID TEXT, FunteamSize integer, isRejected integer, RecipientUserName text, ChallengerPicture text, RecipientPicture text, ChallengerFunteamId text, RecipientFunteamId text, ChallengerPowerplayStart text, ChallengerPowerplayDuration text, RecipientPowerplayStart text, RecipientPowerplayDuration text, fixturestarttime text, FirstTeamId text, SecondTeamId text, minpowerplayover text, maxpowerplayover text, Powerplayduration text, PowerplayAdjustmentOver text,RecepientPowerplayInnings text,ChallengerPowerplayInnings text, ChallengerFunScore TEXT, RecipientFunScore TEXT, fixturetypeid TEXT, leagueName text )");
        	
        	db.execSQL("Create table Fixture (FixtureID varchar(250) PRIMARY KEY,TournamentId varchar(250),TournamentName varchar(250),LeagueID varchar(250),LeagueName varchar(250),FirstTeamID varchar(250),FirstTeamName varchar(250),FirstTeamPicture varchar(250),SecondTeamID varchar(250),SecondTeamName varchar(250),SecondTeamPicture varchar(250),ScheduleDate datetime,Location varchar(250),DisplayScheduleDate varchar(200),fixturestarttime varchar(200),venuecity varchar(200),venuecountry varchar(200),umpire1 varchar(200),umpire2 varchar(200),tvumpire varchar(200),referee varchar(200),fixturestatusid Integer,Winner text, TossWin text, TossDecision text, note text, scorecard_json_path text, FixtureType integer)");
        	        	
        	db.execSQL("CREATE TABLE ChallengeTypes (Challengetypeid TEXT PRIMARY KEY, Challenge TEXT)");
        	
        	db.execSQL("CREATE TABLE ChallengesStatus (StatusID TEXT PRIMARY KEY NOT NULL, Status TEXT)");
        	
        	// Holds, for each UserID, one last-sync timestamp column for each synced list.
        	db.execSQL("CREATE TABLE Last_sync_table (UserID text PRIMARY KEY,listChallengesLastSync TEXT, ongoingFixturesLastSync TEXT, upcomingFixturesLastSync TEXT, finishedFixturesLastSync TEXT, unfinishedFixturesLastSync TEXT, challengeDetailsLastSync TEXT, funteamLastSync TEXT, issuedByMeChallengesLastSync TEXT, friendChallengesLastSync TEXT, ongoingChallengesLastSync TEXT, upcomingChallengesLastSync TEXT, openChallengesLastSync TEXT, rejectedChallengesLastSync TEXT, deletedChallengesLastSync TEXT, endedChallengesLastSync TEXT, TransactionsLastSync TEXT,EventNotificationLastTime TEXT)");
        	
        	// The composite key allows one row per player per team per fixture.
        	db.execSQL("create table CurrentTeamSquads ( PlayerID varchar(250),PlayerName varchar(250),PlayerIcon varchar(500),RoleID integer,TeamID varchar(250),Teamname varchar(250),TeamIcon varchar(500),FixtureID varchar(250),Scheduledate datetime,Location varchar(250),TournamentId varchar(250),Name varchar(250),LeagueID integer,LeagueName varchar(250),opponentUserID varchar(250),id varchar(250), PRIMARY KEY (TeamID,FixtureID,PlayerID))");
        	
        	db.execSQL("CREATE TABLE [UsersInvitation]([UserInvitationID] varchar(250) NOT NULL primary key,[UserID] varchar(250) NULL,[FriendID] varchar(250) NULL,[FriendLoginTypeID] [int] NULL,[status] [int] NULL,[SocialUserID] [varchar](250) NULL,[SocialFriendId] [varchar](250) NULL,[UserLoginTypeId] [int] NULL);");
        	
        	db.execSQL("CREATE TABLE [UserSocialMapping]([UserID] varchar(250) NULL,[LoginTypeID] [int] NULL,[SocialUserID] [varchar](250) NULL,[SocialEmail] [varchar](250) NULL,[SocialPhone] [varchar](200) NULL,[SocialUsername] [varchar](200) NULL,[MiscInfo] [varchar](1000) NULL);");
        	
        	db.execSQL("CREATE TABLE [UserRole]([UserRoleID] [int] NOT NULL,[UserRole] [varchar](100) NULL);");
        	
        	// A fun team is stored as one row per player, keyed by FunTeamID and PlayerID, so
        	// team-level columns such as FunteamName repeat on each of its rows.
        	db.execSQL("create table Funteams ( FixtureID varchar(250), PlayerJson varchar(1000), FunTeamID varchar(250) , createdby varchar(250),FunteamName varchar(250),FunTeamIcon varchar(250),PlayerID varchar(250),PlayerRoleID integer,createdon datetime, FunteamSize integer,PlayerName text, UserID text,PlayerUniqueId text, PlayerNames text, PRIMARY KEY (FunTeamID,PlayerID))");
        	
        	// Keyed by image URL, so each URL maps to at most one LocalPath row.
        	db.execSQL("CREATE TABLE [ImageTable]([ImageURL] [text] primary key NOT NULL,[LocalPath] [text] NULL,[LastAccessedOn] [datetime] NULL);");
        	
        	// The same SettingId may appear once under each SettingTypeId.
        	db.execSQL("CREATE TABLE [SettingsMaster]([SettingId] [integer] NOT NULL,[SettingName] [text] NULL,[SettingTypeId] [integer] NULL, PRIMARY KEY (SettingId,SettingTypeId));");
        	
        	// Each user holds at most one row per combination of setting id and setting type.
        	db.execSQL("CREATE TABLE [UserRelSettings]([UserID] [text] NOT NULL,[SettingId] [integer] NULL,[SettingName] [text] NULL ,[SettingTypeId] [integer] NULL, [IsSelected] [integer]  NULL, PRIMARY KEY (UserID,SettingId,SettingTypeId));");
        	
        	// Holds one row per TransactionID; challenge, fixture and both parties' names and
        	// pictures are stored in the row itself.
        	db.execSQL("create table Transactions ( TransactionID varchar(250) PRIMARY KEY, UserID varchar(1000), userName varchar(250) , oppositeUserId varchar(250),oppositeUserName varchar(250),Credit integer,Debit integer,Description text,PurcahseRefID text, TransactionTypeID integer, TransactionDesc text,createdby text, createdon datetime, modifiedby text, modifiedon datetime, Fixtureid text, Challengeid text,UserProfilePic text,oppositeUserProfilePic text,pointBalance text,challengesStatusID integer, challengesStatus text,TotalBetPoints text,transactionUpdationTypeId integer, transactionUpdationType text, ChallengeTypeID integer, ChallengeType text, TransactionTypeImage text,TeamNames text)");
        	
        	// Below is for all user credit purchase history records
        	db.execSQL("create table Purchases ( PurchaseRefID varchar(250) PRIMARY KEY, credit integer, amount integer , status integer,description varchar(250),ModifiedOn datetime,ModifiedBy text)");
        	
        	
        	//Fill the default sync timestamps in the sync table
        	
        	db.execSQL("DELETE FROM Last_sync_table");
        	// Runs right after the DELETE, so only the SyncQueries defaults remain in
        	// Last_sync_table.
        	db.execSQL(SyncQueries.defaultLastSyncInsertQuery);
        	
        	/*Inserting into ChallengeTypes */
        	db.execSQL("insert into ChallengeTypes (Challengetypeid ,Challenge) VALUES ('1','Open Challenge')");
        	// Together with the row above, the seeded ids are 1 for open, 2 for system and 3 for
        	// friend challenges.
        	db.execSQL("insert into ChallengeTypes (Challengetypeid ,Challenge) VALUES ('2','System Challenge')");
        	db.execSQL("insert into ChallengeTypes (Challengetypeid ,Challenge) VALUES ('3','Friend Challenge')");
        	
        	/*Inserting into ChallengesStatus*/
        	db.execSQL("insert into ChallengesStatus (StatusID ,Status) VALUES ('1','Accepted')");
        	// With the Accepted row above, the status ids run from 1 to 6; StatusID is declared
        	// TEXT NOT NULL, so the ids are stored as text.
        	db.execSQL("insert into ChallengesStatus (StatusID ,Status) VALUES ('2','Ended')");
        	db.execSQL("insert into ChallengesStatus (StatusID ,Status) VALUES ('3','Issued')");
        	db.execSQL("insert into ChallengesStatus (StatusID ,Status) VALUES ('4','Rejected')");
        	db.execSQL("insert into ChallengesStatus (StatusID ,Status) VALUES ('5','Started')");
        	db.execSQL("insert into ChallengesStatus (StatusID ,Status) VALUES ('6','Deleted')");
        	
        	// Created after the seed inserts. Its key on FixtureID alone allows at most one
        	// notification row per fixture, so a second plain insert for the same fixture fails.
        	db.execSQL("CREATE TABLE [EventNotification]([NotificationText] [text],[NotificationType] [text],[NotificationTime] [text],[FixtureID] [text],[NotificationID] [int],[NotificationName] [text],PRIMARY KEY (FixtureID));");
        }
        catch(Exception ex)
        {
        	// The error is logged under DataHelper's tag and not rethrown, so the helper's caller
        	// sees no failure.
        	AppLogger.logError(DataHelper.logTag,"onCreate ","database",ex);
        }
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try
		 {
        	// Each table that onCreate creates has a DROP here. A new table added to onCreate
        	// needs one too, or its plain CREATE fails on the next upgrade.
        	db.execSQL("DROP TABLE IF EXISTS Challenges");
            db.execSQL("DROP TABLE IF EXISTS Users");
            db.execSQL("DROP TABLE IF EXISTS Fixture");
            db.execSQL("DROP TABLE IF EXISTS Last_sync_table");
            db.execSQL("DROP TABLE IF EXISTS ChallengeTypes");
            db.execSQL("DROP TABLE IF EXISTS ChallengesStatus");

            db.execSQL("DROP TABLE IF EXISTS CurrentTeamSquads");
            db.execSQL("DROP TABLE IF EXISTS UsersInvitation");
            db.execSQL("DROP TABLE IF EXISTS UserSocialMapping");
            
            db.execSQL("DROP TABLE IF EXISTS UserRole");
            db.execSQL("DROP TABLE IF EXISTS Funteams");
            db.execSQL("DROP TABLE IF EXISTS ImageTable");
            db.execSQL("DROP TABLE IF EXISTS UserRelSettings");
            db.execSQL("DROP TABLE IF EXISTS SettingsMaster");
            db.execSQL("DROP TABLE IF EXISTS Transactions");
            db.execSQL("DROP TABLE IF EXISTS EventNotification");
            db.execSQL("DROP TABLE IF EXISTS Purchases");
        	
            // Rebuilds the empty schema and reseeds the lookup and sync rows.
            onCreate(db);
        }
        catch(SQLException ex)
        {
        	// Only SQLException is caught here; a failed DROP is logged and skips the remaining
        	// drops and the rebuild.
        	AppLogger.logError(DataHelper.logTag,"onUpgrade ","database",ex);
        }
	}
}
