package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.bean.Info;

public final class InfoCreator
  implements Parcelable.Creator
{
  public Info createInfo(Parcel paramParcel)
  {
    return new Info(paramParcel);
  }

  public Info[] newInfoArray(int paramInt)
  {
    return new Info[paramInt];
  }

  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return createInfo(paramParcel);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return newInfoArray(paramInt);
  }
}
