/*
 * Plain serializable holder for one company's profile: name, website, descriptions, logo, postal
 * address, contact details and map coordinates. CompanyTable fills it through the setters from a
 * single database row. Getters exist only for the name, address, descriptions, contact-us fields
 * and coordinates; the remaining fields have setters alone.
 */
package unnamed;

import java.io.Serializable;

/**
 * Being Serializable, a Company can be handed between components as a whole, and every field goes
 * with it, including those without a getter.
 */
public class Company
  implements Serializable
{
  private String address;
  private String city;
  /**
   * Contact fields hold strings exactly as given, with no format checks; the table defaults each
   * column to '', so a value that was never written reads back as '' rather than null.
   */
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
  /**
   * Read from a double column that defaults to 0, so a row without coordinates gives 0 rather than
   * null.
   */
  private double latitude;
  private String logo;
  /**
   * Same 0 default as latitude; CompanyTable reads it from the column spelled longtitude.
   */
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

  public void setAddress(String address)
  {
    this.address = address;
  }

  public void setCity(String city)
  {
    this.city = city;
  }

  public void setContactEmail(String contactEmail)
  {
    this.contactEmail = contactEmail;
  }

  public void setContactGender(String contactGender)
  {
    this.contactGender = contactGender;
  }

  public void setContactMobile(String contactMobile)
  {
    this.contactMobile = contactMobile;
  }

  public void setContactMsn(String contactMsn)
  {
    this.contactMsn = contactMsn;
  }

  public void setContactName(String contactName)
  {
    this.contactName = contactName;
  }

  public void setContactPhone(String contactPhone)
  {
    this.contactPhone = contactPhone;
  }

  public void setContactQq(String contactQq)
  {
    this.contactQq = contactQq;
  }

  public void setContactUs(String contactUs)
  {
    this.contactUs = contactUs;
  }

  public void setContactUsUrl(String contactUsUrl)
  {
    this.contactUsUrl = contactUsUrl;
  }

  public void setCountry(String country)
  {
    this.country = country;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setDescriptionPicUrl(String descriptionPicUrl)
  {
    this.descriptionPicUrl = descriptionPicUrl;
  }

  public void setLatitude(double latitude)
  {
    this.latitude = latitude;
  }

  public void setLogo(String logo)
  {
    this.logo = logo;
  }

  public void setLongitude(double longitude)
  {
    this.longitude = longitude;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setPostCode(String postCode)
  {
    this.postCode = postCode;
  }

  public void setProvince(String province)
  {
    this.province = province;
  }

  public void setWebSite(String webSite)
  {
    this.webSite = webSite;
  }
}
