/*
 * Stores menu-to-info links in a SQLite table keyed by the (menuId, infoId) pair. saveRelations
 * writes all infos for one menu inside a single transaction by calling saveRelation for each.
 * Upgrades drop and recreate the table, which discards every stored link.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.enterprise.bean.Info;

import java.util.ArrayList;

/**
 * 菜单-信息关联表
 */
public class MenuInfoRelationTable extends BaseTable{
	private String createSql = "create table IF NOT EXISTS elnodor_menu_info_relationnal( menuId integer not null default 0 ," +
							 "infoId integer not null default 0," +
							 "primary key (menuId,infoId)" +
							 ")";
	
	public void saveRelation(int menuId,long infoId,SQLiteDatabase db){
		ContentValues values = new ContentValues();
		values.put("menuId", menuId);
		values.put("infoId", infoId);
		// replace overwrites any row with the same key pair, so saving a link twice leaves one
		// row.
		db.replace("elnodor_menu_info_relationnal", null, values);
	}
	
	public void saveRelations(int menuId, ArrayList<Info> infos, SQLiteDatabase db) {
		// Null or empty lists return before a transaction starts.
		if (infos==null||infos.size()==0) {
			return;
		}
		db.beginTransaction();
		for (Info info : infos) {
			saveRelation(menuId,info.getInfoId(), db);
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


	@Override
	public void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE   IF EXISTS elnodor_menu_info_relationnal");
		
	}


	@Override
	public void clearTable(SQLiteDatabase db) {
		db.execSQL("DELETE FROM elnodor_menu_info_relationnal");
	}
	
	

}
