package app.tnt.ui;

/**
 * Only static helpers; no instance state.
 */
public final class StringUtils {
  /**
   * Returns {@code true} if the string is {@code null} or 0-length.
   *
   * @param str the string to be examined
   * @return {@code true} if str is {@code null} or zero length
   */
  public static boolean isNullOrEmpty(CharSequence str) {
    return str == null || str.length() == 0;
  }
}
