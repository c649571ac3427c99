package unnamed;

import java.io.Serializable;

public class Company
  implements Serializable
{
  private String address;
  private String city;
  private String contactEmail;
  private String contactGender;
  private String contactMobile;
  private String contactMsn;
  private String contactName;
  private String contactPhone;
  private String contactQq;
  private String contactUs;
  private String contactUsUrl;
  private String country;
  private String description;
  private String descriptionPicUrl;
  private double latitude;
  private String logo;
  private double longitude;
  private String name;
  private String postCode;
  private String province;
  private String webSite;

  public String getAddress()
  {
    return this.address;
  }

  public String getContactUs()
  {
    return this.contactUs;
  }

  public String getContactUsUrl()
  {
    return this.contactUsUrl;
  }

  public String getDescription()
  {
    return this.description;
  }

  public String getDescriptionPicUrl()
  {
    return this.descriptionPicUrl;
  }

  public double getLatitude()
  {
    return this.latitude;
  }

  public double getLongitude()
  {
    return this.longitude;
  }

  public String getName()
  {
    return this.name;
  }

  public void setAddress(String paramString)
  {
    this.address = paramString;
  }

  public void setCity(String paramString)
  {
    this.city = paramString;
  }

  public void setContactEmail(String paramString)
  {
    this.contactEmail = paramString;
  }

  public void setContactGender(String paramString)
  {
    this.contactGender = paramString;
  }

  public void setContactMobile(String paramString)
  {
    this.contactMobile = paramString;
  }

  public void setContactMsn(String paramString)
  {
    this.contactMsn = paramString;
  }

  public void setContactName(String paramString)
  {
    this.contactName = paramString;
  }

  public void setContactPhone(String paramString)
  {
    this.contactPhone = paramString;
  }

  public void setContactQq(String paramString)
  {
    this.contactQq = paramString;
  }

  public void setContactUs(String paramString)
  {
    this.contactUs = paramString;
  }

  public void setContactUsUrl(String paramString)
  {
    this.contactUsUrl = paramString;
  }

  public void setCountry(String paramString)
  {
    this.country = paramString;
  }

  public void setDescription(String paramString)
  {
    this.description = paramString;
  }

  public void setDescriptionPicUrl(String paramString)
  {
    this.descriptionPicUrl = paramString;
  }

  public void setLatitude(double paramDouble)
  {
    this.latitude = paramDouble;
  }

  public void setLogo(String paramString)
  {
    this.logo = paramString;
  }

  public void setLongitude(double paramDouble)
  {
    this.longitude = paramDouble;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setPostCode(String paramString)
  {
    this.postCode = paramString;
  }

  public void setProvince(String paramString)
  {
    this.province = paramString;
  }

  public void setWebSite(String paramString)
  {
    this.webSite = paramString;
  }
}
