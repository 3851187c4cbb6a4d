/*
 * Five fixed integer resource id constants, inlined by the compiler wherever they are referenced.
 */
package app.tnt.ui;

/**
 * Raw resource ids.
 */
public final class ResourceIds {

    public static final int bannerRes = 2131034175;

    public static final int iconRes = 2131034176;

    public static final int logoRes = 2131034177;

    public static final int firstResourceId = 2131099738;
    public static final int secondResourceId = 2131099739;
}
