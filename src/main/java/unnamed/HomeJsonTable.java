/*
 * Caches a single JSON text in a one-row SQLite table. saveJson always writes id 1 with replace,
 * so each save overwrites the previous text. getJson reads the text back and gives null when the
 * table is empty, and upgrade drops and recreates the table, which discards the cache.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class HomeJsonTable extends BaseTable {

	String createSql = "create table  IF NOT EXISTS elnodor_homejson( id interger not null default 0 primary key,"
							+ "json text not null default '')";

	@Override
	public void createTable(SQLiteDatabase db) {
		db.execSQL(createSql);
	}

	@Override
	public void upgrade(SQLiteDatabase db, int version) {
		dropTable(db);
		createTable(db);
	}
	
	public void saveJson(String json,SQLiteDatabase db){
		ContentValues values = new ContentValues();
		values.put("id", 1);
		values.put("json", json);
		db.replace("elnodor_homejson", null, values);
	}

	@Override
	public void dropTable(SQLiteDatabase db) {
		db.execSQL("drop table  IF EXISTS elnodor_homejson");

	}

	@Override
	public void clearTable(SQLiteDatabase db) {
		db.execSQL("DELETE FROM elnodor_homejson");
	}
	
	/**
	 * 获得内容
	 */
	public String getJson (SQLiteDatabase db){
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select json from elnodor_homejson ", null);
			if (cursor == null) {
                return null;
            }
            // An empty table, for example before the first save or after clearTable, yields null
            // rather than an empty string.
            if (cursor.getCount() <= 0) {
                return null;
            }
			cursor.moveToFirst();
			return cursor.getString(cursor.getColumnIndex("json"));
		} finally {
			if (cursor!=null) {
				cursor.close();
			}
		}
	}

}
