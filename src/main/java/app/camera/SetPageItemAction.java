/*
 * Kotlin callback that takes a page index and moves filterViewPager to it.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetPageItemAction implements Function1 {
    public final CameraController fragment;

    public SetPageItemAction(CameraController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a non-null Integer; Unit.INSTANCE is returned because the Function1
        // result is Unit.
        int i = ((Integer) p1).intValue();
        fragment.filterViewPager.setCurrentItem(i);
        return Unit.INSTANCE;
    }
}
