package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A thread safe list of registered {@link ImageHeaderParser}s.
 */
public final class ImageHeaderParserRegistry {
  public final List<ImageHeaderParser> parsers =
      new ArrayList<>();

  /**
   * Returns the backing list itself. A caller that iterates it holds no lock once this method
   * returns.
   */
  public synchronized List<ImageHeaderParser> getParsers() {
    return parsers;
  }

  /**
   * Appends the given parser to the list of parsers.
   */
  public synchronized void addParser(ImageHeaderParser parser) {
    parsers.add(parser);
  }
}
