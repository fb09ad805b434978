/*
 * Base for data buffers backed by one DataHolder. Iteration goes through a DataBufferIterator over
 * this buffer, and release closes the holder if there is one.
 */
package unnamed;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.data.DataBufferIterator;
import com.google.android.gms.common.data.DataHolder;

import java.util.Iterator;

public abstract class DataBufferBase<T> implements DataBuffer<T> {
  public final DataHolder dataHolder;

  public DataBufferBase(final DataHolder dataHolder) {
    this.dataHolder = dataHolder;
  }

  public Iterator<T> iterator() {
    return new DataBufferIterator<T>(this);
  }

  public void release() {
    DataHolder holder = this.dataHolder;
    if (holder != null) {
      holder.close();
    }
  }
}
