package app.tnt.ui;

public final class ResIds {
  /**
   * These are literal ints, so resource changes elsewhere do not update them.
   */
  public static final int primaryResId = 2131755215;
  public static final int secondaryResId = 2131755216;
}
