/*
 * Recreates a ReviewInfo from a Parcel by reading the PendingIntent, then an int in which any
 * nonzero value means isNoOp.
 */
package review;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ReviewInfoCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		return new ReviewInfo((PendingIntent) parcel.readParcelable(ReviewInfoBase.class.getClassLoader()), parcel.readInt()!=0);
	}

	public final Object[] newArray(int i) {
		return new ReviewInfoBase[i];
	}
}
