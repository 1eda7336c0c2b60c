package unnamed;

/** Preference keys and messages built from a prefix and values. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** prefix, then id. */
    public static String buildIdKey(int id, String prefix) {
        return prefix + id;
    }

    /** prefix, id, separator, then the second id. */
    public static String buildKey(int id, int secondId, String prefix, String separator) {
        return prefix + id + separator + secondId;
    }

    /** before, value, after. */
    public static String surround(int value, String before, String after) {
        return before + value + after;
    }

    /** prefix, then value. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** prefix, then value. */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    /** prefix, then value. */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    /** first, then second: a variant key already ends with "_". */
    public static String join(String first, String second) {
        return first + second;
    }

    /** prefix, then value (a message such as "Too many follow-up requests: 21"). */
    public static String format(int value, String prefix) {
        return prefix + value;
    }

    /** prefix, first, separator, second, then the trailing separator, to append more counts to. */
    public static StringBuilder formatCounts(int first, int second, String prefix, String separator, String trailing) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(trailing);
    }

    /** prefix, then the delay. */
    public static String formatDelay(long delay, String prefix) {
        return prefix + delay;
    }
}
