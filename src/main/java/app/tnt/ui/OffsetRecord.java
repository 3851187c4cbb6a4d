/*
 * Two public long fields with no behaviour; subclasses give them meaning.
 */
package app.tnt.ui;

/**
 * Two words read from one entry of an ELF table.
 */
public abstract class OffsetRecord {
    public long first;
    public long second;
}
