/*
 * Callback that receives the position of a selected item.
 */
package app.tnt.ui;

public interface ItemSelectionListener {
    void onItemSelected(int position);
}
