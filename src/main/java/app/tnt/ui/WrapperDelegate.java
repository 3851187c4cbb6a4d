package app.tnt.ui;

/**
 * What a DelegatingWrapper passes its work on to.
 */
public interface WrapperDelegate {
}
