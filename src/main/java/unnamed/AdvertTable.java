/*
 * Stores Advert records in the SQLite table elnodor_advert and reads them back. Writes go through
 * ContentValues and replace, keyed on the id primary key, so saving an advert whose id already
 * exists overwrites that row. Reads map each cursor row onto a new Advert. saveAdverts wraps a
 * batch of writes in one transaction, and upgrade drops and recreates the table, discarding its
 * rows.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.enterprise.bean.Advert;

import java.util.ArrayList;
import java.util.List;

public class AdvertTable extends BaseTable
{
    private String createTableSql = "create table IF NOT EXISTS elnodor_advert( id integer not null default 0 primary key,name varchar(50) not null default '',picUrl varchar(256) not null default '',url vachar(256) not null default '',newsId integer not null default 0,clickCount integer not null default 0,dateline integer not null default 0)";

    /**
     * Reads the row at the cursor's current position, so the caller must first move the cursor
     * onto a valid row.
     */
    private Advert readAdvert(Cursor cursor)
    {
        Advert advert = new Advert();
        advert.setId(cursor.getLong(cursor.getColumnIndex("id")));
        advert.setName(cursor.getString(cursor.getColumnIndex("name")));
        advert.setPicUrl(cursor.getString(cursor.getColumnIndex("picUrl")));
        advert.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        advert.setNewsId(cursor.getLong(cursor.getColumnIndex("newsId")));
        advert.setClickCount(cursor.getInt(cursor.getColumnIndex("clickCount")));
        return advert;
    }

    public void clearTable(SQLiteDatabase db)
    {
        db.execSQL("DELETE FROM elnodor_advert");
    }

    public void createTable(SQLiteDatabase db)
    {
        db.execSQL(this.createTableSql);
    }

    public void dropTable(SQLiteDatabase db)
    {
        db.execSQL("DROP TABLE  IF EXISTS elnodor_advert");
    }

    public ArrayList<Advert> getAdverts(SQLiteDatabase db)
    {
        ArrayList<Advert> listAdverts = new ArrayList<Advert>();
        Cursor cursor = null;
        try
        {
            // Rows come back sorted by id descending, whatever order they were saved in.
            cursor = db.rawQuery("select * from elnodor_advert ORDER BY id desc", null);

            if ((cursor != null) && (cursor.getCount() > 0))
            {
                cursor.moveToFirst();
                do
                {
                    listAdverts.add(readAdvert(cursor));
                }
                while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            // On any failure the adverts read so far are returned, and the finally block still
            // closes the cursor.
            e.printStackTrace();
            return listAdverts;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return listAdverts;
    }

    public void saveAdvert(Advert advert, SQLiteDatabase db)
    {
        ContentValues contentValues = new ContentValues();

        contentValues.put("id", advert.getId());
        contentValues.put("name", advert.getName());
        contentValues.put("picUrl", advert.getPicUrl());
        contentValues.put("url", advert.getUrl());
        contentValues.put("newsId", advert.getNewsId());
        contentValues.put("clickCount", advert.getClickCount());
        // Stamps the time of the write in milliseconds since the epoch.
        contentValues.put("dateline", System.currentTimeMillis());
        // replace inserts the row, or deletes the old row and inserts this one when the id already
        // exists.
        db.replace("elnodor_advert", null, contentValues);
    }

    public void saveAdverts(List<Advert> adverts, SQLiteDatabase db)
    {
        // A null or empty list returns before any transaction is opened.
        if ((adverts == null) || (adverts.size() == 0))
        {
            return;
        }
        db.beginTransaction();
        // Walking backwards means that when two adverts share an id, the earlier one in the list
        // is written last and wins; for example, [A with id 5, B with id 5] keeps A.
        for (int i = adverts.size() - 1; i >= 0; i--)
        {
            saveAdvert(adverts.get(i), db);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void upgrade(SQLiteDatabase db, int newVersion)
    {
        dropTable(db);
        createTable(db);
    }
}
