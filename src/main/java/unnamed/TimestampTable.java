/*
 * Defines a SQLite table that holds one timestamp per menuId, which is the primary key. Upgrading
 * drops and recreates the table, so stored timestamps are lost, while clearTable empties the rows
 * and keeps the schema.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class TimestampTable extends BaseTable{
	
	private String createSql = "create table  IF NOT EXISTS elnodor_timestamp ( " +
				"menuId integer not null default 0 primary key," +
				"timestamp integer not null default 0)" ;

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
		db.execSQL("DROP TABLE IF EXISTS  elnodor_timestamp  ");
		
	}

	@Override
	public void clearTable(SQLiteDatabase db) {
		db.execSQL("DELETE FROM elnodor_timestamp");
	}

	
}
