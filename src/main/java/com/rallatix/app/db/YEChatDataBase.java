/*
 * Holds the SQLite schema for two cache tables as string constants: table names, column names, and
 * CREATE and DROP statements built from them, plus the schema version that YEDBHelper passes to
 * SQLiteOpenHelper. A recordcache row keeps a room key, three names, three uids, a seat, a uid,
 * three comulative values and an insert time stored as text. A recordchildcache row keeps a room
 * key, three integer records and a game number.
 */
package com.rallatix.app.db;

public class YEChatDataBase {
	public interface TableRecordCache {
		String TABLE_NAME = "recordcache";
		interface Column {
			String _ID = "_id";
			String ROOMKEY = "room_key";
			String NAME1 = "name1";
			String NAME2 = "name2";
			String NAME3 = "name3";
			String UID1 = "uid1";
			String UID2 = "uid2";
			String UID3 = "uid3";
			String SEAT = "seat";
			String UID = "uid";
			String COMULATIVE1 = "comulative1";
			String COMULATIVE2 = "comulative2";
			String COMULATIVE3 = "comulative3";
			String INSERT_TIME = "insert_time";
		}

		/**
		 * Built by concatenating the Column constants, so renaming a constant renames the created
		 * column. IF NOT EXISTS lets the statement run again on an existing database without
		 * error, and _id is filled in by SQLite on insert.
		 */
		String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Column.ROOMKEY + " TEXT, " + Column.NAME1 + " TEXT, " + Column.NAME2 + " TEXT, " + Column.NAME3 + " TEXT, " 
				+ Column.UID1 + " INTEGER, " + Column.UID2 + " INTEGER, " + Column.UID3 + " INTEGER, " + Column.SEAT + " INTEGER, " + Column.UID + " INTEGER, " + Column.COMULATIVE1 + " INTEGER, " + Column.COMULATIVE2 + " INTEGER, " + Column.COMULATIVE3 + " INTEGER, " +  Column.INSERT_TIME + " TEXT);";

		String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
	}
	public interface TableRecordChildCache {
		String TABLE_NAME = "recordchildcache";
		interface Column {
			String _ID = "_id";
			String ROOMKEY = "room_key";
			String RECORD1 = "record1";
			String RECORD2 = "record2";
			String RECORD3 = "record3";
			String GAME_NUMBER = "game_number";
		}

		String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Column.ROOMKEY + " TEXT, " + Column.RECORD1 + " INTEGER, " + Column.RECORD2 + " INTEGER, "
				+ Column.RECORD3 + " INTEGER, " + Column.GAME_NUMBER + " INTEGER);";

		String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
	}
	/**
	 * SQLiteOpenHelper compares this with the version stored in the database file; a higher value
	 * makes it call onUpgrade on existing installs.
	 */
	public static final int DB_VERSION = 1;
}
