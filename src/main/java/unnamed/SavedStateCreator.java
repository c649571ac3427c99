/*
 * Parcelable creator that rebuilds ActionsContentView.SavedState from a parcel; the untyped
 * createFromParcel and newArray only delegate to the typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.enterprise.view.ActionsContentView.SavedState;

public final class SavedStateCreator implements Parcelable.Creator {
	public SavedState createSavedState(Parcel in) {
		return (new SavedState(in));
	}

	public SavedState[] newSavedStateArray(int size) {
		return (new SavedState[size]);
	}

	public Object createFromParcel(Parcel in) {
		return (createSavedState(in));
	}

	public Object[] newArray(int size) {
		return (newSavedStateArray(size));
	}
}
