package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * A {@link FilenameFilter} that checks whether or not a filename matches a regular expression.
 */
public class PatternFilenameFilter implements FilenameFilter {

    /**
     * The regular expression pattern.
     */
    public final Pattern pattern;

    /**
     * Constructor.
     *
     * @param pattern the regular expression pattern
     */
    public PatternFilenameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File dir, String name) {
        // matches() requires the whole name to match, not just part of it. The directory is
        // ignored.
        return pattern.matcher(name).matches();
    }
}
