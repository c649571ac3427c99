package unnamed;

import java.io.Serializable;

public class Contact
  implements Serializable
{
  private String address;
  private String email;
  private String name;
  private String phone;
  private String website;

  public String getAddress()
  {
    return this.address;
  }

  public String getEmail()
  {
    return this.email;
  }

  public String getName()
  {
    return this.name;
  }

  public String getPhone()
  {
    return this.phone;
  }

  public String getWebsite()
  {
    return this.website;
  }

  public void setAddress(String paramString)
  {
    this.address = paramString;
  }

  public void setEmail(String paramString)
  {
    this.email = paramString;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setPhone(String paramString)
  {
    this.phone = paramString;
  }

  public void setWebsite(String paramString)
  {
    this.website = paramString;
  }
}
