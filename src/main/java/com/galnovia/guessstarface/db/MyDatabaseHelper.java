/*
 * Creates the GuessStarInfo schema through SQLiteOpenHelper and reads the newest row of two tables
 * by scanning all rows in id order. An upgrade drops GuessStarInfo and rebuilds it, losing its
 * rows.
 */
package com.galnovia.guessstarface.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galnovia.guessstarface.model.GuessPoint;

public class MyDatabaseHelper extends SQLiteOpenHelper {

	public MyDatabaseHelper(Context context, String name,SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sqlBuilder = new StringBuilder();
		// Only id has a declared type; the seven columns after it have none, so SQLite keeps each
		// value in whatever type it is given.
		sqlBuilder.append("CREATE TABLE GuessStarInfo ( \"id\"    INTEGER PRIMARY KEY AUTOINCREMENT,");
		sqlBuilder.append("\"selecttext\",\"itemtype\",\"level\",\"status\",\"tiptext\",\"resulttext\",\"imagename\" ); ");
		sqlBuilder.append("CREATE TABLE android_metadata (locale TEXT);");

		String sql = sqlBuilder.toString();

		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("mycp", "updating database from version " + oldVersion + " to " + newVersion);
		// Only GuessStarInfo is dropped before onCreate runs again.
		db.execSQL("drop table if exists GuessStarInfo");
		onCreate(db);
	}
	/**
	 * 返回 GuessStarInfo 表中最后一条记录的 id，无记录时返回 -1
	 */
	public int queryData() {
		int result = -1;
		SQLiteDatabase db = getReadableDatabase();
		String table = "GuessStarInfo";
		// Ascending id order makes the last row visited the one with the largest id; with rows 1,
		// 4 and 7 the loop ends holding 7.
		Cursor cursor = db.query(table, null, null, null, null, null, "id asc");
		int result_id = cursor.getColumnIndex("id");
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			result = cursor.getInt(result_id);
			cursor.moveToNext();
		}
		cursor.close();
		// Closing here means each call reopens the database through getReadableDatabase.
		db.close();
		return result;
	}
	/**
	 * 获取竞猜点（GuessPoint 表中的最后一条记录，无记录时返回 null）
	 */
	public GuessPoint getGuessPoint() {
		GuessPoint guessPoint = null;
		SQLiteDatabase db = getReadableDatabase();
		String table = "GuessPoint";	
		Cursor cursor = db.query(table, null, null, null, null, null, "id asc");
		int guess_star_id = cursor.getColumnIndex("guess_star_id");
		int point_num = cursor.getColumnIndex("point_num");
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			// A new object is built for every row and the earlier ones are discarded, so only the
			// last row's values are returned.
			guessPoint = new GuessPoint();
			guessPoint.setGuess_star_id(cursor.getInt(guess_star_id));
			guessPoint.setPoint_num(cursor.getInt(point_num));
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return guessPoint;
	}
}
