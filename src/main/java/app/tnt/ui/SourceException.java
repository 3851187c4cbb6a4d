package app.tnt.ui;

/**
 * Thrown by an ItemSource, which also takes one as its argument.
 */
public class SourceException extends Exception {
}
