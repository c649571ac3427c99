/*
 * Stores Info items in the elnodor_info SQLite table and reads them back one at a time or per
 * menu. saveInfo and readInfo are mirror mappings between Info fields and columns. listByMenu
 * joins through elnodor_menu_info_relationnal to find a menu's items, and removeByMenu deletes a
 * menu's links along with the items no other menu references. upgrade drops and recreates the
 * table, so cached rows are lost.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.enterprise.bean.Info;

import java.util.ArrayList;
import java.util.List;

public class InfoTable extends BaseTable{
	
	private String createSql = "create table  IF NOT EXISTS elnodor_info( " +
			"id integer not null default 0 primary key," +
			"name varchar(50) not null default ''," +
			"summary text not null default ''," +
			"picUrl varchar(50) not null default ''," +
			"detailImage varchar(50) not null default ''," +
			"description text not null default ''," +
			"descriptionUrl text not null default ''," +
			"detailImages text not null default ''," +
			"dateCreated integer not null default 0," +
			"lastUpdated integer not null default 0," +
			"sortTop integer not null default 0," +
			"clickCount integer not null default 0," +
			"isFavorited integer not null default 0," +
			"isClicked integer not null default 0," +
			"haveVideo integer not null default 0," +
			"timestamp integer not null default 0," +
			"dateline integer not null default 0" +
			" )";

	/**
	 * Reads the row the cursor is on, so the caller must position it first. Columns don't match
	 * fields one to one: "description" holds the page URL, "descriptionUrl" holds the description
	 * and "haveVideo" holds the type. This matches saveInfo, so values round-trip. isClicked is
	 * true only for a stored 1.
	 */
	private Info readInfo(Cursor cursor) {
		Info info = new Info();
		info.setInfoId(cursor.getLong(cursor.getColumnIndex("id")));
		info.setTitle(cursor.getString(cursor.getColumnIndex("name")));
		info.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
		info.setThumbnail(cursor.getString(cursor.getColumnIndex("picUrl")));
		info.setDetailImage(cursor.getString(cursor.getColumnIndex("detailImage")));
		info.setPageUrl(cursor.getString(cursor.getColumnIndex("description")));
		info.setDescription(cursor.getString(cursor.getColumnIndex("descriptionUrl")));
		info.setDetailImages(cursor.getString(cursor.getColumnIndex("detailImages")));
		info.setCreateTime(cursor.getLong(cursor.getColumnIndex("dateCreated")));
		info.setUpdateTime(cursor.getLong(cursor.getColumnIndex("lastUpdated")));
		info.setType(cursor.getInt(cursor.getColumnIndex("haveVideo")));
		info.setSortTop(cursor.getLong(cursor.getColumnIndex("sortTop")));
		info.setClickCount(cursor.getInt(cursor.getColumnIndex("clickCount")));
		info.setClicked(cursor.getInt(cursor.getColumnIndex("isClicked"))==1);
		info.setCacheTime(cursor.getLong(cursor.getColumnIndex("timestamp")));
		return info;
	}

	/**
	 * Returns null when no row has the id. An exception while reading the row is swallowed and
	 * also gives null, because info is set only after readInfo completes.
	 */
	public Info getInfo(long id,SQLiteDatabase db) {
		Info info = null;
		String sql = "select * from elnodor_info where id = " + id;
		Cursor cursor = db.rawQuery(sql, null);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				info = readInfo(cursor);
			}
		} catch (Exception e) {
			// 读取失败时返回已得到的结果
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return info;
	}
	
	public ArrayList<Info> listByMenu(int menuId, SQLiteDatabase db) {
		Cursor cursor = null;
		// The inner join keeps only items linked to the menu. Higher sortTop comes first, ties are
		// broken by ascending id, and at most 250 rows come back.
		String sql = "select info.* from elnodor_info as info "+
				"INNER JOIN elnodor_menu_info_relationnal as rule"+
	                    " on info.id = rule.infoId and rule.menuId = "+menuId+""+
		        " ORDER BY info.sortTop DESC,info.id ASC"+
		        " "+" limit '250' offset '0'";
		// The result is never null; no matching rows give an empty list.
		ArrayList<Info> infos = new ArrayList<Info>();
		try {
			cursor = db.rawQuery(sql, null);
			if (cursor != null && cursor.getCount()>0) {
				cursor.moveToFirst();
				do {
					infos.add(readInfo(cursor));
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return infos;
	}
	

	/**
	 * 创建表
	 */
	@Override
	public void createTable(SQLiteDatabase db) {
		db.execSQL(createSql);
	}

	@Override
	public void upgrade(SQLiteDatabase db, int version) {
		dropTable(db);
		createTable(db);
	}
	/**
	 * 保存一个资讯
	 */
	public void saveInfo(Info info, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("id", info.getInfoId());
		values.put("name", info.getTitle());
		values.put("summary", info.getSummary());
		values.put("picUrl", info.getThumbnail());
		values.put("detailImage", info.getDetailImage());
		values.put("description", info.getPageUrl());
		values.put("descriptionUrl", info.getDescription());
		values.put("detailImages", info.getDetailImagesString());
		values.put("dateCreated", info.getCreateTime());
		values.put("lastUpdated", info.getUpdateTime());
		values.put("sortTop", info.getSortTop());
		values.put("clickCount", info.getClickCount());
		values.put("isFavorited", info.isFavorited());
		values.put("isClicked", info.isClicked());
		values.put("haveVideo",info.getType());
		values.put("timestamp", info.getCacheTime());
		// dateline records the local save time, not a value taken from the Info.
		values.put("dateline", System.currentTimeMillis());
		// Replace keys on the primary key id, so an item with an existing id overwrites that row
		// instead of failing.
		db.replace("elnodor_info", null, values);
	}
	
	/**
	 * A null or empty list returns without opening a transaction; otherwise all saves commit
	 * together in one transaction.
	 */
	public void saveInfos(List<Info> infos,SQLiteDatabase db){
		if (infos==null||infos.size()==0) {
			return;
		}
		db.beginTransaction();
		for (Info info : infos) {
			saveInfo(info,db);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	/**
	 * Removes a menu's item links and deletes the items that belonged only to that menu.
	 */
	public void removeByMenu(int menuId,SQLiteDatabase db){
		Cursor cursor = null;
		Cursor cursor2 = null;
		String sql;
		// inGroup collects the menu's item ids, and loneItem collects ids that appear in exactly
		// one link row. Example: item 7 linked only from menu 3 is in both lists, so
		// removeByMenu(3) deletes item 7. Item 8, linked from menus 3 and 4, is only unlinked.
		ArrayList<Long> inGroup = new ArrayList<Long>();
		ArrayList<Long> loneItem = new ArrayList<Long>();
		sql = "select infoId from elnodor_menu_info_relationnal where menuId = '"+menuId+"'";
		try {
			cursor = db.rawQuery(sql, null);
			if (cursor!=null&&cursor.getCount()>0) {
				cursor.moveToFirst();
				do {
					inGroup.add(cursor.getLong(cursor.getColumnIndex("infoId")));
				} while (cursor.moveToNext());
			}
			// Both queries run before the link delete below, because the per-item counts change
			// once the menu's rows are gone.
			sql = "select infoId from elnodor_menu_info_relationnal group by infoId having count(infoId) = 1";
			cursor2 = db.rawQuery(sql, null);
			if (cursor2!=null&&cursor2.getCount()>0) {
				cursor2.moveToFirst();
				do {
					loneItem.add(cursor2.getLong(cursor.getColumnIndex("infoId")));
				} while (cursor2.moveToNext());
			}
			db.execSQL("delete from elnodor_menu_info_relationnal where menuId = '"+menuId+"'");
			db.beginTransaction();
			for (Long infoId : inGroup) {
				if (loneItem.contains(infoId)) {
					db.execSQL("delete from elnodor_info where id = '"+infoId+"'");
				}
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} finally{
			if (cursor!=null) {
				cursor.close();
			}
			if (cursor2!=null) {
				cursor2.close();
			}
		}
	} 

	@Override
	public void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS elnodor_info");

	}

	@Override
	public void clearTable(SQLiteDatabase db) {
		db.execSQL("DELETE FROM elnodor_info");
	}


}
