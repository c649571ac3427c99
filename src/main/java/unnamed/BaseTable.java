/*
 * Contract each table class fills in, so callers can create, upgrade, drop or empty every table
 * the same way.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库表的基类：每张表自己创建、升级、删除和清空
 */
public abstract class BaseTable {

	public abstract void createTable(SQLiteDatabase db);

	public abstract void upgrade(SQLiteDatabase db, int version);

	public abstract void dropTable(SQLiteDatabase db);

	public abstract void clearTable(SQLiteDatabase db);
}
