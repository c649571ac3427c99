/*
 * Keeps one company profile in the SQLite table elnodor_company and turns it into a Company.
 * getCompany queries the whole table but reads only the first row through readCompany. It returns
 * null when there is no row or when reading fails. Create, clear and drop run plain SQL, and
 * upgrade drops and recreates the table, so its row is lost.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CompanyTable extends BaseTable
{
    /**
     * Every column is not null with a default of '' or 0, so a partly written row still reads back
     * without nulls; the column names here must match the strings in readCompany, including
     * longtitude.
     */
    String createTableSql = "create table  IF NOT EXISTS elnodor_company ( id interger not null default 0 primary key,name varchar(50) not null default '',webSite varchar(256) not null default '',description text not null default '',descriptionPicUrl text not null default '',logo varchar(256) not null default '',country varchar(50) not null default '',city varchar(10) not null default '',province varchar(10) not null default '',address varchar(100) not null default '',contactPhone varchar(20) not null default '',contactMobile varchar(20) not null default '',contactEmail varchar(50) not null default '',contactQq varchar(50) not null default '',contactName varchar(50) not null default '',contactGender varchar(50) not null default '',postCode varchar(50) not null default '',contactMsn varchar(50) not null default '',longtitude double not null default 0,latitude double not null default 0,contactUs text not null default '',contactUsUrl varchar(50) not null default '')";

    /**
     * Maps the cursor's current row onto a new Company column by column; the id column is not
     * read.
     */
    private Company readCompany(Cursor cursor)
    {
        Company company = new Company();
        company.setName(cursor.getString(cursor.getColumnIndex("name")));
        company.setWebSite(cursor.getString(cursor.getColumnIndex("webSite")));
        company.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        company.setDescriptionPicUrl(cursor.getString(cursor.getColumnIndex("descriptionPicUrl")));
        company.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
        company.setCountry(cursor.getString(cursor.getColumnIndex("country")));
        company.setCity(cursor.getString(cursor.getColumnIndex("city")));
        company.setProvince(cursor.getString(cursor.getColumnIndex("province")));
        company.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        company.setContactPhone(cursor.getString(cursor.getColumnIndex("contactPhone")));
        company.setContactMobile(cursor.getString(cursor.getColumnIndex("contactMobile")));
        company.setContactEmail(cursor.getString(cursor.getColumnIndex("contactEmail")));
        company.setContactQq(cursor.getString(cursor.getColumnIndex("contactQq")));
        company.setContactName(cursor.getString(cursor.getColumnIndex("contactName")));
        company.setContactGender(cursor.getString(cursor.getColumnIndex("contactGender")));
        company.setPostCode(cursor.getString(cursor.getColumnIndex("postCode")));
        company.setContactMsn(cursor.getString(cursor.getColumnIndex("contactMsn")));
        // Longitude comes from the column named longtitude, the spelling used in createTableSql,
        // so both must change together.
        company.setLongitude(cursor.getDouble(cursor.getColumnIndex("longtitude")));
        company.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
        company.setContactUs(cursor.getString(cursor.getColumnIndex("contactUs")));
        company.setContactUsUrl(cursor.getString(cursor.getColumnIndex("contactUsUrl")));
        return company;
    }

    public void clearTable(SQLiteDatabase db)
    {
        db.execSQL("DELETE FROM elnodor_company");
    }

    public void createTable(SQLiteDatabase db)
    {
        db.execSQL(this.createTableSql);
    }

    public void dropTable(SQLiteDatabase db)
    {
        db.execSQL("DROP TABLE  IF EXISTS elnodor_company ");
    }

    public Company getCompany(SQLiteDatabase db)
    {
        Company company = null;
        // rawQuery runs before the try, so an exception thrown here reaches the caller instead of
        // producing null.
        Cursor cursor = db.rawQuery("select * from elnodor_company", null);
        try
        {
            // An empty table yields null; when there are several rows, only the first is used.
            if ((cursor == null) || (cursor.getCount() <= 0))
            {
                return company;
            }
            cursor.moveToFirst();
            company = readCompany(cursor);
        }
        catch (Exception e)
        {
            // Any exception while reading also yields null, and the finally block still closes the
            // cursor.
            return company;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return company;
    }

    /**
     * newVersion is not consulted: every upgrade drops and recreates the table.
     */
    public void upgrade(SQLiteDatabase db, int newVersion)
    {
        dropTable(db);
        createTable(db);
    }
}
