/*
 * NONE, NORMAL or MULTISELECTION picks which spinner, if any, the toolbar shows.
 */
package app.tnt.ui;

/**
 * What the toolbar's spinner area shows.
 */
public enum SpinnerMode {
    NONE,
    NORMAL,
    MULTISELECTION
}
