package app.tnt.ui;

/**
 * Gives access to a ModelStore owned by the implementer.
 */
public interface HasViewModelStore {

    ModelStore getViewModelStore();
}
