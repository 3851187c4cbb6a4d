package app.tnt.ui;

/**
 * Two consecutive constant ids. Callers rely on these exact values.
 */
public final class ResourceIds2 {
  public static final int firstResourceId = 2131099738;
  public static final int secondResourceId = 2131099739;
}
