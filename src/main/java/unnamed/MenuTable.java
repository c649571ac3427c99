/*
 * Stores menu trees in the elnodor_menu table, one row per menu, each tagged with its parent menu
 * id. saveMenus replaces all children of a parent in one transaction: it deletes the parent's
 * rows, then inserts the new list. listByParent reads them back ordered by sortTop descending,
 * then by id. upgrade drops and recreates the table.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.enterprise.bean.Menu;

import java.util.ArrayList;

public class MenuTable extends BaseTable{

	private String createSql = "create table IF NOT EXISTS elnodor_menu( " +
			"id integer not null default 0 primary key, " +
			"name varchar(50) not null default ''," +
			"homePicUrl varchar(256) not null default '',"+
			"picUrl varchar(256) not null default ''," +
			"summary text not null default ''," +
			"isLast integer not null default 0," +
			"sortTop integer not null default 0," +
			"type integer not null default 0," +
			"parentMenuId integer not null default 0)";
	
	/**
	 * Column "homePicUrl" maps to the icon and "picUrl" to the link, mirroring saveMenu. isLast is
	 * true only for a stored 1.
	 */
	private Menu readMenu(Cursor cursor) {
		Menu menu = new Menu();
		menu.setId(cursor.getInt(cursor.getColumnIndex("id")));
		menu.setName(cursor.getString(cursor.getColumnIndex("name")));
		menu.setSubtitle(cursor.getString(cursor.getColumnIndex("summary")));
		menu.setIcon(cursor.getString(cursor.getColumnIndex("homePicUrl")));
		menu.setLink(cursor.getString(cursor.getColumnIndex("picUrl")));
		menu.setLast(cursor.getInt(cursor.getColumnIndex("isLast"))==1);
		menu.setType(cursor.getInt(cursor.getColumnIndex("type")));
		menu.setSortTop(cursor.getLong(cursor.getColumnIndex("sortTop")));
		return menu;
	}
	
	/**
	 * Returns null, not an empty list, both when no rows match and when the query or a row read
	 * throws, so callers must check for null.
	 */
	private ArrayList<Menu> queryMenus(String sql,SQLiteDatabase db) {
		Cursor cursor = null;
		try {
			ArrayList<Menu> menus = new ArrayList<Menu>();
			cursor = db.rawQuery(sql, null);
			if (cursor!=null && cursor.getCount()>0) {
				cursor.moveToFirst();
				do {
					menus.add(readMenu(cursor));
				} while (cursor.moveToNext());
				return menus;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor!=null) {
				cursor.close();
			}
		}
		return null;
	}
	
	/**
	 * 保存一个菜单
	 */
	private void saveMenu(int parentId , Menu menu, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("id", menu.getId());
		values.put("name", menu.getName());
		values.put("homePicUrl", menu.getIcon());
		values.put("picUrl", menu.getLink());
		values.put("summary", menu.getSubtitle());
		values.put("isLast", menu.isLast());
		values.put("type", menu.getType());
		values.put("sortTop", menu.getSortTop());
		// The parent id comes from the caller, not from the Menu. Because replace keys on id,
		// saving the same menu under another parent moves its row there.
		values.put("parentMenuId", parentId);
		db.replace("elnodor_menu", null, values);
	}
	
	public void deleteByParent(int parentId,SQLiteDatabase db){
		db.execSQL("DELETE FROM elnodor_menu where parentMenuId = "+parentId);
	}
	
	public void saveMenus(int parentId,ArrayList<Menu> menus,SQLiteDatabase db){
		// A null or empty list leaves the existing children in place rather than clearing them.
		if (menus==null||menus.size()==0) {
			return;
		}
		db.beginTransaction();
		// The delete runs inside the same transaction as the inserts, so the two commit together.
		deleteByParent(parentId,db);
		for (Menu menu : menus) {
			saveMenu(parentId,menu,db);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	@Override
	public void createTable(SQLiteDatabase db) {
		db.execSQL(createSql);
	}
	
	@Override
	public void upgrade(SQLiteDatabase db, int version) {
		dropTable(db);
		createTable(db);
	}
	
	public ArrayList<Menu> listByParent(int parentId,SQLiteDatabase db){
		String sql = "select * from elnodor_menu where parentMenuId = "+parentId+" ORDER BY sortTop DESC,id ASC";
		return queryMenus(sql,db);
	}
	
	@Override
	public void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE   IF EXISTS  elnodor_menu");
	}
	
	@Override
	public void clearTable(SQLiteDatabase db) {
		db.execSQL( "DELETE FROM elnodor_menu" );
	}
	
}
