/*
 * Static helper that appends part and then end to the caller's builder, changing it, and returns
 * the whole text.
 */
package unnamed;

/**
 * Finishes a StringBuilder with two more parts.
 */
public class StringBuilderFactory {

    public static String appendToString(StringBuilder builder, String part, String end) {
        return builder.append(part).append(end).toString();
    }
}
