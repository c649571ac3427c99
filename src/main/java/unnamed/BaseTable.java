package unnamed;

import android.database.sqlite.SQLiteDatabase;

// Base of the database tables: each table creates, upgrades, drops and clears itself.
public abstract class BaseTable {

	public abstract void createTable(SQLiteDatabase db);

	public abstract void upgrade(SQLiteDatabase db, int version);

	public abstract void dropTable(SQLiteDatabase db);

	public abstract void clearTable(SQLiteDatabase db);
}
