package unnamed;

import com.enterprise.bean.Menu;

import java.util.List;

public class MenuGroup
{
  private String categoryId;
  private String categoryName;
  private List<Menu> menus;
  private int sortOrder;

  public String getCategoryId()
  {
    return this.categoryId;
  }

  public String getCategoryName()
  {
    return this.categoryName;
  }

  public int getSortOrder()
  {
    return this.sortOrder;
  }

  public void setCategoryId(String paramString)
  {
    this.categoryId = paramString;
  }

  public void setCategoryName(String paramString)
  {
    this.categoryName = paramString;
  }

  public void setMenus(List<Menu> paramList)
  {
    this.menus = paramList;
  }

  public void setSortOrder(int paramInt)
  {
    this.sortOrder = paramInt;
  }
}
