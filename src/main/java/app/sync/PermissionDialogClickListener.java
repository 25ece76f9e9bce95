/*
 * Handles a dialog button press by acting on the stored target according to kind: kind 0 asks the
 * fragment for camera permission, kind 1 asks for fine location, and any other kind runs a
 * no-argument callback.
 */
package app.sync;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogClickListener implements android.content.DialogInterface.OnClickListener {

	public final int kind;
	// a Fragment for the permission requests, a callback for the confirmation
	public final Object target;

	public PermissionDialogClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * The dialog and the clicked button index are ignored. Request code 1 marks the camera request
	 * and 3 the location request; the fragment's permission result callback receives this code and
	 * can tell the two apart by it.
	 */
	public final void onClick(DialogInterface dialogInterface, int i) {
		// default sits before case 0 in the source, but switch matching does not depend on order,
		// so kind 0 still reaches the camera branch.
		switch(kind) {
			case 1: {
				Fragment fragment = (Fragment) this.target;
				Intrinsics.checkNotNullParameter(fragment, "$fragment");
				fragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 3);
				return;
			}
			default: {
				Function0 closureHandler = (Function0) this.target;
				Intrinsics.checkNotNullParameter(closureHandler, "$removeUserConfirmed");
				closureHandler.invoke();
				return;
			}
			case 0: {
				Fragment fragment = (Fragment) this.target;
				Intrinsics.checkNotNullParameter(fragment, "$fragment");
				fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
			}
		}
	}
}
