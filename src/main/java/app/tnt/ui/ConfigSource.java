package app.tnt.ui;

/**
 * Where ArgumentHolder's configuration would come from; ArgumentHolder reads nothing from it.
 */
public interface ConfigSource {
}
