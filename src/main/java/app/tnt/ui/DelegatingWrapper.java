/*
 * Keeps the given delegate in a final field; nothing here calls it.
 */
package app.tnt.ui;

/**
 * Holds the delegate it wraps.
 */
public class DelegatingWrapper {
    public final WrapperDelegate delegate;

    public DelegatingWrapper(WrapperDelegate delegate) {
        this.delegate = delegate;
    }
}
