package text;

/** The StringBuilder a Kotlin string template starts from (ActionRouter's log message). */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder withPrefix(String prefix) {
        return new StringBuilder(prefix);
    }
}
