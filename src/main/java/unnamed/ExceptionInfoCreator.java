package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.bean.ExceptionInfo;

public final class ExceptionInfoCreator
  implements Parcelable.Creator
{
  public ExceptionInfo createExceptionInfo(Parcel paramParcel)
  {
    return new ExceptionInfo(paramParcel);
  }

  public ExceptionInfo[] newExceptionInfoArray(int paramInt)
  {
    return new ExceptionInfo[paramInt];
  }

  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return createExceptionInfo(paramParcel);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return newExceptionInfoArray(paramInt);
  }
}
