package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.bean.Menu;

public final class MenuCreator
  implements Parcelable.Creator
{
  public Menu createMenu(Parcel paramParcel)
  {
    return new Menu(paramParcel);
  }

  public Menu[] newMenuArray(int paramInt)
  {
    return new Menu[paramInt];
  }

  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return createMenu(paramParcel);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return newMenuArray(paramInt);
  }
}
