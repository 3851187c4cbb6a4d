/*
 * Holds the name and value fields of one ELF symbol table entry.
 */
package app.tnt.ui;

/**
 * One entry of an ELF symbol table.
 */
public abstract class SymbolTable {
    public long name;
    public long value;
}
