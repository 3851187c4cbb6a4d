/*
 * Each read fills the first bytes of a buffer owned by the caller from an absolute file offset and
 * then decodes them. The buffer's byte order and capacity are left to the caller.
 */
package app.tnt.ui;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads unsigned 2- and 4-byte values at any offset of a file, in the byte order of the buffer it is
 * handed.
 */
public class RandomAccessSource {
    public final FileChannel channel;

    public RandomAccessSource(FileChannel channel) {
        this.channel = channel;
    }

    public int readHalf(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        // Masked to unsigned: the bytes FF FF read as short -1 and return 65535.
        return buffer.getShort() & 0xFFFF;
    }

    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        // In the same way, 0xFFFFFFFF becomes 4294967295 as a long rather than -1.
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        // The buffer needs room for at least length bytes, and the limit stops the read there.
        buffer.limit(length);
        while (buffer.hasRemaining()) {
            // Positional reads leave the channel's own position untouched. After a short read,
            // reading resumes at offset plus the bytes already read.
            if (channel.read(buffer, offset + buffer.position()) == -1) {
                throw new EOFException();
            }
        }
        buffer.position(0);
    }
}
