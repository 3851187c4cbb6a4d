/*
 * Callers index the array by each choice's position in the spinner.
 */
package app.tnt.ui;

/**
 * Receives the checked state of every choice of an EMultiSpinner, in its order.
 */
public interface MultiSelectCallback {

    void onSelectionChanged(boolean[] selectedItems);
}
