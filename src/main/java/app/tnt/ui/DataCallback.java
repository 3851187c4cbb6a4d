/*
 * Hands a selected Entry back to whoever supplied this callback.
 */
package app.tnt.ui;

public interface DataCallback {
    void onSelected(final Entry entry);
}
