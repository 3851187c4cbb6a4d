/*
 * Declares one instance method, isSupported, and holds no fields.
 */
package app.tnt.ui;

public final class UnsupportedCheck {

  public boolean isSupported() {
    throw null;
  }
}
