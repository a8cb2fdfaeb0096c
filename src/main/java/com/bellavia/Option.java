/*
 * A named option made of a non-empty key, a value and a ValueConverter; create fills in a shared
 * default converter. Equality and hashCode use only the key, so two options with the same key but
 * different values are equal.
 */
package com.bellavia;

import android.text.TextUtils;

public final class Option {

  public static final IndexedLambda DEFAULT_CONVERTER = new IndexedLambda(17);

  public final Object value;
  public final String key;

  public final ValueConverter updater;

  public volatile byte[] keyBytes;

  public Option(String key, Object value, ValueConverter updater) {
    // TextUtils.isEmpty is true for null and for an empty string, so either key throws.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  public static Option create(Object value, String key) {
    return new Option(key, value, DEFAULT_CONVERTER);
  }

  @Override
  public boolean equals(Object o) {
    if(o instanceof Option) {
      Option other = (Option) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }
}
