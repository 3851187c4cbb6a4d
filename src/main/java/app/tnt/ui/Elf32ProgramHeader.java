/*
 * Reads four fields of one 32-bit ELF program header in the file's byte order. The entry lies at
 * offset plus index times the entry size.
 */
package app.tnt.ui;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The entry at {@code index} of the ELF32 program header table at the given offset.
 */
public class Elf32ProgramHeader extends ProgramHeader {
    public Elf32ProgramHeader(RandomAccessSource source, ElfHeaderBase header, long offset, int index)
            throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Computed in long so that a large index times the entry size cannot overflow int.
        // Example: offset 52, size 32 and index 2 give 116.
        long base = offset + (long) index * header.phEntrySize;
        type = source.readWord(buffer, base);
        // Offsets follow the ELF32 layout: type at 0, file offset at 4, virtual address at 8,
        // memory size at 20.
        fileOffset = source.readWord(buffer, base + 4);
        virtualAddress = source.readWord(buffer, base + 8);
        memorySize = source.readWord(buffer, base + 20);
    }
}
