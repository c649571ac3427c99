package com.enterprise.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import unnamed.SavedStateCreator;

/**
 * ActionsContentView 保存的状态：菜单是否展开
 */
public class ActionsContentView$SavedState extends View.BaseSavedState {
	public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	boolean actionsShown;

	public ActionsContentView$SavedState(Parcelable superState) {
		super(superState);
	}

	public ActionsContentView$SavedState(Parcel in) {
		super(in);
		actionsShown = in.readInt() != 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(actionsShown ? 1 : 0);
	}
}
