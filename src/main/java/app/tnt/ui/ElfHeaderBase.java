/*
 * The fields are public and mutable. The 32-bit readers use bigEndian to choose byte order, and
 * phEntrySize to step through the program header table. The three factories each return one table
 * entry read at the offset they are given.
 */
package app.tnt.ui;

import java.io.IOException;

/**
 * The parts of an ELF file header that locate its tables, and the readers of those tables (the ELF
 * reader of ReLinker, which this app does not use, has the same).
 */
public abstract class ElfHeaderBase {
    public boolean bigEndian;
    public int type;
    public long phOffset;
    public long shOffset;
    public int phEntrySize;
    public int phCount;
    public int shEntrySize;
    public int shCount;
    public int shStringIndex;

    public abstract ProgramHeader getProgramHeader(long offset, int index) throws IOException;

    public abstract SectionHeader getSectionHeader(long offset) throws IOException;

    public abstract SymbolTable getSymbolTable(int offset) throws IOException;
}
