package app.tnt.ui;

import java.util.List;

/**
 * A fragment that fills the toolbar's multi-choice spinner; the getters feed EMultiSpinner.setItems.
 */
public interface MultiSelectFragment {

    List<? extends SelectableItem> getSelectableItems();

    /** The spinner's item layout. */
    int getDialogTitle();

    /** The suffix after the count when several items are checked. */
    String getAllSelectedText();

    /** The title shown above the summary and on the dialog. */
    String getNoneSelectedText();

    /** The checkboxes' tint colour resource. */
    int getPositiveButtonText();

    /** The dialog's footer layout. */
    int getNegativeButtonText();

    void onItemsSelected(List<Object> selection);
}
