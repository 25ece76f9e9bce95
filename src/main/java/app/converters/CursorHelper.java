package app.converters;

import app.triggers.TriState;

/**
 * Room type converters for the columns that need more than an enum name: a permission state
 * stored as its name, and a tab index stored as NULL when it is 0.
 */
public final class CursorHelper {
    public static TriState toTriState(String name) {
        return name == null ? null : TriState.valueOf(name);
    }

    public static String triStateToString(TriState state) {
        return state == null ? null : state.name();
    }

    public static int toTabIndex(Integer value) {
        return value == null ? 0 : value;
    }
}
