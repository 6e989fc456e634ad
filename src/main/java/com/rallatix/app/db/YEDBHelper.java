/*
 * Shares one helper and one writable database across the app through static methods, using the
 * application context from MainApplication. getDBInstance builds the helper on first use and
 * reopens the database whenever the cached handle is null or closed. onCreate creates both cache
 * tables from the YEChatDataBase statements, and onUpgrade drops them. reStart closes the helper
 * and clears both statics, so the next getDBInstance call starts over with a new helper.
 */
package com.rallatix.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rallatix.app.app.MainApplication;

public class YEDBHelper extends SQLiteOpenHelper {
	private static YEDBHelper instance;
	/**
	 * Cached handle shared by every caller; getDBInstance reopens it after closeDB has closed it.
	 */
	private static SQLiteDatabase db;

	private static synchronized YEDBHelper getInstance() {
		if (instance == null)
			instance = new YEDBHelper(MainApplication.getInstance());

		return instance;
	}

	public static synchronized SQLiteDatabase getDBInstance() {
		if (db == null || !db.isOpen())
			db = getInstance().getWritableDatabase();
		return db;
	}

	public static void closeDB() {
		if (db != null) {
			db.close();
		}
	}

	/**
	 * Closing the helper also closes the database it opened. The statics are cleared even when
	 * instance is already null.
	 */
	public static void reStart() {
		if (instance != null)
			instance.close();
		instance = null;
		db = null;
	}

	private YEDBHelper(Context context) {
		this(context, null, null, 0);
	}

	/**
	 * The name and version arguments are not used: the file name always comes from
	 * MainApplication.DB_NAME and the version from YEChatDataBase.DB_VERSION.
	 */
	private YEDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, MainApplication.DB_NAME, factory, YEChatDataBase.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(YEChatDataBase.TableRecordCache.CREATE_TABLE);
		db.execSQL(YEChatDataBase.TableRecordChildCache.CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// At new version 2 both tables are dropped and recreated, losing all cached rows. For any
		// other new version both tables are dropped and not recreated here.
		if (newVersion == 2) {
			db.execSQL(YEChatDataBase.TableRecordCache.DROP_TABLE);
			db.execSQL(YEChatDataBase.TableRecordCache.CREATE_TABLE);
			db.execSQL(YEChatDataBase.TableRecordChildCache.DROP_TABLE);
			db.execSQL(YEChatDataBase.TableRecordChildCache.CREATE_TABLE);
		} else {
			db.execSQL(YEChatDataBase.TableRecordCache.DROP_TABLE);
			db.execSQL(YEChatDataBase.TableRecordChildCache.DROP_TABLE);
		}
	}
}
