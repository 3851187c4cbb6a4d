/*
 * Passes the column count straight to BaseItemAdapter and adds nothing else.
 */
package app.tnt.ui;

public class ColumnItemAdapter extends BaseItemAdapter {

    public ColumnItemAdapter(int columnCount) {
        super(columnCount);
    }
}
