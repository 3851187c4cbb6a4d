package app.tnt.ui;

/**
 * The entry a DataCallback is handed when one is selected.
 */
public interface Entry {
}
