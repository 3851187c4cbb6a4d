package app.tnt.ui;

/**
 * Marks an object that stands for a view's window (androidx.transition keeps its WindowIdImpl
 * package-private).
 */
public interface WindowIdentity {
}
