/*
 * Reads the first two words of a 32-bit ELF symbol entry in the file's byte order: the name's
 * string-table offset at byte 0 and the value at byte 4.
 */
package app.tnt.ui;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The ELF32 symbol table entry at the given offset.
 */
public class Elf32SymbolTable extends SymbolTable {
    public Elf32SymbolTable(RandomAccessSource source, ElfHeaderBase header, int offset) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        name = source.readWord(buffer, offset);
        value = source.readWord(buffer, offset + 4);
    }
}
