package app.tnt.ui;

/**
 * Single-method callback that carries no data.
 */
public interface ActionCallback {
    /**
     * Called when an action occurs
     */
    void onAction();
}
