/*
 * Reads only two fields of a 32-bit ELF section header in the file's byte order: the type at byte
 * 4 and the info word at byte 28.
 */
package app.tnt.ui;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The ELF32 section header at the given offset.
 */
public class Elf32SectionHeader extends SectionHeader {
    public Elf32SectionHeader(RandomAccessSource source, ElfHeaderBase header, long offset) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        type = source.readWord(buffer, offset + 4);
        info = source.readWord(buffer, offset + 28);
    }
}
