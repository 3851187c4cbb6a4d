/*
 * Only stores the column count given at construction; it cannot change afterwards.
 */
package app.tnt.ui;

/**
 * An adapter laid out in a given number of columns.
 */
public class BaseItemAdapter {
    public final int columnCount;

    public BaseItemAdapter(int columnCount) {
        this.columnCount = columnCount;
    }
}
