/*
 * Serializable record of the app's name, description, QR code URL, download URL and creation date,
 * all as strings. JsonParser.parseAppDetail fills it with optString, so absent keys become empty
 * strings rather than null, and AboutActivity displays it.
 */
package unnamed;

import java.io.Serializable;

public class AppInfo
  implements Serializable
{
  private String description;
  private String qrCodeUrl;
  private String name;
  private String downloadUrl;
  private String dateCreated;

  public String getDescription()
  {
    return this.description;
  }

  public String getQrCodeUrl()
  {
    return this.qrCodeUrl;
  }

  public String getName()
  {
    return this.name;
  }

  public String getDownloadUrl()
  {
    return this.downloadUrl;
  }

  public String getDateCreated()
  {
    return this.dateCreated;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setQrCodeUrl(String qrCodeUrl)
  {
    this.qrCodeUrl = qrCodeUrl;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setDownloadUrl(String downloadUrl)
  {
    this.downloadUrl = downloadUrl;
  }

  public void setDateCreated(String dateCreated)
  {
    this.dateCreated = dateCreated;
  }
}
