package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.bean.Advert;

public final class AdvertCreator
  implements Parcelable.Creator
{
  public Advert createAdvert(Parcel paramParcel)
  {
    return new Advert(paramParcel);
  }

  public Advert[] newAdvertArray(int paramInt)
  {
    return new Advert[paramInt];
  }

  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return createAdvert(paramParcel);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return newAdvertArray(paramInt);
  }
}
