/*
 * Holds the configuration returned by AppHelper.loadConfig. appId and cid are sent by
 * StatJsonBuilder in every parameter set it builds. The class also holds a guide page count and a
 * menu list that has only a setter.
 */
package unnamed;

import com.enterprise.bean.Menu;

import java.util.List;

public class AppConfig
{
  private String appId;
  private String cid;
  private List<Menu> menus;
  private int guidePageCount;

  public String getAppId()
  {
    return this.appId;
  }

  public String getCid()
  {
    return this.cid;
  }

  public int getGuidePageCount()
  {
    return this.guidePageCount;
  }

  public void setAppId(String appId)
  {
    this.appId = appId;
  }

  public void setCid(String cid)
  {
    this.cid = cid;
  }

  public void setMenus(List<Menu> menus)
  {
    this.menus = menus;
  }

  public void setGuidePageCount(int guidePageCount)
  {
    this.guidePageCount = guidePageCount;
  }
}
