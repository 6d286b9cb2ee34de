/*
 * Wraps one shared SQLite database for the app. getInstance builds a single DataHelper from the
 * application context, and its constructor opens a writable database through DatabaseHelper. Every
 * execute and query call gets its connection from database(), which reopens it if close() has shut
 * it, so the instance stays usable after close. Errors are logged through AppLogger rather than
 * thrown, so callers see a null cursor or a silent no-op instead of an exception.
 */
package com.galvolor.common;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DataHelper {

	 /**
	  * The single shared instance, set on the first getInstance call and never replaced.
	  */
	 private static DataHelper instance;
	 public static String logTag="DataHelper";
	 
	 private String databaseName="database"; 
	 private SQLiteDatabase database; 
	 DatabaseHelper openHelper; 
	
	 private Context context;   
	 
	 
	 /**
	  * A failure here is logged and swallowed, so getInstance still returns an instance.
	  */
	 private DataHelper(Context context) {
	     try
	     {
	    	 this.context=context; 
	    	 openHelper =new DatabaseHelper(this.context);  
		     database =openHelper.getWritableDatabase();   
	     }
	     catch(Exception ex)
	     {
	    	 
	    	 AppLogger.logError(logTag,"DataHelper() constructor",databaseName , ex);
	     }
	      
	 }

	 /**
	  * Only the first call creates the helper; later calls return it whatever context they pass.
	  * Keeping the application context means the singleton holds no Activity.
	  */
	 public static DataHelper getInstance(Context context) {
	     if (instance == null) {
	    	
	         instance = new DataHelper(context.getApplicationContext());
	     }
	     return instance;
	 }
	 
	 /**
	  * Catches only SQLException; any other runtime exception from the statement reaches the
	  * caller.
	  */
	 public void execute(String sql)
	 {
		try
		{
			database().execSQL(sql);
		}
		catch(SQLException ex)
	    {
	    	AppLogger.logError(logTag,"executeQuery",databaseName, ex);
	    } 
	 } 
	
	/**
	 * Returns the raw cursor, or null if the query throws, so the caller must check for null and
	 * close the cursor.
	 */
	public Cursor query(String sql) {
		Cursor result = null;
		try {
			// Logs every SQL text at debug level.
			Log.d("funtasy query", "query: "+sql);
			result = database().rawQuery(sql, null);
		
		} catch (Exception ex) {
			AppLogger.logError(logTag, "executeQuery", databaseName, ex);
		}
		return result;
	}

	/**
	 * As query(sql), with the values bound to the statement's ? marks.
	 */
	public Cursor query(String sql, String[] args) {
		Cursor result = null;
		try {
			result = database().rawQuery(sql, args);
		} catch (Exception ex) {
			AppLogger.logError(logTag, "executeQuery", databaseName, ex);
		}
		return result;
	}

	/**
	 * As execute(sql), with the values bound to the statement's ? marks.
	 */
	public void execute(String sql, Object[] args) {
		try {
			database().execSQL(sql, args);
		} catch (SQLException ex) {
			AppLogger.logError(logTag, "executeQuery", databaseName, ex);
		}
	}

	/**
	 * Closes the database; the next execute or query opens it again.
	 */
	public void close() {
		openHelper.close();
	}

	/**
	 * Every statement gets its connection here. After close() the connection reports not open, so
	 * a new writable one is obtained from the helper.
	 */
	private SQLiteDatabase database() {
		if (!database.isOpen()) {
			database = openHelper.getWritableDatabase();
		}
		return database;
	}
	
}
