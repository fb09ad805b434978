package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferEncoder implements Provider<ByteBuffer> {

    @Override
    public boolean encode(ByteBuffer data, File file, Options options) {
        boolean success = false;
        // An IOException becomes a false return. Other exceptions still propagate.
        try {
            ByteBufferUtil.writeToFile(data, file);
            success = true;
        } catch (IOException e) {
            // Do nothing.
        }
        return success;
    }

}
