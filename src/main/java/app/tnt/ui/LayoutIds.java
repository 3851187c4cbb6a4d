/*
 * A single static int, set once in the static initializer.
 */
package app.tnt.ui;

/**
 * Holds a fixed resource layout id for lookup.
 */
public final class LayoutIds {

    public static final int layoutId;

    static {
        layoutId = 2131427434;
    }
}
