package app.tnt.ui;

/**
 * A marker interface.
 */
public interface TypedMarker<T> {
}
