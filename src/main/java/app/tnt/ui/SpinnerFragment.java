/*
 * Supplies the entries of the toolbar's spinner and is told which one is chosen.
 */
package app.tnt.ui;

import java.util.List;

/**
 * A fragment that fills the toolbar's single-choice spinner.
 */
public interface SpinnerFragment {

    List<? extends SelectableItem> getSpinnerItems();

    void onSpinnerItemSelected(SelectableItem item);
}
