/*
 * Caches history pages in SQLite and reads them back one page at a time. insert replaces, inside a
 * single transaction, each room's row for its user and all hand rows for its room key.
 * getRecordList selects ten of a user's rooms, newest first, and fills each with its hands through
 * a second query. Every call takes the shared database from YEDBHelper.
 */
package com.rallatix.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallatix.app.bean.RecordBean;
import com.rallatix.app.bean.RecordChildBean;
import com.rallatix.app.db.YEChatDataBase.TableRecordCache;
import com.rallatix.app.db.YEChatDataBase.TableRecordChildCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史战绩的本地缓存: each room in recordcache, its hands in recordchildcache, matched on room_key.
 */
public class RecordDao {

	/**
	 * Rows per page. getRecordList turns page into an offset of (page-1)*10, so page 3 reads rows
	 * 20 to 29; pages start at 1.
	 */
	private static final int PAGE_SIZE = 10;

	public RecordDao(Context context) {
	}

	/** 保存一页: a room already cached is written again with its hands */
	public void insert(List<RecordBean> beans) {
		SQLiteDatabase db = YEDBHelper.getDBInstance();
		// A single transaction for the whole page: if anything throws, none of its rooms or hands
		// are written.
		db.beginTransaction();
		try {
			for (RecordBean bean : beans) {
				String key = String.valueOf(bean.getRoom_key());
				// A room row is matched on room key and user, so the same room cached for two
				// users gives two rows.
				String[] where = { key, String.valueOf(bean.getUid()) };
				// Deleting first makes a repeated page replace its row instead of adding a
				// duplicate.
				db.delete(TableRecordCache.TABLE_NAME, TableRecordCache.Column.ROOMKEY + "=? AND "
						+ TableRecordCache.Column.UID + "=?", where);
				ContentValues room = new ContentValues();
				room.put(TableRecordCache.Column.ROOMKEY, key);
				room.put(TableRecordCache.Column.NAME1, bean.getName1());
				room.put(TableRecordCache.Column.NAME2, bean.getName2());
				room.put(TableRecordCache.Column.NAME3, bean.getName3());
				room.put(TableRecordCache.Column.UID1, bean.getUid1());
				room.put(TableRecordCache.Column.UID2, bean.getUid2());
				room.put(TableRecordCache.Column.UID3, bean.getUid3());
				room.put(TableRecordCache.Column.SEAT, bean.getSeat());
				room.put(TableRecordCache.Column.UID, bean.getUid());
				room.put(TableRecordCache.Column.COMULATIVE1, bean.getComulative1());
				room.put(TableRecordCache.Column.COMULATIVE2, bean.getComulative2());
				room.put(TableRecordCache.Column.COMULATIVE3, bean.getComulative3());
				room.put(TableRecordCache.Column.INSERT_TIME, bean.getInsert_time());
				db.insert(TableRecordCache.TABLE_NAME, null, room);
				// Hand rows carry only the room key, so this replaces the room's hands whichever
				// user saved them; afterwards the room holds exactly this bean's hands.
				db.delete(TableRecordChildCache.TABLE_NAME, TableRecordChildCache.Column.ROOMKEY + "=?",
						new String[] { key });
				// A null data list would throw here and roll back the whole page.
				for (RecordChildBean child : bean.getData()) {
					ContentValues hand = new ContentValues();
					hand.put(TableRecordChildCache.Column.ROOMKEY, key);
					hand.put(TableRecordChildCache.Column.RECORD1, child.getRecord1());
					hand.put(TableRecordChildCache.Column.RECORD2, child.getRecord2());
					hand.put(TableRecordChildCache.Column.RECORD3, child.getRecord3());
					hand.put(TableRecordChildCache.Column.GAME_NUMBER, child.getGame_number());
					db.insert(TableRecordChildCache.TABLE_NAME, null, hand);
				}
			}
			// Only marks the work as successful; endTransaction in finally then commits it, or
			// rolls it back when an exception skipped this step.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** 第 page 页 (from 1), 10 rooms of that user, newest first */
	public List<RecordBean> getRecordList(int uid, int page) {
		SQLiteDatabase db = YEDBHelper.getDBInstance();
		List<RecordBean> list = new ArrayList<RecordBean>();
		// Sorted by insert time, then row id, both descending, so rooms with equal times come
		// last-inserted first. The limit is written as offset,count; for example, page 2 gives
		// 10,10.
		Cursor c = db.query(TableRecordCache.TABLE_NAME, null, TableRecordCache.Column.UID + "=?",
				new String[] { String.valueOf(uid) }, null, null, TableRecordCache.Column.INSERT_TIME
						+ " DESC, " + TableRecordCache.Column._ID + " DESC",
				(page - 1) * PAGE_SIZE + "," + PAGE_SIZE);
		try {
			while (c.moveToNext()) {
				RecordBean bean = new RecordBean();
				// The room key is stored as text and parsed back; insert always writes it from an
				// int.
				bean.setRoom_key(Integer.parseInt(c.getString(c.getColumnIndex(TableRecordCache.Column.ROOMKEY))));
				bean.setName1(c.getString(c.getColumnIndex(TableRecordCache.Column.NAME1)));
				bean.setName2(c.getString(c.getColumnIndex(TableRecordCache.Column.NAME2)));
				bean.setName3(c.getString(c.getColumnIndex(TableRecordCache.Column.NAME3)));
				bean.setUid1(c.getInt(c.getColumnIndex(TableRecordCache.Column.UID1)));
				bean.setUid2(c.getInt(c.getColumnIndex(TableRecordCache.Column.UID2)));
				bean.setUid3(c.getInt(c.getColumnIndex(TableRecordCache.Column.UID3)));
				bean.setSeat(c.getInt(c.getColumnIndex(TableRecordCache.Column.SEAT)));
				bean.setUid(c.getInt(c.getColumnIndex(TableRecordCache.Column.UID)));
				bean.setComulative1(c.getInt(c.getColumnIndex(TableRecordCache.Column.COMULATIVE1)));
				bean.setComulative2(c.getInt(c.getColumnIndex(TableRecordCache.Column.COMULATIVE2)));
				bean.setComulative3(c.getInt(c.getColumnIndex(TableRecordCache.Column.COMULATIVE3)));
				bean.setInsert_time(c.getString(c.getColumnIndex(TableRecordCache.Column.INSERT_TIME)));
				// One extra query per room, so a full page costs eleven queries.
				bean.setData(getChildren(db, bean.getRoom_key()));
				list.add(bean);
			}
		} finally {
			// Closed in finally so an exception while reading does not leave the cursor open.
			c.close();
		}
		return list;
	}

	private List<RecordChildBean> getChildren(SQLiteDatabase db, int roomKey) {
		List<RecordChildBean> children = new ArrayList<RecordChildBean>();
		// Hands come back in ascending game number, whatever order they were inserted in.
		Cursor c = db.query(TableRecordChildCache.TABLE_NAME, null, TableRecordChildCache.Column.ROOMKEY + "=?",
				new String[] { String.valueOf(roomKey) }, null, null, TableRecordChildCache.Column.GAME_NUMBER);
		try {
			while (c.moveToNext()) {
				RecordChildBean child = new RecordChildBean();
				child.setGame_number(c.getInt(c.getColumnIndex(TableRecordChildCache.Column.GAME_NUMBER)));
				child.setRecord1(c.getInt(c.getColumnIndex(TableRecordChildCache.Column.RECORD1)));
				child.setRecord2(c.getInt(c.getColumnIndex(TableRecordChildCache.Column.RECORD2)));
				child.setRecord3(c.getInt(c.getColumnIndex(TableRecordChildCache.Column.RECORD3)));
				children.add(child);
			}
		} finally {
			c.close();
		}
		return children;
	}
}
