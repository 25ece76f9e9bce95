/*
 * Declares session flags through a factory rooted at the base URI and reports enablement from the
 * check-on-reset flag, whose default is true.
 */
package analytics;

import android.net.Uri;

public final class SessionFlags implements SessionFlagSource {
    public static final BooleanFlag checkOnResetFlag;

    static {
        Uri uri = UriFactory.getBaseUri();
        FlagFactory ff = new FlagFactory(uri, false, true);

        checkOnResetFlag = ff.createFlag(
                "measurement.client.sessions.check_on_reset_and_enable2",
                true);
        ff.createFlag("measurement.client.sessions.check_on_startup", true);
        ff.createFlag("measurement.client.sessions.start_session_before_view_screen", true);
    }

    @Override
    public final boolean isEnabled() {
        // The flag's value is unboxed from Boolean.
        return (Boolean) checkOnResetFlag.getValue();
    }

    @Override
    public final void reset() {
        // no op
    }
}
