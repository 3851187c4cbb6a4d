/*
 * Four public long fields with no behaviour, for subclasses to fill.
 */
package app.tnt.ui;

/**
 * One entry of an ELF program header table.
 */
public abstract class ProgramHeader {
    public long type;
    public long fileOffset;
    public long virtualAddress;
    public long memorySize;
}
