/*
 * Holds the type and info fields of one ELF section header.
 */
package app.tnt.ui;

/**
 * One ELF section header.
 */
public abstract class SectionHeader {
    public long type;
    public long info;
}
