/*
 * Single access point for the app's local SQLite database enterprise.db, built on SQLiteOpenHelper
 * at schema version 6. It owns one helper object per table, creates them all in onCreate and runs
 * each table's upgrade in onUpgrade. Its public methods pass a readable or writable handle to the
 * matching table. Some operations touch two steps or tables, such as saving infos along with their
 * menu relations, or clearing the adverts before saving a new set.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.enterprise.bean.Advert;
import com.enterprise.bean.Info;
import com.enterprise.bean.Menu;

import java.util.ArrayList;

public class EnterpriseDatabase extends SQLiteOpenHelper
{
    /**
     * Created lazily; the context from the first getInstance call is the one used to open the
     * database.
     */
    private static EnterpriseDatabase instance = null;
    private AdvertTable advertTable = new AdvertTable();
    private CompanyTable companyTable = new CompanyTable();
    private TimestampTable timestampTable = new TimestampTable();
    private FavoritesTable favoritesTable = new FavoritesTable();
    private InfoTable infoTable = new InfoTable();
    private MenuInfoRelationTable relationTable = new MenuInfoRelationTable();
    private MenuTable menuTable = new MenuTable();
    private HomeJsonTable homeJsonTable = new HomeJsonTable();

    private EnterpriseDatabase(Context context)
    {
        // Passes the file name, no cursor factory and version 6; raising the version makes
        // SQLiteOpenHelper call onUpgrade on existing databases the next time one is opened.
        super(context, "enterprise.db", null, 6);
    }

    public static EnterpriseDatabase getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new EnterpriseDatabase(context);
        }
        return instance;
    }

    public void clearAllTables()
    {
        // Calls clearTable on each of the eight tables with the same writable handle, one after
        // another.
        SQLiteDatabase db = getWritableDatabase();
        this.menuTable.clearTable(db);
        this.infoTable.clearTable(db);
        this.advertTable.clearTable(db);
        this.relationTable.clearTable(db);
        this.timestampTable.clearTable(db);
        this.favoritesTable.clearTable(db);
        this.companyTable.clearTable(db);
        this.homeJsonTable.clearTable(db);
    }

    public void deleteFavorite(long infoId)
    {
        this.favoritesTable.deleteById(infoId, getWritableDatabase());
    }

    public void deleteInfos(int menuId)
    {
        this.infoTable.removeByMenu(menuId, getWritableDatabase());
    }

    public ArrayList<Advert> getAdverts()
    {
        // Read methods use getReadableDatabase, which returns the writable database whenever it
        // can be opened that way.
        return this.advertTable.getAdverts(getReadableDatabase());
    }

    public Company getCompany()
    {
        return this.companyTable.getCompany(getReadableDatabase());
    }

    public Info getInfo(long infoId)
    {
        return this.infoTable.getInfo(infoId, getReadableDatabase());
    }

    public ArrayList<Info> getInfos(int menuId)
    {
        return this.infoTable.listByMenu(menuId, getReadableDatabase());
    }

    public ArrayList<Info> getFavorites()
    {
       return this. favoritesTable.getFavorites(getReadableDatabase());
    }

    public String getHomeJson()
    {
        return this.homeJsonTable.getJson(getReadableDatabase());
    }

    public ArrayList<Menu> getMenus(int rootId)
    {
        return this.menuTable.listByParent(rootId, getReadableDatabase());
    }

    public boolean isFavorite(long infoId)
    {
        return this.favoritesTable.isSaved(infoId, getReadableDatabase());
    }

    /**
     * Runs only when the database file is first created, so every table's createTable must be
     * listed here.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        this.menuTable.createTable(db);
        this.infoTable.createTable(db);
        this.advertTable.createTable(db);
        this.relationTable.createTable(db);
        this.timestampTable.createTable(db);
        this.favoritesTable.createTable(db);
        this.companyTable.createTable(db);
        this.homeJsonTable.createTable(db);
    }

    /**
     * Called when the stored version is below 6; oldVersion is not passed on, and the advert,
     * company and favorites tables drop and recreate theirs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        this.menuTable.upgrade(db, newVersion);
        this.infoTable.upgrade(db, newVersion);
        this.advertTable.upgrade(db, newVersion);
        this.relationTable.upgrade(db, newVersion);
        this.timestampTable.upgrade(db, newVersion);
        this.favoritesTable.upgrade(db, newVersion);
        this.companyTable.upgrade(db, newVersion);
        this.homeJsonTable.upgrade(db, newVersion);
    }

    public void saveAdverts(ArrayList<Advert> adverts)
    {
        // Clearing first makes the new list replace the whole stored set instead of merging with
        // it; the clear runs outside the batch's transaction.
        this.advertTable.clearTable(getWritableDatabase());
        this.advertTable.saveAdverts(adverts, getWritableDatabase());
    }

    public void saveFavorite(Info info)
    {
        // Whether this saves or deletes depends on the info's favorited flag, as handled in
        // FavoritesTable.saveOrDelete.
        this.favoritesTable.saveOrDelete(info, getWritableDatabase());
    }

    public void saveInfo(Info info, int menuId)
    {
        this.infoTable.saveInfo(info, getWritableDatabase());
        // Records a link between menuId and the info's id after the info itself is stored.
        this.relationTable.saveRelation(menuId, info.getInfoId(), getWritableDatabase());
    }

    public void saveInfos(ArrayList<Info> infos, int menuId)
    {
        this.infoTable.saveInfos(infos, getWritableDatabase());
        this.relationTable.saveRelations(menuId, infos, getWritableDatabase());
    }

    public void saveMenus(int rootId, ArrayList<Menu> menus)
    {
        this.menuTable.saveMenus(rootId, menus, getWritableDatabase());
    }

    public void saveHomeJson(String json)
    {
        this.homeJsonTable.saveJson(json, getWritableDatabase());
    }
}
