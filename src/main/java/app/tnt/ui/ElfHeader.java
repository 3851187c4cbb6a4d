/*
 * Reads the ELF32 header fields at fixed byte offsets from a RandomAccessSource, in the byte order
 * chosen by bigEndian. The getters then build ELF32 readers for program headers, section headers
 * and symbol tables, each given the same source and this header.
 */
package app.tnt.ui;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader extends ElfHeaderBase {
    public final RandomAccessSource source;

    public ElfHeader(boolean bigEndian, RandomAccessSource source)
            throws IOException {
        // Stored on the base class before any read, so later readers built from this header use
        // the same byte order.
        this.bigEndian = bigEndian;
        this.source = source;

        // One 4-byte buffer, large enough for the widest field read here (a 32-bit word), is
        // reused for every field; its order is set before the first read.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // ELF32 header offsets read here:
        // 16 e_type
        // 28 e_phoff
        // 32 e_shoff
        // 42 e_phentsize
        // 44 e_phnum
        // 46 e_shentsize
        // 48 e_shnum
        // 50 e_shstrndx

        type = source.readHalf(buffer, 16);
        phOffset = source.readWord(buffer, 28);
        shOffset = source.readWord(buffer, 32);
        phEntrySize = source.readHalf(buffer, 42);
        phCount = source.readHalf(buffer, 44);
        shEntrySize = source.readHalf(buffer, 46);
        shCount = source.readHalf(buffer, 48);
        shStringIndex = source.readHalf(buffer, 50);


    }

    @Override
    public ProgramHeader getProgramHeader(long offset, int index) throws IOException {
        // Each program header reader gets the shared source and this header, plus the offset and
        // index supplied by the caller.
        return new Elf32ProgramHeader(source, this, offset, index);
    }

    @Override
    public SectionHeader getSectionHeader(long offset) throws IOException {
        return new Elf32SectionHeader(source, this, offset);
    }

    @Override
    public SymbolTable getSymbolTable(int offset) throws IOException {
        return new Elf32SymbolTable(source, this, offset);
    }
}
