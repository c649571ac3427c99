/*
 * Parcelable.Creator for Advert: createFromParcel builds one through Advert's Parcel constructor,
 * and newArray returns an Advert array of the given size with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.bean.Advert;

public final class AdvertCreator
  implements Parcelable.Creator
{
  public Advert createAdvert(Parcel in)
  {
    return new Advert(in);
  }

  public Advert[] newAdvertArray(int size)
  {
    return new Advert[size];
  }

  @Override
  public Object createFromParcel(Parcel in)
  {
    return createAdvert(in);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newAdvertArray(size);
  }
}
