/*
 * Holds option values keyed by Option and serves as a Key, so equality, hash and digest all come
 * from the stored entries.
 */
package app.cache.key;

import java.security.MessageDigest;

public final class Options implements Key {

  private final androidx.collection.a_2<Option<?>, Object> values = new n7.b_2<>();

  @SuppressWarnings("unchecked")
  private static <T> void updateDigest(
      Option<T> option, Object value, MessageDigest messageDigest) {
    option.g((T) value, messageDigest);
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Entries go into the digest in index order, and each option's g method writes its own value.
    for (int i = 0, size = values.size(); i < size; i++) {
      Option<?> key = values.i(i);
      Object value = values.p(i);
      updateDigest(key, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // containsKey decides here, not a null check, so an explicitly stored null comes back as null
    // instead of the option's c() result.
    return values.containsKey(option)
        ? (T) values.get(option)
        : option.c();
  }

  public void merge(Options other) {
    values.k(other.values);
  }

  public <T> Options set(
      Option<T> option,
      T value) {
    // Setting the same option again replaces the earlier value. Returning this allows chained
    // calls.
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{"
        + "values="
        + values
        + '}';
  }
}
