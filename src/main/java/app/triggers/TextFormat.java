package app.triggers;

/** Ends a Kotlin string template: appends the value and the rest to the builder (ActionRouter's log message). */
public final class TextFormat {
    private TextFormat() {
    }

    public static String concat(StringBuilder builder, String value, String rest) {
        builder.append(value);
        builder.append(rest);
        return builder.toString();
    }
}
