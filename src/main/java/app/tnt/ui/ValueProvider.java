/*
 * Supplies a value of type T on demand through one method.
 */
package app.tnt.ui;

public interface ValueProvider<T> {
  T get();
}
