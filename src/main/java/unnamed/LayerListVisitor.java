/*
 * Receives a ListIterator over Content so it can walk the list.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;
import java.util.ListIterator;

public interface LayerListVisitor {
  void visit(final ListIterator<Content> listIterator);
}
