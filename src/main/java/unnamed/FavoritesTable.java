/*
 * Keeps the user's favorite Info items in the SQLite table elnodor_favorites, one row per info id.
 * saveOrDelete keeps a row in step with an Info's favorited flag, and isSaved checks whether a row
 * with a given id exists. getFavorites reads every row back into Info objects through readInfo.
 * The column-to-field mapping in readInfo and saveOrDelete must stay in step, and upgrade drops
 * and recreates the table, discarding all favorites.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.enterprise.bean.Info;

import java.util.ArrayList;

public class FavoritesTable extends BaseTable
{
    /**
     * id is the primary key, which lets replace overwrite an earlier save of the same info and
     * lets deleteById remove exactly one row.
     */
    private String createTableSql = "create table  IF NOT EXISTS elnodor_favorites( id integer not null default 0 primary key,name varchar(50) not null default '',summary text not null default '',picUrl varchar(50) not null default '',detailImage varchar(50) not null default '',description text not null default '',descriptionUrl text not null default '',detailImages text not null default '',dateCreated integer not null default 0,lastUpdated integer not null default 0,sortTop integer not null default 0,clickCount integer not null default 0,isClicked integer not null default 0,haveVideo integer not null default 0,timestamp integer not null default 0,dateline integer not null default 0 )";

    private Info readInfo(Cursor cursor)
    {
        Info info = new Info();
        info.setInfoId(cursor.getLong(cursor.getColumnIndex("id")));
        info.setTitle(cursor.getString(cursor.getColumnIndex("name")));
        info.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
        info.setThumbnail(cursor.getString(cursor.getColumnIndex("picUrl")));
        info.setDetailImage(cursor.getString(cursor.getColumnIndex("detailImage")));
        // The description column carries the page URL and descriptionUrl carries the description;
        // saveOrDelete writes them the same crossed way, so a round trip restores both fields.
        info.setPageUrl(cursor.getString(cursor.getColumnIndex("description")));
        info.setDescription(cursor.getString(cursor.getColumnIndex("descriptionUrl")));
        info.setDetailImages(cursor.getString(cursor.getColumnIndex("detailImages")));
        info.setCreateTime(cursor.getLong(cursor.getColumnIndex("dateCreated")));
        info.setUpdateTime(cursor.getLong(cursor.getColumnIndex("lastUpdated")));
        // The Info's type is stored in the haveVideo column.
        info.setType(cursor.getInt(cursor.getColumnIndex("haveVideo")));
        info.setSortTop(cursor.getLong(cursor.getColumnIndex("sortTop")));
        info.setClickCount(cursor.getInt(cursor.getColumnIndex("clickCount")));
        // Only a stored 1 reads back as clicked; any other value gives false.
        info.setClicked(cursor.getInt(cursor.getColumnIndex("isClicked")) == 1 ? true : false);
        info.setCacheTime(cursor.getLong(cursor.getColumnIndex("timestamp")));
        return info;
    }

    public void clearTable(SQLiteDatabase db)
    {
        db.execSQL("DELETE FROM elnodor_favorites");
    }

    public void createTable(SQLiteDatabase db)
    {
        db.execSQL(this.createTableSql);
    }

    public void deleteById(long infoId, SQLiteDatabase db)
    {
        // The long id is appended into the SQL, and because id is the primary key this removes at
        // most one row.
        db.execSQL("DELETE from elnodor_favorites where id = " + infoId);
    }

    public void dropTable(SQLiteDatabase db)
    {
        db.execSQL("DROP TABLE  IF EXISTS elnodor_favorites");
    }

    public ArrayList<Info> getFavorites(SQLiteDatabase db)
    {
        ArrayList<Info> listFavorites = new ArrayList<Info>();
        // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
        Cursor cursor = db.rawQuery("select * from elnodor_favorites", null);
        try
        {
            if (cursor != null)
            {
                cursor.moveToFirst();
                do
                {
                    listFavorites.add(readInfo(cursor));
                }
                while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            // If reading fails partway, the favorites collected before the failure are returned,
            // and the cursor is still closed in finally.
            return listFavorites;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return listFavorites;
    }

    public boolean isSaved(long infoId, SQLiteDatabase db){
        Cursor cursor = db.rawQuery("select * from elnodor_favorites where id=" + infoId, null);
        try
        {
            // Any matching row means saved; a null or empty cursor, or an exception, means not
            // saved.
            if ((cursor == null) || (cursor.getCount() <= 0))
            {
                return false;
            }
        }
        catch (Exception e){
            return false;
        }
        finally{
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return true;
    }

    // Stores the info while its flag is set, otherwise removes the stored row.
    public void saveOrDelete(Info info, SQLiteDatabase db)
    {
        if (!info.isFavorited()){
            deleteById(info.getInfoId(), db);
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", info.getInfoId());
        contentValues.put("name", info.getTitle());
        contentValues.put("summary", info.getSummary());
        contentValues.put("picUrl", info.getThumbnail());
        contentValues.put("detailImage", info.getDetailImage());
        contentValues.put("description", info.getPageUrl());
        contentValues.put("descriptionUrl", info.getDescription());
        contentValues.put("detailImages", info.getDetailImagesString());
        contentValues.put("dateCreated", info.getCreateTime());
        contentValues.put("lastUpdated", info.getUpdateTime());
        contentValues.put("sortTop", info.getSortTop());
        contentValues.put("clickCount", info.getClickCount());
        // The boolean is stored as 1 or 0, which readInfo turns back into true only for 1.
        contentValues.put("isClicked", info.isClicked());
        contentValues.put("timestamp", info.getCacheTime());
        contentValues.put("haveVideo", info.getType());
        // dateline records when the favorite was written, in epoch milliseconds.
        contentValues.put("dateline", System.currentTimeMillis());
        db.replace("elnodor_favorites", null, contentValues);
    }

    public void upgrade(SQLiteDatabase db, int newVersion)
    {
        dropTable(db);
        createTable(db);
    }
}
