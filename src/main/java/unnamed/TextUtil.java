package unnamed;

import java.util.regex.Pattern;

public class TextUtil {
    static {
        // The compiled placeholder pattern is not kept
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    /**
     * True for null, empty, or whitespace-only input, since trim() strips leading and trailing
     * characters up to the space character.
     */
    public static boolean isNullOrBlank(String string) {
        return string == null || string.trim().isEmpty();
    }
}
