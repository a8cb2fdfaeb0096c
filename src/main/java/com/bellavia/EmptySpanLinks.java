/*
 * Shared, stateless link-attributes object that always describes itself with an empty map.
 */
package com.bellavia;

import java.util.Collections;
import java.util.Map;

/**
 * A {@link LinkAttributes} implementation for no links.
 */
public final class EmptySpanLinks implements LinkAttributes {

  /**
   * The single shared instance, created at class load.
   */
  public static final EmptySpanLinks instance;

  static {
    Map map = Collections.EMPTY_MAP;
    instance = new EmptySpanLinks();
  }

  @Override
  public final String toString() {
    // Passes a fresh empty map each time rather than any field, so every call yields the same
    // text.
    return StringHelpers.appendMapAndGet(new StringBuilder("SpanLinkAttributes{"), Collections.EMPTY_MAP, '}');
  }

}
