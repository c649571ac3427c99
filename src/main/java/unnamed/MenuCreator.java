/*
 * Parcelable.Creator for Menu: createFromParcel builds one through Menu's Parcel constructor, and
 * newArray returns a Menu array of the given size with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.bean.Menu;

public final class MenuCreator
  implements Parcelable.Creator
{
  public Menu createMenu(Parcel in)
  {
    return new Menu(in);
  }

  public Menu[] newMenuArray(int size)
  {
    return new Menu[size];
  }

  @Override
  public Object createFromParcel(Parcel in)
  {
    return createMenu(in);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newMenuArray(size);
  }
}
