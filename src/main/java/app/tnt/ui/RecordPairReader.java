/*
 * Reads entry tableIndex of a table of 8-byte entries into first and second, each a 4-byte word in
 * the header's byte order. Example: table offset 100 and index 3 read words at 124 and 128.
 */
package app.tnt.ui;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordPairReader extends OffsetRecord {
    public RecordPairReader(
            RandomAccessSource src,
            ElfHeaderBase header,
            long tableOffset,
            int tableIndex
    ) throws IOException {
        super();

        // One 4-byte buffer, already set to the byte order, serves both reads.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Each entry holds two 4-byte values
        long globalOffset = tableOffset + 8 * tableIndex;

        first = src.readWord(buffer, globalOffset);
        second = src.readWord(buffer, globalOffset + 4);
    }
}
