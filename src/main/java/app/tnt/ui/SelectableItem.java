/*
 * Gives the text label that one toolbar spinner entry shows.
 */
package app.tnt.ui;

/**
 * An entry of the toolbar's spinners.
 */
public interface SelectableItem {

    String getLabel();
}
