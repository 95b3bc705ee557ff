package util;

/**
 * String joining for the binding mappers' error messages.
 */
public final class Strings {
  private Strings() {}

  public static String concat(String prefix, Object value) {
    return prefix + value;
  }
}
