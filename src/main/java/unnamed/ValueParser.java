/*
 * Generic contract for turning the JSON reader's current value into a V, given a scale factor;
 * TextDocumentParser implements it for text documents.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueParser<V> {
  V parse(JsonReader reader, float scale) throws IOException;
}
