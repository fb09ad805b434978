/*
 * String-keyed cache whose reads and clear lock on the map itself: clear closes each Closeable
 * value while holding the lock, then calls the onCleared hook outside it.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ResourceCache {
  public final Map<String, Object> entries = new HashMap<>();

  public final void clear() {
    if (this.entries != null) {
      synchronized (this.entries) {
        Iterator<Object> iterator = this.entries.values().iterator();
        while (true) {
          if (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof Closeable)
              try {
                ((Closeable)object).close();
              } catch (IOException e) {
                // An IOException from any close ends the loop wrapped in a RuntimeException,
                // leaving later values unclosed and skipping onCleared.
                throw new RuntimeException(e);
              }  
            continue;
          } 
          break;
        } 
      } 
    } 
    onCleared();
  }
  
  /**
   * Unchecked cast: the caller picks T, so a wrong type shows up as ClassCastException at the
   * caller's assignment; a missing key gives null.
   */
  public <T> T get(String key) {
    if (this.entries == null)
      return null; 
    synchronized (this.entries) {
      return (T)this.entries.get(key);
    } 
  }
  
  public void onCleared() {}
}
