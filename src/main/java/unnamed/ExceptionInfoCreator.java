/*
 * Parcelable.Creator for ExceptionInfo: createFromParcel builds one through ExceptionInfo's Parcel
 * constructor, and newArray returns an ExceptionInfo array of the given size with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.bean.ExceptionInfo;

public final class ExceptionInfoCreator
  implements Parcelable.Creator
{
  public ExceptionInfo createExceptionInfo(Parcel in)
  {
    return new ExceptionInfo(in);
  }

  public ExceptionInfo[] newExceptionInfoArray(int size)
  {
    return new ExceptionInfo[size];
  }

  @Override
  public Object createFromParcel(Parcel in)
  {
    return createExceptionInfo(in);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newExceptionInfoArray(size);
  }
}
