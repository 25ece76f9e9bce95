/*
 * Immutable pair of a PendingIntent and an isNoOp flag; equality, hashing and text are all built
 * from both values.
 */
package review;

import android.app.PendingIntent;

public final class ReviewInfo extends ReviewInfoBase {
	public final PendingIntent pendingIntent;
	public final boolean isNoOp;

	public ReviewInfo(PendingIntent pendingIntent, boolean z) {
		// A null PendingIntent is rejected here, so equals, hashCode and toString can dereference
		// it without checks.
		if(pendingIntent==null) throw new NullPointerException("Null pendingIntent");
		this.pendingIntent = pendingIntent;
		this.isNoOp = z;
	}

	public final boolean equals(Object obj) {
		if(obj==this) {
			return true;
		}
		// Any ReviewInfoBase with an equal PendingIntent and the same flag counts as equal, not
		// only ReviewInfo instances.
		if(obj instanceof ReviewInfoBase) {
			ReviewInfoBase reviewInfoBase = (ReviewInfoBase) obj;
			if(this.pendingIntent.equals(reviewInfoBase.getPendingIntent()) && this.isNoOp==reviewInfoBase.isNoOp()) {
				return true;
			}
		}
		return false;
	}

	public final int hashCode() {
		// The flag adds 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
		return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (true!=this.isNoOp ? 1237 : 1231);
	}

	public final String toString() {
		return "ReviewInfo{pendingIntent=" + this.pendingIntent.toString() + ", isNoOp=" + this.isNoOp + "}";
	}

	@Override
	public final PendingIntent getPendingIntent() {
		return this.pendingIntent;
	}

	@Override
	public final boolean isNoOp() {
		return this.isNoOp;
	}
}
