/*
 * Supplies the title text the toolbar shows for this fragment.
 */
package app.tnt.ui;

/**
 * A fragment that gives the toolbar title itself.
 */
public interface TitledFragment {

    String getTitle();
}
