/*
 * Describes one multi-choice spinner for the toolbar: the selectable items, the layout resources
 * for rows and footer, the texts around the summary, and the tint. onItemsSelected is the only
 * call back into the fragment.
 */
package app.tnt.ui;

import java.util.List;

/**
 * A fragment that fills the toolbar's multi-choice spinner; the getters feed EMultiSpinner.setItems.
 */
public interface MultiSelectFragment {

    List<? extends SelectableItem> getSelectableItems();

    /** The spinner's item layout. */
    int getItemLayoutId();

    /** The suffix after the count when several items are checked. */
    String getItemsSuffix();

    /** The title shown above the summary and on the dialog. */
    String getSpinnerTitle();

    /** The checkboxes' tint colour resource. */
    int getTintColor();

    /** The dialog's footer layout. */
    int getFooterLayoutId();

    void onItemsSelected(List<Object> selection);
}
