/*
 * Holds one resource identifier as a compile-time integer constant.
 */
package app.tnt.ui;

public final class ResourceIdHolderOne {
    public static final int resourceId = 2131820772;
}
