/*
 * Parcelable.Creator for Info: createFromParcel builds one through Info's Parcel constructor, and
 * newArray returns an Info array of the given size with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.bean.Info;

public final class InfoCreator
  implements Parcelable.Creator
{
  public Info createInfo(Parcel in)
  {
    return new Info(in);
  }

  public Info[] newInfoArray(int size)
  {
    return new Info[size];
  }

  @Override
  public Object createFromParcel(Parcel in)
  {
    return createInfo(in);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newInfoArray(size);
  }
}
