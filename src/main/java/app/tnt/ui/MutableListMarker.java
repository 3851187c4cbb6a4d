package app.tnt.ui;

/**
 * Marks a list object for CastHelpersKt (Kotlin's collection marker interfaces; this app has no
 * Kotlin runtime).
 */
public interface MutableListMarker {
}
