/*
 * Writes a ByteBuffer's contents to a file through Glide's ByteBufferUtil and reports the outcome
 * as a boolean instead of throwing.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferEncoder implements Encoder<ByteBuffer> {

    @Override
    public boolean encode(ByteBuffer data, File file, Options options) {
        // success becomes true only after toFile returns normally, so a failed write yields false
        // to the caller.
        boolean success = false;
        try {
            ByteBufferUtil.toFile(data, file);
            success = true;
        } catch (IOException e) {
            // Do nothing.
        }
        return success;
    }

}
