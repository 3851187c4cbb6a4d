/*
 * Adds nothing to DelegatingWrapper; it only hands the delegate to the superclass.
 */
package app.tnt.ui;

public class FocusableWrapper extends DelegatingWrapper {
    public FocusableWrapper(WrapperDelegate delegate) {
        super(delegate);
    }
}
